/*
 * Registers an account and password to bind a social login, identified by the type and id passed
 * in the intent, then stores the resulting session. The submit tap validates the fields and asks
 * for an image captcha. A correct code puts a key on App.eventViewModel.captchaKeyData, whose
 * observer calls registerWithSocial. Returned tokens are stored and user info is requested. The
 * user info observer caches the profile, sets the login and bind flags and finishes with RESULT_OK
 * carrying loginStatus.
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
import com.nornenix.hhvideo.databinding.ActivitySocialRegistrationBinding
import com.nornenix.hhvideo.ext.setDebouncedClickListener
import com.nornenix.hhvideo.model.UserCaptchaBean
import com.nornenix.hhvideo.ui.login.ImageCodeVerifyPop
import com.nornenix.hhvideo.utils.CacheUtil
import com.nornenix.hhvideo.viewmodel.LoginViewModel

/**
 * 绑定快捷登录页面
 */
class SocialRegistrationActivity : BaseVMActivity<LoginViewModel, ActivitySocialRegistrationBinding>() {

    /**
     * These three hold the trimmed input captured on the last valid submit tap and are read later,
     * when the captcha key arrives, not re-read from the fields.
     */
    private var account: String = ""
    private var password: String = ""
    private var confirmPassword: String = ""
    private var inviteCode: String = ""
    /**
     * Read from the "type" and "id" extras in onInitViews and passed unchanged to
     * registerWithSocial.
     */
    private var type: String = ""
    private var userId: String = ""
    /**
     * Set to 1 if already logged in at start or once tokens arrive, else 0; handed back to the
     * caller under "loginStatus".
     */
    private var loginStatus = 0
    /**
     * Replaced on each showImageCodePop call; used to dismiss the popup on a correct code or mark
     * it as wrong.
     */
    private var imageCodePop: ImageCodeVerifyPop? = null

    companion object {
        /**
         * Both extras must be supplied, because onInitViews casts them to non-null String; with a
         * null context nothing is started.
         */
        fun startActivity(context: Context?, type: String, id: String) {
            val intent = Intent(context, SocialRegistrationActivity::class.java)
            intent.putExtra("type", type)
            intent.putExtra("id", id)
            context?.startActivity(intent)
        }
    }

    override fun onViewModelReady() {
        super.onViewModelReady()

        /**
         * 获取刷新token
         */
        viewModel.socialRegisterTokenData.observe(this) {
            // A null token result is ignored, so the page stays open for another try.
            if (it != null) {
                //有token则缓存
                val mmkv = MMKVUtil
                loginStatus = 1
                // Tokens are stored before user info is requested; the user info observer is what
                // finishes the page.
                mmkv.setToken(it.access_token)
                mmkv.setRefreshToken(it.refresh_token)
                viewModel.requestUserInfoData(false)
                App.eventViewModel.loginState.setValue(true)
            }
        }

        /**
         * 图形验证码
         */
        viewModel.userCaptchaData.observe(this) {
            showImageCodePop(it)
        }

        /**
         * 校验图形验证码
         */
        viewModel.checkCaptchaData.observe(this) {
            // An empty msg means the code was right; any message means it was wrong.
            if (TextUtils.isEmpty(it.msg)) { //验证正确
                imageCodePop?.dismiss()
                // The key travels through the app-wide event view model and is picked up by the
                // captchaKeyData observer below, which submits the registration.
                App.eventViewModel.captchaKeyData.value = it.key
            } else {
                // If the popup is already gone, the error result is dropped.
                if (imageCodePop?.isShow == true) {
                    imageCodePop?.setErrorStatus(true)
                }
            }
        }

        /**
         * 更新个人信息
         */
        viewModel.userInfoData.observe(this) {
            if (it != null) {
                //缓存用户信息
                CacheUtil.saveUserInfo(it.toJson())
                val mmkv = MMKVUtil
                mmkv.setUserId(it.id.toString())
                mmkv.setLogin(true)
                mmkv.setBind(true)
                //返回上个页面
                setResult(RESULT_OK, Intent().apply {
                    putExtra("loginStatus", loginStatus)
                })
                finish()
            }
        }

        /**
         * 图形验证码校验通过后提交注册
         */
        App.eventViewModel.captchaKeyData.observe(this) {
            if (it != null) {
                // Clearing the shared value stops a later observer from receiving the same key and
                // registering twice; the null it re-delivers is skipped by the check above.
                App.eventViewModel.captchaKeyData.value = null
                viewModel.registerWithSocial(
                    account,
                    password,
                    confirmPassword,
                    inviteCode,
                    type,
                    userId,
                    it
                )
            }
        }
    }

    private fun ActivitySocialRegistrationBinding.updateSubmitButton() {
        // Untrimmed lengths are tested, while submit trims. For example, account "abcd" with two
        // 6-character passwords stays disabled, but "    a" (five characters) enables it and then
        // fails as "a".
        val isEnabled = accountEdit.text.length >= 5 && passwordEdit.text.length >= 6 && confirmPasswordEdit.text.length >= 6

        if (isEnabled) {
            submitImage.setImageResource(R.drawable.icon_login_able_new)
            submitImage.isClickable = isEnabled
        } else {
            submitImage.setImageResource(R.drawable.icon_login_unable_new)
            submitImage.isClickable = isEnabled
        }
    }

    private fun showImageCodePop(bean: UserCaptchaBean) {
        // View mode, centred, opens the keyboard, destroyed on dismiss, and the back key cannot
        // close it, so the user must finish or cancel the captcha.
        val builder = XPopup.Builder(this)
            .isViewMode(true)
            .isCenterHorizontal(true)
            .autoOpenSoftInput(true)
            .isDestroyOnDismiss(true)
            .dismissOnBackPressed(false)

        // onSendListener checks the typed code against the captcha's key, and onRefreshCode
        // fetches a new image by passing false. The submit button calls requestUserCaptcha without
        // that argument.
        val popupView = ImageCodeVerifyPop(
            context = this,
            mViewModel = viewModel,
            bean = bean,
            onSendListener = { captcha, inputCode ->
                //校验验证码
                viewModel.requestCheckCaptcha(captcha.key, inputCode)
            },
            onRefreshCode = {
                viewModel.requestUserCaptcha(false)
            },
            onDismiss = {
                imageCodePop?.dismiss()
            }
        )

        // show() returns the popup itself, kept so the observers above can reach it.
        imageCodePop = builder.asCustom(popupView).show() as ImageCodeVerifyPop
    }

    override fun onBackPressed() {
        super.onBackPressed()
        // Passes loginStatus back so the caller can tell whether a session exists even without
        // registering.
        setResult(RESULT_OK, Intent().apply {
            putExtra("loginStatus", loginStatus)
        })
    }


    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // The result is set before the default back handling runs, so it is in place when the
            // activity closes.
            setResult(RESULT_OK, Intent().apply {
                putExtra("loginStatus", loginStatus)
            })
        }
        return super.onKeyDown(keyCode, event)
    }

    override fun onResume() {
        super.onResume()
        val mmkv = MMKVUtil
        // If login and binding are both already recorded, for example after returning to this page
        // once binding succeeded, the page closes at once.
        if (mmkv.isLogin && mmkv.isBind) {
            finish()
        }
    }

    override fun getContentView(): View {
        // mBinding must be assigned here, since onInitViews and initBackButton use it.
        mBinding = ActivitySocialRegistrationBinding.inflate(layoutInflater)
        return mBinding.root
    }

    override fun onInitViews() {
        super.onInitViews()
        rootView.setTitleText("绑定快捷登录")
        ImmersionBar.with(this).statusBarColor(R.color.color_161619).init()
        rootView.showTitleBar()
        // Sets the first image and clickable state from the fields' current text.
        mBinding.updateSubmitButton()

        // The as-String cast throws if the extra is missing.
        type = intent.getStringExtra("type") as String
        userId = intent.getStringExtra("id") as String
        val mmkv = MMKVUtil
        // If no invite code is stored, an empty string is sent as the invite code.
        inviteCode = mmkv.getString("inviteCode")?.toString() ?: ""
        // Starts at 1 only when a login is already stored.
        loginStatus = if (mmkv.isLogin) 1 else 0
    }

    override fun initBackButton() {
        super.initBackButton()
        mBinding.apply {
            // Both password fields start masked, matching the false tag set on their toggle
            // buttons below.
            passwordEdit.transformationMethod = PasswordTransformationMethod.getInstance()
            confirmPasswordEdit.transformationMethod = PasswordTransformationMethod.getInstance()

            //监听文本输入
            accountEdit.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

                override fun afterTextChanged(s: Editable?) {
                    // Recomputed on every edit so the button tracks all three length rules.
                    s?.let { updateSubmitButton() }
                }
            })

            passwordEdit.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

                override fun afterTextChanged(s: Editable?) {
                    s?.let {
                        updateSubmitButton()
                        // The show/hide toggle is visible only while the field has text.
                        if (passwordEdit.text.isNotEmpty()){
                            passwordSwitch.visibility = View.VISIBLE
                        }else{
                            passwordSwitch.visibility = View.GONE
                        }
                    }
                }
            })

            confirmPasswordEdit.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

                override fun afterTextChanged(s: Editable?) {
                    s?.let {
                        updateSubmitButton()
                        // The same toggle visibility rule as for the password field.
                        if (confirmPasswordEdit.text.isNotEmpty()){
                            confirmPasswordSwitch.visibility = View.VISIBLE
                        }else{
                            confirmPasswordSwitch.visibility = View.GONE
                        }
                    }
                }
            })

            //提交
            submitImage.setDebouncedClickListener {
                // Values are trimmed and kept in fields, because registration runs later from the
                // captcha key observer.
                account = accountEdit.text.toString().trim()
                password = passwordEdit.text.toString().trim()
                confirmPassword = confirmPasswordEdit.text.toString().trim()

                if (account.isEmpty()) {
                    "账号不能为空".showToast()
                    return@setDebouncedClickListener
                }
                if (password.isEmpty() || confirmPassword.isEmpty()) {
                    "密码不能为空".showToast()
                    return@setDebouncedClickListener
                }
                // Matching passwords only start the captcha step; registration itself waits for a
                // correct code.
                if (password == confirmPassword) {
                    viewModel.requestUserCaptcha()
                } else {
                    "密码错误".showToast()
                }
            }

            // The tag records visibility: false means masked, true means shown as plain text.
            passwordSwitch.tag = false
            passwordSwitch.setOnClickListener {
                val isPasswordVisible = it.tag as Boolean
                if (isPasswordVisible) {
                    // 密码可见，切换为不可见
                    it.tag = false
                    passwordSwitch.setImageResource(R.drawable.icon_login_show_password)
                    passwordEdit.transformationMethod = PasswordTransformationMethod.getInstance()
                } else {
                    // 密码隐藏，切换为可见
                    it.tag = true
                    passwordSwitch.setImageResource(R.drawable.icon_login_hide_password)
                    // HideReturnsTransformationMethod displays the text unmasked.
                    passwordEdit.transformationMethod = HideReturnsTransformationMethod.getInstance()
                }
                // 重新设置光标到文本末尾
                passwordEdit.setSelection(passwordEdit.text.length)
            }

            // Same toggle pattern as passwordSwitch, applied to the confirmation field.
            confirmPasswordSwitch.tag = false
            confirmPasswordSwitch.setOnClickListener {
                val isPasswordVisible = it.tag as Boolean
                if (isPasswordVisible) {
                    // 密码可见，切换为不可见
                    it.tag = false
                    confirmPasswordSwitch.setImageResource(R.drawable.icon_login_show_password)
                    confirmPasswordEdit.transformationMethod = PasswordTransformationMethod.getInstance()
                } else {
                    // 密码隐藏，切换为可见
                    it.tag = true
                    confirmPasswordSwitch.setImageResource(R.drawable.icon_login_hide_password)
                    confirmPasswordEdit.transformationMethod = HideReturnsTransformationMethod.getInstance()
                }
                // 重新设置光标到文本末尾
                confirmPasswordEdit.setSelection(confirmPasswordEdit.text.length)
            }
        }
    }
}
