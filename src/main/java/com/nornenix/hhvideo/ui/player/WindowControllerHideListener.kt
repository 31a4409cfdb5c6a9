/*
 * Sets the window controller layout to GONE when its animation ends, so it stays visible until the
 * animation finishes.
 */
package com.nornenix.hhvideo.ui.player

import android.animation.Animator
import android.view.View

import com.nornenix.hhvideo.databinding.ActivityVideoPlayer3Binding

class WindowControllerHideListener(private val binding: ActivityVideoPlayer3Binding) : Animator.AnimatorListener {
    override fun onAnimationRepeat(animation: Animator) {
    }

    override fun onAnimationEnd(animation: Animator) {
        // Cancelled animators also call onAnimationEnd, so a cancel hides the layout too.
        binding.windowControllerLayout.visibility = View.GONE
    }

    override fun onAnimationCancel(animation: Animator) {
    }

    override fun onAnimationStart(animation: Animator) {
    }
}
