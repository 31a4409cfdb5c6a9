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

/**
 * Screen for setting a new password, entered twice; a successful change clears the stored session
 * and returns to login.
 */
class ModifyPwdActivity : BaseVMActivity<UserInfoViewModel, ActivityModifyPwdBinding>() {
    companion object {
        fun start(context: Context?) {
            val starter = Intent(context, ModifyPwdActivity::class.java)
            context?.startActivity(starter)
        }
    }
    private var account = ""
    private var password = ""
   override fun createObserver() {
        super.createObserver()

       // Any non-null result counts as success; every saved credential is wiped so the old token
       // cannot be reused.
       viewModel.passwordData.observe(this) {
           if (it != null) {
               showToast("修改成功")
                   MMKVUtil.setLogin(false)
                   MMKVUtil.setToken("")
                   MMKVUtil.setRefreshToken("")
                   MMKVUtil.setUserId("")
                   MMKVUtil.setAvatar("")
                   MMKVUtil.setNickname("")
                   MMKVUtil.setUid("")
                   // The base URL is cleared along with the session, so it has to be set again
                   // before the next request.
                   AppConfigModel.setBaseUrl("")
                   App.instance().loginState.value = false
                   LoginActivity.start(this)
                   finish()
           }
        }

       
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        ImmersionBar.p0(this).g0(R.color.color_161619).F()
        rootView.setTitle("修改密码")
        rootView.showLeftView()
        rootView.hideRightView()
    }
    override fun getContentView(): View {
        val binding = ActivityModifyPwdBinding.inflate(layoutInflater)
        setBinding(binding)
        return binding.root
    }

    override fun onInitViews() {
        super.onInitViews()
        rootView.setTitle(resources.getString(R.string.str_forget_pass_word))
    }

    override fun setListener() {
        super.setListener()
        binding.submitTv.setOnClickListener(::onSubmitClicked)
    }

    /**
     * The first field holds the new password and the second its confirmation; both are trimmed
     * before the checks.
     */
    private fun onSubmitClicked(view: View) {
        if (binding.accountEt.text.isNotEmpty()) {
            account = binding.accountEt.text.toString().trim()
            if (binding.pwdEt.text.isNotEmpty()) {
                password = binding.pwdEt.text.toString().trim()
                // Length is checked before equality, so "abc" and "abcd" show the length toast,
                // not the mismatch toast.
                if (account.length < 6 || password.length < 6) {
                    showToast("请设置6位及以上密码")
                    return
                }
                if (account!= password) {
                    showToast("请保证两次密码输入一致")
                    return
                }
                viewModel.requestChangePassword(account, password)

            } else {
                showToast("请确认密码")
            }
        } else {
            showToast("请输入密码")
        }
    }
}
