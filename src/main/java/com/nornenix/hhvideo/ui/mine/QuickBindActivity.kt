/*
 * Binds a social-login identity to an existing account through a chain of asynchronous steps;
 * start supplies the identity as a type and an id. Submitting the account and password requests a
 * captcha, which is shown in ImageCodeVerifyPop. A passing check publishes the captcha key on
 * App.eventViewModel.captchaKeyData, and the observer of that value calls socialLoginBind. The
 * returned tokens are stored and user info is fetched, and that reply marks the user logged in and
 * bound, then finishes with a loginStatus result.
 */
package com.nornenix.hhvideo.ui.mine

import android.content.Context
import android.content.Intent
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.view.KeyEvent
import android.view.View
import com.gyf.immersionbar.ImmersionBar
import com.sylatro.library.base.activity.BaseVMActivity
import com.sylatro.library.ext.toJson
import com.sylatro.library.util.MMKVUtil
import com.sylatro.library.util.showToast
import com.lxj.xpopup.XPopup
import com.nornenix.hhvideo.App
import com.nornenix.hhvideo.R
import com.nornenix.hhvideo.databinding.ActivityQuickBindBinding
import com.nornenix.hhvideo.ext.setDebouncedClickListener
import com.nornenix.hhvideo.model.RefreshTokenBean
import com.nornenix.hhvideo.model.UserCaptchaBean
import com.nornenix.hhvideo.model.UserInfoBean
import com.nornenix.hhvideo.ui.login.ImageCodeVerifyPop
import com.nornenix.hhvideo.utils.CacheUtil
import com.nornenix.hhvideo.viewmodel.LoginViewModel

class QuickBindActivity : BaseVMActivity<LoginViewModel, ActivityQuickBindBinding>() {
    /**
     * Holds 0 or 1 and is returned to the caller as the "loginStatus" extra. It starts from
     * MMKVUtil.isLogin and becomes 1 once bind tokens arrive.
     */
    private var loginStatus = 0
    private var imageCodePop: ImageCodeVerifyPop? = null

    private var account = ""
    private var password = ""
    private  var bindType = ""
    private var bindId = ""

    companion object {
        /**
         * Both extras are required, because onInitViews casts them to String, which throws if
         * either one is missing.
         */
        fun start(context: Context?, type: String, id: String) {
            val starter = Intent(context, QuickBindActivity::class.java)
            starter.putExtra("type", type)
            starter.putExtra("id", id)
            context?.startActivity(starter)
        }
    }


    override fun createObserver() {
        super.createObserver()
        // The tokens are saved before requestUserInfoData is called, and loginState is published
        // as true here, before the user info reply has arrived.
        viewModel.socialLoginTokenData.observe(this) { it: RefreshTokenBean? ->
            if (it != null) {
                loginStatus = 1
                MMKVUtil.setToken(it.access_token)
                MMKVUtil.setRefreshToken(it.refresh_token)
                viewModel.requestUserInfoData(false)
                App.eventViewModel.loginState.value = true

            }
        }

        viewModel.userCaptchaData.observe(this) {
            showImgCodePop(it)
        }
        // An empty msg means the code was accepted: the popup closes and the key goes to the
        // captchaKeyData observer below, which performs the bind.
        viewModel.checkCaptchaData.observe(this) {
            if (TextUtils.isEmpty(it.msg)) {
                imageCodePop?.smartDismiss()
                App.eventViewModel.captchaKeyData.value = it.key
            } else {
                // The popup stays open until the check passes, so the error shows in it.
                if (imageCodePop != null && imageCodePop!!.isShow) {
                    imageCodePop!!.setErrorStatus(true)
                }
            }
        }
        // This is the last step of the chain. It persists the user, sets the login and bind flags
        // that onResume also checks, and returns loginStatus (1 after a fresh bind) to the caller.
        viewModel.userInfoData.observe(this) { it: UserInfoBean? ->
            if (it != null) {
                CacheUtil.saveUserInfo(it.toJson())
                MMKVUtil.setUserId(it.id.toString())
                MMKVUtil.setLogin(true)
                MMKVUtil.setBind(true)
                val intent = Intent()
                intent.putExtra("loginStatus", loginStatus)
                setResult(RESULT_OK, intent)
                finish()
            }
        }

        App.eventViewModel.captchaKeyData.observe(this){
            if (it != null) {
                // captchaKeyData lives on the app-wide App.eventViewModel, so it is cleared before
                // binding. A later redelivery of the value then arrives as null and is skipped,
                // instead of binding twice.
                App.eventViewModel.captchaKeyData.value = null
                viewModel.socialLoginBind(
                      account    ,
                    password   ,
                    bindType   ,
                    bindId   ,
                    captcha = it
                )
            }
        }
    }

    /**
     * The popup reference is kept so that checkCaptchaData can close it or flag an error. The
     * first callback submits the typed code with the captcha's key, and the second requests a new
     * captcha.
     */
    private fun showImgCodePop(bean: UserCaptchaBean) {
        imageCodePop = XPopup.Builder(this)
            .isViewMode(true)
            .isCenterHorizontal(true)
            .autoOpenSoftInput(true)
            .isDestroyOnDismiss(true)
            .asCustom(
                ImageCodeVerifyPop(
                    this,
                    viewModel,
                    bean,
                    { captcha, code ->
                        viewModel.requestCheckCaptcha(captcha.key, code)
                    },
                    {
                        viewModel.requestUserCaptcha(false)
                    }
                )
            ).show() as ImageCodeVerifyPop
    }

    override fun onBackPressed() {
        super.onBackPressed()
        val intent = Intent()
        intent.putExtra("loginStatus", loginStatus)
        setResult(RESULT_OK, intent)
    }

    /**
     * Sets the result before the default back handling in super runs, so the loginStatus extra is
     * already in place.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            val intent = Intent()
            intent.putExtra("loginStatus", loginStatus)
            setResult(RESULT_OK, intent)
        }
        return super.onKeyDown(keyCode, event)
    }
    override fun onResume() {
        super.onResume()
        //已登录且已绑定时直接关闭
        if(MMKVUtil.isLogin && MMKVUtil.isBind ){
            finish()
        }
    }


    override fun getContentView(): View {
        val binding = ActivityQuickBindBinding.inflate(layoutInflater)
        setBinding(binding)
        return binding.root
    }

    override fun onInitViews() {
        super.onInitViews()
        ImmersionBar.with(this).statusBarColor(R.color.color_161619).init()
        rootView.showBackImage()
        rootView.setTitleText("绑定快捷登录")
        loginStatus = if (MMKVUtil.isLogin) 1 else 0
        bindType = intent.getStringExtra("type") as String
        bindId = intent.getStringExtra("id") as String
        updateSubmitButton()
    }

    private fun updateSubmitButton() {
        with(mBinding) {
            // Counts untrimmed characters: "user1" with "123456" enables the button, but "user"
            // with "123456" does not. Whitespace can therefore enable it, which is why the submit
            // handler checks again after trimming.
            if (accountEt.text.length >= 5 && pwdEt.text.length >= 6) {
                submitTv.setImageResource(R.drawable.icon_login_able_new)
                submitTv.isClickable = true
            } else {
                submitTv.setImageResource(R.drawable.icon_login_unable_new)
                submitTv.isClickable = false
            }
        }
    }

    override fun setListener() {
        super.setListener()
       mBinding.apply {
           pwdEt.transformationMethod = PasswordTransformationMethod.getInstance()
           accountEt.addTextChangedListener(object : TextWatcher {
               override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit

               override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit

               override fun afterTextChanged(s: Editable?) {
                   s?.let {
                       updateSubmitButton()
                   }
               }

           })

           pwdEt.transformationMethod = PasswordTransformationMethod.getInstance()

           pwdEt.addTextChangedListener(object : TextWatcher {
               override fun beforeTextChanged(
                   s: CharSequence?,
                   start: Int,
                   count: Int,
                   after: Int
               ) = Unit

               override
               fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit

               override
               fun afterTextChanged(s: Editable?) {
                   // The visibility toggle icon is shown only while the password field has text.
                   s?.let { updateSubmitButton()
                       ivPasswordSwitchState.visibility =
                           if (mBinding.pwdEt.text.length > 0) View.VISIBLE else View.GONE
                   }

               }
           })
           // The tag records whether the password is shown as plain text. It must hold a Boolean
           // before the first tap, because onPasswordVisibilityToggle casts it.
           ivPasswordSwitchState.tag = false
           ivPasswordSwitchState.setOnClickListener(::onPasswordVisibilityToggle)

           // The values are trimmed and kept in fields before the captcha request, because the
           // bind call made after the captcha check reads them from there.
           submitTv.setDebouncedClickListener {
               account    = accountEt.text.toString().trim()
               password   = pwdEt.text.toString().trim()
               when {
                   account.isEmpty() -> "账号不能为空".showToast()
                   password.isEmpty() -> "密码不能为空".showToast()
                   else -> viewModel.requestUserCaptcha()
               }
           }
           createAccTv.setDebouncedClickListener {
               // Passes on the same bindType and bindId that this screen received.
               SocialRegistrationActivity.startActivity(this@QuickBindActivity,bindType,bindId)
           }
       }
    }

    private fun onPasswordVisibilityToggle(view: View) {
        val tag = view.tag as Boolean
        if (tag) {
            view.tag = false
            mBinding.ivPasswordSwitchState.setImageResource(R.drawable.icon_login_show_password)
            mBinding.pwdEt.transformationMethod = PasswordTransformationMethod.getInstance()
        } else {
            view.tag = true
            mBinding.ivPasswordSwitchState.setImageResource(R.drawable.icon_login_hide_password)
            mBinding.pwdEt.transformationMethod = HideReturnsTransformationMethod.getInstance()
        }
        // Switching the transformation method can move the cursor, so it is placed back at the end
        // of the text.
        mBinding.pwdEt.setSelection(mBinding.pwdEt.text.length)
    }
}
