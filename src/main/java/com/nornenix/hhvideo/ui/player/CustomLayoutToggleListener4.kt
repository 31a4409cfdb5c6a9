/*
 * Hides the forward-speed text once the animation it listens to ends; the other three callbacks do
 * nothing.
 */
package com.nornenix.hhvideo.ui.player

import android.animation.Animator
import android.view.View
import com.nornenix.hhvideo.databinding.ActivityPlayerLocal3Binding

class CustomLayoutToggleListener4(private val binding: ActivityPlayerLocal3Binding) : Animator.AnimatorListener {
    override fun onAnimationStart(animation: Animator) {
    }

    /**
     * Runs on both a normal finish and a cancel, since Animator.cancel calls onAnimationEnd.
     */
    override fun onAnimationEnd(animation: Animator) {
        // 动画结束后，设置其可见性为 GONE，释放按钮事件
        binding.forwardSpeedTxt.visibility = View.GONE
    }

    override fun onAnimationCancel(animation: Animator) {
    }

    override fun onAnimationRepeat(animation: Animator) {
    }
}
