/*
 * Lets a signed-in user set a new password by typing it twice, then forces a fresh login.
 * onSubmitClicked checks both entries and sends them to requestChangePassWord on the
 * UserInfoViewModel. createObserver treats a non-null passwordData as success: it wipes the stored
 * session in MMKVUtil, clears AppConfigModel.baseUrl, publishes loginState false, and opens
 * LoginActivity before finishing.
 */
package com.nornenix.hhvideo.ui.mine

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import com.gyf.immersionbar.ImmersionBar
import com.sylatro.library.base.activity.BaseVMActivity
import com.sylatro.library.util.MMKVUtil
import com.sylatro.library.util.showToast
import com.nornenix.hhvideo.App
import com.nornenix.hhvideo.R
import com.nornenix.hhvideo.databinding.ActivityModifyPwdBinding
import com.nornenix.hhvideo.ui.login.LoginActivity
import com.nornenix.hhvideo.viewmodel.AppConfigModel
import com.nornenix.hhvideo.viewmodel.UserInfoViewModel

class ModifyPwdActivity : BaseVMActivity<UserInfoViewModel, ActivityModifyPwdBinding>() {
    companion object {
        fun start(context: Context?) {
            val starter = Intent(context, ModifyPwdActivity::class.java)
            context?.startActivity(starter)
        }
    }
    /**
     * Despite the names, both fields hold the new password: account is read from accountEt as the
     * first entry and password from pwdEt as the confirmation.
     */
    private var account = ""
    private var password = ""
   override fun createObserver() {
        super.createObserver()

       // Any non-null result counts as success, and finish() removes this screen so that back from
       // LoginActivity does not return to it.
       viewModel.passwordData.observe(this) {
           if (it != null) {
               "修改成功".showToast()
                   MMKVUtil.setLogin(false)
                   MMKVUtil.setToken("")
                   MMKVUtil.setRefreshToken("")
                   MMKVUtil.setUserId("")
                   MMKVUtil.setAvatar("")
                   MMKVUtil.setNickname("")
                   MMKVUtil.setUid("")
                   AppConfigModel.baseUrl = ""
                   App.eventViewModel.loginState.value = false
                   LoginActivity.start(this)
                   finish()
           }
        }

       
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        ImmersionBar.with(this).statusBarColor(R.color.color_161619).init()
        rootView.setTitleText("修改密码")
        rootView.showBackImage()
        rootView.hideRightText()
    }
    override fun getContentView(): View {
        val binding = ActivityModifyPwdBinding.inflate(layoutInflater)
        setBinding(binding)
        return binding.root
    }

    override fun onInitViews() {
        super.onInitViews()
        rootView.setTitleText(resources.getString(R.string.str_forget_pass_word))
    }

    override fun setListener() {
        super.setListener()
        mBinding.submitTv.setOnClickListener(::onSubmitClicked)
    }

    private fun onSubmitClicked(view: View) {
        // Emptiness is tested on the raw text but length on the trimmed text, so input made only
        // of spaces passes here and is then rejected by the six-character check. For example,
        // "12345" twice fails on length, and "abc123" with "abc124" passes length but fails
        // equality. Only two equal trimmed entries of six or more characters reach the request.
        if (mBinding.accountEt.text.isNotEmpty()) {
            account = mBinding.accountEt.text.toString().trim()
            if (mBinding.pwdEt.text.isNotEmpty()) {
                password = mBinding.pwdEt.text.toString().trim()
                if (account.length < 6 || password.length < 6) {
                    "请设置6位及以上密码".showToast()
                    return
                }
                if (account!= password) {
                    "请保证两次密码输入一致".showToast()
                    return
                }
                viewModel.requestChangePassWord(account, password)

            } else {
                "请确认密码".showToast()
            }
        } else {
            "请输入密码".showToast()
        }
    }
}
