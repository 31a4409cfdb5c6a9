/*
 * Resets a forgotten password using a code sent to the account's bound phone or email. The
 * launching side passes account details and a session token through the intent that start builds,
 * and onCreate reads them, fills the labels and asks the view model to send the first code. Each
 * sendCodeData update starts a countdown that keeps the resend link unclickable until it ends. The
 * confirm button checks the fields in turn and passes the new password, its repeat, the code and
 * the session token to setPassWord. A non-null setPasswordData value shows a toast and closes the
 * screen.
 */
package com.nornenix.hhvideo.ui.login

import android.content.Context
import android.content.Intent
import android.graphics.Paint
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.lifecycle.lifecycleScope
import com.gyf.immersionbar.ImmersionBar
import com.sylatro.library.base.activity.BaseVMActivity
import com.sylatro.library.util.countDownCoroutines
import com.sylatro.library.util.showToast
import com.nornenix.hhvideo.R
import com.nornenix.hhvideo.databinding.ActivityForgetPwdBinding
import com.nornenix.hhvideo.viewmodel.LoginViewModel
import kotlinx.coroutines.Job

/**
 * 忘记密码
 */
class ForgetPwdActivity : BaseVMActivity<LoginViewModel, ActivityForgetPwdBinding>() {

    /**
     * When false, email is the channel for both the send request and the account label, so email
     * is the default.
     */
    private var isPhoneLogin = false
    private var isEmailLogin = false
    private var userName = ""
    /**
     * Sent with every code request and with the reset call.
     */
    private var sessionToken = ""
    private var emailText = ""
    private var phoneText = ""
    private var newPassword = ""
    private var confirmPassword = ""
    private var verifyCode = ""

    /**
     * Starting value handed to countDownCoroutines on every send.
     */
    private var countDownSeconds = 59
    private var countDownJob: Job? = null

    override fun createObserver() {
        super.createObserver()
        // Only a non-null value counts as success, so a null update leaves the screen open.
        viewModel.setPasswordData.observe(this) {
            it?.run {
                //修改成功
                "修改成功".showToast()
                finish()
            }
        }

        // Every emission starts a new countdown. onTick keeps the link unclickable and shows the
        // tick value plus one, so a tick of 0 reads as 1'. onFinishAction makes the link clickable
        // again and restores its color and text.
        viewModel.sendCodeData.observe(this) {
            // 倒计时
            countDownJob = countDownCoroutines(countDownSeconds, lifecycleScope,
                onTick = {
                    mBinding.sendCodeTv.isClickable = false
                    mBinding.sendCodeTv.visibility = View.VISIBLE
                    mBinding.sendCodeTv.text = "重新发送验证码 ${it + 1}'"
                    mBinding.sendCodeTv.setTextColor(0x66FFFFFF)
                },
                onStartAction = {},
                onFinishAction = {
                    mBinding.sendCodeTv.setTextColor(resources.getColor(R.color.color_new))
                    mBinding.sendCodeTv.isClickable = true
                    mBinding.sendCodeTv.visibility = View.VISIBLE
                    mBinding.sendCodeTv.text = "重新发送验证码"
                }
            )
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        //状态栏
        ImmersionBar.with(this).statusBarColor(R.color.color_161619).init()

        // A missing string extra becomes the text "null", not an empty string, because toString is
        // called on the nullable result.
        userName = intent.getStringExtra("userName").toString()
        isPhoneLogin = intent.getBooleanExtra("phone", false)
        isEmailLogin = intent.getBooleanExtra("email", false)
        sessionToken = intent.getStringExtra("session_token").toString()
        emailText = intent.getStringExtra("email_str").toString()
        phoneText = intent.getStringExtra("phone_str").toString()

        // 标题
        rootView.setTitleText("找回密码")

        rootView.showTitleBar()
        mBinding.sendTipTv.setText(getString(if (isPhoneLogin) R.string.send_to_bound_phone else R.string.send_to_bound_email))
        mBinding.accountLabelText.setText(if (isPhoneLogin) phoneText else emailText)
        // Assigning replaces the paint's whole flag set, leaving only the underline flag.
        mBinding.sendCodeTv.paint.flags = Paint.UNDERLINE_TEXT_FLAG

        rootView.showContent()
        // The first code is requested as soon as the screen opens, without a tap.
        viewModel.requestForgotPwdSendCodeData(
            if (isPhoneLogin) "phone" else "email",
            sessionToken)
    }

    override fun getContentView(): View {
        mBinding = ActivityForgetPwdBinding.inflate(layoutInflater)
        return mBinding.root
    }

    override fun onInitViews() {
        super.onInitViews()
        // Overrides the title text set in onCreate with the string resource.
        rootView.setTitleText(resources.getString(R.string.str_forget_pass_word))
    }

    override fun setListener() {
        super.setListener()
        // Writes the same label that onCreate fills with the phone or email text, so whichever
        // runs last decides what is shown.
        mBinding.accountLabelText.text = userName

        mBinding.clearCodeIv.setOnClickListener {
            // Setting an empty Editable fires the watcher below, which hides this clear icon.
            val editable = Editable.Factory.getInstance().newEditable("")
            mBinding.codeEditText.text = editable
        }
        mBinding.codeEditText.addTextChangedListener(object :TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(editable: Editable?) {
                // The background is set only when text is present, and emptying the field does not
                // change it back.
                if (editable != null && editable.isNotEmpty()){
                    mBinding.clearCodeIv.visibility = View.VISIBLE
                    mBinding.codeEditText.setBackgroundResource(R.drawable.shape_r4_1affffff)
                } else {
                    mBinding.clearCodeIv.visibility = View.GONE
                }
            }
        })
        // Resend uses the same channel and token as the request made in onCreate.
        mBinding.sendCodeTv.setOnClickListener {
            viewModel.requestForgotPwdSendCodeData(
                if (isPhoneLogin) "phone" else "email",
                sessionToken
            )
        }

        mBinding.confirmBtn.setOnClickListener {
            // Checks run in a fixed order (password, repeat, code, length, match), and only the
            // first failure is reported.
            if(mBinding.accountEditText.text.isNotEmpty()){
                newPassword =  mBinding.accountEditText.text.toString().trim()
                if(mBinding.pwdEditText.text.isNotEmpty()){
                    confirmPassword = mBinding.pwdEditText.text.toString().trim()
                    if(mBinding.codeEditText.text.isNotEmpty()) {
                        verifyCode = mBinding.codeEditText.text.toString().trim()
                        // The length is checked after trimming, so "  12345 " trims to five
                        // characters and gets the six-character toast.
                        if(newPassword.length>=6&&confirmPassword.length>=6){
                            // For example, "abc123" and "abc124" both pass the length check but
                            // stop here.
                            if(newPassword!=confirmPassword){
                                "请保证两次密码输入一致".showToast()
                                return@setOnClickListener
                            }
                            viewModel.setPassWord(
                                newPassword,
                                confirmPassword,
                                verifyCode,
                                sessionToken,
                                object : LoginViewModel.CallBack{
                                    // A failed reset clears the entered code so a fresh one must
                                    // be typed.
                                    override fun onFail() {
                                        val editable = Editable.Factory.getInstance().newEditable("")
                                        mBinding.codeEditText.text = editable
                                        mBinding.codeEditText.setBackgroundResource(R.drawable.shape_r4_1affffff)
                                    }
                                },
                                true
                            )
                        }else{
                            "请设置6位及以上密码".showToast()
                            return@setOnClickListener
                        }
                    }else{
                        "请输入验证码".showToast()
                        return@setOnClickListener
                    }
                }else{
                    "请确认密码".showToast()
                    return@setOnClickListener
                }
            }else{
                "请输入密码".showToast()
                return@setOnClickListener
            }
        }
    }

    companion object{
        fun start(
            context: Context?,
            userName:String,
            phone:Boolean,
            email:Boolean,
            email_str:String,
            phone_str:String,
            sessionToken:String
        ){
            // These keys must match the ones read in onCreate.
            val intent = Intent(context, ForgetPwdActivity::class.java).apply {
                putExtra("userName", userName)
                putExtra("phone", phone)
                putExtra("email", email)
                putExtra("email_str", email_str)
                putExtra("phone_str", phone_str)
                putExtra("session_token", sessionToken)
            }
            // With a null context nothing is started.
            context?.startActivity(intent)
        }
    }

}
