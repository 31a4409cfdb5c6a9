/*
 * Shows a paged list of all themes with pull-to-refresh and load-more. requestThemeList asks the
 * view model for the current page of pageSize items. Results arrive through the themeList
 * observer, which replaces the list on page 1 and appends on later pages. The callback passed with
 * the request shows the empty view on page 1 and otherwise steps page back. Tapping an item opens
 * ThemeDetailActivity with that theme's topic_id.
 */
package com.nornenix.hhvideo.ui.theme

import android.os.Bundle
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager

import com.sylatro.library.base.activity.BaseVMActivity
import com.nornenix.hhvideo.adapter.ThemeListAdapter
import com.nornenix.hhvideo.databinding.ActThemeListBinding
import com.nornenix.hhvideo.model.ThemeListBean
import com.nornenix.hhvideo.viewmodel.ThemeListViewModel

class ThemeListActivity : BaseVMActivity<ThemeListViewModel, ActThemeListBinding>() {

    private lateinit var mAdapter : ThemeListAdapter
    companion object {

    }

    private val list: MutableList<ThemeListBean> = mutableListOf()

    private var page = 1
    private var pageSize = 10

    override fun getContentView(): View {
        mBinding = ActThemeListBinding.inflate(layoutInflater)
        return mBinding.root
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        rootView.setTitleText("全部专题")
    }

    override fun onInitViews() {
        super.onInitViews()
        // The adapter wraps list itself, so the observer's changes show after
        // notifyDataSetChanged.
        mAdapter = ThemeListAdapter(list)
        mBinding.loadingLayout.visibility = View.VISIBLE
        requestThemeList()
    }

    override fun onAfterInit() {
        super.onAfterInit()
        mBinding.recyclerView.layoutManager = LinearLayoutManager(this)
        mBinding.recyclerView.adapter = mAdapter
    }

    override fun setListener() {
        super.setListener()
        mAdapter.setOnItemClickListener { _, _, position ->
            ThemeDetailActivity.start(this, list[position].topic_id)
        }
        mBinding.refreshLayout.setOnRefreshListener {
            // Resetting to 1 makes the observer clear the list before adding the new results.
            page = 1
            requestThemeList()
        }
        mBinding.refreshLayout.setOnLoadMoreListener {
            // page is advanced before the request. The request callback steps it back if it runs
            // on a later page.
            page++
            requestThemeList()
        }
    }

    override fun createObserver() {
        super.createObserver()
        viewModel.themeList.observe(this) {
            mBinding.loadingLayout.visibility = View.GONE
            // An empty result shows the empty view only on page 1. On later pages the existing
            // items stay, and both refresh and load-more indicators are stopped.
            if(it.isNullOrEmpty()){
                mBinding.loadingLayout.visibility = View.GONE
                if (page == 1) {
                    mBinding.emptyContainer.visibility = View.VISIBLE
                }
                mBinding.refreshLayout.finishRefresh()
                mBinding.refreshLayout.finishLoadMore()
            }else {
                mBinding.emptyContainer.visibility = View.GONE
                if (page == 1) {
                    list.clear()
                }
                list.addAll(it)
                // Load-more stays enabled only after a full page. With pageSize 10, a page of 10
                // items enables it, while 7 items disables it as the last page.
                if(it.isNotEmpty() && it.size == pageSize){
                    mBinding.refreshLayout.setEnableLoadMore(true)
                }else{
                    mBinding.refreshLayout.setEnableLoadMore(false)
                }
                mBinding.refreshLayout.finishRefresh()
                mBinding.refreshLayout.finishLoadMore()
                mAdapter.notifyDataSetChanged()
            }
        }
    }

    private fun requestThemeList() {
        // When this callback runs on a later page, it undoes the increment, so the next load-more
        // asks for the same page again.
        viewModel.requestThemeListData(page, pageSize) {
            mBinding.loadingLayout.visibility = View.GONE
            if(page == 1) {
                mBinding.emptyContainer.visibility = View.VISIBLE
            } else {
                page--
            }
            mBinding.refreshLayout.finishRefresh()
            mBinding.refreshLayout.finishLoadMore()
        }
    }

}
