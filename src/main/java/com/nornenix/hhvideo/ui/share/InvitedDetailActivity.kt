/*
 * Shows the user's invite points summary above a paged list of invite records, with a banner ad, a
 * points-rules link and pull-to-refresh. onInitViews shows the loading view, builds the adapter
 * and requests both the summary and the first page of records. The inviteDetailsData observer puts
 * each result into the shared inviteList and tells the load-more module whether more pages remain.
 * Reaching the list end calls loadNextPage, which advances page. Pull-to-refresh resets page to 1
 * and requests both again, so the next result replaces the list instead of being appended.
 */
package com.nornenix.hhvideo.ui.share

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.gyf.immersionbar.ImmersionBar
import com.sylatro.library.base.activity.BaseVMActivity
import com.sylatro.library.util.image.GlideUtil
import com.nornenix.hhvideo.R
import com.nornenix.hhvideo.databinding.ActInvetedDetailBinding
import com.nornenix.hhvideo.model.InviteData
import com.nornenix.hhvideo.router.Router
import com.nornenix.hhvideo.viewmodel.AppConfigModel
import com.nornenix.hhvideo.viewmodel.UserViewModel

class InvitedDetailActivity : BaseVMActivity<UserViewModel, ActInvetedDetailBinding>() {

    companion object {
        fun start(context: Context?) {
            val intent = Intent(context, InvitedDetailActivity::class.java)
            context?.startActivity(intent)
        }
    }

    /**
     * Created in onInitViews and attached to the RecyclerView in onAfterInit, so onInitViews must
     * run first or the lateinit access throws.
     */
    private lateinit var mAdapter: InvitedAdapter
    /**
     * The adapter holds this same list, so it is changed in place and followed by
     * notifyDataSetChanged.
     */
    private val inviteList = mutableListOf<InviteData>()
    /**
     * Page of the latest request; the observer reads it to decide between replacing and appending
     * rows.
     */
    private var page = 1
    private var pageSize = 10

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        ImmersionBar.with(this).statusBarColor(R.color.color_303033).init()
        rootView.getTitleBar()?.setBackgroundColor(0xff303033.toInt())
    }

    override fun getContentView(): View {
        return ActInvetedDetailBinding.inflate(layoutInflater).apply { mBinding = this }.root
    }

    override fun onInitViews() {
        super.onInitViews()
        // The right-side title text opens the content page for "integral".
        rootView.setRightText("积分规则") {
            Router.openContent(this, "integral", "帮助中心", true)
        }
        rootView.setTitleText("我的邀请")
        mAdapter = InvitedAdapter(inviteList)
        initAdapter()
        mBinding.loadingView.visibility = View.VISIBLE
        viewModel.requestInviteDetailsFlowCount()
        // The literals match the starting page and pageSize, so this is the first-page request.
        viewModel.loadInviteDetails(1, 10)
        initBanner()
    }

    private fun initBanner() {
        // 加载广告图
        GlideUtil.loadRoundedImage(this, mBinding.adImage, AppConfigModel.advertData.task_count_under.data.image, 4)
        mBinding.adImage.setOnClickListener {
            Router.openBrowser(this, AppConfigModel.advertData.task_count_under.data.url)
        }

    }

    private fun initAdapter() {
        mAdapter.loadMoreModule.run {
            setOnLoadMoreListener { loadNextPage() }
            isAutoLoadMore = true
            // Load-more does not fire while the rows do not fill the screen.
            isEnableLoadMoreIfNotFullPage = false
        }
    }

    override fun onAfterInit() {
        super.onAfterInit()
        mBinding.recycleView.run {
            layoutManager = LinearLayoutManager(this@InvitedDetailActivity)
            adapter = this@InvitedDetailActivity.mAdapter
        }
        // refreshLayout's own pull-down is off; pull-to-refresh is handled by swipeRefreshLayout.
        mBinding.refreshLayout.setEnableRefresh(false)
    }


    override fun onViewModelReady() {
        super.onViewModelReady()
        // 邀请积分汇总
        viewModel.inviteFlowCountData.observe(this) { bean ->
            mBinding.swipeRefreshLayout.isRefreshing = false
            // A null summary stops the spinner but keeps the scores already shown.
            bean?.let {
                mBinding.myScore.text = it.total.toString()
                mBinding.todayScore.text = it.today.toString()
                mBinding.yesterdayScore.text = it.yesterday.toString()
                mBinding.weekScore.text = it.thisweek.toString()
            }
        }

        // 邀请详情
        viewModel.inviteDetailsData.observe(this) { result ->
            mBinding.refreshLayout.finishRefresh()
            mBinding.refreshLayout.finishLoadMore()

            if (result != null) {
                mBinding.loadingView.visibility = View.GONE
                // 填充邀请列表
                if (result.list.isNotEmpty()) {
                    mBinding.recycleView.visibility = View.VISIBLE
                    mBinding.emptyLayout.visibility = View.GONE

                    // Page 1 replaces the rows, which clears old entries after a refresh; later
                    // pages are appended.
                    if (page == 1)
                        inviteList.clear()
                    inviteList.addAll(result.list)
                    mAdapter.notifyDataSetChanged()
                    // A full page means more may follow: 10 of 10 keeps load-more open, while 7
                    // ends it.
                    if (result.list.size == pageSize) {
                        mAdapter.loadMoreModule.loadMoreComplete()
                    } else {
                        mAdapter.loadMoreModule.loadMoreEnd(false)
                    }
                } else {
                    // An empty later page keeps the rows already loaded and only ends load-more.
                    if (page == 1 && result.list.size == 0) {
                        mBinding.recycleView.visibility = View.GONE
                        mBinding.emptyLayout.visibility = View.VISIBLE
                    }
                    mAdapter.loadMoreModule.loadMoreEnd(false)
                }
            } else {
                // A null result hides the list and shows the empty layout, even when earlier pages
                // were loaded.
                mBinding.loadingView.visibility = View.GONE
                mBinding.emptyLayout.visibility = View.VISIBLE
                mBinding.recycleView.visibility = View.GONE
            }
        }
    }

    fun loadNextPage() {
        // Called by the load-more listener; the observer sees the new page and appends.
        page++
        viewModel.loadInviteDetails(page, pageSize)
    }

    override fun initBackButton() {
        super.initBackButton()

        mBinding.recycleView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                val topRowVerticalPosition =
                    if (recyclerView.childCount == 0) 0 else recyclerView.getChildAt(0).top
                // Refresh is enabled only when the first visible row's top is exactly 0; a value
                // such as -20 means the list is scrolled and turns it off.
                mBinding.swipeRefreshLayout.isEnabled = topRowVerticalPosition == 0
            }
        })

        // 下拉刷新
        mBinding.swipeRefreshLayout.setOnRefreshListener {
            // Resetting page makes the observer clear the list when the new first page arrives.
            page = 1
            viewModel.requestInviteDetailsFlowCount()
            viewModel.loadInviteDetails(1, 10)
        }
    }
}
