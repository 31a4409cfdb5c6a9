/*
 * Holds theme-detail state. requestThemeDetailData sends the topic id through requestThemeDetail,
 * then hands the response to ThemeDetailRequestSuccess, which fills themeDetail, or to
 * ThemeDetailRequestError.
 */
package com.nornenix.hhvideo.viewmodel

import androidx.lifecycle.MutableLiveData
import com.sylatro.library.base.viewmodel.BaseViewModel
import com.sylatro.library.ext.request
import com.nornenix.hhvideo.model.ThemeDetailBean

/**
 *  专题详情 的VM
 */
class ThemeDetailViewModel : BaseViewModel() {
    var themeDetail = MutableLiveData<ThemeDetailBean>()
        private set

    fun requestThemeDetailData(topicId: Int) {
        request({ requestThemeDetail(mutableMapOf("topic_id" to "$topicId")) }, ThemeDetailRequestSuccess(this), ThemeDetailRequestError, false)
    }
}
