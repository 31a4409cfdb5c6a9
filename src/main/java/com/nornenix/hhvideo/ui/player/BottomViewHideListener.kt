/*
 * Animator listener that sets the bottom view to GONE when its animation ends; the other callbacks
 * do nothing.
 */
package com.nornenix.hhvideo.ui.player

import android.animation.Animator
import android.view.View

import com.nornenix.hhvideo.databinding.ActivityVideoPlayer3Binding

class BottomViewHideListener(private val binding: ActivityVideoPlayer3Binding) : Animator.AnimatorListener {
    override fun onAnimationRepeat(animation: Animator) {

    }

    override fun onAnimationEnd(animation: Animator) {
        // The view stays visible while it animates out. A cancelled animator also reports end, so
        // a cancel hides the view too.
        binding.bottomView.visibility = View.GONE
    }

    override fun onAnimationCancel(animation: Animator) {

    }

    override fun onAnimationStart(animation: Animator) {

    }

}
