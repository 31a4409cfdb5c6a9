/*
 * Shows one channel's videos in a three-column grid, paging through
 * ChannelViewModel.requestVodList ten items at a time. createView reads the "id" argument and
 * builds the adapter over the videos list before inflating, and initView attaches it and requests
 * page 1. Pull-to-refresh resets to page 1. Scrolling near the end requests the next page while
 * hasMore is set and no load is pending. The vodList observer clears the list for page 1, appends
 * the results, derives hasMore from a full page, finishes the refresh or load-more state, and
 * notifies the adapter.
 */
package com.nornenix.hhvideo.ui.home

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.sylatro.library.base.fragment.BaseFragment
import com.nornenix.hhvideo.adapter.HomeChannelAdapter
import com.nornenix.hhvideo.databinding.FgChannelBinding
import com.nornenix.hhvideo.model.VideoBean
import com.nornenix.hhvideo.viewmodel.ChannelViewModel

class ChannelFragment : BaseFragment<ChannelViewModel, FgChannelBinding>() {
    companion object {

    }

    private var channelId = 0
    /**
     * The adapter holds this same list, so it is changed in place and the adapter is then
     * notified, never replaced.
     */
    private val videos = mutableListOf<VideoBean>()
    private lateinit var itemListAdapter: HomeChannelAdapter
    private var hasMore = false
    private var page = 1
    /**
     * Set before a scroll-triggered request and cleared when results arrive, so repeated scroll
     * callbacks request each page only once.
     */
    private var loadingMore = false

    private fun readArguments() {
        // The !! throws if there is no arguments bundle; a missing "id" key yields 0.
        channelId = arguments?.getInt("id")!!
        itemListAdapter = HomeChannelAdapter(videos, channelId)
    }

    private fun onPreInit() {
    }

    override fun initListener() {
        super.initListener()
        mBinding.refreshLayout.setOnRefreshListener{
            // Resetting page makes the observer clear videos before the first page is added again.
            page = 1
            mViewModel.requestVodList(channelId,page,10,false)
        }

        mBinding.refreshLayout.setOnLoadMoreListener{

        }

        mBinding.recycleView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                if (recyclerView.childCount > 0) {
                    try {
                        val childView = recyclerView.getChildAt(0)
                        val params = childView.layoutParams as RecyclerView.LayoutParams
                        val pos = params.viewLayoutPosition
                        // Load the next page once the first visible item is within 10 of the end
                        if (pos >= videos.size - 10) {
                            // With 30 videos loaded, a first visible position of 20 or more
                            // requests page 4 once. After a short page, hasMore is false, which
                            // stops further requests.
                            if (hasMore && !loadingMore) {
                                page++
                                loadingMore = true
                                mViewModel.requestVodList(channelId,page,10, false)
                            }
                        }
                    } catch (e: Exception) {
                    }
                }
            }
        })
    }

    override fun initView() {
        mBinding.let {
            it.recycleView.layoutManager = GridLayoutManager(context,3)
            it.recycleView.adapter = itemListAdapter
            // A zero change duration makes item change animations complete immediately.
            it.recycleView.itemAnimator!!.apply {
                this.changeDuration = 0
            }

            mViewModel.requestVodList(channelId, page, 10, false)
        }
    }

    override fun createObserver() {
        super.createObserver()
        mViewModel.vodList.observe(this){
            loadingMore = false
            if (page == 1){
                videos.clear()
            }
            // Position before appending, used as the insertion start: 20 existing plus 10 new
            // gives notifyItemRangeInserted(20, 10).
            val start = videos.size
            videos.addAll(it)
            // A result of exactly 10 items means more may follow; 7 or 0 items mark the end and
            // disable load-more.
            hasMore = it.isNotEmpty() && it.size == 10
            if (hasMore){
                mBinding.refreshLayout.setEnableLoadMore(true)
            }else{
                mBinding.refreshLayout.setEnableLoadMore(false)
            }
            mBinding.refreshLayout.finishRefresh()
            mBinding.refreshLayout.finishLoadMore()
            // Page 1 replaces the whole list; later pages append their items at the end.
            if (page == 1) {
                itemListAdapter.notifyDataSetChanged()
            } else if (it.isNotEmpty()) {
                itemListAdapter.notifyItemRangeInserted(start, it.size)
            }
        }
    }

    override fun lazyLoadData() {}

    override fun createView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Initializes the lateinit adapter, which initView reads, so it must run first.
        readArguments()
        mBinding = FgChannelBinding.inflate(inflater, container,false)
        return mBinding.root
    }
}
