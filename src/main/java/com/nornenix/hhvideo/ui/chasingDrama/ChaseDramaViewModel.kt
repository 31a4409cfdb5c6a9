/*
 * Loads the chase-drama screen's data and puts each result into its own LiveData. Each method
 * sends a parameter map through encryptStringParams into request and writes the success value. On
 * failure, the list LiveData get empty lists, while collection becomes null. The features,
 * recommendation and weekly requests always show the loading dialog; the collection request shows
 * it only when asked.
 */
package com.nornenix.hhvideo.ui.chasingDrama

import androidx.lifecycle.MutableLiveData
import com.sylatro.library.base.viewmodel.BaseViewModel
import com.sylatro.library.ext.request
import com.sylatro.library.util.showToast
import com.nornenix.hhvideo.model.CollectBean
import com.nornenix.hhvideo.model.FeaturesBean
import com.nornenix.hhvideo.model.RecommendListBean
import com.nornenix.hhvideo.network.service

/**
 * 使用独立LiveData管理不同类型数据
 */
class ChaseDramaViewModel : BaseViewModel() {

    val features = MutableLiveData<List<FeaturesBean>>()

    /**
     * Publishes only it.list, not the whole response. An error publishes an empty list instead of
     * leaving the previous page in place.
     */
    fun requestAllFeatures(page: Int, pageSize: Int = 20) {
        request(
            { service.getTopicList(encryptStringParams(mutableMapOf("page" to "$page", "pageSize" to "$pageSize"))) },
            success = { features.value = it.list },
            error = { features.value = arrayListOf() },
            isShowDialog = true)
    }

    val mayLike = MutableLiveData<List<RecommendListBean>>()
    fun requestMayLike() {
        // Asks for a fixed count, passed as the string "9".
        request(
            { service.getUserMovieRecommend(encryptStringParams(mutableMapOf("num" to "9"))) },
            success = {
                mayLike.value = it
            },
            error = { mayLike.value = arrayListOf() },
            isShowDialog = true)
    }

    val collection = MutableLiveData<CollectBean>()

    /**
     * 请求"我的追剧"数据（不显示Loading）
     */
    fun requestDefaultCollection() {
        // Loads page 1 with six items, silently, so errors produce no toast.
        requestCollectionList(1, 6, false)
    }

    /**
     * 请求"我的追剧"数据（可配置是否显示Loading）
     * @param showLoading 是否显示加载对话框
     */
    fun requestCollectionList(page: Int, pageSize: Int, showLoading: Boolean) {
        // A toast appears only when showLoading is true. Either way an error sets collection to
        // null, so observers must handle a null value.
        request(
            { service.getCollectList(encryptStringParams(mutableMapOf("page" to "$page", "pageSize" to "$pageSize"))) },
            success = { collection.value = it },
            error = { if (showLoading) it.errorMsg.showToast(); collection.value = null },
            isShowDialog = showLoading
        )
    }

    /**
     * 仅请求第1页特色数据
     */
    fun requestFirstFeaturesPage() {
        // Uses the default pageSize of 20.
        requestAllFeatures(1)
    }

    /**
     * 请求"每周更新"数据
     */
    val weekDrama = MutableLiveData<List<RecommendListBean>>()

    fun requestWeekDrama(weekDay:Int) {
        // The weekDay value is sent unchanged under the "week_day" key.
        request(
            { service.getWeeklyMovies(encryptStringParams(mutableMapOf("week_day" to "$weekDay"))) },
            success = { weekDrama.value = it },
            error = { weekDrama.value = arrayListOf() },
            isShowDialog = true)
    }
}
