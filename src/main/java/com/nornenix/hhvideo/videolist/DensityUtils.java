package com.nornenix.hhvideo.videolist;

import android.content.Context;

/**
 * dp to pixel conversion with the display density of the given context.
 */
public class DensityUtils {

    /**
     * Rounded to the nearest pixel: 16dp at density 2.75 gives 44px.
     */
    public static int dp2px(Context context, float dp) {
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }
}
