/*
 * Shows short videos in a two-column staggered grid, fetching a list through ShortVideoViewModel
 * on setup and again on pull-to-refresh. initView builds the adapter over videoList, initData
 * attaches it to the RecyclerView and sends the first request, and createObserver refills
 * videoList whenever shortVideoList emits. The adapter and the observer share one list instance,
 * so it is changed in place and never reassigned.
 */
package com.nornenix.hhvideo.ui.shortvideo

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.StaggeredGridLayoutManager

import com.sylatro.library.base.fragment.BaseFragment
import com.nornenix.hhvideo.App
import com.nornenix.hhvideo.adapter.ShortVideoAdapter
import com.nornenix.hhvideo.databinding.FgShortVideoFindBinding
import com.nornenix.hhvideo.model.ShortVideoBean
import com.nornenix.hhvideo.viewmodel.ShortVideoViewModel

class ShortVideoFindFragment : BaseFragment<ShortVideoViewModel, FgShortVideoFindBinding>() {

    private val videoList = mutableListOf<ShortVideoBean>()
    private lateinit var shortVideoAdapter: ShortVideoAdapter

    companion object {

    }

    override fun initView() {
        super.initView()
        App.eventViewModel.reset()
        // The adapter keeps this same videoList reference, which is why the observer clears and
        // refills it instead of building a new list.
        shortVideoAdapter = ShortVideoAdapter(videoList)
    }

    override fun lazyLoadData() {

    }

    override fun initListener() {
        super.initListener()

        shortVideoAdapter.setOnItemClickListener { _, _, position ->

        }

        mBinding.refreshLayout.setOnRefreshListener {
            // Repeats the initial request with the same arguments; the refresh spinner is stopped
            // only in the shortVideoList observer.
            mViewModel.requestShortVideoList(10, false)
        }

    }

    override fun initData() {
        super.initData()

        mBinding.recycleView.apply {
            layoutManager = StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL)
            adapter = shortVideoAdapter
        }

        mViewModel.requestShortVideoList(10, false)

    }

    override fun onDestroyView() {
        super.onDestroyView()

    }

    override fun createObserver() {
        super.createObserver()
        // Each emission replaces the whole grid: clear, addAll, then a full notifyDataSetChanged,
        // so an empty list leaves the grid empty.
        mViewModel.shortVideoList.observe(this) {
            mBinding.refreshLayout.finishRefresh()
            videoList.clear()
            videoList.addAll(it)
            shortVideoAdapter.notifyDataSetChanged()
        }

    }

    override fun createView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val binding = FgShortVideoFindBinding.inflate(inflater, container, false)
        // Stored before returning so the later setup hooks can reach the views through mBinding.
        mBinding = binding
        return mBinding.root
    }

}
