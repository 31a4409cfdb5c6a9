/*
 * Shows a paged list of episodes for one movie named by the intent extras, and opens each one from
 * local downloads or through the online player. initData requests the first page and starts
 * watching downloads. onViewModelReady collects detailFlow into the adapter and mirrors the
 * downloads LiveData into a local list. Reaching the list end raises page and requests again, and
 * the flow handler reads page to decide between append and replace. A click searches the mirrored
 * downloads for this movie's episode before choosing which player to open.
 */
package com.nornenix.hhvideo.ui.intergalvideo

import android.content.Context
import android.content.Intent
import android.view.View
import androidx.annotation.OptIn
import androidx.lifecycle.lifecycleScope
import androidx.media3.common.util.UnstableApi
import androidx.media3.exoplayer.offline.Download
import androidx.recyclerview.widget.LinearLayoutManager
import com.sylatro.library.base.activity.BaseVMActivity
import com.sylatro.library.ext.toJson
import com.sylatro.library.network.ExceptionHandle
import com.sylatro.library.util.LogUtil
import com.nornenix.hhvideo.databinding.LayoutActIntegralVideoDetailBinding
import com.nornenix.hhvideo.downoadvideo.parseMediaItemTag
import com.nornenix.hhvideo.ui.player.VideoPlayerActivity3
import com.nornenix.hhvideo.ui.player.VideoPlayerLocalActivity3
import com.nornenix.hhvideo.ui.vodownload.VideoTaskItem2
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

class IntegralVideoDetailActivity :
    BaseVMActivity<IntegalVideoViewModel, LayoutActIntegralVideoDetailBinding>() {
    /**
     * 1-based page of the latest request; loadNextPage raises it before asking for data, so by the
     * time the result arrives the handler sees a value above 1 and appends.
     */
    private var page = 1

    private var taskMap: MutableMap<String, VideoTaskItem2> = mutableMapOf()
    /**
     * Copy of the newest downloads emission, read only when an item is clicked.
     */
    private var downloads = ArrayList<Download>()
    /**
     * Read once from the extra key written by start; a missing extra gives an empty string, as
     * does movieId below.
     */
    private val title: String by lazy {
        intent.getStringExtra("title") ?: ""
    }

    private val movieId: String by lazy {
        intent.getStringExtra("movieId") ?: ""
    }

    override fun onAfterInit() {
        rootView.setTitleText(title)
        mBinding.recyclerView.layoutManager =
            LinearLayoutManager(this)
        mBinding.recyclerView.adapter = adapter
        initLoadMore()
    }

    override fun getContentView(): View {
        mBinding = LayoutActIntegralVideoDetailBinding.inflate(layoutInflater)
        return mBinding.root
    }

    override fun initData() {
        viewModel.loadVideoDetail(movieId, page)
        viewModel.observeDownloads(this)
    }

    private val adapter by lazy {
        IntegralVideoDetailAdapter()
    }

    override fun onPause() {
        super.onPause()
        viewModel.cancelJobs()
    }

    @OptIn(UnstableApi::class)
    override fun onViewModelReady() {
        viewModel.detailFlow.onEach { result ->
            val list = result ?: arrayListOf()
            if (page > 1) {
                adapter.addData(list)
            } else {
                adapter.setList(list.toMutableList())
            }
            // A page holding fewer than pageSize items is treated as the last one, so an empty
            // result also ends loading.
            if (list.size < viewModel.pageSize) {
                adapter.loadMoreModule.loadMoreEnd()
            } else {
                adapter.loadMoreModule.loadMoreComplete()
            }

            fillMovieMap()
        }.launchIn(lifecycleScope)

        viewModel.downloads.observe(this@IntegralVideoDetailActivity) { info ->
            if (info == null) return@observe

            // Clearing first keeps the list equal to the latest emission instead of growing with
            // each one.
            downloads.run {
                clear()
                addAll(info)
            }
        }

        adapter.setOnItemClickListener { _, _, pos ->
            val data = adapter.getItem(pos)
            // Only downloads whose tag carries this screen's movieId are kept, so the local player
            // is handed this movie's episodes alone.
            val localDownloads = ArrayList<Download>()
            downloads.forEach { task ->
                val mediaTag = task.request.id.parseMediaItemTag()

                if (mediaTag.movId == movieId) {
                    localDownloads.add(task)
                }
            }


            val containEpisodeId = localDownloads.any {
                it.request.id.parseMediaItemTag().episodeId == data.episode_id
            }


            if (containEpisodeId) {
                // The index is taken in localDownloads, the same list passed to playLocalVideos,
                // so it points at the clicked episode there; if that episode is the third matching
                // download, pos is 2.
                val containEpisodeIdPos =
                    localDownloads.indexOfFirst {
                        it.request.id.parseMediaItemTag().episodeId == data.episode_id
                    }
                playLocalVideos(containEpisodeIdPos, localDownloads)
            } else {

                // With no matching download the episode goes to the online player, and null ids
                // are passed as empty strings.
                VideoPlayerActivity3.startWithAutoIntegral(this, data.movie_id ?: "", data.episode_id?:"","0",true)
            }

        }
    }

    private val movieIds = mutableMapOf<String, String>()

    /**
     * Maps every loaded item's movie_id to itself across the whole adapter list; all null ids
     * share the empty key, and repeats overwrite one entry.
     */
    private fun fillMovieMap() {
        adapter.data.forEach { bean ->
            movieIds[bean.movie_id ?: ""] = bean.movie_id ?: ""
        }
    }

    private fun initLoadMore() {
        adapter.loadMoreModule.setOnLoadMoreListener {
            loadNextPage()
        }
        adapter.loadMoreModule.isAutoLoadMore = true
        // Auto load is on, but load more is not triggered while the list does not fill the screen.
        adapter.loadMoreModule.isEnableLoadMoreIfNotFullPage = false
    }

    private fun loadNextPage() {
        page++
        viewModel.loadVideoDetail(movieId, page)
    }

    companion object {
        /**
         * 启动Activity的方法
         * @param context Context对象
         * @param movieId 影视id
         */
        fun start(context: Context,movieId: String,title: String) {
            val intent = Intent(context, IntegralVideoDetailActivity::class.java)
            intent.putExtra("movieId",movieId)
            intent.putExtra("title",title)
            context.startActivity(intent)
        }
    }

    @OptIn(UnstableApi::class)
    private fun playLocalVideos(pos: Int, videoItems: List<Download>) {
        LogUtil.debugHttp("pos => $pos")
        LogUtil.debugHttp("videoItems => ${videoItems.toJson()}")
        // Each download becomes a VideoTaskItem2 built from its request URI and the fields parsed
        // from its id tag; map keeps the order, so pos still matches.
        val newVideoItems = videoItems.map {
            val mediaTag = it.request.id.parseMediaItemTag()
            VideoTaskItem2(
                url = it.request.uri.toString(),
                episodeId = mediaTag.episodeId, title = mediaTag.title,movieId = mediaTag.movId
            )
        }

        val videoItemsJson = newVideoItems.toJson()

        VideoPlayerLocalActivity3.launch(
            this,
            pos,
            videoItemsJson
        )
    }
}
