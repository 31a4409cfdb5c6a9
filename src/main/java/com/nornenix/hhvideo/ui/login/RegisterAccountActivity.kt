/*
 * Runs an account-registration screen that works in email mode (channel 1) or phone mode (any
 * other channel), set from the launching intent. onCreate configures the account field for the
 * mode, and setListener wires text watchers and the submit button. Each edit refreshes the submit
 * icon through updateSubmitIcon. On submit, the trimmed input is checked in a fixed order, and
 * valid input is passed to RegisterActivity together with the channel.
 */
package com.nornenix.hhvideo.ui.login

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.view.View
import com.gyf.immersionbar.ImmersionBar
import com.sylatro.library.base.activity.BaseVMActivity
import com.sylatro.library.util.showToast
import com.nornenix.hhvideo.R
import com.nornenix.hhvideo.databinding.ActivityRegisterAccountBinding
import com.nornenix.hhvideo.viewmodel.LoginViewModel

class RegisterAccountActivity : BaseVMActivity<LoginViewModel, ActivityRegisterAccountBinding>() {
    /**
     * Registration mode read from the "channel" extra; 1 means email, 2 skips account format
     * checks in isAccountValid, and anything else means phone.
     */
    private var channel: Int = 0;
    private var account: String = "";
    private var password: String = "";

    companion object {
        /**
         * 跳转页面
         */
        fun start(context: Context?, channel: Int) {
            val intent = Intent(context, RegisterAccountActivity::class.java)
            intent.putExtra("channel", channel)
            context?.startActivity(intent)

        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ImmersionBar.with(this)
            .statusBarColor(R.color.color_161619)
            .init()
        // A missing extra yields 0, so the screen falls back to phone mode.
        channel = intent.getIntExtra("channel", 0)

        // This uses mBinding, so getContentView must already have assigned it by the time this
        // code runs.
        if (channel == 1) {
            mBinding.tvRegisterChannel.text = "邮箱注册"
            mBinding.registerEmailTv.visibility = View.GONE
            mBinding.accountEt.hint = "请输入邮箱地址"
            // The 11-character limit in the phone branch below matches the eleven digits that
            // phoneRegex accepts.
            mBinding.accountEt.filters = arrayOf<InputFilter>(InputFilter.LengthFilter(50))
        } else {
            mBinding.tvRegisterChannel.text = "手机号注册"
            mBinding.registerEmailTv.visibility = View.VISIBLE
            mBinding.accountEt.hint = "请输入手机号"
            mBinding.accountEt.filters = arrayOf<InputFilter>(InputFilter.LengthFilter(11))
        }
    }

    override fun getContentView(): View {
        mBinding = ActivityRegisterAccountBinding.inflate(layoutInflater)
        return mBinding.root
    }

    override fun onInitViews() {
        super.onInitViews()
        rootView.setTitleText("注册")
        rootView.showTitleBar()
    }

    override fun setListener() {
        super.setListener()

        mBinding.registerEmailTv.setOnClickListener {
            // Opens a new instance of this screen in email mode on top of the current one.
            start(this, 1)
        }

        mBinding.accountEt.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(editable: Editable?) {
                if (editable != null) {
                    updateSubmitIcon()
                }
            }

            override fun beforeTextChanged(sequence: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(sequence: CharSequence?, start: Int, before: Int, count: Int) {}
        })

        mBinding.pwdEt.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(editable: Editable?) {
                if (editable != null) {
                    updateSubmitIcon()
                }
            }

            override fun beforeTextChanged(sequence: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(sequence: CharSequence?, start: Int, before: Int, count: Int) {}
        })

        mBinding.submitTv.setOnClickListener {
            // Trimmed copies are validated, so input made only of spaces counts as empty.
            account = mBinding.accountEt.text.toString().trim()
            password = mBinding.pwdEt.text.toString().trim()
            when {
                account.isEmpty() -> {
                    "账号不能为空".showToast()
                    return@setOnClickListener
                }

                password.isEmpty() -> {
                    "密码不能为空".showToast()
                    return@setOnClickListener
                }

                // The check is a strict less-than, so a password of exactly 6 characters passes.
                password.length < 6 -> {
                    "请设置长度大于6的密码".showToast()
                    return@setOnClickListener
                }

                // This call also sets errorMessage, which the else branch shows, so the call must
                // stay before that branch.
                isAccountValid(account) -> {
                    RegisterActivity.start(this, account, password, channel)
                    return@setOnClickListener
                }

                else -> {
                    errorMessage.showToast()
                    return@setOnClickListener
                }
            }
        }


    }

    /**
     * Holds the last failure text from isAccountValid; for channel 2 it is never set, but that
     * channel never fails.
     */
    private var errorMessage: String = ""
    private fun isAccountValid(account: String): Boolean {
        // Accepts 11 digits that start with 1 followed by a digit from 3 to 9; for example,
        // "13812345678" passes and "12812345678" fails.
        val phoneRegex = "^1[3456789]\\d{9}$".toRegex()
        val emailRegex = "^\\w+([.-]?\\w+)*@\\w+([.-]?\\w+)*(\\.\\w{2,})+\$".toRegex()

        return when (channel) {
            1 -> {
                errorMessage = "电子邮件无效"
                account.matches(emailRegex)
            }

            2 -> true
            else -> {
                errorMessage = "电话号码无效"
                account.matches(phoneRegex)
            }
        }
    }

    fun updateSubmitIcon() {
        if (mBinding.accountEt.text.length < 6 || mBinding.pwdEt.text.length < 6) {
            mBinding.submitTv.setImageResource(R.drawable.icon_login_unable_new)
        } else {
            mBinding.submitTv.setImageResource(R.drawable.icon_login_able_new)
        }
    }
}
