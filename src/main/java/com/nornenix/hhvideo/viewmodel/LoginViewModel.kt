/*
 * Drives the login, registration, social-account, captcha and password-reset screens. Each request
 * method copies its arguments into a string map, wraps it with buildSignedRequestBody or
 * encryptStringParams, and hands the matching service call to request. Success results go to
 * MutableLiveData fields that the UI observes. The failure callback (a BaseResponse) and the error
 * callback (an AppException) mostly just show a toast. Some flows also publish false, null or a
 * placeholder bean on failure so observers learn the outcome. Methods share no state beyond these
 * LiveData fields.
 */
package com.nornenix.hhvideo.viewmodel

import androidx.lifecycle.MutableLiveData
import com.sylatro.library.base.viewmodel.BaseViewModel
import com.sylatro.library.ext.request
import com.sylatro.library.util.MMKVUtil
import com.sylatro.library.util.showToast
import com.nornenix.hhvideo.model.CountryBean
import com.nornenix.hhvideo.model.RefreshTokenBean
import com.nornenix.hhvideo.model.SocialLoginBean
import com.nornenix.hhvideo.model.SocialLoginCallbackBean
import com.nornenix.hhvideo.model.UserCaptchaBean
import com.nornenix.hhvideo.model.UserForgetInitBean
import com.nornenix.hhvideo.model.UserInfoBean
import com.nornenix.hhvideo.model.VerificationCodeBean
import com.nornenix.hhvideo.network.service

class LoginViewModel:BaseViewModel() {
    val socialLoginData = MutableLiveData<SocialLoginBean>()
    val socialLoginCallbackData = MutableLiveData<SocialLoginCallbackBean>()
    /**
     * Set to true on a successful bind, and to false on a failure or an error, by
     * requestBindSocial.
     */
    val bindResult = MutableLiveData<Boolean>()
    /**
     * Filled by socialLoginBind, while socialRegisterTokenData below is filled by
     * registerWithSocial.
     */
    val socialLoginTokenData = MutableLiveData<RefreshTokenBean>()
    val socialRegisterTokenData = MutableLiveData<RefreshTokenBean>()
    val codeData = MutableLiveData<List<String>>()
    /**
     * Shared by the email and phone registration calls, so an observer cannot tell which one
     * produced a value.
     */
    val registerTokenData = MutableLiveData<RefreshTokenBean>()
    /**
     * Written by LoginMailCodeSuccess after it decrypts a hex response, not by any method of this
     * class.
     */
    val loginUserInfoData = MutableLiveData<UserInfoBean>()
    /**
     * Receives the RefreshTokenBean from requestLoginData.
     */
    val registerUserInfoData = MutableLiveData<RefreshTokenBean>()
    private val userProfileData = MutableLiveData<UserInfoBean>()

    private val verificationCodeData = MutableLiveData<VerificationCodeBean>()

    private val countryListData = MutableLiveData<List<CountryBean>>()

    val forgetInitData = MutableLiveData<UserForgetInitBean>()
    val sendCodeData = MutableLiveData<Array<String>>()
    val setPasswordData = MutableLiveData<Array<String>>()
    val userInfoData = MutableLiveData<UserInfoBean>()
    val userCaptchaData = MutableLiveData<UserCaptchaBean>()
    /**
     * Chosen over userCaptchaData when requestUserCaptcha is called with isImageCaptcha false.
     */
    val userCaptchaSmsData = MutableLiveData<UserCaptchaBean>()
    /**
     * Gets the server's bean on success, or a placeholder whose third value carries the failure or
     * error message.
     */
    val checkCaptchaData = MutableLiveData<UserCaptchaBean>()
 

    //第三方登录注册
    fun registerWithSocial(userName: String,
                           password: String,
                           repassword: String,
                           invite_code: String,
                           platform: String,
                           social_id: String,
                           captcha: String,showLoading:Boolean = true) {
        // The platform argument is sent under platform_type, the same key requestBindSocial and
        // socialLoginBind use.
        val params = mutableMapOf<String, String>()
        params["username"] = userName
        params["password"] = password
        params["repassword"] = repassword
        params["invite_code"] = invite_code
        params["platform_type"] = platform
        params["social_id"] = social_id
        params["captcha"] = captcha

        // The result lands in socialRegisterTokenData; failures and errors only toast, so
        // observers get no value when registration does not succeed.
        request({ service.registerBySocial(buildSignedRequestBody(params)) }, {
            socialRegisterTokenData.value = it
        }, failure = { showToast(it.getResponseMsg()) }, error = { showToast(it.errorMsg) },isShowDialog = showLoading)
    }

    // 请求绑定社交账号
    fun requestBindSocial(platform: String, social_id: String, showLoading:Boolean = true) {
        val params = mutableMapOf<String, String>()
        params["platform_type"] = platform
        params["social_id"] = social_id

        // checkLogin = false is passed to request, as in requestSocialLoginUrl; both failure paths
        // set bindResult to false so an observer hears back on each outcome.
        request({ service.bindSocial(buildSignedRequestBody(params)) }, {
            bindResult.value = true
        }, failure = {
            showToast(it.getResponseMsg())
            bindResult.value = false
        }, error = {
            it.message.showToast()
            bindResult.value = false
        },isShowDialog = showLoading, checkLogin = false)
    }

    fun requestCheckCaptcha(key: String, code: String) {
        val params = mutableMapOf<String, String>()
        params["key"] = key
        params["code"] = code


        // Runs without a loading dialog, and failures become a UserCaptchaBean with two empty
        // strings and the message as the third value, so one observer handles every outcome.
        request({ service.checkCaptcha(buildSignedRequestBody(params)) }, {
            checkCaptchaData.value = it
        }, failure = {
            checkCaptchaData.value = UserCaptchaBean("", "", it.getResponseMsg())
        }, error = {

            checkCaptchaData.value = UserCaptchaBean("", "", it.errorMsg)
        }, isShowDialog = false)
    }

    //获取邮箱或者手机码
    fun requestCodeData(username: String, type: String,ticket: String, showLoading:Boolean = true) {
        val params = mutableMapOf<String, String>()
        params["to"] = username
        params["send_type"] = type
        params["captcha"] = ticket
        // Unlike the register calls, these parameters go through encryptStringParams instead of
        // buildSignedRequestBody, and the error callback is empty, so a thrown error gives no feedback
        // here.
        request({ service.getVerificationCode(encryptStringParams(params)) }, {
            codeData.value = it
        }, failure = {
            showToast(it.getResponseMsg())
        },error = {},isShowDialog = showLoading)
    }

    fun requestForgotPwdInitData(username: String, captcha: String,showLoading:Boolean = true) {
        val params = mutableMapOf<String, String>()
        params["username"] = username
        params["captcha"] = captcha
        // Yields forgetInitData; the later steps, requestForgotPwdSendCodeData and setPassWord,
        // each take a session_token from the caller.
        request({ service.getForgetToken(encryptStringParams(params)) }, {
            forgetInitData.value = it
        }, failure = {
            showToast(it.getResponseMsg())
        }, error = { showToast(it.errorMsg) },isShowDialog = showLoading)

    }

    fun requestForgotPwdSendCodeData(send_type:String,session_token: String,showLoading: Boolean = true) {
        val params = mutableMapOf<String, String>()
        params["send_type"] = send_type
        params["session_token"] = session_token
        request({ service.sendForgetCode(encryptStringParams(params)) }, {
            sendCodeData.value = it
        }, failure = {
            showToast(it.getResponseMsg())
        }, error = { showToast(it.errorMsg) },isShowDialog = showLoading)
    }

    fun requestLoginData(username: String,password:String,tiket:String,showLoading: Boolean = true) {
        val params = mutableMapOf<String, String>()
        params["username"] = username
        params["password"] = password
        params["captcha"] = tiket
        // The login result is published to registerUserInfoData.
        request({ service.login(buildSignedRequestBody(params)) }, {
            registerUserInfoData.value = it
        }, failure = {
            showToast(it.getResponseMsg())
        }, error = { showToast(it.errorMsg) },isShowDialog = false)
    }

    fun requestRegisterEmailData(username: String, code:String,
                                 password:String,showLoading: Boolean = true) {
        val params = mutableMapOf<String, String>()
        params["email"] = username
        params["email_code"] = code
        params["password"] = password
        // A missing stored invite code is sent as an empty string rather than leaving the key out.
        params["invite_code"] = MMKVUtil.getString("inviteCode")?:""
        // No isShowDialog is passed, so request's own default applies.
        request({ service.registerByEmail(buildSignedRequestBody(params)) }, {
            registerTokenData.value = it
        }, failure = {
            showToast(it.getResponseMsg())
        }, error = { showToast(it.errorMsg) })
    }

    fun requestRegisterPhoneData(username: String, code:String,
                                 password:String,showLoading: Boolean = true) {
        val params = mutableMapOf<String, String>()
        params["phone"] = username
        params["sms_code"] = code
        params["password"] = password
        // Same invite-code lookup as the email variant; phone and sms_code take the place of email
        // and email_code.
        params["invite_code"] = MMKVUtil.getString("inviteCode")?:""
        request({ service.registerByPhone(buildSignedRequestBody(params)) }, {
            registerTokenData.value = it
        }, failure = {
            showToast(it.getResponseMsg())
        }, error = { showToast(it.errorMsg) })
    }
    
    /**
     * 社交登录
     */
    fun requestSocialLoginUrl(platform: String, action: String, showLoading: Boolean = true) {
        val params = mutableMapOf<String, String>()
        params["type"] = platform
        params["action"] = action
        // On failure or error socialLoginData is set to null, so observers must treat a null bean
        // as the failure signal.
        request({ service.getSocialLoginUrl(encryptStringParams(params)) }, {
            socialLoginData.value = it
        }, failure = {
            showToast(it.getResponseMsg())
            socialLoginData.value = null
        }, error = {
            showToast(it.errorMsg)
            socialLoginData.value = null
        }, isShowDialog = showLoading, checkLogin = false)
    }
    //获取登录验证码
    fun requestUserCaptcha(isImageCaptcha: Boolean = true) {
        val params = mutableMapOf<String, String>()
        // The map stays empty but is still passed through encryptStringParams.
        request({ service.getCaptcha(encryptStringParams(params)) }, {
            // postValue hands the bean to the main thread later, unlike the direct value
            // assignments elsewhere, and repeated calls before delivery keep only the latest
            // value. Only the image captcha shows a loading dialog, since isShowDialog follows
            // isImageCaptcha.
            if (isImageCaptcha) userCaptchaData.postValue(it) else userCaptchaSmsData.postValue(it)
        }, failure = {
            showToast(it.getResponseMsg())
        }, error = { showToast(it.errorMsg) }, isShowDialog = isImageCaptcha)
    }

    fun requestUserInfoData(showLoading: Boolean = false,checkLogin: Boolean = true) {
        val params = mutableMapOf<String, String>()
        // checkLogin is forwarded to request so the caller chooses it; showLoading defaults to
        // false here, unlike most methods.
        request({ service.getUserInfo(encryptStringParams(params)) }, {
            userInfoData.value = it
        }, failure = {
            showToast(it.getResponseMsg())
        }, error = { showToast(it.errorMsg) },isShowDialog = showLoading, checkLogin = checkLogin)
    }

    fun setPassWord(password: String,repassword: String,forget_code: String,
                    session_token: String, callBack: CallBack, showLoading: Boolean
    ) {
        val params = mutableMapOf<String, String>()
        params["password"] = password
        params["repassword"] = repassword
        params["forget_code"] = forget_code
        params["session_token"] = session_token
        // Success only fills setPasswordData; callBack hears only about failure and error, each
        // after its toast.
        request({ service.setPassword(buildSignedRequestBody(params)) }, {
            setPasswordData.value = it
        }, failure = {
            showToast(it.getResponseMsg())
            callBack?.onFail()
        }, error = {
            showToast(it.errorMsg)
            callBack?.onFail()
        }, isShowDialog = showLoading)
    }

    fun socialLoginBind(userName: String, password: String,
                 platform: String,social_id: String,captcha: String,showLoading: Boolean = true) {
        val params = mutableMapOf<String, String>()
        params["username"] = userName
        params["password"] = password
        params["platform_type"] = platform
        params["social_id"] = social_id
        params["captcha"] = captcha
        // The result goes to socialLoginTokenData.
        request({ service.bindSocialWithCredentials(buildSignedRequestBody(params)) }, {
            socialLoginTokenData.value = it
        }, failure = {
            showToast(it.getResponseMsg())
        }, error = {
            if (it.errCode == 2013) {
                showToast("该账号已被绑定")
            } else showToast(it.errorMsg)
        }, isShowDialog = showLoading)
    }

    /**
     * Lets setPassWord's caller react to failure; it has no success method, so success is observed
     * through setPasswordData.
     */
    interface CallBack{
        fun onFail()
    }
 
}
