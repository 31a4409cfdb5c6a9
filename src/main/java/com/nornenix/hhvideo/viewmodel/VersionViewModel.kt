/*
 * Asks the update service about the Android build, sending the platform and the installed version
 * code, and posts the reply to versionInfo for observers.
 */
package com.nornenix.hhvideo.viewmodel

import androidx.lifecycle.MutableLiveData
import com.sylatro.library.base.viewmodel.BaseViewModel
import com.sylatro.library.base.BaseApp
import com.sylatro.library.ext.request
import com.sylatro.library.util.DeviceUtil
import com.nornenix.hhvideo.model.CheckVersionBean
import com.nornenix.hhvideo.network.service

class VersionViewModel : BaseViewModel() {

    val versionInfo = MutableLiveData<CheckVersionBean>()

    fun requestVersion() {
        val params: MutableMap<String, String> = mutableMapOf()
        params["type"] = "android"
        // The installed version code is read from the application context and sent as text, e.g.
        // 57 becomes "57".
        params["current"] = DeviceUtil.getVersionCode(BaseApp.getAppContext()).toString()
        request(
            {
                service.checkUpdate(encryptStringParams(params))
            },
            {
                // The reply is posted as-is, with no empty check.
                versionInfo.value = it
            },
            isShowDialog = false
        )
    }

}
