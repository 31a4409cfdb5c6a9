/*
 * Persists the app's server responses, lists and settings between launches and hands them back as
 * typed objects. Most save methods take ready JSON and store it under a fixed key in the "app"
 * store through put. Getters go through read, which turns the stored text back into the requested
 * type with Gson. Play resources live apart in the "cache" store, and a few flags and numbers are
 * stored as native MMKV values rather than JSON. List getters fall back to an empty list, or for
 * routes to the built-in domains, so callers seldom see null.
 */
package com.nornenix.hhvideo.utils

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.jeffmony.downloader.model.VideoTaskItem
import com.nornenix.hhvideo.model.AdvertConfig
import com.nornenix.hhvideo.model.ApiResponse
import com.nornenix.hhvideo.model.AppConfigBean
import com.nornenix.hhvideo.model.Check
import com.nornenix.hhvideo.model.DomainBean
import com.nornenix.hhvideo.model.HomeRecomdBean
import com.nornenix.hhvideo.model.NoticeData
import com.nornenix.hhvideo.model.RankingItemBean
import com.nornenix.hhvideo.model.SearchRankingBean
import com.nornenix.hhvideo.model.UserInfoBean
import com.nornenix.hhvideo.model.VideoDetailBean
import com.nornenix.hhvideo.ui.vodownload.VideoTaskItem2
import com.nornenix.hhvideo.utils.config.domainList
import com.nornenix.hhvideo.utils.config.pointsMallGameUrl
import com.tencent.mmkv.MMKV

/**
 * The app's local cache: JSON strings kept in the MMKV store "app", read back with Gson. A
 * missing or unreadable value reads as null or an empty list.
 */
object CacheUtil {
    /** The search history keeps the 10 latest keywords, as SearchActivity trims it. */
    const val SEARCH_HISTORY_MAX = 10

    private val gson = Gson()

    /**
     * Looked up on every access rather than held, and null-safe, so callers do nothing or read
     * null when the store is missing.
     */
    private val kv: MMKV? get() = MMKV.mmkvWithID("app")

    private fun put(key: String, value: String?) {
        kv?.encode(key, value)
    }

    /**
     * The anonymous TypeToken subclasses passed in keep the generic type, such as
     * List<NoticeData>, which Gson needs to build the right element classes.
     */
    private fun <T> read(key: String, type: TypeToken<T>): T? {
        val json = kv?.decodeString(key)
        if (json.isNullOrEmpty()) return null
        return try {
            gson.fromJson<T>(json, type.type)
        } catch (e: RuntimeException) {
            null
        }
    }

    fun saveUserInfo(json: String) = put("userInfo", json)

    fun getUserInfo(): UserInfoBean? = read("userInfo", object : TypeToken<UserInfoBean>() {})

    /** The download list of the player and download screens. */
    fun saveDownloadList(json: String) = put("downloadList", json)

    fun getDownloadList(): MutableList<VideoTaskItem2> =
        read("downloadList", object : TypeToken<MutableList<VideoTaskItem2>>() {}) ?: mutableListOf()

    /** The download list keyed by each task's url. */
    fun getDownloadMap(): Map<String, VideoTaskItem2> =
        getDownloadList().filter { it.url != null }.associateBy { it.url!! }

    /** The downloader's task list as last shown by the download screens. */
    fun saveDownloadCache(json: String) = put("downloadCache", json)

    /**
     * The downloader's own task type, kept apart from the VideoTaskItem2 list under downloadList.
     */
    fun getDownloadCache(): MutableList<VideoTaskItem> =
        read("downloadCache", object : TypeToken<MutableList<VideoTaskItem>>() {}) ?: mutableListOf()

    fun setDownloadStarted(started: Boolean) {
        kv?.encode("downloadStarted", started)
    }

    /**
     * False until setDownloadStarted(true) has been called, and also when the store is
     * unavailable.
     */
    fun isDownloadStarted(): Boolean = kv?.decodeBool("downloadStarted", false) ?: false

    /** Kept in the "cache" store under the video id, where the resource pickers drop it when they close. */
    fun savePlayResource(videoId: String, json: String) = MMKV.mmkvWithID("cache")?.encode(videoId, json)

    /**
     * Raw JSON, not parsed; null when nothing is stored for the id.
     */
    fun getPlayResource(videoId: String): String? = MMKV.mmkvWithID("cache")?.decodeString(videoId)

    fun saveNoticeList(json: String) = put("noticeList", json)

    fun getNoticeList(): List<NoticeData>? = read("noticeList", object : TypeToken<List<NoticeData>>() {})

    fun saveShareInfo(json: String) = put("shareInfo", json)

    /**
     * Returned as stored text, unlike the typed getters.
     */
    fun getShareInfo(): String? = kv?.decodeString("shareInfo")

    fun saveContactUsInfo(json: String) = put("contactUsInfo", json)

    val contactUsInfo: String? get() = kv?.decodeString("contactUsInfo")

    fun saveSearchHotKey(json: String) = put("searchHotKey", json)

    val searchHotKey: List<RankingItemBean>
        get() = read("searchHotKey", object : TypeToken<List<RankingItemBean>>() {}) ?: emptyList()

    fun saveSearchRanking(json: String) = put("searchRanking", json)

    fun getSearchRank(): List<SearchRankingBean>? =
        read("searchRanking", object : TypeToken<List<SearchRankingBean>>() {})

    fun saveSearchHistory(json: String) = put("searchHistory", json)

    /** The latest keywords first, at most [SEARCH_HISTORY_MAX]. */
    fun getSearchHistory(): ArrayList<String> {
        val list = read("searchHistory", object : TypeToken<ArrayList<String>>() {}) ?: ArrayList()
        // Keeps the first ten stored entries, so a stored list of 12 returns its first 10; the
        // stored JSON itself is not shortened here.
        return ArrayList(list.take(SEARCH_HISTORY_MAX))
    }

    fun savePlayHistory(json: String) = put("playHistory", json)

    fun getHistoryList(): ArrayList<VideoDetailBean> =
        read("playHistory", object : TypeToken<ArrayList<VideoDetailBean>>() {}) ?: ArrayList()

    /** The position in ms where playback of an episode stopped. */
    fun saveLocalPlayHistory(episodeId: String, position: Int) {
        // One key per episode, so each episode resumes on its own.
        kv?.encode("localPlayHistory_$episodeId", position)
    }

    fun getLocalPlayHistory(episodeId: String): Int? = kv?.decodeInt("localPlayHistory_$episodeId") ?: 0

    /** The route list: the built-in domains and the routes the user added. */
    fun saveRoute(json: String) = put("route", json)

    /**
     * With no readable stored list, the built-in domains are numbered from 1 in their configured
     * order, each starting in the LOADING check state.
     */
    fun getRoute(): List<DomainBean> =
        read("route", object : TypeToken<List<DomainBean>>() {}) ?: domainList.mapIndexed { i, url ->
            DomainBean("国内线路 ${i + 1}", url, 0L, Check.LOADING)
        }

    /** Stores the built-in route list when no list is stored yet. */
    fun initCache() {
        // Writes only when nothing is stored, so routes saved later are kept across launches.
        if (kv?.decodeString("route").isNullOrEmpty()) saveRoute(gson.toJson(getRoute()))
    }

    fun saveSelectRoute(name: String, url: String) {
        // The two keys are written one after the other; readers get both back through
        // getSelectRoute.
        put("selectRouteName", name)
        put("selectRouteUrl", url)
    }

    /** The picked route as (name, url); both are empty while no route has been picked. */
    fun getSelectRoute(): Pair<String, String> =
        Pair(kv?.decodeString("selectRouteName") ?: "", kv?.decodeString("selectRouteUrl") ?: "")

    fun saveLastPopupTime(time: Long) {
        kv?.encode("lastPopupTime", time)
    }

    val lastPopupTime: Long? get() = kv?.decodeLong("lastPopupTime")

    /** The bodies EncryptInterceptor stores under their request paths. */
    fun getAppConfigResponse(): ApiResponse<AppConfigBean>? =
        read("/api/v1/app/config", object : TypeToken<ApiResponse<AppConfigBean>>() {})

    fun getAdvertResponse(): ApiResponse<AdvertConfig>? =
        read("/api/v1/advert/config", object : TypeToken<ApiResponse<AdvertConfig>>() {})

    /**
     * Parsed as an array, so a missing body gives null rather than an empty array.
     */
    fun getRecommendResponse(): ApiResponse<Array<HomeRecomdBean>>? =
        read("/api/v1/movie/index_recommend", object : TypeToken<ApiResponse<Array<HomeRecomdBean>>>() {})

    /**
     * Comes from the config constant, not from the store.
     */
    fun getIntegralGoodsLink(): String = pointsMallGameUrl
}
