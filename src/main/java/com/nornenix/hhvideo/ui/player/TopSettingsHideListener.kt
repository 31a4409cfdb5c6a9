/*
 * Hides the top settings layout only when its animation ends, so the layout stays visible during
 * the animation.
 */
package com.nornenix.hhvideo.ui.player

import android.animation.Animator
import android.view.View

import com.nornenix.hhvideo.databinding.ActivityVideoPlayer3Binding

class TopSettingsHideListener(private val binding: ActivityVideoPlayer3Binding) : Animator.AnimatorListener {
    override fun onAnimationRepeat(animation: Animator) {

    }

    override fun onAnimationEnd(animation: Animator) {
        // A cancelled animator still reaches onAnimationEnd, so a cancel hides the layout as well.
        binding.topSettingsLayout.visibility = View.GONE
    }

    override fun onAnimationCancel(animation: Animator) {

    }

    override fun onAnimationStart(animation: Animator) {

    }

}
