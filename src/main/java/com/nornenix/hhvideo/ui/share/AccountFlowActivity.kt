/*
 * Shows a points ledger screen with a summary header (total, today, yesterday, this week and the
 * change against last week) above a paged list of flow records. On init it requests the summary
 * and page 1 together. The load-more module advances page and requests the next page, and
 * pull-to-refresh resets page to 1 and requests both again. Two LiveData observers in
 * onViewModelReady bind the results. The list observer reads the shared page field to decide
 * whether to replace or append rows, and to step the page back when a request fails.
 */
package com.nornenix.hhvideo.ui.share

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.gyf.immersionbar.ImmersionBar
import com.sylatro.library.base.activity.BaseVMActivity
import com.nornenix.hhvideo.R
import com.nornenix.hhvideo.adapter.MyAccountFlowAdapter
import com.nornenix.hhvideo.databinding.ActAccountFlowBinding
import com.nornenix.hhvideo.model.FlowDetailsBean
import com.nornenix.hhvideo.model.UserFlowBean
import com.nornenix.hhvideo.router.Router
import com.nornenix.hhvideo.viewmodel.UserViewModel

/**
 * 积分明细
 */
class AccountFlowActivity : BaseVMActivity<UserViewModel, ActAccountFlowBinding>() {

    /**
     * Rows are cleared and appended in place rather than replaced, because this is the list handed
     * to the adapter, which is then told to redraw.
     */
    private val flowList = mutableListOf<FlowDetailsBean>() // 存储积分流水数据

    private lateinit var adapter: MyAccountFlowAdapter // 适配器，用于展示积分流水列表
    /**
     * Page of the most recent request; the list observer treats 1 as replace-the-list and anything
     * larger as append.
     */
    private var page = 1 // 当前页码
    /**
     * Compared with each returned page's size to decide whether more pages exist; the requests
     * pass a literal 10, so the two must match.
     */
    private var pageSize = 10 // 每页显示的条目数

    private fun initExtra() {
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Status bar and title bar are given the same dark colour so the top of the screen reads
        // as one block.
        ImmersionBar.with(this).statusBarColor(R.color.color_303033).init()
        rootView.getTitleBar()?.setBackgroundColor(0xFF303033.toInt())
    }

    override fun getContentView(): View {
        // 使用ViewBinding填充布局
        mBinding = ActAccountFlowBinding.inflate(layoutInflater)
        return mBinding.root
    }

    override fun onInitViews() {
        super.onInitViews()

        // 设置右侧按钮：积分规则
        rootView.setRightText("积分规则") { rule ->
            openHelpCenter()
        }
        // 设置标题
        rootView.setTitleText("积分明细")

        // 初始化适配器
        adapter = MyAccountFlowAdapter(flowList)
        // Must run after the adapter is assigned above, since it reaches into
        // adapter.loadMoreModule.
        setupAdapterListeners() // 配置适配器的加载更多


        // 显示加载中并请求数据
        mBinding.layoutLoading.visibility = View.VISIBLE
        // The loading overlay stays up until the list observer fires; the summary response does
        // not hide it.
        viewModel.requestFlowCount()
        viewModel.requestFlowList(page, 10)
        mBinding.swipeRefresh.setColorSchemeColors(resources.getColor(R.color.color_new))
        initExtra()
    }

    override fun onAfterInit() {
        super.onAfterInit()

        mBinding.recyclerView.layoutManager = LinearLayoutManager(this)
        mBinding.recyclerView.adapter = adapter

        // 禁用刷新功能
        mBinding.refreshLayout.setEnableRefresh(false)
    }

    /**
     * 设置适配器的加载更多
     */
    private fun setupAdapterListeners() {
        // 加载更多
        adapter.loadMoreModule.setOnLoadMoreListener { loadNextPage() }
        adapter.loadMoreModule.isEnableLoadMore = true
        // Load-more is not triggered while page 1 does not fill the screen, so a short first page
        // does not fetch page 2 straight away.
        adapter.loadMoreModule.isEnableLoadMoreIfNotFullPage = false
    }

    /**
     * 加载下一页数据
     */
    fun loadNextPage() {
        // Incremented before the request so the observer sees the new page; a null response makes
        // the observer step it back, and the next load-more retries the same number.
        page++
        viewModel.requestFlowList(page, 10)
    }

    override fun setListener() {
        super.setListener()

        // 列表滚动到顶部时才允许下拉刷新
        mBinding.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // Offset of the first visible child, or 0 when the list is empty. After scrolling
                // 30 px the first child's top is -30, so swipe refresh is switched off until the
                // list is back at the top.
                val topRowVerticalPosition = if (recyclerView.childCount == 0) 0 else recyclerView.getChildAt(0).top
                mBinding.swipeRefresh.isEnabled = topRowVerticalPosition == 0
            }
        })

        // 下拉刷新
        mBinding.swipeRefresh.setOnRefreshListener { onRefreshRequested() }
    }

    /**
     * 刷新数据
     */
    private fun onRefreshRequested() {
        // Reset before the response arrives, so the observer clears flowList instead of appending
        // page 1 after the old rows.
        page = 1
        viewModel.requestFlowCount()
        viewModel.requestFlowList(1, 10)
    }

    /**
     * 打开帮助中心
     */
    private fun openHelpCenter() {
        Router.openWebPage(this, "integral", "帮助中心", true)
    }

    override fun onViewModelReady() {
        super.onViewModelReady()

        // 观察流水总数数据
        viewModel.flowCountData.observe(this) { data ->
            mBinding.swipeRefresh.isRefreshing = false

            // A null summary still stops the refresh spinner, but the header keeps its previous
            // values.
            data?.let {
                // 绑定总览数据
                with(mBinding) {
                    tvTotal.text = it.total.toString()

                    // 绑定今日流水
                    if (it.today.symbol == "+") {
                        tvToday.text = "+${it.today.difference}"
                        tvToday.setTextColor(Color.parseColor("#00BF6F"))
                    } else if (it.today.symbol == "-") {
                        tvToday.text = "-${it.today.difference}"
                        tvToday.setTextColor(Color.parseColor("#EF5252"))
                    } else {
                        tvToday.text = "0"
                        tvToday.setTextColor(Color.parseColor("#e6ffffff"))
                    }

                    // 绑定昨日流水
                    if (it.yesterday.symbol == "+") {
                        tvYesterday.text = "+${it.yesterday.difference}"
                        tvYesterday.setTextColor(Color.parseColor("#00BF6F"))
                    } else if (it.yesterday.symbol == "-") {
                        tvYesterday.text = "-${it.yesterday.difference}"
                        tvYesterday.setTextColor(Color.parseColor("#EF5252"))
                    } else {
                        tvYesterday.text = "0"
                        tvYesterday.setTextColor(Color.parseColor("#e6ffffff"))
                    }

                    // 绑定本周流水
                    if (it.thisweek.symbol == "+") {
                        tvThisWeek.text = "+${it.thisweek.difference}"
                        tvThisWeek.setTextColor(Color.parseColor("#00BF6F"))
                    } else if (it.thisweek.symbol == "-") {
                        tvThisWeek.text = "-${it.thisweek.difference}"
                        tvThisWeek.setTextColor(Color.parseColor("#EF5252"))
                    } else {
                        tvThisWeek.text = "0"
                        tvThisWeek.setTextColor(Color.parseColor("#e6ffffff"))
                    }

                    // 绑定比上周百分比
                    if (it.compare_lastweek_percent.symbol == "+") {
                        layoutCompare.visibility = View.VISIBLE
                        ivCompare.setImageResource(R.drawable.icon_flow_up)
                        layoutCompare.background = resources.getDrawable(R.drawable.shape_r28_00bf6f)
                        // Percentage is rounded to two places, so 12.3456 is shown as "比上周
                        // 12.35%".
                        tvCompare.text = "比上周 ${String.format("%.2f", it.compare_lastweek_percent.percentage)}%"
                    } else if (it.compare_lastweek_percent.symbol == "-") {
                        ivCompare.setImageResource(R.drawable.icon_flow_down)
                        layoutCompare.visibility = View.VISIBLE
                        layoutCompare.background = resources.getDrawable(R.drawable.shape_r28_ef5252)
                        tvCompare.text = "比上周 ${String.format("%.2f", it.compare_lastweek_percent.percentage)}%"
                    } else {
                        // Without a sign the whole comparison badge is hidden rather than shown as
                        // zero.
                        layoutCompare.visibility = View.GONE
                    }
                }
            }
        }

        // 观察流水列表数据
        viewModel.flowListData.observe(this) { data ->
            data?.let {
                // 立即隐藏loading框
                mBinding.layoutLoading.visibility = View.GONE
                val hasData = it.list.isNotEmpty()

                if (hasData) {
                    // 有数据
                    mBinding.recyclerView.visibility = View.VISIBLE
                    mBinding.layoutEmpty.visibility = View.GONE // 隐藏空数据提示

                    // Page 1 comes from the first load or a refresh, so the old rows are dropped
                    // before the new ones are added.
                    if (page == 1) {
                        flowList.clear()
                    }
                    flowList.addAll(it.list)
                    adapter.notifyDataSetChanged()

                    // 判断是否需要加载更多
                    if (it.list.size == pageSize) {
                        // A full page may have a successor. With pageSize 10, a page of 10 rows
                        // keeps load-more active, while a page of 7 marks the end.
                        adapter.loadMoreModule.loadMoreComplete()
                    } else {
                        adapter.loadMoreModule.loadMoreEnd() // 没有更多数据
                    }
                    mBinding.refreshLayout.finishRefresh()
                    mBinding.refreshLayout.finishLoadMore()
                } else {
                    // 没有数据情况 - 需要区分两种情况
                    if (page == 1 && it.list.size == 0) {
                        // 请求了page=1返回0条：真正的空数据状态
                        mBinding.recyclerView.visibility = View.GONE // 隐藏列表
                        // Only an empty first page swaps the list for the empty view. An empty
                        // later page leaves the loaded rows visible.
                        mBinding.layoutEmpty.visibility = View.VISIBLE // 显示空数据提示
                    }
                    // page>1时list.size==0：只是没有更多数据了，不显示空页面，加载更多那里显示没有更多了
                    mBinding.refreshLayout.finishRefresh()
                    mBinding.refreshLayout.finishLoadMore()
                    // Load-more ends for any empty result, whether it is the first page or a later
                    // one.
                    adapter.loadMoreModule.loadMoreEnd() // 没有更多数据
                }
            } ?: run {
                // data为null：第1页显示空数据状态，之后的页保留已加载的列表并标记加载失败
                mBinding.layoutLoading.visibility = View.GONE // 立即隐藏loading框
                if (page > 1) {
                    // A failed later page keeps the rows already loaded. Stepping back lets the
                    // retry offered by loadMoreFail request the same page again.
                    page--
                    adapter.loadMoreModule.loadMoreFail()
                } else {
                    mBinding.layoutEmpty.visibility = View.VISIBLE // 显示空数据提示
                    mBinding.recyclerView.visibility = View.GONE // 隐藏列表
                }
            }
        }
    }

    companion object {
        /**
         * 跳转页面
         */
        fun start(context: Context?) {
            val in1 = Intent(context, AccountFlowActivity::class.java)
            context?.startActivity(in1)
        }
    }
}
