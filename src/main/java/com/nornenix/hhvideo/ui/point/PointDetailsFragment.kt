/*
 * Shows a paged list of points records under a summary of totals, with data requested through
 * UserViewModel and rendered by two LiveData observers. initView builds the adapter, sets up
 * load-more and sends the first count and page-1 list requests, and initData attaches the adapter
 * to the RecyclerView. The field page is shared state: pull-to-refresh resets it to 1, load-more
 * increments it, and the list observer reads it to choose between replacing and appending rows.
 * swipeRefreshLayout drives reloading, while refreshLayout has its own refresh turned off and is
 * only told to finish.
 */
package com.nornenix.hhvideo.ui.point

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.sylatro.library.base.fragment.BaseFragment
import com.nornenix.hhvideo.R
import com.nornenix.hhvideo.adapter.MyAccountFlowAdapter
import com.nornenix.hhvideo.databinding.FragmentAccountFlowBinding
import com.nornenix.hhvideo.model.FlowDetailsBean
import com.nornenix.hhvideo.viewmodel.UserViewModel

/**

积分记录
 */
class PointDetailsFragment : BaseFragment<UserViewModel, FragmentAccountFlowBinding>() {

    /**
     * Rows passed to the adapter; the observer changes this list in place and then calls
     * notifyDataSetChanged.
     */
    private val flowList: MutableList<FlowDetailsBean> = mutableListOf()

    /**
     * 1-based index of the page most recently requested.
     */
    private var page = 1
    /**
     * Also decides whether more pages exist: a result of exactly 10 rows keeps load-more open, and
     * fewer ends it.
     */
    private var pageSize = 10

    private lateinit var mAdapter: MyAccountFlowAdapter
    override fun initView() {
        super.initView()

        // initLoadMore and initData both use mAdapter, so it has to be created before either of
        // them runs.
        mAdapter = MyAccountFlowAdapter(flowList)
        initLoadMore()
        // The loading view stays visible until the first list result arrives, and the list
        // observer then hides it.
        mBinding.loadingLayout.visibility = View.VISIBLE
        mViewModel.requestFlowCount()
        mViewModel.requestFlowList(page, pageSize)
        mBinding.swipeRefreshLayout.setColorSchemeColors(resources.getColor(R.color.color_new))

    }

    override fun lazyLoadData() {
    }

    override fun initListener() {
        super.initListener()
        mBinding.swipeRefreshLayout.apply {
            // page is reset before the request so that the list observer sees page == 1 and clears
            // the old rows instead of appending to them.
            setOnRefreshListener {
                // 下拉刷新从第一页重新加载
                page = 1
                mViewModel.requestFlowCount()
                mViewModel.requestFlowList(1, pageSize)
            }
        }
        // Swipe refresh is allowed only while the first attached child's top is 0. For example,
        // after scrolling 30px the top is -30 and the gesture is turned off. With no children,
        // scrollTop is 0 and refresh stays on.
        mBinding.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                val scrollTop =
                    if (recyclerView.childCount == 0) 0 else recyclerView.getChildAt(0).top
                mBinding.swipeRefreshLayout.isEnabled = scrollTop == 0
            }
        })
    }

    override fun initData() {
        super.initData()
        mBinding.recyclerView.apply {
            layoutManager = LinearLayoutManager(requireContext())
            adapter = mAdapter
        }
        // Only swipeRefreshLayout handles pull-down; refreshLayout still receives finish calls
        // from the list observer.
        mBinding.refreshLayout.setEnableRefresh(false)
    }

    /**
     * 初始化上拉加载更多
     */
    private fun initLoadMore() {
        mAdapter.loadMoreModule.apply {
            setOnLoadMoreListener { loadNextPage() }
            isAutoLoadMore = true
            // Load-more fires automatically at the list end, but not while the loaded rows don't
            // fill the screen.
            isEnableLoadMoreIfNotFullPage = false
        }
    }

    fun loadNextPage() {
        // page is advanced before the request; a null result for this page moves it back in the
        // list observer.
        page++
        mViewModel.requestFlowList(page, pageSize)
    }

    override fun createObserver() {
        super.createObserver()
        // Stops the swipe spinner. Then, for today, yesterday and this week, symbol "+" shows the
        // difference in green, for example "+5", "-" shows it in red, and any other symbol shows
        // "0" in translucent white.
        mViewModel.flowCountData.observe(this) {
            mBinding.swipeRefreshLayout.isRefreshing = false
            if (it != null) {
                mBinding.tvTotal.text = it.total.toString()
                if (it.today.symbol == "+") {
                    mBinding.tvToday.text = "+${it.today.difference}"
                    mBinding.tvToday.setTextColor(Color.parseColor("#00BF6F"))
                } else if (it.today.symbol == "-") {
                    mBinding.tvToday.text = "-${it.today.difference}"
                    mBinding.tvToday.setTextColor(Color.parseColor("#EF5252"))
                } else {
                    mBinding.tvToday.text = "0"
                    mBinding.tvToday.setTextColor(Color.parseColor("#e6ffffff"))
                }

                if (it.yesterday.symbol == "+") {
                    mBinding.tvYesterday.text = "+${it.yesterday.difference}"
                    mBinding.tvYesterday.setTextColor(Color.parseColor("#00BF6F"))
                } else if (it.yesterday.symbol == "-") {
                    mBinding.tvYesterday.text = "-${it.yesterday.difference}"
                    mBinding.tvYesterday.setTextColor(Color.parseColor("#EF5252"))
                } else {
                    mBinding.tvYesterday.text = "0"
                    mBinding.tvYesterday.setTextColor(Color.parseColor("#e6ffffff"))
                }

                if (it.thisweek.symbol == "+") {
                    mBinding.tvThisWeek.text = "+${it.thisweek.difference}"
                    mBinding.tvThisWeek.setTextColor(Color.parseColor("#00BF6F"))
                } else if (it.thisweek.symbol == "-") {
                    mBinding.tvThisWeek.text = "-${it.thisweek.difference}"
                    mBinding.tvThisWeek.setTextColor(Color.parseColor("#EF5252"))
                } else {
                    mBinding.tvThisWeek.text = "0"
                    mBinding.tvThisWeek.setTextColor(Color.parseColor("#e6ffffff"))
                }

                // Percentage is shown with two decimals, for example 3.456 gives "3.46". The
                // default locale is used, so the separator may be a comma. Any symbol other than
                // "+" or "-" hides the badge.
                if (it.compare_lastweek_percent.symbol == "+") {
                    mBinding.compareLayout.visibility = View.VISIBLE
                    mBinding.ivCompare.setImageResource(R.drawable.icon_flow_up)
                    mBinding.compareLayout.background = resources.getDrawable(R.drawable.shape_r28_00bf6f)
                    mBinding.tvCompare.text = "比上周 ${
                        String.format(
                            "%.2f",
                            it.compare_lastweek_percent.percentage
                        )
                    }%"
                } else if (it.compare_lastweek_percent.symbol == "-") {
                    mBinding.ivCompare.setImageResource(R.drawable.icon_flow_down)
                    mBinding.compareLayout.visibility = View.VISIBLE
                    mBinding.compareLayout.background = resources.getDrawable(R.drawable.shape_r28_ef5252)
                    mBinding.tvCompare.text = "比上周 ${
                        String.format(
                            "%.2f",
                            it.compare_lastweek_percent.percentage
                        )
                    }%"
                } else {
                    mBinding.compareLayout.visibility = View.GONE
                }
            }
        }

        // A non-null result hides the loading view. Non-empty rows replace the list on page 1 and
        // are appended on later pages.
        mViewModel.flowListData.observe(this) {
            if (it != null) {
                mBinding.loadingLayout.visibility = View.GONE
                val flag = it.list.isNotEmpty()
                if (flag) {
                    mBinding.recyclerView.visibility = View.VISIBLE
                    mBinding.emptyLayout.visibility = View.GONE
                    if (page == 1) {
                        flowList.clear()
                    }
                    flowList.addAll(it.list)
                    mAdapter.notifyDataSetChanged()

                    // A full page, for example 10 of 10 rows, means more may follow. A short page,
                    // for example 7 rows, ends load-more.
                    if (it.list.size == pageSize) {
                        mAdapter.loadMoreModule.loadMoreComplete()
                    } else {
                        mAdapter.loadMoreModule.loadMoreEnd()
                    }
                    mBinding.refreshLayout.finishRefresh()
                    mBinding.refreshLayout.finishLoadMore()

                } else {
                    // 列表数据为空
                    val currentPage = page
                    // An empty later page keeps the rows already shown and only ends load-more.
                    // page is not moved back here.
                    if (currentPage == 1 && it.list.size == 0) {
                        // 第一页就返回空数据，显示空布局
                        mBinding.recyclerView.visibility = View.GONE
                        mBinding.emptyLayout.visibility = View.VISIBLE
                    }
                    mBinding.refreshLayout.finishRefresh()
                    mBinding.refreshLayout.finishLoadMore()
                    mAdapter.loadMoreModule.loadMoreEnd()
                }

            } else {
                // A null list result on the first page is treated like no data: the loading view is
                // hidden and the empty layout is shown. On a later page the shown rows stay and
                // load-more is marked failed, so the same page can be asked for again.
                mBinding.loadingLayout.visibility = View.GONE
                // Only the counter is rolled back, so the failed page number is the one requested
                // on the next retry.
                if (page > 1) {
                    page--
                    mAdapter.loadMoreModule.loadMoreFail()
                } else {
                    mBinding.emptyLayout.visibility = View.VISIBLE
                    mBinding.recyclerView.visibility = View.GONE
                }

            }
        }
    }

    override fun createView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflated without attaching to container; the returned root is what the fragment
        // displays.
        mBinding = FragmentAccountFlowBinding.inflate(inflater, container, false)
        return mBinding.root
    }
}
