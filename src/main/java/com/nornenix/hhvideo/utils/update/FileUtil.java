/*
 * Picks the APK download location, preferring external app storage when it is mounted and falling
 * back to internal files. It then hands the downloaded file to the system installer through a
 * FileProvider URI. ensureApkDirectory should run before anything is written to getApkFilePath,
 * and bindInstallButton wires a button to installApk.
 */
package com.nornenix.hhvideo.utils.update;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.StatFs;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import java.io.File;
import java.io.IOException;

public class FileUtil {
    /**
     * An IOException is printed, not thrown, so callers cannot tell a failed create, such as one
     * with a missing parent directory, from success.
     */
    public static void createFileIfAbsent(String filePath) {
        File file = new File(filePath);
        if (!file.exists()) {
            try {
                file.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * The file name is fixed, so every call in the same storage state yields the same path.
     */
    public static String getApkFilePath(Context context) {
        return getApkDirectory(context) + File.separator + "555dy" + ".apk";
    }

    /* Available external storage in MB, or -1 if it is not mounted */
    public static long getExternalAvailableMb() {
        long blockSize;
        long availableBlocks;
        long result;
        long availableMb = -1;
        String state = Environment.getExternalStorageState();

        if (Environment.MEDIA_MOUNTED.equals(state)) {
            StatFs stat = new StatFs(Environment.getExternalStorageDirectory().getPath());
            blockSize = stat.getBlockSize();
            availableBlocks = stat.getAvailableBlocks();
            // Both operands are long, so the product does not overflow; 1,000,000 blocks of 4096
            // bytes gives 4,096,000,000 bytes, which integer division turns into 3906 MB.
            result = availableBlocks * blockSize;
            availableMb = result / 1024 / 1024;
        }
        return availableMb;
    }

    public static long getDataAvailableMb() {
        long availableMb;
        long blockSize;
        long availableBlocks;
        long result;
        StatFs stat = new StatFs(Environment.getDataDirectory().getPath());
        blockSize = stat.getBlockSize();
        availableBlocks = stat.getAvailableBlocks();
        result = availableBlocks * blockSize;
        availableMb = result / 1024 / 1024;
        return availableMb;
    }

    /**
     * Free space is not compared against any size; the external branch is chosen whenever external
     * storage is mounted, whatever the amount.
     */
    public static String getApkDirectory(Context context) {
        if (getExternalAvailableMb() != -1) {
            return context.getExternalFilesDir("") + File.separator + "apk";
        } else if (getDataAvailableMb() != -1) {
            return context.getFilesDir().getPath() + File.separator + "apk";
        } else {
            return null;
        }
    }

    public static void ensureApkDirectory(Context context) {
        String path = FileUtil.getApkDirectory(context);
        File file = new File(path);
        if (!file.exists()) {
            file.mkdirs();
        }
    }

    /**
     * job:  安装已经下载好了的apk
     */
    public static void installApk(Context context) {
        try {
            String filePath = FileUtil.getApkFilePath(context);
            Intent intent = new Intent(Intent.ACTION_VIEW);
            // Required when the context is not an Activity, since startActivity from other
            // contexts otherwise fails.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            File apkFile = new File(filePath);
            // A missing file ends the call silently, with no message to the user.
            if (!apkFile.exists()) {
                return;
            }
            Uri data = FileProvider.getUriForFile(context, "com.nornenix.hhvideo.provider",  //与manifest中provider的authorities对应
                    apkFile);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION); // 给目标文件临时赋予有读权限
            intent.setDataAndType(data, "application/vnd.android.package-archive");
            context.startActivity(intent);

        } catch (ActivityNotFoundException e) {
            // Only a missing installer activity is caught; other exceptions from getUriForFile or
            // startActivity reach the caller.
            Toast.makeText(context, "安装失败,请卸载当前版本，重新下载新版本安装", Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * job:点击安装按钮的代码
     */
    public static void bindInstallButton(final Context context, TextView btn_ok, final Dialog alertDialog, final String action) {
        btn_ok.setText("安装");
        btn_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Action "1" keeps the dialog showing; any other value, including null, dismisses
                // it before the installer starts.
                if (!"1".equals(action)) {
                    if (alertDialog != null && alertDialog.isShowing()) {
                        alertDialog.dismiss();
                    }
                }
                installApk(context);
            }
        });
    }

}
