/*
 * Fetches ranking tabs and per-tab ranking pages through the shared service, passing the query
 * parameters through encryptStringParams, and writes the results into two LiveData fields that
 * callers read through the getters. Both request methods default to error handlers that do
 * nothing, so a caller that must react to a failure has to pass its own handler.
 */
package com.nornenix.hhvideo.viewmodel

import androidx.lifecycle.MutableLiveData
import com.sylatro.library.base.viewmodel.BaseViewModel
import com.sylatro.library.ext.request
import com.sylatro.library.network.AppException
import com.nornenix.hhvideo.model.RankingMap
import com.nornenix.hhvideo.model.RankingTitleBean
import com.nornenix.hhvideo.network.service

class RankViewModel : BaseViewModel() {
    private val tabListData = MutableLiveData<List<RankingTitleBean>>()
    private val rankingLiveData = MutableLiveData<RankingMap>()

    fun getTabList(): MutableLiveData<List<RankingTitleBean>> = this.tabListData

    fun getRankingLiveData(): MutableLiveData<RankingMap> = this.rankingLiveData

    fun requestTabList(onError: Function1<AppException, Unit> = TabListErrorIgnorer) {
        val queryParams = LinkedHashMap<String, String>()
        request(suspend {
            service.getRankingList(this.encryptStringParams(queryParams))
        }, {
            getTabList().value = it
        }, onError, false)
    }

    fun getRankingDetailList(id: Int, page: Int, pageSize: Int, onError: Function1<AppException, Unit> = RankingDetailErrorIgnorer) {
        val queryParams = LinkedHashMap<String, String>()
        queryParams["id"] = id.toString()
        queryParams["page"] = page.toString()
        queryParams["pageSize"] = pageSize.toString()
        request(suspend {
            service.getRankingData(this.encryptStringParams(queryParams))
        }, {
            // Detail results are wrapped together with the id, so observers of this single shared
            // LiveData can tell which tab a page belongs to.
            getRankingLiveData().value = RankingMap(id, it)
        }, onError, false)
    }
}
