/*
 * Rounds to the nearest pixel: 5 dp at density 2.75 is 13.75, plus 0.5 gives 14.25, cast to 14.
 */
package com.nornenix.hhvideo.videolist;

import android.content.Context;

/**
 * dp to px with the display density of the given context.
 */
public class DensityUtils {

    public static int dp2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
