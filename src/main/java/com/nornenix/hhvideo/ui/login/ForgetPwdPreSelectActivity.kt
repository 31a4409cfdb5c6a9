/*
 * Shows which recovery routes the account supports and forwards the chosen one to
 * ForgetPwdActivity. The start helper packs the account name, two availability flags, two strings
 * and a session token into intent extras. onCreate reads them back by the same keys into fields,
 * and both option clicks pass those fields on unchanged except for the two flags.
 */
package com.nornenix.hhvideo.ui.login

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import com.gyf.immersionbar.ImmersionBar
import com.sylatro.library.base.activity.BaseVMActivity
import com.nornenix.hhvideo.R
import com.nornenix.hhvideo.databinding.ActivityForgetpwdSelectBinding
import com.nornenix.hhvideo.viewmodel.LoginViewModel

/**
 * Shows the recovery options the reset data allows. ForgetPwdActivity gets the values it received,
 * with the phone / e-mail flags naming only the option tapped.
 */
class ForgetPwdPreSelectActivity : BaseVMActivity<LoginViewModel, ActivityForgetpwdSelectBinding>() {

    /**
     * Filled once in onCreate from the intent and read only by the click handlers.
     */
    private var userName: String = ""
    private var hasPhone: Boolean = false
    private var emailStr: String = ""
    private var phoneStr: String = ""
    private var hasEmail: Boolean = false
    private var sessionToken: String = ""

    companion object {
        /**
         * The extra keys here must match the getters in onCreate; a mismatched key quietly falls
         * back to the defaults there.
         */
        fun start(
            context: Context?,
            userName: String,
            phone: Boolean,
            email: Boolean,
            email_str: String,
            phone_str: String,
            sessionToken: String
        ) {
            val intent = Intent(context, ForgetPwdPreSelectActivity::class.java)
            intent.putExtra("userName", userName)
            intent.putExtra("phone", phone)
            intent.putExtra("email", email)
            intent.putExtra("email_str", email_str)
            intent.putExtra("phone_str", phone_str)
            intent.putExtra("session_token", sessionToken)
            context?.startActivity(intent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ImmersionBar.with(this)
            .statusBarColor(R.color.color_161619)
            .init()
        // getStringExtra gives null for a missing extra, and toString() on null yields the text
        // "null", so these fields are never Kotlin null.
        userName = intent.getStringExtra("userName").toString()
        hasPhone = intent.getBooleanExtra("phone", false)
        hasEmail = intent.getBooleanExtra("email", false)
        emailStr = intent.getStringExtra("email_str").toString()
        phoneStr = intent.getStringExtra("phone_str").toString()
        sessionToken = intent.getStringExtra("session_token").toString()
        // For example, userName "abc" shows "abc，" with the prompt on a second line.
        mBinding.accountText.setText("$userName，\n请选择找回方式")
        // Each flag shows or hides its option on its own; if both are false, no option is shown.
        if (hasPhone) {
            mBinding.phoneLayout.visibility = View.VISIBLE
        } else {
            mBinding.phoneLayout.visibility = View.GONE
        }
        if (hasEmail) {
            mBinding.emailLayout.visibility = View.VISIBLE
        } else {
            mBinding.emailLayout.visibility = View.GONE
        }
    }

    override fun getContentView(): View {
        mBinding = ActivityForgetpwdSelectBinding.inflate(layoutInflater)
        return mBinding.root
    }

    override fun onInitViews() {
        super.onInitViews()
        rootView.setTitleText(resources.getString(R.string.str_forget_pass_word))
        rootView.showTitleBar()
    }

    override fun setListener() {
        super.setListener()
        mBinding.run {
            //手机验证码找回
            phoneLayout.setOnClickListener { view ->
                onPhoneOptionClick(view)
            }
            //邮箱验证方式
            emailLayout.setOnClickListener { view ->
                onEmailOptionClick(view)
            }
        }
    }

    /**
     * Phone route: the flags go as phone true and email false, and this screen finishes so back
     * from the next step skips the choice.
     */
    private fun onPhoneOptionClick(view: View) {
        ForgetPwdActivity.start(
            this,
            userName,
            true,
            false,
            emailStr,
            phoneStr,
            sessionToken,
        )
        finish()
    }

    /**
     * Mirror of the phone route with the two flags swapped.
     */
    private fun onEmailOptionClick(view: View) {
        ForgetPwdActivity.start(
            this,
            userName,
            false,
            true,
            emailStr,
            phoneStr,
            sessionToken,
        )
        finish()
    }
}
