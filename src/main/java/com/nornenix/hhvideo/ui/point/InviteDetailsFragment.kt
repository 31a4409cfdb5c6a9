/*
 * Shows a paged list of invite records with summary counts above it and a tappable banner.
 * initView builds the adapter, sets up load-more and sends the first count request and the page-1
 * request. The view model replies through two LiveData streams observed in createObserver. The
 * page field links requests to replies: load-more increments it, pull-to-refresh resets it to 1,
 * and the details observer clears the shared inviteList only when page is 1, otherwise it appends.
 * Swipe refresh is enabled only when the list is at its top, and the count reply stops its
 * spinner.
 */
package com.nornenix.hhvideo.ui.point

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.gyf.immersionbar.ImmersionBar
import com.sylatro.library.base.fragment.BaseFragment
import com.sylatro.library.util.image.GlideUtil
import com.nornenix.hhvideo.R
import com.nornenix.hhvideo.databinding.ActInvetedDetailBinding
import com.nornenix.hhvideo.model.InviteData
import com.nornenix.hhvideo.router.Router
import com.nornenix.hhvideo.ui.share.InvitedAdapter
import com.nornenix.hhvideo.viewmodel.AppConfigModel
import com.nornenix.hhvideo.viewmodel.UserViewModel

class InviteDetailsFragment : BaseFragment<UserViewModel, ActInvetedDetailBinding>() {

    /**
     * The adapter holds this same list, so it is changed in place and then redrawn with
     * notifyDataSetChanged rather than replaced.
     */
    private val inviteList = mutableListOf<InviteData>()
    private lateinit var mAdapter: InvitedAdapter
    /**
     * Last page requested; when it is 1, the next reply replaces the list instead of extending it.
     */
    private var page = 1
    /**
     * A reply with exactly this many items is taken to mean more pages may exist.
     */
    private var pageSize = 10

    override fun createView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        mBinding = ActInvetedDetailBinding.inflate(layoutInflater)
        return mBinding.root
    }

    override fun initView() {
        super.initView()
        // The adapter must exist before setupLoadMore, which reads its loadMoreModule.
        mAdapter = InvitedAdapter(inviteList)
        setupLoadMore()
        mBinding.loadingView.visibility = View.VISIBLE
        mViewModel.requestInviteDetailsFlowCount()
        mViewModel.loadInviteDetails(1, 10)
        mBinding.swipeRefreshLayout.setColorSchemeColors(resources.getColor(R.color.color_new))
        setupTaskBanner()
    }

    override fun lazyLoadData() {}

    override fun initData() {
        super.initData()
        mBinding.recycleView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // Pull-to-refresh is only allowed while the list is scrolled to the top
                val firstChildTop =
                    if (recyclerView.childCount == 0) 0 else recyclerView.getChildAt(0).top
                mBinding.swipeRefreshLayout.isEnabled = firstChildTop == 0
            }
        })
        mBinding.swipeRefreshLayout.setOnRefreshListener {
            page = 1
            mViewModel.requestInviteDetailsFlowCount()
            mViewModel.loadInviteDetails(1, 10)
        }
    }

    override fun initListener() {
        super.initListener()
        mBinding.apply {
            recycleView.layoutManager = LinearLayoutManager(requireContext())
            recycleView.adapter = mAdapter
            // The other refresh layout has pull refresh switched off, so swipeRefreshLayout is the
            // only pull-to-refresh on this screen.
            refreshLayout.setEnableRefresh(false)
        }
    }

    private fun setupLoadMore() {
        mAdapter.loadMoreModule.setOnLoadMoreListener {
            loadNextPage()
        }
        mAdapter.loadMoreModule.isAutoLoadMore = true
        // With this off, load-more is not started when the first page does not fill the screen.
        mAdapter.loadMoreModule.isEnableLoadMoreIfNotFullPage = false
    }

    private fun setupTaskBanner() {
        GlideUtil.loadImage(
            requireContext(),
            mBinding.adImage,
            AppConfigModel.advertData.task_count_under.data.image,
            4
        )
        // The banner image and the click URL both come from the same advert entry in
        // AppConfigModel.
        mBinding.adImage.setOnClickListener {
            Router.openBrowser(
                requireContext(), AppConfigModel.advertData.task_count_under.data.url
            )
        }
    }

    fun loadNextPage() {
        // The page is incremented before the request, so the observer sees a page above 1 and
        // appends the reply.
        page++
        mViewModel.loadInviteDetails(page, 10)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ImmersionBar.with(this).statusBarColor(R.color.color_303033).init()
    }

    override fun createObserver() {
        super.createObserver()
        mViewModel.inviteFlowCountData.observe(this) { data ->
            mBinding.swipeRefreshLayout.isRefreshing = false
            data?.let {
                mBinding.myScore.text = it.total.toString()
                mBinding.todayScore.text = it.today.toString()
                mBinding.yesterdayScore.text = it.yesterday.toString()
                mBinding.weekScore.text = it.thisweek.toString()
            }
        }

        mViewModel.inviteDetailsData.observe(this) { data ->
            mBinding.refreshLayout.finishRefresh()
            mBinding.refreshLayout.finishLoadMore()
            if (data != null) {
                mBinding.loadingView.visibility = View.GONE
                if (data.list.isNotEmpty()) {
                    mBinding.recycleView.visibility = View.VISIBLE
                    mBinding.emptyLayout.visibility = View.GONE
                    // Example: a refresh sets page to 1, so a reply of 10 items replaces the list;
                    // after one load-more, page is 2 and the next 10 items are appended.
                    if (page == 1) inviteList.clear()
                    inviteList.addAll(data.list)
                    mAdapter.notifyDataSetChanged()
                    // Example: 10 items equal pageSize, so load-more stays available; 7 items end
                    // paging.
                    if (data.list.size == pageSize) {
                        mAdapter.loadMoreModule.loadMoreComplete()
                    } else {
                        mAdapter.loadMoreModule.loadMoreEnd()
                    }
                } else {
                    // An empty later page leaves the existing rows visible and only ends paging.
                    if (page == 1 && data.list.size == 0) {
                        mBinding.recycleView.visibility = View.GONE
                        mBinding.emptyLayout.visibility = View.VISIBLE
                    }
                    mAdapter.loadMoreModule.loadMoreEnd()
                }
            } else {
                // A null reply hides the list and shows the empty layout, whatever page was
                // requested.
                mBinding.loadingView.visibility = View.GONE
                mBinding.emptyLayout.visibility = View.VISIBLE
                mBinding.recycleView.visibility = View.GONE
            }
        }
    }
}
