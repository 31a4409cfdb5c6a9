/*
 * Runs a vertically scrolling short-video feed in an AliyunListPlayerView, loading pages through
 * ShortVideoViewModel and registering each video's play address with the player. initData attaches
 * the refresh and load-more listener and requests the first page, or shows a retry view when
 * offline. createObserver merges each page result into videoList and renders it, and rolls the
 * page counter back when a load-more fails. The page counter and videoList are shared state: page
 * decides whether a result replaces or extends the feed, and videoList positions map taps back to
 * beans. Lifecycle and visibility callbacks move the player in and out of the background and
 * toggle the keep-screen-on flag.
 */
package com.nornenix.hhvideo.ui.shortvideo

import android.os.Bundle
import android.util.SparseArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.sylatro.library.base.fragment.BaseFragment
import com.sylatro.library.ext.parseState
import com.sylatro.library.util.NetworkUtil
import com.nornenix.hhvideo.R
import com.nornenix.hhvideo.databinding.FgVideoRecommendBinding
import com.nornenix.hhvideo.model.ShortVideoBean
import com.nornenix.hhvideo.ui.home.SearchActivity
import com.nornenix.hhvideo.ui.player.VideoPlayResourceListActivity
import com.nornenix.hhvideo.videolist.view.AliyunListPlayerView
import com.nornenix.hhvideo.viewmodel.ShortVideoViewModel
import com.nornenix.hhvideo.widget.ShortVideoShareDialog
import java.lang.ref.WeakReference
import java.util.UUID

class ShortVideoRecommendFragment : BaseFragment<ShortVideoViewModel, FgVideoRecommendBinding>() {

    /**
     * Whether the feed is shown; onResume only brings the player to the foreground while this is
     * true.
     */
    private var visible = true

    /**
     * Set on the first onResume and never cleared.
     */
    private var resumed = false


    lateinit var playerView: AliyunListPlayerView

    private val videoList: ArrayList<ShortVideoBean> = ArrayList()



    /**
     * Zero-based page counter; 0 means the next result replaces the feed, any higher value means
     * it is appended.
     */
    private var page = 0
    private var pageSize = 10

    /**
     * videoList index of the last item tapped for its resources, read later by the videoResource
     * and resultCode observers; -1 until the first tap.
     */
    private var selectedPosition = -1

    override fun initView() {
    }

    override fun lazyLoadData() {
    }

    override fun initListener() {
        super.initListener()

        mBinding.playerView.setProgressBar(mBinding.progressBarPlayer)
        mBinding.playerView
            .setItemListener(AliyunListPlayerView.ItemListener { view, action, position, displayed ->

                when (action) {
                    // 0: open the video's resources, 1: share the video
                    0 -> {
                        // Stored before the request because the result arrives later through the
                        // videoResource observer, which reads it.
                        selectedPosition = position
                        mViewModel.requestVideoResource(
                            videoList.get(position).douban.toString(),
                            "douban"
                        )
                    }
                    1 -> {
                        ShortVideoShareDialog.instance.show(activity, videoList.get(position))
                    }
                }
            })
        mBinding.playerView.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
        })
    }

    override fun createView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The keep-screen-on flag set here is cleared again in onHiddenChanged when the fragment
        // is hidden.
        mBinding = FgVideoRecommendBinding.inflate(inflater, container, false)

        //设置屏幕高亮
        mActivity.window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)

        return mBinding.root
    }

    override fun initData() {
        super.initData()

        // Assigned here so setBackgroundState and setUserVisibleHint can reach the player;
        // setUserVisibleHint checks isInitialized because it can run before this.
        playerView = mBinding.playerView


        mViewModel.initialize()
        mBinding.playerView.setOnRefreshDataListener(MyOnRefreshListener(this))

        //请求数据,加载0-10条数据
        var isNetWorkAvailable: Boolean = NetworkUtil.isNetworkAvailable(context)
        // When offline no request is made; the error view's click sends the same first request
        // without checking the network again.
        if (isNetWorkAvailable) {
            mViewModel.requestShortVideoDisplayList(pageSize)
        } else {
            showLoadError { //请求数据,加载0-10条数据
                mViewModel.requestShortVideoDisplayList(pageSize)
            }
        }
    }

    /** Shows the error view over the feed; tapping it runs [retry]. */
    private fun showLoadError(retry: () -> Unit) {
        // Each call replaces the earlier click handler; the view stays visible until a successful
        // page result hides it.
        var emptyViewInflate: View = mBinding.emptyview.root
        emptyViewInflate.setVisibility(View.VISIBLE)
        emptyViewInflate.setBackgroundColor(resources.getColor(R.color.black))
        (emptyViewInflate.findViewById(R.id.errorhint) as TextView).setText("加载失败,点击重试")
        (emptyViewInflate.findViewById(R.id.errorImg) as ImageView).setImageResource(R.drawable.icon_load_error)

        emptyViewInflate.setOnClickListener { retry() }
    }


    private fun requestFirstPage() {
        page = 0
        mViewModel.requestShortVideoDisplayList(pageSize)
    }

    private fun requestNextPage() {
        // Incremented before the request so the result observer sees page > 0 and appends instead
        // of replacing.
        page++
        mViewModel.requestShortVideoDisplayList(pageSize, false)
    }

    /**
     * Holds the fragment weakly so the player view's listener does not keep it alive; after
     * collection both callbacks do nothing.
     */
    private class MyOnRefreshListener(frg: ShortVideoRecommendFragment) :
        AliyunListPlayerView.OnRefreshDataListener {
        private val fragmentRef: WeakReference<ShortVideoRecommendFragment> =
            WeakReference(frg)

        override fun onRefresh() {
            val fragment: ShortVideoRecommendFragment? = fragmentRef.get()
            fragment?.requestFirstPage()
        }

        override fun onLoadMore() {
            val fragment: ShortVideoRecommendFragment? = fragmentRef.get()
            fragment?.requestNextPage()
        }
    }


    override fun createObserver() {
        super.createObserver()

        // This list replaces videoList outright and is not rendered.
        mViewModel.shortVideoList.observe(this) {
            videoList.clear()
            videoList.addAll(it)
        }
        mViewModel.shortVideoAllResult.observe(this) {
            parseState(it, { result ->
                mBinding.emptyview.root.setVisibility(View.INVISIBLE)
                // For example, after two pages (20 items) a refresh sets page to 0, so the list is
                // cleared and holds only the 10 new items.
                if (page == 0) {
                    videoList.clear()
                }
                videoList.addAll(result.list)
                renderVideos(result.list)
            }, {
                // Undoes the increment from requestNextPage: a failed page 2 returns the counter
                // to 1, so the next load-more asks for page 2 again.
                if (page > 0) {
                    page--
                    // Ends the load-more state, so reaching the bottom asks for the page again.
                    mBinding.playerView.appendData(emptyList())
                } else {
                    showLoadError { requestFirstPage() }
                }
            })
        }
        mViewModel.videoResource.observe(this) {
            // The resource list opens only when at least one resource came back.
            if (it.list.size > 0) {
                VideoPlayResourceListActivity.start(
                    context, videoList.get(selectedPosition).douban.toString(),
                    videoList.get(selectedPosition).title, "douban"
                )
            }
        }
        mViewModel.resultCode.observe(this) {
            // When the result code equals 40000, the search screen opens with the title of the
            // tapped video.
            if (it == 40000) {
                SearchActivity.start(
                    requireContext(),
                    videoList.get(selectedPosition).title
                )
            }
        }


    }

    /**
     * Hiding drops the keep-screen-on flag and sends the player to the background; showing
     * restores both.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        //设置屏幕高亮
        if (hidden) {
            mActivity.window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        } else {
            mActivity.window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        }
        visible = !hidden
        mBinding.playerView.setOnBackground(hidden);
    }

    override fun onResume() {
        super.onResume()
        if (!resumed) {
            resumed = true
        }

        // The player is brought forward only when the fragment is also marked visible.
        if (mBinding.playerView != null && resumed && visible) {
            mBinding.playerView.setOnBackground(false);
        }
    }

    override fun onPause() {
        super.onPause()
        if (mBinding.playerView != null) {
            mBinding.playerView.setOnBackground(true);
        }
    }

    /**
     * Backgrounds the player again, matching onPause.
     */
    override fun onStop() {
        super.onStop()

        if (mBinding.playerView != null) {
            mBinding.playerView.setOnBackground(true);
        }

    }

    override fun onDestroy() {
        super.onDestroy()
        if (mBinding.playerView != null) {
            // The player is released once here and not reused afterward.
            mBinding.playerView.release();
        }

    }

    override fun onDestroyView() {
        super.onDestroyView()

    }

    /**
     * 渲染视频列表
     */
    private fun renderVideos(videos: List<ShortVideoBean>?) {
        // Maps each absolute feed position to the UUID under which its play address was
        // registered. This relies on videoList already holding videos: with 20 items after
        // appending 10, the new entries get keys 10 to 19.
        val allVideoDoublePs: SparseArray<String>
        if (videos != null && videos.size > 0) {
            if (page == 0) {
                // The first page starts a new table, while later pages extend the player's
                // existing one.
                allVideoDoublePs = SparseArray<String>()
                mBinding.playerView.setData(videos)
            } else {
                allVideoDoublePs = mBinding.playerView.getCorrelationTable()
                mBinding.playerView.appendData(videos)
            }
            for (i in videos.indices) {
                // A fresh random key per video ties the play address to its feed position.
                val uuid: String = UUID.randomUUID().toString()
                mBinding.playerView.addVideo(videos.get(i).play_addr, uuid)
                allVideoDoublePs.put((videoList.size - videos.size) + i, uuid)
            }
            //更新列表
            mBinding.playerView.setCorrelationTable(allVideoDoublePs)
        } else {
            // With a null or empty page the player is reset to the whole current videoList.
            mBinding.playerView.setData(videoList)
        }
    }

    /**
     * Requires initData to have run, since playerView is lateinit and would throw before that.
     */
    fun setBackgroundState(backgroundState: Boolean) {
        visible = !backgroundState
        playerView.setOnBackground(backgroundState)
    }


    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser);
        visible = isVisibleToUser
        // The isInitialized check guards calls that come before initData; in that case only
        // visible is updated.
        if (isVisibleToUser && ::playerView.isInitialized) {
            playerView.setOnBackground(false);
        } else {
            if(!::playerView.isInitialized){
                return
            }
            playerView.setOnBackground(true);
        }
    }
}
