/*
 * Fetches player data through the base class's request helper and publishes each result into its
 * own LiveData for the player screens to observe: movie detail, recommendations, topics, play
 * resources, barrages, unlock data and parse addresses. Each call builds a string map of
 * parameters and sends it through either encryptStringParams or buildSignedRequestBody, depending
 * on the endpoint. On failure most calls post an empty or null value, so observers can clear their
 * state. Unlocking leads into parsing: outside download mode, requestMovieUnlock runs
 * requestLwingyi, which starts requestParse only once the unlock succeeds. Play parses land in
 * parse, or in parseResult in preview mode, while download parses land in downloadParse with their
 * row position attached.
 */
package com.nornenix.hhvideo.viewmodel

import android.graphics.Bitmap
import android.text.TextUtils
import android.util.Log
import androidx.lifecycle.MutableLiveData
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import com.sylatro.library.base.viewmodel.BaseRepositoryViewModel
import com.sylatro.library.base.BaseApp
import com.sylatro.library.ext.request
import com.sylatro.library.network.AppException
import com.sylatro.library.network.ResultState
import com.sylatro.library.util.MMKVUtil
import com.sylatro.library.util.showToast
import com.nornenix.hhvideo.App
import com.nornenix.hhvideo.model.AdsBean
import com.nornenix.hhvideo.model.FeaturesBean
import com.nornenix.hhvideo.model.FeaturesDetailBean
import com.nornenix.hhvideo.model.FeaturesListBean
import com.nornenix.hhvideo.model.MovieUnlockBean
import com.nornenix.hhvideo.model.MovieUnlockRequiredBean
import com.nornenix.hhvideo.model.ParseBean
import com.nornenix.hhvideo.model.PlayResourceItemBean
import com.nornenix.hhvideo.model.RecommendResponseBean
import com.nornenix.hhvideo.model.TotalCollectBean
import com.nornenix.hhvideo.model.VideoDetailBean
import com.nornenix.hhvideo.network.service
import com.nornenix.hhvideo.utils.CacheUtil
import com.nornenix.hhvideo.viewmodel.repository.PlayerRepository
import com.tencent.liteav.demo.superplayer.model.BarrageBean
import com.tencent.liteav.demo.superplayer.ui.view.GlideCircleTransform
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * Typed with PlayerRepository through BaseRepositoryViewModel; every network call here goes
 * through the inherited request helper, whose success and error lambdas write the LiveData fields
 * below.
 */
class PlayerViewModel : BaseRepositoryViewModel<PlayerRepository>() {
    val videoDetail = MutableLiveData<VideoDetailBean>()
    val recommend = MutableLiveData<RecommendResponseBean>()
    val features = MutableLiveData<List<FeaturesBean>>()
    val featuresList = MutableLiveData<FeaturesListBean>()
    val featuresDetail = MutableLiveData<FeaturesDetailBean>()

    val parse = MutableLiveData<ParseBean>()

    val downloadParse = MutableLiveData<ParseBean>()//下载视频解析
    private val objectResult = MutableLiveData<ResultState<Any>>()
    val historyList = MutableLiveData<ArrayList<VideoDetailBean>>()

    private val stringResult = MutableLiveData<ResultState<String>>()

    private val text = MutableLiveData<String>()
    var index = 0

    val playResources = MutableLiveData<List<PlayResourceItemBean>>()
    /**
     * The private setters stop outside code from swapping these LiveData objects, so an observer
     * attached once keeps receiving the values set from inside this class.
     */
    var ads = MutableLiveData<List<AdsBean>>()
        private set

    val parseResult = MutableLiveData<ParseBean>()
    var favorites = MutableLiveData<List<String>>()
        private set
    var totalCollect = MutableLiveData<TotalCollectBean>()
        private set
    var barrages = MutableLiveData<List<BarrageBean>>()
        private set
    var barrage = MutableLiveData<BarrageBean>()
        private set
    var unlockRequired = MutableLiveData<MovieUnlockRequiredBean>()
        private set
    var unlock = MutableLiveData<MovieUnlockBean>()
        private set

    private var number = MutableLiveData<Int>()

    fun loadHistoryList() {
        // Assigns with setValue, which LiveData only allows on the main thread, so this must be
        // called from there.
        historyList.value = CacheUtil.getHistoryList()
    }

    fun requestAllFeatures(page: Int, pageSize: Int = 20) {
        val params = mutableMapOf<String, String>().apply {
            put("page", page.toString())
            put("pageSize", pageSize.toString())
        }
        request({
            service.getTopicList(encryptStringParams(params))
        }, {
            featuresList.value = it
        }, {
            // A failed request still posts an empty list bean, so the list observer always gets a
            // value instead of waiting forever.
            featuresList.value = FeaturesListBean(0, ArrayList(), 1, 10)
        }, false)
    }

    fun requestMovieFeatures(movieId: String) {
        val params = mutableMapOf<String, String>().apply {
            put("movie_id", movieId)
        }
        request({
            PlayerViewModelRequestMovieFeatures(movieId, this, params)()
        }, {
            features.value = it
        }, {
            // A failure posts an empty list, so observers see zero topics rather than keeping
            // those of a previous movie.
            features.value = arrayListOf()
        }, false)
    }

    fun requestFeaturesDetail(topicId: String) {
        val params = mutableMapOf<String, String>().apply {
            put("topic_id", topicId)
        }
        request({
            fetchFeaturesDetail(topicId, params)
        }, {
            featuresDetail.value = it
        }, {
            // Observers of featuresDetail must accept null, because it is posted here after the
            // toast.
            showToast(it.errorMsg)
            featuresDetail.value = null
        }, false)
    }

    fun requestMovieRecommend(movieId: String, typeId: Int, num: Int = 9) {
        val params = mutableMapOf<String, String>().apply {
            put("movie_id", movieId)
            put("type_id", typeId.toString())
            put("num", num.toString())
        }
        request({
            PlayerViewModelRequestMovieRecommend(movieId, this, params)()
        }, {
            recommend.value = it
        }, {
            recommend.value = RecommendResponseBean()
        }, false)
    }

    fun requestFavData(movie_id: String, favorite: Boolean, error: (e: AppException) -> Unit, isLoading: Boolean) {
        val params = mutableMapOf<String, String>().apply {
            put("movie_id", movie_id)
            // The flag is inverted into the state value: favorite = true sends "0" and favorite =
            // false sends "1".
            put("state", if (favorite) "0" else "1")
        }
        request({
            service.collectAction(buildSignedRequestBody(params))
        }, {
            favorites.value = it
            // Also signals the app-wide event view model, so other screens learn that the favorite
            // list changed.
            App.eventViewModel.favoriteChanged.postValue(true)
        }, error, isLoading)
    }

    fun requestExploreFavData(movie_id: String, error: (e: AppException) -> Unit, isLoading: Boolean) {
        val params = mutableMapOf<String, String>().apply {
            put("movie_id", movie_id)
        }
        request({
            service.likeExplore(buildSignedRequestBody(params))
        }, {
            // Failures go only to the caller's error lambda, and totalCollect keeps its previous
            // value.
            totalCollect.value = it
        }, error, isLoading)
    }

    fun requestDetail(id: String) {
        val params = mutableMapOf<String, String>().apply {
            put("id", id)
        }
        Log.d("lakMovieId", id)
        request({
            service.getMovieDetail(encryptStringParams(params))
        }, {
            videoDetail.value = it
        }, {
            // A null detail lets the screen tell a failed load from a stale one; the exception
            // message is shown as a toast.
            videoDetail.value = null
            it.message.showToast()
        }, false)
    }

    /**
     * Uses the request helper's default loading setting, while requestUnlockRequeirdNew passes
     * isLoading through. Otherwise the two send the same parameters and post the same fields.
     */
    fun requestUnlockRequired(movieId: String, episodeIds: String, fromCode: String, episodeName: String = "", finishPreview: Boolean = false, download: Boolean = false) {
        val params = mutableMapOf("movie_id" to movieId, "episode_ids" to episodeIds, "from_code" to fromCode)
        request({
            service.getUnlockRequired(encryptStringParams(params))
        }, {
                // The caller's episode name, ids and preview-end or download flags are copied onto
                // the response, so the observer of unlockRequired knows which action to resume
                // without keeping its own state.
                it.episode_name = episodeName
                it.episode_ids = episodeIds
                it.isFinishPreview = finishPreview
                it.isDownload = download
                unlockRequired.value = it
        }, {
                // Null tells observers that the unlock requirement could not be fetched.
                unlockRequired.value = null
        })
    }

    fun requestUnlockRequeirdNew(movieId: String,
                                 episodeIds: String,
                                 fromCode: String,
                                 episodeName: String = "",
                                 finishPreview: Boolean = false,
                                 download: Boolean = false,
                                 isLoading: Boolean = false) {
        val params = mutableMapOf<String, String>().apply {
            put("movie_id", movieId)
            put("episode_ids", episodeIds)
            put("from_code", fromCode)
        }
        request({
            service.getUnlockRequired(encryptStringParams(params))
        }, {
            it.episode_name = episodeName
            it.episode_ids = episodeIds
            it.isFinishPreview = finishPreview
            it.isDownload = download
            unlockRequired.value = it
        }, {
            unlockRequired.value = null
        }, isLoading)
    }


    /**
     * Sends a signed unlock request. Only on success does it start requestParse, with refresh off
     * and loading on, forwarding isPreview so the address lands in parseResult or parse. A failure
     * shows the error and starts no parse.
     */
    suspend fun requestLwingyi(movieId: String, episodeIds: String, fromCode: String, playUrl: String, isPreview: Boolean) {
        Log.d("lakParseParams", "$movieId, $episodeIds, $fromCode")
        val params = mutableMapOf<String, String>().apply {
            put("movie_id", movieId)
            put("episode_ids", episodeIds)
            put("from_code", fromCode)
        }
        request({
            service.unlockMovie(buildSignedRequestBody(params))
        }, {
            requestParse(fromCode, playUrl, episodeIds, false, true, isPreview)
        }, {
            showToast(it.errorMsg)
        })
    }

    fun requestMovieUnlock(movieId: String, episodeIds: String, fromCode: String, playUrl: String, isPreview: Boolean, isDownload: Boolean = false, isLoading: Boolean = false) {
        viewModelScope.launch {
            // In download mode the unlock result is posted with its download flag and no parse
            // follows. Otherwise requestLwingyi unlocks and then starts a play parse.
            if (isDownload) {
                PlayerViewModelRequestMovieUnlock(movieId, episodeIds, fromCode, this@PlayerViewModel, true)()
            } else {
                requestLwingyi(movieId, episodeIds, fromCode, playUrl, isPreview)
            }
        }
    }

    fun requestBarrage(movieId: String, episodeId: String) {
        val params = mutableMapOf<String, String>().apply {
            put("movie_id", movieId)
            put("episode_id", episodeId)
        }
        request({
            fetchBarrage(movieId, episodeId, params)
        }, {
            // The response is a map whose entries each hold a list of barrages, flattened into one
            // list in the map's iteration order; for example, two entries with 2 and 3 items give
            // 5 barrages. Failures are ignored, and the previous list stays.
            barrages.value = it.flatMap { entry -> entry.value }.toMutableList()
        }, {
        }, false)
    }

    fun sendBarrage(movie_id: String, content: String, episodeId: String, time: Int) {
        val params = mutableMapOf<String, String>().apply {
            put("movie_id", movie_id)
            put("content", content)
            put("episode_id", episodeId)
            put("time", time.toString())
        }
        request({
            service.createDanmu(buildSignedRequestBody(params))
        }, {
            // The style stays 0 when no cached user info exists.
            var dm_style = 0
            CacheUtil.getUserInfo()?.let { dm_style = it.dm_style }
            // Without a stored avatar, the barrage is posted at once with the avatar string and no
            // bitmap. With one, it is posted only after the circular bitmap loads, so if that
            // image never loads, no local barrage appears.
            if (TextUtils.isEmpty(MMKVUtil.avatar))
                barrage.postValue(BarrageBean(content, time, MMKVUtil.avatar.toString(), dm_style.toByte(), true, null))
            else
                getLocalBitmap {
                    barrage.postValue(BarrageBean(content, time, null, dm_style.toByte(), true, it))
                }
        }, {
            showToast(it.errorMsg)
        }, false)
    }

    /**
     * Loads the stored avatar through the application context, so the load is not bound to any
     * screen's lifecycle. The callback runs only when the bitmap is ready.
     */
    private fun getLocalBitmap(function: (bitmap: Bitmap) -> Unit) {
        Glide.with(BaseApp.getAppContext())
                .asBitmap()
                .load(MMKVUtil.avatar)
                .transform(GlideCircleTransform())
                .into(object : SimpleTarget<Bitmap>() {
                    override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                        function(resource)
                    }
                })
    }

    /**
     * 播放添加记录上报
     *
     */
    fun reportHistory(movie_id: String, episode_id: String, movie_from: String, duration: String, current_time: String) {
        // The request is fire-and-forget: both the success and error lambdas are empty, so callers
        // get no feedback.
        val params = mutableMapOf<String, String>().apply {
            put("movie_id", movie_id)
            put("episode_id", episode_id)
            put("movie_from", movie_from)
            put("duration", duration)
            put("current_time", current_time)
        }
        request({
            service.reportPlay(buildSignedRequestBody(params))
        }, {
        }, { }, false)
    }

    fun requestVideoList(vodId: String, code: String) {
        val params = mutableMapOf<String, String>().apply {
            put("movie_id", vodId)
            put("from_code", code)
        }
        request({
            service.getPlayResources(encryptStringParams(params))
        }, {
            playResources.value = it
        }, {
            // A failure shows the message and posts an empty list, so the episode list clears
            // instead of keeping another source's items.
            it.message.showToast()
            playResources.value = arrayListOf()
        })
    }

    /**
     * Always asks for a download-type address with refresh set. Returns the Job so the caller can
     * cancel a pending parse, for example when a download row is removed.
     */
    fun requestDownloadParse(from_code: String, play_url: String, episode_id: String, position: Int, isLoading: Boolean, onFailed: (error: String) -> Unit, onSuccess: (url: String) -> Unit): Job {
        val params = mutableMapOf<String, String>().apply {
            put("from_code", from_code)
            put("play_url", play_url)
            put("episode_id", episode_id)
            put("type", "download")
            put("refresh", "1")
        }
        return request({
            service.getParseUrl(encryptStringParams(params))
        }, {
            it.position = position
            downloadParse.value = it
            // The download address is handed to onSuccess. The position is copied onto the result
            // first so that observers of downloadParse can match it to a list row.
            onSuccess(it.download_url)
        }, {
            // The failure callback receives the episode id rather than the error text, so the
            // caller can mark that episode as failed.
            onFailed(episode_id)
        }, isLoading
        )
    }

    /**
     * Asks for a play-type address. The refresh key is only added when refresh is true; refresh =
     * false sends no refresh entry at all. Returns the Job from the request helper.
     */
    fun requestParse(from_code: String, play_url: String, episode_id: String, refresh: Boolean, isLoading: Boolean = false, isPreview: Boolean = false): Job {
        val params = mutableMapOf<String, String>().apply {
            put("from_code", from_code)
            put("play_url", play_url)
            put("episode_id", episode_id)
            put("type", "play")
            if (refresh)
                put("refresh", "1")
        }
        return request(
                {
                    service.getParseUrl(encryptStringParams(params))
                },
                {
                    // Preview parses go to parseResult and normal ones to parse, so two observers
                    // can use them without mixing up the addresses.
                    if (isPreview) parseResult.value = it else parse.value = it
                },
                {
                    // Whichever field this call targets is set to null before the toast, so its
                    // observer can stop waiting for a play address.
                    if (isPreview) parseResult.value = null else parse.value = null
                    showToast(it.errorMsg)
                },
                isLoading
        )
    }

}
