/*
 * Measures and clears app cache storage. clearCache deletes the internal cache directory through
 * deleteRecursive, which removes children depth-first before the directory itself.
 * getTotalCacheSize adds up the byte sizes of the internal cache, the external cache when storage
 * is mounted, and a PlayerCache folder under external files. It then passes the total to
 * formatSize for a two-decimal KB, MB, GB or TB string.
 */
package com.nornenix.hhvideo.utils;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.math.BigDecimal;
import java.math.RoundingMode;

public class CleanDataUtils {

    /**
     * 清除本应用内部缓存
     */
    public static void clearCache(Context context) {
        // The cache directory itself is deleted too, not only its contents.
        deleteRecursive(context.getCacheDir());
    }

    /*
     * 递归删除
     */
    private static boolean deleteRecursive(File dir) {
        if (dir != null && dir.isDirectory()) {
            String[] children = dir.list();
            for (int i = 0; i < children.length; i++) {
                // 递归删除目录中的子目录
                boolean success = deleteRecursive(new File(dir, children[i]));
                // Stops at the first child that cannot be deleted, leaving the remaining entries
                // and the parent in place.
                if (!success) {
                    return false;
                }
            }
        }
        // 目录此时为空，可以删除
        return dir.delete();
    }

    public static long getFolderSize(File file) throws Exception {
        long size = 0;
        try {
            // Any exception here, including one from a null file or a null listing, is caught and
            // the size summed so far is returned, so a missing directory counts as 0.
            File[] fileList = file.listFiles();
            for (File value : fileList) {
                // 如果下面还有文件
                if (value.isDirectory()) {
                    size = size + getFolderSize(value);
                } else {
                    size = size + value.length();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return size;
    }

    /**
     * 将字节数格式化为带KB、MB、GB、TB的字符串
     *
     * @param size 字节数
     * @return 格式化后的字符串
     */
    public static String formatSize(double size) {
        // Each unit divides by 1024, and the first unit whose next step is below 1 is used: 1536
        // bytes returns "1.50KB", 512 bytes returns "0.50KB", and 5242880 bytes returns "5.00MB".
        double kiloByte = size / 1024;

        double megaByte = kiloByte / 1024;
        if (megaByte < 1) {
            BigDecimal result1 = new BigDecimal(Double.toString(kiloByte));
            return result1.setScale(2, RoundingMode.HALF_UP).toPlainString() + "KB";
        }

        double gigaByte = megaByte / 1024;
        if (gigaByte < 1) {
            BigDecimal result2 = new BigDecimal(Double.toString(megaByte));
            return result2.setScale(2, RoundingMode.HALF_UP).toPlainString() + "MB";
        }

        double teraBytes = gigaByte / 1024;
        if (teraBytes < 1) {
            BigDecimal result3 = new BigDecimal(Double.toString(gigaByte));
            return result3.setScale(2, RoundingMode.HALF_UP).toPlainString() + "GB";
        }
        BigDecimal result4 = new BigDecimal(teraBytes);
        return result4.setScale(2, RoundingMode.HALF_UP).toPlainString() + "TB";
    }

    /**
     * 计算内部缓存、外部缓存及播放器缓存的总大小
     * Context.getExternalFilesDir() --> SDCard/Android/data/你的应用的包名/files/ 目录，一般放一些长时间保存的数据
     * Context.getExternalCacheDir() --> SDCard/Android/data/你的应用包名/cache/目录，一般存放临时缓存数据
     */
    public static String getTotalCacheSize(Context context) throws Exception {
        long cacheSize = getFolderSize(context.getCacheDir());
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            cacheSize += getFolderSize(context.getExternalCacheDir());
        }
        File videoCache = context.getExternalFilesDir(null);
        if (videoCache != null) {
            File videoCachFile = new File(videoCache.getPath() + "/" + "PlayerCache");
            cacheSize += getFolderSize(videoCachFile);
        }
        return formatSize(cacheSize);
    }
}
