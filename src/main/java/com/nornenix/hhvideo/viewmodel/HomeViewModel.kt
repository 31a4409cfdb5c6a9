/*
 * Holds the home screen's observable state and fills it from network calls. Each request method
 * builds a string parameter map, passes it through encryptStringParams into a service call made
 * with request, and writes the result into a LiveData on success. With isCache set, recommendation
 * results go to AppConfigModel and raise homeSuccessEvent instead of updating recommend. Notice
 * results are both published and saved through CacheUtil as JSON.
 */
package com.nornenix.hhvideo.viewmodel

import androidx.lifecycle.MutableLiveData
import com.sylatro.library.base.viewmodel.BaseViewModel
import com.sylatro.library.ext.request
import com.sylatro.library.ext.toJson
import com.sylatro.library.network.AppException
import com.nornenix.hhvideo.App
import com.nornenix.hhvideo.model.HomeIndexLabelBean
import com.nornenix.hhvideo.model.HomeRecomdBean
import com.nornenix.hhvideo.model.MovieMap
import com.nornenix.hhvideo.model.NoticeData
import com.nornenix.hhvideo.model.VideoDetailBean
import com.nornenix.hhvideo.network.service
import com.nornenix.hhvideo.utils.CacheUtil

class HomeViewModel : BaseViewModel() {

    val indexLabels = MutableLiveData<List<HomeIndexLabelBean>>()
    private val indexLabelsCopy = MutableLiveData<List<HomeIndexLabelBean>>()
    val recommend = MutableLiveData<Array<HomeRecomdBean>>()
    private val videoDetailList = MutableLiveData<ArrayList<VideoDetailBean>>()
    val noticeList = MutableLiveData<List<NoticeData>>()
    val movieMap = MutableLiveData<MovieMap>()

    val currentIndex = MutableLiveData<Int>(0)
    private val refreshing = MutableLiveData<Boolean>(true)
    private val initialRefreshing = MutableLiveData<Boolean>(true)

    //首页 影片筛选列表
    fun getMovieQueryList(
        typeId: Int,
        sort: String,
        classType: String,
        area: String,
        year: String,
        page: Int,
        pageSize: Int,
        loadingItems: Boolean,
        error: (AppException) -> Unit
    ) {
        // Every filter value is sent as a string; numeric arguments are converted with toString,
        // so page 2 becomes "2".
        val params = mutableMapOf<String, String>()
        params["type_id"] = typeId.toString()
        params["sort"] = sort
        params["class"] = classType
        params["area"] = area
        params["year"] = year
        params["page"] = page.toString()
        params["pageSize"] = pageSize.toString()
        // The result is wrapped in a MovieMap carrying the requested typeId, so observers can tell
        // which type the list belongs to. loadingItems only decides whether a dialog shows, and
        // failures go to the caller's error callback without changing movieMap.
        request(
            block = { service.getScreenList(encryptStringParams(params)) },
            success = {
                movieMap.value =
                        MovieMap(type = typeId, datas = it.list)
            },
            error = error,
            isShowDialog = loadingItems
        )
    }

    fun updateRefreshing(isRefres: Boolean) {
        refreshing.value = isRefres
    }

    //首页 通知消息
    fun requestNotice() {
        val params = mutableMapOf<String, String>()


        // On failure noticeList is set to null rather than left as it was, so observers also
        // receive failed loads.
        request(
            block = { service.getNoticeList(encryptStringParams(params)) },
            success = {
                noticeList.value = it
                CacheUtil.saveNoticeList(it.toJson())

            },
            error = {
                noticeList.value = null
            },
            isShowDialog = false
        )
    }

    fun requestRecommend(
        loadingRecommend: Boolean,
        error: (AppException) -> Unit = {},
        isCache: Boolean = false
    ) {
        val params = mutableMapOf<String, String>()

        // On error, the cached recommendation response is used instead. recommend is replaced only
        // when that cache holds a non-empty list; an empty or missing cache leaves recommend
        // unchanged.
        request(
            block = { service.getHomeRecommend(encryptStringParams(params)) },
            success = {
                if (isCache) {
                    AppConfigModel.recommendData = it
                    App.eventViewModel.homeSuccessEvent.postValue(true)
                } else {
                    recommend.value = it
                }
            },
            error = {
                val homeData = CacheUtil.getRecommendResponse()

                if (homeData?.data != null && homeData.data.isNotEmpty()) {
                    recommend.value = homeData.data
                }

            },
            isShowDialog = loadingRecommend
        )
    }

    fun setCurrentIndex(index: Int) {
        currentIndex.value = index
    }

}
