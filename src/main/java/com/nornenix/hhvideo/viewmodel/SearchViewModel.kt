/*
 * Holds the search screen's state as LiveData and fills it from network calls. Every request
 * method goes through the library request helper with a service call, a success handler that
 * publishes the result, and a failure handler that usually toasts. Favorite requests sign their
 * parameters with buildSignedRequestBody. The search queries send their parameters through
 * encryptStringParams. adsList is filled from outside this class by the SearchAdvertInfo result
 * and failure handlers.
 */
package com.nornenix.hhvideo.viewmodel

import androidx.lifecycle.MutableLiveData
import com.sylatro.library.base.viewmodel.BaseViewModel
import com.sylatro.library.base.BaseApp
import com.sylatro.library.ext.request
import com.sylatro.library.util.showToast
import com.nornenix.hhvideo.model.AdsBean
import com.nornenix.hhvideo.model.RankingItemBean
import com.nornenix.hhvideo.model.SearchCompleteBean
import com.nornenix.hhvideo.model.SearchRankingBean
import com.nornenix.hhvideo.model.SearchResultBean
import com.nornenix.hhvideo.network.service
import com.nornenix.hhvideo.utils.CacheUtil
import com.nornenix.hhvideo.videolist.ToastUtils

class SearchViewModel : BaseViewModel() {
    val tipList = MutableLiveData<List<RankingItemBean>>()
    val searchHistory = MutableLiveData<ArrayList<String>>()
    val searchResult = MutableLiveData<SearchResultBean>()
    val completeList = MutableLiveData<List<SearchCompleteBean>>()
    val adsList = MutableLiveData<List<AdsBean>>()
    val rankingList = MutableLiveData<List<SearchRankingBean>>()
    val favoriteCount = MutableLiveData<Int>()
    val favorite = MutableLiveData<Boolean>()

    /**
     * 获取搜索历史
     */
    fun loadSearchHistory() {
        // Reads the local cache synchronously, with no network call.
        searchHistory.value = CacheUtil.getSearchHistory()
    }

    /**
     * 收藏
     */
    fun requestFavData(movie_id: String, isFav: Boolean, count: Int, showLoading: Boolean) {
        val params = mutableMapOf<String, String>()
        params["movie_id"] = movie_id
        // The state sent is the inverse of isFav: true sends "0" and false sends "1".
        params["state"] = if (isFav) "0" else "1"
        request({ service.collectAction(buildSignedRequestBody(params)) }, {
            // The response body is ignored, and the caller's count is published unchanged, so the
            // caller supplies the updated value.
            favoriteCount.value = count
        }, {
            ToastUtils.show(BaseApp.getAppContext(), it.errorMsg)
        }, showLoading)
    }

    /**
     * The loading indicator is hidden unless the caller asks for it.
     */
    fun requestSearch(keyword: String, page: Int, pageSize: Int, resType: String, showLoading: Boolean = false) = request({
        service.searchMovies(encryptStringParams(mutableMapOf<String, String>().apply {
            put("keyword", keyword)
            put("page", page.toString())
            put("pageSize", pageSize.toString())
            put("res_type", resType)
        }))
    }, {
        // Stamps the requested resType onto the result so observers know which resource type this
        // page holds.
        it.res_type = resType
        searchResult.value = it
    }, {
        // On failure, an empty placeholder is published with the requested page, pageSize and
        // resType, so observers still get a value for this page.
        searchResult.value = SearchResultBean(0, page, pageSize, resType, ArrayList())
        it.message.showToast()
    }, showLoading)

    fun requestSearchRankingData() {
        request({
            // An empty map still passes through encryptStringParams, so the request keeps the same
            // encoded form as the others.
            service.getSearchRanking(encryptStringParams(mutableMapOf()))
        }, {
            rankingList.value = it
        }, {
            it.message.showToast()
        }, false)
    }

    fun requestSearchText(keyword: String) = request({
        service.getSearchComplete(encryptStringParams(mutableMapOf<String, String>().apply {
            put("keyword", keyword)
        }))
    }, {
        completeList.value = it
    }, {
        it.message.showToast()
    }, false)

    fun requestTipListData() {
        request({
            service.getRecentSearchWords(encryptStringParams(mutableMapOf()))
        }, {
            tipList.value = it
        }, {
            it.message.showToast()
        }, false)
    }
}
