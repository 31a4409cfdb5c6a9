/*
 * Runs the verification-code step of registration, or of password recovery when channel is -1, for
 * an account passed in through the intent. Opening the screen requests an image captcha, which is
 * shown in a popup. Once the popup's check passes, the captcha key goes out through the app-wide
 * captchaKeyData, and its observer asks the view model to send a code to the phone or email. A
 * successful send starts a countdown on the resend link. Submitting a code of at least four
 * characters registers the account, stores the returned tokens and closes the login and
 * registration screens.
 */
package com.nornenix.hhvideo.ui.login

import android.content.Context
import android.content.Intent
import android.graphics.Paint
import android.os.Bundle
import android.os.Handler
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.View
import androidx.lifecycle.lifecycleScope
import com.gyf.immersionbar.ImmersionBar
import com.sylatro.library.base.activity.BaseVMActivity
import com.sylatro.library.util.ActivityManagers
import com.sylatro.library.util.LogUtil
import com.sylatro.library.util.MMKVUtil
import com.sylatro.library.util.countDownCoroutines
import com.sylatro.library.util.showToast
import com.lxj.xpopup.XPopup
import com.nornenix.hhvideo.App
import com.nornenix.hhvideo.R
import com.nornenix.hhvideo.databinding.ActivityRegisterBinding
import com.nornenix.hhvideo.model.UserCaptchaBean
import com.nornenix.hhvideo.viewmodel.LoginViewModel
import kotlinx.coroutines.Job

/**
 * 验证码注册
 */
class RegisterActivity : BaseVMActivity<LoginViewModel, ActivityRegisterBinding>() {

    /**
     * Countdown started after each successful code send and cancelled in onDestroy.
     */
    private var countDownJob: Job? = null
    /**
     * The captcha popup that is currently shown, replaced each time a new captcha arrives; it is
     * null until the first one.
     */
    private var imageCodePop: ImageCodeVerifyPop? = null
    private var userName: String = ""
    private var code: String = ""
    private var passWord: String = ""
    /**
     * 0 means phone and 1 means email, both for the code type and for the register request; -1
     * only changes the title.
     */
    private var channel: Int = 0
    private var tag: String = ""
    /**
     * Passed to countDownCoroutines as the length of the resend lockout.
     */
    private var countDownSeconds = 59

    override fun onViewModelReady() {
        super.onViewModelReady()
        viewModel.userCaptchaData.observe(this) {
            showImageCodePop(it)
        }
        // An empty msg means the typed captcha passed, so the popup closes and the key is
        // published. Any message instead marks the popup's input as wrong while the popup stays
        // open.
        viewModel.checkCaptchaData.observe(this) {
            if (TextUtils.isEmpty(it.msg)) {
                imageCodePop?.smartDismiss()
                App.eventViewModel.captchaKeyData.value = it.key
            } else {
                imageCodePop?.let {
                    if (it.isShow) {
                        it.setErrorStatus(true)
                    }
                }
            }
        }
        // A verified captcha key triggers sending the verification code
        App.eventViewModel.captchaKeyData.observe(this) {
            // The key is cleared at once so the shared LiveData does not replay it to a later
            // observer and send a second code. Clearing it calls this observer again with null,
            // which the null check ignores. Any channel other than 0 or 1 sends an empty type.
            if (it != null) {
                App.eventViewModel.captchaKeyData.value = null
                val typeStr = when (channel) {
                    0 -> "phone"
                    1 -> "email"
                    else -> ""
                }
                viewModel.requestCodeData(userName, typeStr, it)
            }
        }
        viewModel.codeData.observe(this) {
            "发送成功".showToast()
            // The first callback runs on each tick and makes the link unclickable; with a tick
            // value of 58 the label reads "重新发送验证码 59'". The last callback makes the link
            // clickable again and restores its plain text.
            countDownJob = countDownCoroutines(countDownSeconds, lifecycleScope, {
                mBinding.sendTv.isClickable = false
                mBinding.sendTv.text = "重新发送验证码 " + (it + 1) + ("'")
                mBinding.sendTv.setTextColor(getColor(R.color.color_new))
            }, {
            }, {
                mBinding.sendTv.setTextColor(getColor(R.color.color_new))
                mBinding.sendTv.isClickable = true
                mBinding.sendTv.text = "重新发送验证码"
            })
        }
        // A non-null token means registration succeeded: the login state and both tokens are
        // saved, then every screen of the login and registration flow is finished, including this
        // one. A null result clears the typed code and resets the field's background so the user
        // can enter it again.
        viewModel.registerTokenData.observe(this) {
            if (it != null) {
                MMKVUtil.setLogin(true)
                MMKVUtil.setToken(it.access_token)
                MMKVUtil.setRefreshToken(it.refresh_token)
                ActivityManagers.getInstance().finishActivitiesOfClass(RegisterActivity::class.java)
                ActivityManagers.getInstance().finishActivitiesOfClass(RegisterAccountActivity::class.java)
                ActivityManagers.getInstance().finishActivitiesOfClass(RegisterSelectActivity::class.java)
                ActivityManagers.getInstance().finishActivitiesOfClass(LoginActivity::class.java)
                "注册成功".showToast()
            } else {
                mBinding.codeEt.setText(Editable.Factory.getInstance().newEditable(""))
                mBinding.codeEt.setBackgroundResource(R.drawable.shape_r4_1affffff)
            }
        }
    }

    /**
     * Builds a custom XPopup that is destroyed on dismiss and ignores the back key. Its three
     * callbacks check the typed code, ask for a fresh captcha with requestUserCaptcha(false), and
     * close both the popup and this screen.
     */
    private fun showImageCodePop(bean: UserCaptchaBean) {
        imageCodePop = XPopup.Builder(this)
            .isViewMode(true)
            .isCenterHorizontal(true)
            .autoOpenSoftInput(true)
            .isDestroyOnDismiss(true)
            .dismissOnBackPressed(false)
            .asCustom(ImageCodeVerifyPop(this, viewModel, bean, { bean, code ->
                // The popup stays open until the check passes, so a wrong code shows its error.
                viewModel.requestCheckCaptcha(bean.key, code)
            }, {
                viewModel.requestUserCaptcha(false)
            }, {
                imageCodePop?.dismiss()
                finish()
            }))
            .show() as ImageCodeVerifyPop
    }

    override fun getContentView(): View {
        // mBinding has to be assigned here because every other method reaches the views through
        // it.
        mBinding = ActivityRegisterBinding.inflate(layoutInflater)
        return mBinding.root
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ImmersionBar.with(this)
            .statusBarColor(R.color.color_161619)
            .init()
        // A missing extra becomes the text "null", because toString on a null String? returns
        // that.
        userName = intent.getStringExtra("userName").toString()
        passWord = intent.getStringExtra("passWord").toString()
        channel = intent.getIntExtra("channel", 0)
        mBinding.tvAccount.text = userName
        // Assigning the flag instead of or-ing it replaces any other paint flags on the link with
        // the underline alone.
        mBinding.sendTv.paintFlags = Paint.UNDERLINE_TEXT_FLAG
    }

    override fun onAfterInit() {
        super.onAfterInit()
        // channel -1 shows the password-recovery title; every other value shows the register
        // title.
        rootView.setTitleText(
            if (channel == -1) {
                "找回密码"
            } else {
                "注册"
            }
        )
        rootView.showTitleBar()
    }

    override fun initBackButton() {
        super.initBackButton()
        // The first captcha is requested one second after setup without any user action, and the
        // send link requests another on each tap.
        Handler().postDelayed({
            viewModel.requestUserCaptcha()
        }, 1000)
        mBinding.sendTv.setOnClickListener {
            viewModel.requestUserCaptcha()
        }
        mBinding.ivClear.setOnClickListener {
            mBinding.codeEt.setText(Editable.Factory.getInstance().newEditable(""))
        }
        mBinding.codeEt.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            // Runs after every edit, including the clears from ivClear and from a failed
            // registration, so the submit button and the clear icon follow the field's content.
            override fun afterTextChanged(s: Editable?) {
                updateSubmitState()
                if (s != null && s.isNotEmpty()) {
                    mBinding.ivClear.visibility = View.VISIBLE
                    mBinding.codeEt.setBackgroundResource(R.drawable.shape_r4_1affffff)
                } else {
                    mBinding.ivClear.visibility = View.GONE
                }
            }
        })
        mBinding.submitTv.setOnClickListener {
            // The length check counts the untrimmed text, so " 123" passes and is submitted as
            // "123". Channels other than 0 and 1 send nothing.
            if (mBinding.codeEt.text != null && mBinding.codeEt.text.length >= 4) {
                code = mBinding.codeEt.text.toString().trim()
                if (channel == 0) {
                    viewModel.requestRegisterPhoneData(userName, code, passWord)
                } else if (channel == 1) {
                    viewModel.requestRegisterEmailData(userName, code, passWord)
                    LogUtil.debugHttp("userName : $userName" + " codeStr: $code")
                }
            }
        }
    }

    fun updateSubmitState() {
        // Below four characters the submit image is greyed and marked unclickable, so "123"
        // disables it and "1234" enables it.
        if (mBinding.codeEt.text.length < 4) {
            mBinding.submitTv.setImageResource(R.drawable.icon_login_unable_new)
            mBinding.submitTv.isClickable = false
        } else {
            mBinding.submitTv.setImageResource(R.drawable.icon_login_able_new)
            mBinding.submitTv.isClickable = true
        }
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK && event != null) {
            event.repeatCount
        }
        return super.onKeyDown(keyCode, event)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops the resend countdown so its callbacks stop updating the link once the screen is
        // gone.
        countDownJob?.cancel()
    }

    companion object {
        /**
         * Puts the account, password and channel into extras that onCreate reads back; with a null
         * context no screen is started.
         */
        fun start(
            context: Context?,
            userName: String,
            passWord: String,
            channel: Int
        ) {
            val intent = Intent(context, RegisterActivity::class.java)
            intent.putExtra("userName", userName)
            intent.putExtra("passWord", passWord)
            intent.putExtra("channel", channel)
            context?.startActivity(intent)
        }
    }
}
