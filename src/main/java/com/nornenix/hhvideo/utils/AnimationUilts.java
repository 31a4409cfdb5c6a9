/*
 * Runs a half-second fade-out on a view and sets it to GONE when the fade ends.
 */
package com.nornenix.hhvideo.utils;

import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;

public class AnimationUilts {
    // 淡出后隐藏
    public static void hideWithFade(final View view) {
        // Views that are already invisible or gone are left alone, so repeated calls do nothing.
        if (view.getVisibility() != View.VISIBLE) return;
        // A fade that is already running is not restarted.
        if (view.getAnimation() != null && view.getAnimation().hasStarted()) return;

        Animation animation = new AlphaAnimation(1f, 0f);
        animation.setDuration(500);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation a) {
            }

            @Override
            public void onAnimationEnd(Animation a) {
                // Hides the view only if an animation is still attached; if it was cleared first,
                // visibility stays unchanged.
                if (view.getAnimation() != null) view.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationRepeat(Animation a) {
            }
        });
        view.startAnimation(animation);
    }
}
