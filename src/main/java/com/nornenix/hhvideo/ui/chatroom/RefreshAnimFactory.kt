/*
 * Builds a fresh endless spin on each call: one full turn about the view's centre every 500 ms at
 * constant speed.
 */
package com.nornenix.hhvideo.ui.chatroom

import android.view.animation.Animation
import android.view.animation.LinearInterpolator
import android.view.animation.RotateAnimation

object RefreshAnimFactory : () -> RotateAnimation {
    override fun invoke(): RotateAnimation {
        val anim = RotateAnimation(
            0f, 360f,
            Animation.RELATIVE_TO_SELF, 0.5f,
            Animation.RELATIVE_TO_SELF, 0.5f
        )
        // With fillAfter false, the view returns to its unrotated state once the animation ends.
        anim.fillAfter = false
        anim.duration = 500L
        anim.interpolator = LinearInterpolator()
        anim.repeatCount = Animation.INFINITE
        return anim
    }
}
