/*
 * Runs the first step of password recovery: the user enters an account, solves an image captcha in
 * a popup, and then the account and the verified captcha key fetch the reset data that opens the
 * option screen. Control moves through LoginViewModel LiveData. A click requests a captcha, and
 * the result opens the popup. The popup's answer is checked, and a passed check puts the key on
 * the app-wide event model. That key then triggers the reset-data request. The account is stored
 * at click time and read by every later step.
 */
package com.nornenix.hhvideo.ui.login

import android.content.Context
import android.content.Intent
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import com.gyf.immersionbar.ImmersionBar
import com.sylatro.library.base.activity.BaseVMActivity
import com.sylatro.library.util.showToast
import com.lxj.xpopup.XPopup
import com.nornenix.hhvideo.App
import com.nornenix.hhvideo.R
import com.nornenix.hhvideo.databinding.ActivityForgetpwdPreinputBinding
import com.nornenix.hhvideo.model.UserCaptchaBean
import com.nornenix.hhvideo.viewmodel.LoginViewModel

class ForgetPwdPreInputActivity : BaseVMActivity<LoginViewModel, ActivityForgetpwdPreinputBinding>() {

    /**
     * Kept so the check observer can close the popup or mark a wrong answer; it is assigned only
     * after the popup is shown.
     */
    private var imageCodeVerifyPop: ImageCodeVerifyPop? = null
    /**
     * Trimmed account captured on the Next click; reused when the verified key arrives and when
     * opening the next screen.
     */
    private var account: String = ""
    companion object {
        fun start(context: Context?) {
            val intent = Intent(context, ForgetPwdPreInputActivity::class.java)
            context?.startActivity(intent)
        }
    }

    override fun getContentView(): View {
        mBinding = ActivityForgetpwdPreinputBinding.inflate(layoutInflater)
        return mBinding.root
    }

    override fun onInitViews() {
        super.onInitViews()
        ImmersionBar.with(this)
            .statusBarColor(R.color.color_161619)
            .init()
        rootView.setTitleText(resources.getString(R.string.str_forget_pass_word))
        rootView.showTitleBar()
    }

    override fun setListener() {
        super.setListener()
        mBinding.run {
            accountEditText.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

                }

                override fun afterTextChanged(s: Editable?) {
                    s?.let {
                        updateButtonState()
                    }
                }
            })
            submitImage.setOnClickListener { view ->
                onNextClick(
                    this,
                    view
                )
            }
        }
    }

    override fun createObserver() {
        super.createObserver()
        viewModel.run {
            //获取图形验证码成功
            userCaptchaData.observe(this@ForgetPwdPreInputActivity) {
                showImgCodePop(it)
            }
            // An empty message means the captcha was accepted
            checkCaptchaData.observe(this@ForgetPwdPreInputActivity) {
                // On success the key is routed through the shared event model rather than straight
                // into the request, so the request is made only from the key observer below.
                if (TextUtils.isEmpty(it.msg)) {
                    imageCodeVerifyPop?.smartDismiss()
                    App.eventViewModel.captchaKeyData.value = it.key
                } else {
                    imageCodeVerifyPop?.takeIf {
                        it.isShow
                    }?.setErrorStatus(true)
                }
            }
            // Consume the verified captcha key once, then request the reset data
            App.eventViewModel.captchaKeyData.observe(this@ForgetPwdPreInputActivity) {
                it?.let {
                    // Cleared before requesting because the app-wide LiveData would otherwise
                    // redeliver the same key to a later observer and repeat the request; the null
                    // this write emits is skipped by the let.
                    App.eventViewModel.captchaKeyData.value = null
                    requestForgotPwdInitData(account, it)
                }
            }
            forgetInitData.observe(this@ForgetPwdPreInputActivity) {
                it?.run {
                    // Passes on the account with the reset data's two flags, two strings and
                    // session token, then finishes so back does not return to this step.
                    ForgetPwdPreSelectActivity.start(
                        this@ForgetPwdPreInputActivity,
                        account,
                        phone,
                        email,
                        email_str,
                        phone_str,
                        session_token,
                    )
                    finish()
                }
            }

        }
    }

    private fun showImgCodePop(captcha: UserCaptchaBean) {
        // A view-mode popup that back cannot close; it is destroyed on dismiss, so a fresh one is
        // built for each captcha result.
        val popupView = XPopup.Builder(this)
            .isViewMode(true)
            .isCenterHorizontal(true)
            .autoOpenSoftInput(true)
            .isDestroyOnDismiss(true)
            .dismissOnBackPressed(false)
            .asCustom(
                ImageCodeVerifyPop(
                    this, viewModel, captcha,
                    { key, imgCode ->
                        viewModel.requestCheckCaptcha(key.key, imgCode)
                    },
                    {
                        // Refresh: the new captcha arrives through userCaptchaData, whose observer
                        // calls showImgCodePop again.
                        viewModel.requestUserCaptcha(false)
                    },
                    {
                        imageCodeVerifyPop?.dismiss()
                    }
                ))
            .show() as ImageCodeVerifyPop
        this.imageCodeVerifyPop = popupView
    }

    private fun onNextClick(binding: ActivityForgetpwdPreinputBinding, view: View) {
        account = binding.accountEditText.text.toString().trim()
        // Whitespace-only input trims to empty and stops here with a toast.
        if (account.isEmpty()) {
            "账号不能为空".showToast()
            return
        }
        viewModel.requestUserCaptcha()
    }

    fun updateButtonState() {
        // Counts the raw, untrimmed text: "abcde" leaves the button unclickable, while "abcdef"
        // makes it clickable.
        if (mBinding.accountEditText.text.length >= 6) {
            mBinding.submitImage.setImageResource(R.drawable.icon_login_able_new)
            mBinding.submitImage.isClickable = true
        } else {
            mBinding.submitImage.setImageResource(R.drawable.icon_login_unable_new)
            mBinding.submitImage.isClickable = false
        }
    }
}
