/*
 * Loads user data from the server and publishes it as LiveData for screens to observe. This covers
 * invites, rule text, share info, token refresh, daily tasks, the user profile and integral
 * records. Each request method builds a LinkedHashMap of parameters, passes it through an encoding
 * helper from the base class, and hands the service call to the library request function with
 * success and error callbacks. Results go into the matching MutableLiveData field, and some
 * callbacks also write to CacheUtil or MMKVUtil. The invite-details and integral-details endpoints
 * each serve two modes, chosen by the act parameter ("list" or "count"), and each mode feeds its
 * own LiveData field.
 */
package com.nornenix.hhvideo.viewmodel

import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import com.sylatro.library.base.viewmodel.BaseViewModel
import com.sylatro.library.ext.request
import com.sylatro.library.ext.toJson
import com.sylatro.library.network.AppException
import com.sylatro.library.util.GsonUtil
import com.sylatro.library.util.MMKVUtil
import com.sylatro.library.util.showToast
import com.nornenix.hhvideo.model.DailyTaskBean
import com.nornenix.hhvideo.model.RefreshTokenBean
import com.nornenix.hhvideo.model.RichTextBean
import com.nornenix.hhvideo.model.ShareInfoBean
import com.nornenix.hhvideo.model.UrlBean
import com.nornenix.hhvideo.model.UserFlowBean
import com.nornenix.hhvideo.model.UserInfoBean
import com.nornenix.hhvideo.model.UserInviteBean
import com.nornenix.hhvideo.network.RetrofitClient
import com.nornenix.hhvideo.network.service
import com.nornenix.hhvideo.utils.CacheUtil

/**
 * @Description: 用户相关的viewModel
 */
class UserViewModel : BaseViewModel() {

    val refreshTokenData = MutableLiveData<RefreshTokenBean?>()
    /**
     * Both branches of requestRulesData write here, so observers see whichever rule text arrived
     * last.
     */
    val richTextData = MutableLiveData<RichTextBean?>()
    /**
     * Receives share info only when requestShareInfoData is called with isInvite false; invite
     * calls go to inviteShareInfoData instead.
     */
    val shareInfoData = MutableLiveData<ShareInfoBean?>()

    //邀请分享
    val inviteShareInfoData = MutableLiveData<ShareInfoBean?>()

    //邀请详情
    val inviteDetailsData = MutableLiveData<UserInviteBean?>()

    //邀请流量统计
    val inviteFlowCountData = MutableLiveData<UserInviteBean?>()

    //流量统计
    val flowCountData = MutableLiveData<UserFlowBean?>()

    //流量明细
    val flowListData = MutableLiveData<UserFlowBean?>()

    //邀请流程提醒
    val inviteNoticeData = MutableLiveData<List<String>>()
    val userInfoData = MutableLiveData<UserInfoBean?>()
    /**
     * Set to an empty list when the request fails, rather than being left unchanged.
     */
    val dailyTasksData = MutableLiveData<List<DailyTaskBean>?>()

    /**
     * Uses the same endpoint as requestInviteDetailsFlowCount, with act set to "list". Page and
     * pageSize are sent as decimal strings, for example 2 and 20 become "2" and "20".
     */
    private fun requestInviteDetails(page: Int, pageSize: Int) {
        val params = LinkedHashMap<String, String>()
        params["page"] = page.toString()
        params["pageSize"] = pageSize.toString()
        params["act"] = "list"
        request(
            { service.getInviteDetails(encryptStringParams(params)) },
            inviteDetailsData::setValue,
            {},
            false
        )
    }

    fun loadInviteDetails(page: Int, pageSize: Int) {
        requestInviteDetails(page, pageSize)
    }

    /**
     * The parameter map is empty but still goes through encryptStringParams before the call.
     */
    fun requestInviteNotice() {
        val params = LinkedHashMap<String, String>()
        request(
            { service.getInviteNotices(encryptStringParams(params)) },
            inviteNoticeData::setValue,
            {},
            false
        )
    }

    /**
     * device_id falls back to an empty string when MMKVUtil has none. Unlike the other requests,
     * the body comes from buildSignedRequestBody. No error callback is passed, so a failure leaves
     * the report flag unset.
     */
    fun requestInviteReport(invite_code: String, invite_sign: String) {
        val params = LinkedHashMap<String, String>()
        params["invite_code"] = invite_code
        params["invite_sign"] = invite_sign
        params["device_id"] = MMKVUtil.deviceId ?: ""
        request(
            { service.reportInvite(buildSignedRequestBody(params)) },
            { MMKVUtil.setInviteReport(true) }
        )
    }


    /**
     * Any type other than "invite" or "integral" sends no request and leaves richTextData
     * unchanged.
     */
    fun requestRulesData(type: String) {
        when (type) {
            "invite" -> {
                val params = LinkedHashMap<String, String>()
                request({ service.getInviteRules(encryptStringParams(params)) }, richTextData::setValue, {}, false)
            }

            "integral" -> {
                val params = LinkedHashMap<String, String>()
                request(
                    { service.getIntegralRules(encryptStringParams(params)) },
                    richTextData::setValue,
                    {},
                    false
                )
            }
        }
    }

    fun requestShareInfoData(qrCreate: Int, isInvite: Boolean = false) {
        // The map holds Any so qr_create stays an Int, which is why it uses encryptParams instead
        // of encryptStringParams.
        val params = LinkedHashMap<String, Any>()
        params["qr_create"] = qrCreate
        request(
            { service.getShareInfo(encryptParams(params)) },
            {
                if (isInvite) inviteShareInfoData.value = it
                else shareInfoData.value = it
                // The result is cached whichever field received it.
                CacheUtil.saveShareInfo(it.toJson())
            },
            {
                // A toast is shown only when the error carries a non-empty message.
                if (!TextUtils.isEmpty(it.message)) it.message.showToast()
            },
            false
        )
    }

    /**
     * The caller supplies the error handler. This is the only request here that passes checkLogin
     * = false.
     */
    fun requestToekn(errBlock: (AppException) -> Unit) {
        val params = LinkedHashMap<String, String>()
        request(
            { service.refreshToken(encryptStringParams(params)) },
            refreshTokenData::setValue,
            errBlock,
            false,
            checkLogin = false
        )
    }

    fun requestUserDailyTasks(isShowLoading:Boolean = false) {
        val params = LinkedHashMap<String, String>()
        request(
            { service.getDailyTasks(encryptStringParams(params)) },
            { dailyTasksData.value = it },
            { dailyTasksData.value = arrayListOf() },
            isShowLoading
        )
    }

    /**
     * Failure and error have separate handlers: one toasts the response message, the other the
     * error message.
     */
    fun requestUserInfoData(isShowLoading: Boolean) {
        val params = LinkedHashMap<String, String>()
        request(
            { service.getUserInfo(encryptStringParams(params)) },
            {
                // The cache is written before the LiveData is set, so an observer reading
                // CacheUtil already sees the new profile.
                CacheUtil.saveUserInfo(it.toJson())
                userInfoData.value = it
            },
            failure = { showToast(it.getResponseMsg()) },
            error = { showToast(it.errorMsg) },
            isShowDialog = isShowLoading
        )
    }

    /**
     * Builds a client for the given base URL and calls it directly, without going through request.
     * Exceptions and the coroutine scope are therefore the caller's responsibility.
     */
    suspend fun requestUrl(baseUrl: String, url: String): UrlBean? {
        return RetrofitClient.createApi(baseUrl).getUrl(url)
    }

    fun requestFlowCount() {
        val params = LinkedHashMap<String, String>()
        params["act"] = "count"
        request(
            { service.getIntegralDetails(encryptStringParams(params)) },
            {
                // Copies the returned total into the cached user info's integral field and saves
                // it back before the count is published.
                val userInfo = CacheUtil.getUserInfo()
                userInfo?.integral = it.total
                CacheUtil.saveUserInfo(GsonUtil.toJson(userInfo))
                flowCountData.value = it
            },
            {},
            false
        )
    }

    fun requestFlowList(page: Int, pageSize: Int) {
        val params = LinkedHashMap<String, String>()
        params["act"] = "list"
        params["page"] = page.toString()
        params["pageSize"] = pageSize.toString()
        request(
            { service.getIntegralDetails(encryptStringParams(params)) },
            flowListData::setValue,
            {
                // On error the field is set to null, so list observers are still notified.
                flowListData.value = null
            },
            false
        )
    }

    /**
     * Same endpoint as requestInviteDetails, but act is "count" and the result goes to
     * inviteFlowCountData.
     */
    fun requestInviteDetailsFlowCount() {
        val params = LinkedHashMap<String, String>()
        params["act"] = "count"
        request(
            { service.getInviteDetails(encryptStringParams(params)) },
            inviteFlowCountData::setValue,
            {},
            false
        )
    }

}
