/*
 * Lets the user enter a new phone number or email to bind, then requests a verification code for
 * it behind an image captcha. Pressing confirm stores the trimmed input and asks LoginViewModel
 * for a captcha. When the captcha arrives, ImageCodeVerifyPop opens, and a check that returns an
 * empty message posts the captcha key to the app-wide captchaKeyData. That key triggers
 * requestCodeData. A non-null code result then opens ModifyBindChannelConfirmActivity and closes
 * this screen.
 */
package com.nornenix.hhvideo.ui.mine

import android.content.Context
import android.content.Intent
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import androidx.lifecycle.ViewModelProvider
import com.gyf.immersionbar.ImmersionBar
import com.sylatro.library.base.activity.BaseVMActivity
import com.sylatro.library.util.showToast
import com.lxj.xpopup.XPopup
import com.nornenix.hhvideo.App
import com.nornenix.hhvideo.R
import com.nornenix.hhvideo.databinding.ActivityUserModifybindBinding
import com.nornenix.hhvideo.model.UserCaptchaBean
import com.nornenix.hhvideo.ui.login.ImageCodeVerifyPop
import com.nornenix.hhvideo.viewmodel.LoginViewModel
import com.nornenix.hhvideo.viewmodel.UserInfoViewModel

/**
 * 修改绑定手机号/邮箱
 */

class ModifyBindChannelActivity : BaseVMActivity<UserInfoViewModel, ActivityUserModifybindBinding>() {
    private var account = ""
    /**
     * Set at confirm time. The key observer and the confirm screen read it later, so it must hold
     * the input before the captcha flow starts.
     */
    private var newAccount = ""
    /**
     * 0 means phone and 1 means email. Any other value leaves the labels and title unset and makes
     * the key observer return without a request.
     */
    private var bindType: Int = 0
    private var loginModel: LoginViewModel? = null
    private var imageCodePop: ImageCodeVerifyPop? = null

    //初始化图片验证码ViewModel
    private fun initViewModel2() {
        // Until onViewModelReady calls this, loginModel is null, and every ?. call on it does
        // nothing.
        loginModel = ViewModelProvider(this).get(LoginViewModel::class.java)
    }

    companion object {
        /**
         * The account is stored as "data" and binType as "type". With a null context, nothing is
         * started.
         */
        fun start(context: Context?, account: String, binType: Int) {
            val intent = Intent(context, ModifyBindChannelActivity::class.java)
            intent.putExtra("data", account)
            intent.putExtra("type", binType)
            context?.startActivity(intent)
        }
    }

    override fun getContentView(): View {
        mBinding = ActivityUserModifybindBinding.inflate(layoutInflater)
        return mBinding.root
    }

    override fun onInitViews() {
        super.onInitViews()
        ImmersionBar.with(this).statusBarColor(R.color.color_161619).init()
        rootView.applyDarkTheme()
        // Unlike the toString reads in other screens, this cast throws if the "data" extra is
        // missing.
        account = intent.getStringExtra("data") as String
        bindType = intent.getIntExtra("type", 0)
        val title: String
        when (bindType) {
            0 -> {
                mBinding.topLabelText.setText("请输入绑定的新手机号")
                mBinding.accountEdit.setHint("请输入手机号")
                title = "修改绑定手机号"
            }
            1 -> {
                mBinding.topLabelText.setText("请输入绑定的新邮箱账号")
                mBinding.accountEdit.setHint("请输入邮箱账号")
                title = "修改绑定邮箱"
            }
            else -> return
        }
        rootView.setTitleText(title)
    }

    override fun onViewModelReady() {
        super.onViewModelReady()
        // loginModel must exist before it is used to observe captcha data.
        initViewModel2()
        loginModel?.userCaptchaData?.observe(this) { bean ->
            showImageCodePopup(bean)
        }
        loginModel?.checkCaptchaData?.observe(this) { bean ->
            if (TextUtils.isEmpty(bean.msg)) {
                imageCodePop?.dismiss()
                App.eventViewModel.captchaKeyData.setValue(bean.key)
            } else {
                if (imageCodePop?.isShow == true) imageCodePop?.setErrorStatus(true)
            }
        }
        App.eventViewModel.captchaKeyData.observe(this) { key ->
            key ?: return@observe
            // The key is cleared at once because LiveData replays its last value to new observers.
            // Without this, the same key could send a second code request.
            App.eventViewModel.captchaKeyData.setValue(null)
            val type = when (bindType) {
                0 -> "phone"
                1 -> "email"
                else -> return@observe
            }
            viewModel.requestCodeData(newAccount, type, key)
        }
        viewModel.codeData.observe(this, {
            // Null results are ignored. Any other value moves on to the confirm screen.
            it ?: return@observe
            ModifyBindChannelConfirmActivity.start(this, newAccount, bindType)
            finish()
        })
    }

    private fun onConfirmClicked(viewBinding: ActivityUserModifybindBinding, view: View) {
        newAccount = viewBinding.accountEdit.text.toString().trim()
        if (newAccount.isEmpty()) {
            "绑定新账户不能为空".showToast()
            return
        }

        // Only emptiness is checked here. The six-character rule lives in updateSubmitButton.
        loginModel?.requestUserCaptcha()
    }

    private fun showImageCodePopup(bean: UserCaptchaBean) {
        // The field keeps the latest popup so the checkCaptchaData observer can dismiss it or mark
        // its error. The callbacks check the typed code, request a new captcha with false, or
        // dismiss the popup.
        imageCodePop = XPopup.Builder(this)
            .isViewMode(true)
            .isCenterHorizontal(true)
            .autoOpenSoftInput(true)
            .isDestroyOnDismiss(true)
            .asCustom(
                ImageCodeVerifyPop(this,
                    loginModel,
                    bean,
                    { captcha, code -> loginModel?.requestCheckCaptcha(captcha.key, code) },
                    { loginModel?.requestUserCaptcha(false) },
                    { imageCodePop?.dismiss() })
            )
            .show() as ImageCodeVerifyPop
    }

    override fun initBackButton() {
        super.initBackButton()
        mBinding.apply {
            // The input listeners are attached inside the base class's back-button setup hook.
            accountEdit.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

                override fun afterTextChanged(s: Editable?) {
                    if (s != null) updateSubmitButton()
                }
            })
            submitImage.setOnClickListener {
                onConfirmClicked(this, it)
            }
        }
    }


    fun updateSubmitButton() {
        // The check counts untrimmed characters. For example, 5 characters shows the disabled icon
        // and turns clickability off, while 6 characters turns it back on.
        if (mBinding.accountEdit.text.length >= 6) {
            mBinding.submitImage.setImageResource(R.drawable.icon_login_able_new)
            mBinding.submitImage.isClickable = true
        } else {
            mBinding.submitImage.setImageResource(R.drawable.icon_login_unable_new)
            mBinding.submitImage.isClickable = false
        }
    }
}
