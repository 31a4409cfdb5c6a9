/*
 * Runs suspend requests through call, which turns the outcome into a Promise and drives a loading
 * dialog through the live data in UiLoadingChange. Request parameters go through encryptParams or
 * encryptStringParams. Each one stamps a fresh timestamp, serializes the map to JSON with the
 * shared Gson and encrypts it with AESUtils.encryptRsa. It then signs the cipher text with
 * HMAC-MD5. The two build methods put the resulting pack and signature into a multipart form body.
 * Both encrypt methods empty the caller's map afterwards, so a map holds no parameters once its
 * body is built.
 */
package com.sylatro.library.base.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.google.gson.Gson
import com.sylatro.library.TimeUtils
import com.sylatro.library.network.AppException
import com.sylatro.library.network.ExceptionHandle
import com.sylatro.library.util.LogUtil
import com.sylatro.library.util.aes.AESUtils
import com.sylatro.library.util.aes.HMacMD5
import com.sylatro.library.util.showToast
import okhttp3.MultipartBody
import okhttp3.RequestBody

open class BaseViewModel : ViewModel() {
    val loadingChange: UiLoadingChange by lazy { UiLoadingChange() }

    /**
     * 在协程中运行，Promise操作符式进行错误处理
     * @param loading 协程运行前是否显示loading。如果前端页面需要每次显示则传参true，否则传递默认false。
     */
    suspend fun <T> call(loading: Boolean = false, showSuccess: Boolean = false, block: suspend () -> T): Promise<T> {
        if (loading) {
            // showDialog is posted only when loading is true, and it carries showSuccess as its
            // value; postValue allows this to run off the main thread.
            loadingChange.showDialog.postValue(showSuccess)
        }
        return try {
            val data = block()
            // On success this posts dismissDialog when loading was requested.
            if (loading) {
                loadingChange.dismissDialog.postValue(showSuccess)
            }
            Promise(data, null)
        } catch (e: Throwable) {
            e.printStackTrace()
            // On failure, dismissDialog is posted even when loading was false, and its value is
            // always false here.
            loadingChange.dismissDialog.postValue(false)
            // An AppException passes through unchanged; any other throwable is converted into one
            // by ExceptionHandle, so the Promise always holds an AppException.
            val exception = if (e is AppException) e else ExceptionHandle.handleException(e)
            Promise(null, exception)
        }
    }

    open fun buildRequestBody(params:MutableMap<String, Any>):RequestBody {
        // If an override of encryptParams omits pack or signature, that form field is sent as an
        // empty string.
        val map = encryptParams(params)
        return MultipartBody.Builder().setType(MultipartBody.FORM)
            .addFormDataPart("pack",map["pack"]?:"")
            .addFormDataPart("signature",map["signature"]?:"")
            .build()
    }

    /**
     * 针对不同业务可以再进行设置
     */
    open fun encryptParams(params:MutableMap<String, Any>):Map<String,String> {
        // Removing any timestamp or sign the caller supplied means only the freshly generated
        // timestamp reaches the pack, and sign never does.
        params.remove("timestamp")
        params.remove("sign")
        params["timestamp"] = TimeUtils.getTimestamp().toString()
        val encryptRsa = AESUtils.encryptRsa(gson.toJson(params))
        val signKey = "YOUR_HMAC_SIGN_KEY"
        val signature = HMacMD5.hmacMd5Hex(encryptRsa, signKey)
        val map:MutableMap<String,String> = LinkedHashMap()
        map["pack"] = encryptRsa
        map["signature"] = signature
        // The caller's map is emptied only after it has been serialized, so the pack still
        // contains every parameter.
        params.clear()
        return map
    }

    /**
     * 网络请求传参加密，同步生成参数名为pack的json，参数名signature的md5
     */
    open fun buildSignedRequestBody(params: MutableMap<String,String>):RequestBody {
        val map = encryptStringParams(params)
        LogUtil.debug("pack",map["pack"])
        LogUtil.debug("signature",map["signature"])
        return MultipartBody.Builder().setType(MultipartBody.FORM)
            .addFormDataPart("pack",map["pack"]?:"")
            .addFormDataPart("signature",map["signature"]?:"")
            .build()
    }

    /**
     * 针对不同业务可以再进行封装
     */
    open fun encryptStringParams(params:MutableMap<String, String>):Map<String,String> {
        params.remove("timestamp")
        params.remove("sign")
        params["timestamp"] = TimeUtils.getTimestamp().toString()
        val encryptRsa = AESUtils.encryptRsa(gson.toJson(params))
        val signKey = "YOUR_HMAC_SIGN_KEY"
        val signature = HMacMD5.hmacMd5Hex(encryptRsa, signKey)
        val map:MutableMap<String,String> = LinkedHashMap()
        map["pack"] = encryptRsa
        map["signature"] = signature
        params.clear()
        return map
    }

    /**
     * One Gson instance, created on first use, serves both encrypt methods.
     */
    val gson by lazy { Gson() }

    val message = MutableLiveData<String>()

    fun showToast(content: String) = content.showToast()

    /**
     * Set-up a screen runs on its view model before the first request; the base needs none.
     */
    open fun initialize() {}

    /**
     * Groups the dialog signals; each MutableLiveData is created on first access.
     */
    inner class UiLoadingChange {
        /** 显示弹出框 */
        val showDialog by lazy { MutableLiveData<Boolean>() }
        val dismissDialog by lazy { MutableLiveData<Boolean>() }
        //是否可以取消
        val cancelableDialog by lazy { MutableLiveData<Boolean>() }
    }
}
