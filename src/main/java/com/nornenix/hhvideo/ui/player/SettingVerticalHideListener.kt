/*
 * Listener that sets the vertical settings layout to GONE after its animation ends; the other
 * callbacks do nothing.
 */
package com.nornenix.hhvideo.ui.player

import android.animation.Animator
import android.view.View

import com.nornenix.hhvideo.databinding.ActivityVideoPlayer3Binding

class SettingVerticalHideListener(private val binding: ActivityVideoPlayer3Binding) : Animator.AnimatorListener{
    override fun onAnimationRepeat(anim: Animator) {

    }

    override fun onAnimationEnd(anim: Animator) {
        // This also runs after a cancel, because cancelled animators still report end.
        binding.settingVerticalLayout.visibility = View.GONE
    }

    override fun onAnimationCancel(anim: Animator) {

    }

    override fun onAnimationStart(anim: Animator) {

    }

}
