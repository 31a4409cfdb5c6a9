/*
 * Sets the fullscreen controller to GONE once its animation ends, so it stays on screen while
 * fading or sliding away.
 */
package com.nornenix.hhvideo.ui.player

import android.animation.Animator
import android.view.View

import com.nornenix.hhvideo.databinding.ActivityVideoPlayer3Binding

class FullscreenControllerHideListener(private val binding: ActivityVideoPlayer3Binding) : Animator.AnimatorListener {
    override fun onAnimationRepeat(animation: Animator) {

    }

    override fun onAnimationEnd(animation: Animator) {
        // A cancelled animator also calls onAnimationEnd, so a cancel hides the controller as
        // well.
        binding.fullscreenControllerView.visibility = View.GONE
    }

    override fun onAnimationCancel(animation: Animator) {

    }

    override fun onAnimationStart(animation: Animator) {

    }

}
