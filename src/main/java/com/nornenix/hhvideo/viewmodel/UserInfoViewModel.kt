/*
 * Wraps the user-account endpoints of `service` in one ViewModel: nickname, username, email,
 * phone, password, verification codes, avatar upload and user-info fetch. Each request method
 * fills an ordered parameter map. It then passes the map through `buildSignedRequestBody` or
 * `encryptStringParams` and hands the call to `request`. Results go into the matching LiveData for
 * observers. Failures show a toast, and some of them also post null. Several methods share one
 * LiveData, so observers cannot tell from the value alone which request produced it.
 */
package com.nornenix.hhvideo.viewmodel

import androidx.lifecycle.MutableLiveData
import com.sylatro.library.base.viewmodel.BaseViewModel
import com.sylatro.library.ext.request
import com.sylatro.library.network.AppException
import com.sylatro.library.network.BaseResponse
import com.nornenix.hhvideo.model.AvatarBean
import com.nornenix.hhvideo.model.UserInfoBean
import com.nornenix.hhvideo.network.service
import java.io.File
import okhttp3.MediaType
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody

class UserInfoViewModel: BaseViewModel() {

    //验证码
    val codeData = MutableLiveData<List<String>>()
    //用户信息
    val userInfoData = MutableLiveData<UserInfoBean>()
    //设置昵称
    val nickNameData = MutableLiveData<Array<String>>()
    //上传头像
    val avatarData = MutableLiveData<AvatarBean>()
    //修改绑定结果
    val bindResultData = MutableLiveData<List<String>>()
    /**
     * Receives the result list of `requestChangePassWord`, and nothing is posted here on failure.
     */
    val passwordData = MutableLiveData<List<String>>()

    //设置用户昵称
    fun requestSetNickNameData(nick_name: String, showLoading: Boolean = true) {
        // The keys stay in insertion order because of `LinkedHashMap`, so `buildSignedRequestBody`
        // sees them in the order they were put in.
        val params = LinkedHashMap<String, String>()
        params["new_nickname"] = nick_name
        request(
            { service.changeNickname(buildSignedRequestBody(params)) },
            { nickNameData.value = it },
            failure = { showToast(it.getResponseMsg()) },
            error = { showToast(it.errorMsg) },
            isShowDialog = showLoading
        )
    }

    //设置用户名
    fun requestSetUserNameData(user_name: String, showLoading: Boolean = true) {
        val params = LinkedHashMap<String, String>()
        params["new_username"] = user_name
        // The username change posts its result into `nickNameData`, the same LiveData as the
        // nickname change, so one observer receives both.
        request(
            { service.changeUsername(buildSignedRequestBody(params)) },
            { nickNameData.value = it },
            failure = { showToast(it.getResponseMsg()) },
            error = { showToast(it.errorMsg) },
            isShowDialog = showLoading
        )
    }

    //获取用户信息
    fun requestUserInfoData(showLoading: Boolean) {
        // The map stays empty; the user-info call still goes through `encryptStringParams`.
        val params = LinkedHashMap<String, String>()
        request(
            { service.getUserInfo(encryptStringParams(params)) },
            { userInfoData.value = it },
            failure = { showToast(it.getResponseMsg()) },
            error = { showToast(it.errorMsg) },
            isShowDialog = showLoading
        )
    }

    /**
     * 修改绑定邮箱
     *
     * @param account String
     * @param code String
     */
    fun requestChangeBindEmail(account: String, code: String, showLoading: Boolean = true) {
        val params = LinkedHashMap<String, String>()
        params["new_email"] = account
        params["email_code"] = code
        // On failure or error, `bindResultData` is set to null after the toast, so observers get a
        // null value instead of no update. The phone change below does the same.
        request(
            { service.changeEmail(buildSignedRequestBody(params)) },
            { bindResultData.value = it },
            failure = { showToast(it.getResponseMsg()); bindResultData.value = null },
            error = { showToast(it.errorMsg); bindResultData.value = null },
            isShowDialog = showLoading
        )
    }

    /**
     * 修改绑定手机号
     *
     * @param account String
     * @param code String
     */
    fun requestChangeBindPhone(account: String, code: String, showLoading: Boolean = true) {
        val params = LinkedHashMap<String, String>()
        params["new_phone"] = account
        params["sms_code"] = code
        request(
            { service.changePhone(buildSignedRequestBody(params)) },
            { bindResultData.value = it },
            failure = { showToast(it.getResponseMsg()); bindResultData.value = null },
            error = { showToast(it.errorMsg); bindResultData.value = null },
            isShowDialog = showLoading
        )
    }

    /**
     * 修改用户密码
     *
     * @param password String
     * @param repassword String
     * @param showLoading Boolean
     */
    fun requestChangePassWord(password: String, repassword: String, showLoading: Boolean = true) {
        // Both fields are sent as given, and this method does not compare them.
        val params = LinkedHashMap<String, String>()
        params["password"] = password
        params["repassword"] = repassword
        request(
            { service.changePassword(buildSignedRequestBody(params)) },
            { passwordData.value = it },
            failure = { showToast(it.getResponseMsg()) },
            error = { showToast(it.errorMsg) },
            isShowDialog = showLoading
        )
    }

    //发送短信或邮箱
    fun requestCodeData(username: String, type: String, ticket: String, showLoading: Boolean = true) {
        // Unlike the change requests, this one uses `encryptStringParams` rather than
        // `buildSignedRequestBody`. Its result goes to `codeData`.
        val params = LinkedHashMap<String, String>()
        params["to"] = username
        params["send_type"] = type
        params["captcha"] = ticket
        request(
            { service.getVerificationCode(encryptStringParams(params)) },
            { codeData.value = it },
            failure = { showToast(it.getResponseMsg()) },
            error = { showToast(it.errorMsg) },
            isShowDialog = showLoading
        )
    }

    /**
     * 上传用户头像
     * @param avatar_file String
     * @param showLoading Boolean
     */
    fun requestSetAvatarData(avatar_file: String, showLoading: Boolean = true) {
        val file = File(avatar_file)//要上传的文件
        // JPEG is the fallback type. For example, "a.webp" or "A.PNG" matches no branch, because
        // `endsWith` is case-sensitive, so it is sent as image/jpeg.
        var firstReqBody: MediaType? = "image/jpeg".toMediaTypeOrNull()//图片上传标记 默认jpg
        when {
            avatar_file.endsWith(".png") -> {
                firstReqBody = "image/png".toMediaTypeOrNull()!!
            }
            avatar_file.endsWith(".jpg") || avatar_file.endsWith(".jpeg") -> {
                firstReqBody = "image/jpeg".toMediaTypeOrNull()!!
            }
        }
        //1、先创建RequestBody
        val requestBody = RequestBody.create(firstReqBody, file)
        //2、再创建MultipartBody
        val body = MultipartBody.Part.createFormData("avatar_file", file.name, requestBody)
        // The multipart part is passed straight to `changeAvatar` without either parameter helper.
        // The file is read when OkHttp writes the body, not here.
        request(
            { service.changeAvatar(body) },
            {
                // On success this posts the avatar bean; the failure and error handlers post null
                // after the toast, as the bind requests do.
                avatarData.value = it
            },
            failure = { showToast(it.getResponseMsg()); avatarData.value = null },
            error = { showToast(it.errorMsg); avatarData.value = null },
            isShowDialog = false
        )

    }
}
