/*
 * Holds the state of a user-profile screen as LiveData: user info, adverts, share info and the
 * list of media downloads. requestUserInfoData fetches the profile, caches it as JSON and
 * publishes it. On some failure codes it wipes the stored session and sets the app-wide login
 * state to false. startFlow mirrors the download tracker's flow into a private list that is
 * exposed read-only. The nested classes split the advert, app-config and share-info calls into a
 * request, a success handler and an error handler each, and none of them is invoked in this file.
 */
package com.nornenix.hhvideo.viewmodel

import android.content.Context
import android.text.TextUtils
import androidx.annotation.OptIn
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import androidx.media3.common.util.UnstableApi
import androidx.media3.exoplayer.offline.Download
import com.google.gson.reflect.TypeToken
import com.sylatro.library.base.viewmodel.BaseViewModel
import com.sylatro.library.ext.request
import com.sylatro.library.ext.decodeHex
import com.sylatro.library.ext.toJson
import com.sylatro.library.network.AppException
import com.sylatro.library.util.MMKVUtil
import com.sylatro.library.util.showStringToast
import com.sylatro.library.util.aes.AESUtils
import com.nornenix.hhvideo.App
import com.nornenix.hhvideo.R
import com.nornenix.hhvideo.downoadvideo.DownloadUtil
import com.nornenix.hhvideo.model.AdsBean
import com.nornenix.hhvideo.model.AppConfigBean
import com.nornenix.hhvideo.model.ShareInfoBean
import com.nornenix.hhvideo.model.UserInfoBean
import com.nornenix.hhvideo.network.service
import com.nornenix.hhvideo.utils.CacheUtil
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import java.nio.charset.Charset

class MineViewModel : BaseViewModel() {

    val adverts = MutableLiveData<List<AdsBean>>()
    val shareInfo = MutableLiveData<ShareInfoBean>()
    val userInfo = MutableLiveData<UserInfoBean>()
    /**
     * Kept private so only this view model writes the list; observers read it through
     * downloadsLiveData.
     */
    private val downloads = MutableLiveData<List<Download>>()
    val downloadsLiveData: LiveData<List<Download>>
        get() = downloads

    /**
     * A SupervisorJob lets one failing child fail without cancelling its siblings; the scope runs
     * on the main thread.
     */
    private val job = SupervisorJob()
    private val scope = CoroutineScope(Dispatchers.Main + job)

    fun requestUserInfoData(needShowLoading: Boolean) {
        // p stays empty and is only handed to encryptStringParams.
        val p = mutableMapOf<String, String>()
        request(
            {
                val stringMap = encryptStringParams(p)
                service.getUserInfo(stringMap)
            },
            { response ->
                CacheUtil.saveUserInfo(response.toJson())
                // setValue delivers at once and must be called on the main thread.
                userInfo.value = response
            },
            failure = {
                if (it.getResponseCode() == 1001
                    || it.getResponseCode() == 1003
                    || it.getResponseCode() == 2000
                    || it.getResponseCode() == 2001
                    || it.getResponseCode() == 2002
                ) {
                    //退出登录状态，清除用户信息
                    MMKVUtil.setLogin(false)
                    MMKVUtil.setToken("")
                    MMKVUtil.setRefreshToken("")
                    MMKVUtil.setAvatar("")
                    MMKVUtil.setNickname("")
                    MMKVUtil.setUid("")
                    MMKVUtil.setUserId("")
                    // Only written when currently true, so observers of loginState are not notified
                    // again when already logged out.
                    if (App.eventViewModel.loginState.value == true) App.eventViewModel.loginState.value =
                        false

                }
            },
            error = {

            },
            isShowDialog = false
        )
    }

    @OptIn(UnstableApi::class)
    fun startFlow(context: Context) {
        // viewModelScope ends when the view model is cleared, and cancelRequests does not stop
        // this collection.
        viewModelScope.launch {
            val myTracker = DownloadUtil.getDownloadTracker(context)
            val myFlow = myTracker.getDownloadsFlow()
            myFlow.collect { newDownloads ->
                downloads.postValue(newDownloads)
            }
        }
    }

    /**
     * 请求广告信息
     */
    class AdvertInfoRequest(private val model: MineViewModel, private val p: MutableMap<String, String>) {
        /**
         * The invoke operator lets an instance be called like a function, as in
         * AdvertInfoRequest(model, p)().
         */
        suspend operator fun invoke() =
            service.getAdvertInfo(model.buildSignedRequestBody(p))
    }

    /**
     * 请求广告信息
     */
    class AdvertResponseHandler(private val viewModel: MineViewModel) {
        fun handleAdvertResponse(advertInfo: String) {
            // An empty or null payload publishes an empty list, so observers always receive a
            // value.
            if (TextUtils.isEmpty(advertInfo)) {
                viewModel.adverts.value = arrayListOf()
            } else {
                // The hex text is decoded to bytes and read in the default charset, and only then
                // AES-decrypted into the JSON list.
                val adListJson = AESUtils.decryptAes(
                    advertInfo.decodeHex().toString(
                        Charset.defaultCharset()
                    )
                )
                // The anonymous TypeToken subclass keeps the List<AdsBean> element type at
                // runtime, so Gson builds AdsBean objects.
                viewModel.adverts.value = viewModel.gson.fromJson(
                    adListJson, object : TypeToken<List<AdsBean>>() {}.type
                )
            }
        }
    }

    /**
     * 请求广告信息
     */
    class AdvertErrorHandler(private val viewModel: MineViewModel) {
        fun handleAdvertError(error: AppException) {
            showStringToast(R.string.request_error)
            // Even after the toast, an empty list is published so the UI can leave its loading
            // state.
            viewModel.adverts.value = arrayListOf()
        }
    }

    /**
     * 获取APP配置
     */
    class AppConfigRequest(private val model: MineViewModel, private val p: MutableMap<String, String>) {
        suspend operator fun invoke() = service.getAppConfig(model.encryptStringParams(p))
    }

    /**
     * 获取APP配置
     */
    object AppConfigHandler {
        fun handleAppConfig(configInfo: AppConfigBean) {
            // The whole config is kept in memory, and only its about section is cached.
            AppConfigModel.appConfig = configInfo
            CacheUtil.saveContactUsInfo(configInfo.about.toJson())
        }
    }

    /**
     * 获取APP配置
     */
    object AppConfigErrorHandler {
        /**
         * Failures are ignored, so any earlier appConfig stays in place.
         */
        fun handleConfigError(error: AppException) {}
    }

    /**
     * 请求分享地址
     */
    class ShareInfoRequest(private val model: MineViewModel, private val p: MutableMap<String, String>) {
        suspend operator fun invoke() = service.getShareInfo(model.encryptStringParams(p))
    }

    /**
     * 请求分享地址
     */
    object ShareInfoHandler {
        fun handleShareInfo(shareInfoBean: ShareInfoBean) {
            // Only the cache is written; the shareInfo LiveData is not updated here.
            CacheUtil.saveShareInfo(shareInfoBean.toJson().toString())
        }
    }

    /**
     * 请求分享地址
     */
    object ShareInfoErrorHandler {
        fun handleShareError(error: AppException) {}
    }

    fun cancelRequests() {
        // A cancelled scope cannot launch again, so this is meant as the last call on the view
        // model.
        scope.cancel()
    }

}
