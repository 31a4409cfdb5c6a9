/*
 * Builds a feedback report, submits it to the backend, and supplies a built-in list of feedback
 * categories. requestFeedbackData fills a string map with the user's text and category, plus
 * device, app, network, screen, locale and timezone details from the private probes. It then sends
 * the map through buildSignedRequestBody and service.submitFeedback inside request. On success the
 * response is published on feedbackResult and a toast confirms it; on failure only the error
 * message is shown.
 */
package com.nornenix.hhvideo.viewmodel

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Build
import androidx.lifecycle.MutableLiveData
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.sylatro.library.TimeUtils
import com.sylatro.library.base.viewmodel.BaseViewModel
import com.sylatro.library.base.BaseApp
import com.sylatro.library.ext.request
import com.sylatro.library.util.DeviceUtil
import com.sylatro.library.util.MMKVUtil
import com.sylatro.library.util.showStringToast
import com.sylatro.library.util.showToast
import com.nornenix.hhvideo.R
import com.nornenix.hhvideo.model.FeedbackBean
import com.nornenix.hhvideo.network.service

class FeedBackViewModel : BaseViewModel() {
    val feedbackResult = MutableLiveData<List<String>>()


    /**
     * This value is appended to extra with no separator, so an extra of "abc" is sent as
     * "abcuserCenterPage"; set it before calling requestFeedbackData.
     */
    var source = "userCenterPage"


    /**
     * The first matching branch of the when wins, so a network with both Wi-Fi and cellular
     * transports reports "WIFI". If there is no active network or no capabilities, it returns "No
     * active network"; if the network lacks internet capability, it returns the separate
     * no-internet text.
     */
    private fun getNetworkType(): String {
        val connectivityManager =
            BaseApp.getAppContext().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val network = connectivityManager.activeNetwork ?: return "No active network"

        val networkCapabilities =
            connectivityManager.getNetworkCapabilities(network) ?: return "No active network"

        return if (networkCapabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)) {
            when {
                networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) -> "WIFI"
                networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) -> "CELLULAR"
                networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET) -> "ETHERNET"
                networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_BLUETOOTH) -> "BLUETOOTH"
                else -> "UNKNOWN"
            }
        } else {
            "No active network with internet"
        }
    }

    /**
     * Formats the current display metrics as width*height in pixels, for example "1080*2340".
     */
    private fun getScreenResolution(): String {
        val displayMetrics = BaseApp.getAppContext().resources.displayMetrics
        val screenWidth = displayMetrics.widthPixels
        val screenHeight = displayMetrics.heightPixels
        return "$screenWidth*$screenHeight"
    }

    // Built-in feedback categories shown to the user
    private val feedbackTypesJson = """
	[
	{
		"name": "播放问题111",
		"value": 1000
	},
	{
		"name": "集数不全",
		"value": 1001
	},
	{
		"name": "资源缺失",
		"value": 1002
	},
	{
		"name": "信息有误",
		"value": 1003
	},
	{
		"name": "分类不准",
		"value": 1004
	},
	{
		"name": "BUG反馈",
		"value": 1005
	}
	]"""

    /**
     * Parses the embedded JSON again on every call, so each caller gets its own list. The
     * anonymous TypeToken keeps the ArrayList<FeedbackBean> element type, which Gson would
     * otherwise lose to erasure.
     */
    fun getFeedBackLocal(): ArrayList<FeedbackBean> {
        return Gson().fromJson<ArrayList<FeedbackBean>>(
            feedbackTypesJson,
            object : TypeToken<ArrayList<FeedbackBean>>() {}.type
        )
    }

    fun requestFeedbackData(
        extra: String,
        content: String,
        type_id: String,
        showLoading: Boolean = true
    ) {
        val params = mutableMapOf<String, String>()
        params["extra"] = extra + source
        params["content"] = content
        params["type_id"] = type_id
        params["device_id"] = MMKVUtil.deviceId
        params["device_model"] = Build.MODEL
        params["os_type"] = "${Build.BRAND} Android"
        params["os_version"] = Build.VERSION.SDK_INT.toString()
        params["app_version"] = DeviceUtil.getVersionName(BaseApp.getAppContext())
        params["network_type"] = getNetworkType()
        params["screen_resolution"] = getScreenResolution()
        // The locale is fixed here rather than read from the device.
        params["locale"] = "zh_CN"
        params["timezone"] = TimeUtils.getTimezone().toString()
        // The first lambda performs the call, the second handles the response, and the third
        // receives the failure.
        request({
            service.submitFeedback(
                buildSignedRequestBody(params)
            )
        }, {
            feedbackResult.value = it
            showStringToast(R.string.str_submit_feedback_success)
        }, {
            // Failures that have no errorMsg show nothing to the user.
            it.errorMsg?.let { msg -> showToast(msg) }
        })
    }

}
