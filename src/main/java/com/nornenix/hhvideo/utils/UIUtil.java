/*
 * Converts dp to pixels, reads screen size from the context's display metrics and computes page
 * counts. dpToPx and dpToPxCached share one cache, so a value stored by either is returned by
 * both.
 */
package com.nornenix.hhvideo.utils;

import android.content.Context;
import android.util.DisplayMetrics;

import androidx.collection.SimpleArrayMap;

public final class UIUtil {//dp、px 换算，使用缓存机制优化性能。

    private static final SimpleArrayMap<Integer, Integer> floatDpCache = new SimpleArrayMap<>();//缓存 dp 转 px 的结果，以取整后的 dp 为键
    private static final SimpleArrayMap<Integer, Integer> intDpCache = new SimpleArrayMap<>();

    public static int dpToPx(Context context, float dp) {
        if (floatDpCache.get((int) dp) != null)//以取整后的 dp 作为键查找缓存
            return floatDpCache.get((int) dp);

        // Adds 0.5 before ceil, so 10 dp at density 2 gives ceil(20.5) = 21 px; any later dp with
        // the same integer part, such as 10.8, returns that first cached result.
        int pixels = (int) Math.ceil(dp * context.getResources().getDisplayMetrics().density + 0.5f);//获取当前设备的显示密度（density）
        floatDpCache.put((int) dp, pixels);//将转换结果放入缓存
        return pixels;
    }

    public static int dpToPxCached(Context context, int dp) {
        if (floatDpCache.get(dp) != null)
            return floatDpCache.get(dp);
        int pixels = (int) Math.ceil(dp * context.getResources().getDisplayMetrics().density + 0.5f);
        floatDpCache.put(dp, pixels);
        return pixels;
    }

    public static int dpToPxRounded(Context context, int dp) {
        float density = context.getResources().getDisplayMetrics().density;
        // Not cached and rounded to nearest, so 10 dp at density 2 gives 20 px.
        return Math.round(density * dp);
    }

    public static int getScreenHeight(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return metrics.heightPixels;

    }

    //获取屏幕的宽度
    public static int getScreenWidth(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return metrics.widthPixels;
    }

    // 按每页 50 条计算页数
    public static int getPageCount(int recent) {
        // Counts a partial last page: 101 gives 3, 100 gives 2, 0 gives 0.
        return (recent % 50 != 0) ? (recent / 50) + 1 : (recent / 50);
    }

}
