/*
 * Fetches the data the app needs at startup (app config, advert config, hot search words, search
 * ranking and server time) through the shared request helper and service. Results go to
 * AppConfigModel, MMKV and CacheUtil, and the app config and server time are also published
 * through LiveData. Each request method is independent, so the caller decides the order. The
 * advert request also saves the splash image and link and warms Glide's disk cache. resetCache
 * deletes three saved API responses from the "app" MMKV store.
 */
package com.nornenix.hhvideo.viewmodel

import android.os.SystemClock
import android.util.Log
import androidx.lifecycle.MutableLiveData
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.sylatro.library.base.viewmodel.BaseViewModel
import com.sylatro.library.base.BaseApp
import com.sylatro.library.ext.request
import com.sylatro.library.ext.toJson
import com.sylatro.library.network.AppException
import com.sylatro.library.util.Constants
import com.sylatro.library.util.MMKVUtil
import com.sylatro.library.util.showToast
import com.nornenix.hhvideo.model.AdvertBean
import com.nornenix.hhvideo.model.AppConfigBean
import com.nornenix.hhvideo.model.ServerTimeBean
import com.nornenix.hhvideo.network.service
import com.nornenix.hhvideo.utils.CacheUtil
import com.tencent.mmkv.MMKV
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Desc:项目初始化获取的信息接口汇总VM
 */
class InitialViewModel : BaseViewModel() {
    /**
     * Set only after the server timestamp and the local elapsed-time base are both saved, so
     * observers can read the two keys as a pair.
     */
    val serverTime = MutableLiveData<ServerTimeBean>()

    /**
     * Posted only on success, after AppConfigModel.appConfig already holds the same object.
     */
    val appConfig = MutableLiveData<AppConfigBean>()

    /**
     * 预先加载广告图片
     */
    private fun preloadAdvertImage(bean: AdvertBean?) {
        // A null bean, null data or null image skips the preload without error.
        bean?.let {
            if (it.data != null && it.data?.image != null) {
                // The application context keeps the load independent of any screen, and
                // DiskCacheStrategy.RESOURCE keeps the decoded image on disk for later display.
                Glide.with(BaseApp.getAppContext())
                    .load(it.data?.image)
                    .apply(RequestOptions().diskCacheStrategy(DiskCacheStrategy.RESOURCE))
                    .preload()
                //预先加载图片
            }
        }
    }

    /**
     * 获取广告信息
     */
    fun requestAdvertConfig(error: (AppException) -> Unit = {}) {
        val map = mutableMapOf<String, String>()
        // On success the whole advert set is stored first, then the splash keys are written, then
        // every slot is preloaded. Failures only reach the caller's error callback.
        request(
            block = { service.getAdvertConfig(encryptStringParams(map)) },
            success = {
                //存放广告数据
                AppConfigModel.advertData = it
                //启动页广告
                if (it.start.data != null) {
                    // A null image is stored as "", so an earlier splash value is overwritten
                    // rather than kept.
                    MMKVUtil.putString(
                        Constants.getSplashImageKey(),
                        it.start.data?.image ?: ""
                    )
                    MMKVUtil.putString(
                        Constants.getSplashUrlKey(),
                        it.start.data?.url ?: ""
                    )
                    // The start slot is preloaded only inside this branch. The other slots are
                    // always passed to preloadAdvertImage, which does its own null checks.
                    preloadAdvertImage(it.start)
                } else {
                    // With no splash advert, both keys are blanked so an earlier splash image and
                    // link are not kept.
                    MMKVUtil.putString(Constants.getSplashImageKey(), "")
                    MMKVUtil.putString(Constants.getSplashUrlKey(), "")
                }

                // 首页广告
                preloadAdvertImage(it.index_popup)
                // 首页搜索栏下方
                preloadAdvertImage(it.search_input_under)
                // 首页筛选列表
                preloadAdvertImage(it.screen_index)
                // 播放器底部选集区域下方
                preloadAdvertImage(it.player_episode_up)
                // 播放器底部大家都在看
                preloadAdvertImage(it.player_recommend_up)
                // 搜索结果
                preloadAdvertImage(it.search_result_up)
                // 浏览记录
                preloadAdvertImage(it.play_record_up)
                // 下载
                preloadAdvertImage(it.downloaded_up)
                // 我的收藏
                preloadAdvertImage(it.collect_up)
                // 投屏广告
                preloadAdvertImage(it.projection_up)
                // 播放暂停广告
                preloadAdvertImage(it.player_pause)
                // 公告
                preloadAdvertImage(it.notice_up)
                // 个人中心
                preloadAdvertImage(it.user_index)
            },
            error = {
                error.invoke(it)
            }
        )
    }

    /**
     * 清除启动缓存：EncryptInterceptor 存下的配置、广告和推荐应答，之后全部重新请求
     */
    fun resetCache() {
        // The safe call below skips removal if the store cannot be opened.
        val kv = MMKV.mmkvWithID("app")
        // Keys are the raw API paths, and only these three are removed. Every other entry in the
        // "app" store stays.
        listOf("/api/v1/app/config", "/api/v1/advert/config", "/api/v1/movie/index_recommend").forEach { kv?.remove(it) }
    }

    /**
     * 获取App配置信息
     */
    fun requestAppConfig(error: (AppException) -> Unit = {}) {
        val map = mutableMapOf<String, String>()
        // The positional false is passed after error, and checkLogin = false is also passed. The
        // contact-us part of the config is saved separately as JSON.
        request(
            block = { service.getAppConfig(encryptStringParams(map)) },
            success = {
                //存app配置信息
                AppConfigModel.appConfig = it
                appConfig.value = it
                //联系我们信息
                CacheUtil.saveContactUsInfo(it.about.toJson())
            },
            error = error,
            false,
            checkLogin = false
        )
    }

    /**
     * 获取热搜列表
     */
    fun requestTipListData() {
        val map = mutableMapOf<String, String>()
        // The hot words are saved as a JSON string. A failure shows only a toast, with no callback
        // to the caller.
        request(
            block = { service.getRecentSearchWords(encryptStringParams(map)) },
            success = {
                //保存搜索热词列表数据
                CacheUtil.saveSearchHotKey(it.toJson().toString())
            },
            error = {
                it.message.showToast()
            },
            false
        )
    }

    /**
     * 用户搜索排名数据
     */
    fun requestSearchRankingData() {
        val map = mutableMapOf<String, String>()
        // Same pattern as the hot-word request: the result is saved as a JSON string, and errors
        // are only shown as a toast.
        request(
            block = { service.getSearchRanking(encryptStringParams(map)) },
            success = {
                //保存搜索排名数据
                CacheUtil.saveSearchRanking(it.toJson().toString())
            },
            error = {
                it.message.showToast()
            },
            false
        )
    }


    /**
     * 获取服务器时间
     */
    fun requestServerTime(error: (AppException) -> Unit) {
        // The server timestamp and SystemClock.elapsedRealtime are read in the same callback and
        // saved under separate keys, pairing one server instant with one monotonic clock reading.
        // The Date objects and formatted strings are used only for logging. date2 formats device
        // uptime as if it were an epoch time, so its log line is not a wall-clock date. Errors go
        // straight to the caller's callback.
        request(
            block = { service.getServerTime() },
            success = {
                val formatter = SimpleDateFormat(
                    "yyyy-MM-dd HH:mm:ss",
                    Locale.getDefault()
                )
                Log.e("xxxx", "服务器返回的时间:" + it.timezone + ",timestamp=" + it.timestamp)
                MMKVUtil.putString(Constants.getServerTimeKey(), it.timestamp.toString())
                //记录当前开机时长的毫秒数
                val localTime = SystemClock.elapsedRealtime()
                Log.e("xxxx", "刷新本地的基准时间2:" + localTime)
                MMKVUtil.putString(Constants.getLocalTimeBaseKey(), localTime.toString())
                val date = Date(it.timestamp.toLong())
                val date2 = Date(localTime)
                val format = formatter.format(date)
                val format2 = formatter.format(date2)
                Log.e("xxxx", "刷新本地的基准时间1:$format")
                Log.e("xxxx", "刷新本地的基准时间2:$format2")
                serverTime.value = it
            },
            error = error,
            false
        )
    }

}
