/*
 * Lets the user choose between phone and email registration, and each choice opens
 * RegisterAccountActivity with the matching channel. It only sets the status bar colour, the title
 * bar and the two click listeners, and it is launched through its start method.
 */
package com.nornenix.hhvideo.ui.login

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import com.gyf.immersionbar.ImmersionBar
import com.sylatro.library.base.activity.BaseVMActivity
import com.nornenix.hhvideo.R
import com.nornenix.hhvideo.databinding.ActivityRegisterSelectBinding
import com.nornenix.hhvideo.viewmodel.LoginViewModel

/**
 * 注册选择
 */
class RegisterSelectActivity : BaseVMActivity<LoginViewModel, ActivityRegisterSelectBinding>() {
    override fun getContentView(): View {
        mBinding = ActivityRegisterSelectBinding.inflate(layoutInflater)
        return mBinding.root
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ImmersionBar.with(this)
            .statusBarColor(R.color.color_161619)
            .init()
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK && event != null) {
            event.repeatCount
        }
        return super.onKeyDown(keyCode, event)
    }

    override fun onInitViews() {
        super.onInitViews()
        rootView.setTitleText("注册")
        rootView.showTitleBar()
    }

    override fun initBackButton() {
        super.initBackButton()
        mBinding.phoneLayout.setOnClickListener {
            // Phone passes channel 0 and email passes channel 1, the same numbering
            // RegisterActivity uses for phone and email requests.
            RegisterAccountActivity.start(this, 0)
        }
        mBinding.emailLayout.setOnClickListener {
            RegisterAccountActivity.start(this, 1)
        }
    }

    companion object {
        /**
         * Needs no extras; with a null context no screen is opened.
         */
        fun start(
            context: Context?
        ) {
            val intent = Intent(context, RegisterSelectActivity::class.java)
            context?.startActivity(intent)
        }
    }
}
