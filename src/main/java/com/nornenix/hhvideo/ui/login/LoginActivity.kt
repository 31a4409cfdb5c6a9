/*
 * Signs a user in either with account and password behind an image captcha, or through a
 * third-party provider whose page is opened in an external app and whose outcome comes back as
 * query parameters on the launching intent. The password path runs submit, then
 * requestUserCaptcha, the captcha pop, requestCheckCaptcha, requestLoginData, token storage and
 * requestUserInfoData; the userInfoData observer then sets the result and finishes. The social
 * path runs a button click, requestSocialLoginUrl, a one-time URL launch, and then either the
 * callback parsed in onCreate or socialLoginCallbackData. loginStatus is shared by every path: it
 * becomes 1 once tokens are stored and goes back to the caller as the "loginStatus" extra.
 */
package com.nornenix.hhvideo.ui.login

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.InputMethodManager
import com.google.gson.Gson
import com.gyf.immersionbar.ImmersionBar
import com.sylatro.library.base.activity.BaseVMActivity
import com.sylatro.library.ext.toJson
import com.sylatro.library.util.MMKVUtil
import com.sylatro.library.util.showToast
import com.lxj.xpopup.XPopup
import com.nornenix.hhvideo.App
import com.nornenix.hhvideo.R
import com.nornenix.hhvideo.databinding.ActivityLoginBinding
import com.nornenix.hhvideo.ext.setDebouncedClickListener
import com.nornenix.hhvideo.model.RefreshTokenBean
import com.nornenix.hhvideo.model.UserCaptchaBean
import com.nornenix.hhvideo.ui.mine.QuickBindActivity
import com.nornenix.hhvideo.utils.CacheUtil
import com.nornenix.hhvideo.utils.config.isEnabled
import com.nornenix.hhvideo.viewmodel.LoginViewModel

class LoginActivity : BaseVMActivity<LoginViewModel, ActivityLoginBinding>() {

    companion object {
        /**
         * With a null context nothing is launched; no result is requested here.
         */
        fun start(context: Context?) {
            context?.startActivity(Intent(context, LoginActivity::class.java))
        }
    }

    /**
     * Captured when submit is pressed and reused later, after the captcha check or a
     * captchaKeyData event, to send the login request.
     */
    private var account: String = ""
    private var password: String = ""
    /**
     * These fields are filled only from the intent's data URI in onCreate.
     */
    private var socialType: String? = ""
    private var code: String? = ""
    private var boundStatus: String = ""
    private var callbackStatus: Boolean = false
    private var loginToken: String? = ""
    private var message: String? = ""
    private var socialId: String? = ""
    /**
     * Re-armed by each social button click and cleared after the first URL launch, so further
     * emissions of socialLoginData do not open the page again.
     */
    private var canLaunchSocial = true //社交点击防抖
    /**
     * 0 or 1; seeded from MMKVUtil.isLogin in onInitViews and set to 1 by every path that stores
     * tokens.
     */
    private var loginStatus = 0 //是否登录
    /**
     * Last captcha pop shown; the checkCaptchaData observer uses it to dismiss or flag an error.
     */
    private var imageCodePop: ImageCodeVerifyPop? = null
    /**
     * The pop's three callbacks do the following: submitting sends the pop-supplied bean's key
     * with the typed code, refreshing calls requestUserCaptcha(false), and closing dismisses the
     * stored pop. The lambda's own bean parameter shadows this method's one.
     */
    private fun showImageCodePop(bean: UserCaptchaBean) {
        val pop = XPopup.Builder(this)
            .isViewMode(true)
            .isCenterHorizontal(true)
            .autoOpenSoftInput(true)
            .isDestroyOnDismiss(true)
            .asCustom(ImageCodeVerifyPop(this, viewModel, bean, { bean, code ->
                viewModel.requestCheckCaptcha(bean.key, code)
            }, { viewModel.requestUserCaptcha(false) }, { imageCodePop?.smartDismiss() }))
            .show() as ImageCodeVerifyPop
        imageCodePop = pop
    }

    override fun onViewModelReady() {
        super.onViewModelReady()
        viewModel.apply {
            //第三方登录回调
            socialLoginCallbackData.observe(this@LoginActivity) {
                if (it != null) {
                    // A "bound" result stores tokens and the bind flag; the screen finishes only
                    // later, when userInfoData arrives. Any other status opens QuickBindActivity
                    // with the socialType from the intent and the returned social_id.
                    if (it.status == "bound") {
                        loginStatus = 1
                        MMKVUtil.apply {
                            setToken(it.token.access_token)
                            setRefreshToken(it.token.refresh_token)
                            setLogin(true)
                            setBind(true)
                        }
                        viewModel.requestUserInfoData(false)
                        App.eventViewModel.loginState.value = true
                    } else {
                        it.message.showToast()
                        QuickBindActivity.start(this@LoginActivity, socialType!!, it.social_id)
                    }
                }
            }
            //第三方登录
            socialLoginData.observe(this@LoginActivity) {
                if (it != null) {
                    it.url?.let { it1 ->
                        if (canLaunchSocial) {
                            canLaunchSocial = false
                            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(it1)))
                        }
                    }
                }
            }
            //获取用户图片验证码
            userCaptchaData.observe(this@LoginActivity) {
                showImageCodePop(it)
            }
            //用户图片验证码验证
            checkCaptchaData.observe(this@LoginActivity) {
                // An empty msg means the code was accepted, so its key is sent as tiket together
                // with the stored credentials. Otherwise the error state is shown only while the
                // pop is visible.
                if (TextUtils.isEmpty(it.msg)) {
                    imageCodePop?.smartDismiss()
                    viewModel.requestLoginData(account, password, tiket = it.key)
                } else {
                    if (imageCodePop != null && imageCodePop!!.isShow == true) {
                        imageCodePop!!.setErrorStatus(true)
                    }
                }
            }
            //登录
            registerUserInfoData.observe(this@LoginActivity) {
                // Only tokens are stored here; setLogin(true) waits until the user info arrives.
                if (it != null) {
                    loginStatus = 1
                    MMKVUtil.run {
                        setToken(it.access_token)
                        setRefreshToken(it.refresh_token)
                    }
                    viewModel.requestUserInfoData()
                    App.eventViewModel.loginState.value = true
                }
            }
            //获取用户信息
            userInfoData.observe(this@LoginActivity) {
                // Every user-info response, including the one onResume triggers for an already
                // logged-in user, caches the profile, returns the result and closes the screen.
                it?.let {
                    CacheUtil.saveUserInfo(it.toJson())
                    MMKVUtil.apply {
                        setUserId(it.id.toString())
                        setLogin(true)
                    }
                    val intent = Intent()
                    intent.putExtra("loginStatus", loginStatus)
                    setResult(RESULT_OK, intent)
                    finish()
                }
            }
            // The value is reset to null before use, because LiveData replays its latest value to
            // new observers; without the reset a stale key would trigger a second login.
            App.eventViewModel.captchaKeyData.observe(this@LoginActivity) {
                it?.let {
                    App.eventViewModel.captchaKeyData.value = null
                    viewModel.requestLoginData(account, password, it, showLoading = false)

                }
            }
        }

    }

    fun hideKeyboard(view: View) {
        val imm = view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(view.windowToken, 0)
    }

    /**
     * Back presses and the back key in onKeyDown both put the same loginStatus extra into the
     * result.
     */
    override fun onBackPressed() {
        super.onBackPressed()
        val intent = Intent()
        intent.putExtra("loginStatus", loginStatus)
        setResult(RESULT_OK, intent)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        rootView.showBackImage()
        //状态栏透明
        ImmersionBar.with(this)
            .transparentStatusBar()
            .init()
        // Parses a social-login callback URI carrying type, code, message, social_id,
        // bound_status, login_token and callback_status.
        intent.data?.let {
            socialType = it.getQueryParameter("type")
            code = it.getQueryParameter("code")
            message = it.getQueryParameter("message")
            socialId = it.getQueryParameter("social_id")
            // A missing bound_status becomes the text "null", which then fails the "bound" check
            // below.
            boundStatus = it.getQueryParameter("bound_status").toString()
            loginToken = it.getQueryParameter("login_token")
            // A missing or non-"true" callback_status gives false, so only the message is toasted.
            callbackStatus = it.getQueryParameter("callback_status").toBoolean()
            if (callbackStatus) {
                if (boundStatus.isNotEmpty() && boundStatus == "bound") {
                    // login_token is JSON; if parsing fails the result is null and only the
                    // message is shown.
                    val bean = runCatching { Gson().fromJson(loginToken, RefreshTokenBean::class.java) }.getOrNull()
                    if (bean != null) {
                        loginStatus = 1
                        MMKVUtil.apply {
                            setToken(bean.access_token ?: "")
                            setRefreshToken(bean.refresh_token ?: "")
                            setLogin(true)
                            setBind(true)
                        }
                        getString(R.string.login_success).showToast()
                        App.eventViewModel.loginState.value = true
                    } else message.showToast()
                } else {
                    message.showToast()
                    // Quick binding opens only when social_id is present.
                    socialId?.let { it1 -> QuickBindActivity.start(this@LoginActivity, socialType!!, it1) }
                }
            } else message.showToast()
        }
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        when (keyCode) {
            KeyEvent.KEYCODE_BACK -> {
                val intent = Intent()
                intent.putExtra("loginStatus", loginStatus)
                setResult(RESULT_OK, intent)
            }
        }
        return super.onKeyDown(keyCode, event)
    }

    override fun onResume() {
        super.onResume()
        // Already logged-in users get a fresh user-info request, whose observer then finishes the
        // screen.
        if (MMKVUtil.isLogin) viewModel.requestUserInfoData(true, false)
    }

    override fun getContentView(): View {
        val binding = ActivityLoginBinding.inflate(layoutInflater)
        // Registers the binding with the base class, so that mBinding refers to the view built
        // here.
        setBinding(binding)
        return mBinding.root
    }

    override fun onInitViews() {
        super.onInitViews()
        // Seeding from the stored login flag means a back press with no new login still reports an
        // existing session as 1.
        loginStatus = if (MMKVUtil.isLogin) 1 else 0
        // The Google button stays hidden unless isEnabled is true.
        if (isEnabled) {
            mBinding.google.visibility = View.VISIBLE
        }
    }

    override fun initBackButton() {
        super.initBackButton()
        with(mBinding) {
            // Sets the button state before any typing, so it starts from the field contents.
            updateSubmitState()
            pwdEt.transformationMethod = PasswordTransformationMethod.getInstance()
            forgetPwdTv.setOnClickListener {
                ForgetPwdPreInputActivity.start(this@LoginActivity)
            }
            registerTv.setOnClickListener {
                RegisterSelectActivity.start(this@LoginActivity)
            }
            accountEt.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}
                override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}
                override fun afterTextChanged(p0: Editable?) {
                    p0?.let {
                        updateSubmitState()
                    }
                }
            })
            pwdEt.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
                }

                override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {

                }

                // Recomputes the submit state, and shows the visibility toggle only while the
                // password is non-empty.
                override fun afterTextChanged(p0: Editable?) {
                    p0?.let {
                        updateSubmitState()
                        ivPasswordSwitchstate.visibility =
                            if (mBinding.pwdEt.text.length > 0) View.VISIBLE else View.GONE
                    }
                }
            })
            // Trimmed values are checked for emptiness, and a valid pair only requests a captcha;
            // login is sent after the captcha check succeeds.
            submitTv.setDebouncedClickListener {
                account = accountEt.text.toString().trim()
                password = pwdEt.text.toString().trim()
                if (account.isEmpty()) {
                    "账号不能为空".showToast()
                } else if (password.isEmpty()) {
                    "密码不能为空".showToast()
                } else {
                    viewModel.requestUserCaptcha()
                }
            }
            backImg.setOnClickListener {
                // The result carries no loginStatus extra on this path.
                setResult(RESULT_OK, Intent())
                finish()
            }
            // The tag holds whether the password is shown; it starts false to match the masked
            // field set above.
            ivPasswordSwitchstate.tag = false
            ivPasswordSwitchstate.setOnClickListener { view ->
                val isVisible: Boolean = view.getTag() as Boolean
                if (isVisible) {
                    view.setTag(false)
                    ivPasswordSwitchstate.setImageResource(R.drawable.icon_login_show_password)
                    pwdEt.transformationMethod = PasswordTransformationMethod.getInstance()
                } else {
                    view.setTag(true)
                    ivPasswordSwitchstate.setImageResource(R.drawable.icon_login_hide_password)
                    pwdEt.transformationMethod =
                        HideReturnsTransformationMethod.getInstance()
                }
                // Moves the cursor to the end of the text after the transformation is swapped.
                pwdEt.setSelection(pwdEt.text.length)
            }
            weChat.setDebouncedClickListener {
                // Each provider click re-arms the launch guard, then asks for that provider's URL
                // with the code "wx", "qq", "sina" or "google".
                canLaunchSocial = true
                viewModel.requestSocialLoginUrl("wx", "login")
            }
            qq.setDebouncedClickListener {
                canLaunchSocial = true
                viewModel.requestSocialLoginUrl("qq", "login")
            }
            weibo.setDebouncedClickListener {
                canLaunchSocial = true
                viewModel.requestSocialLoginUrl("sina", "login")
            }
            google.setDebouncedClickListener {
                canLaunchSocial = true
                viewModel.requestSocialLoginUrl("google", "login")
            }
        }
    }

    /**
     * 根据输入状态更新登录按钮的点击状态
     */
    private fun updateSubmitState() {
        // Lengths are counted untrimmed: "abcd" with "123456" stays disabled, while "abcde" with
        // "123456" enables the button.
        if (mBinding.accountEt.text.length >= 5 && mBinding.pwdEt.text.length >= 6) {
            mBinding.submitTv.setImageResource(R.drawable.icon_login_able_new)
            mBinding.submitTv.isClickable = true
        } else {
            mBinding.submitTv.setImageResource(R.drawable.icon_login_unable_new)
            mBinding.submitTv.isClickable = false
        }
    }
}
