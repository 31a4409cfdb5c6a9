/*
 * Runs the invite and share screen: share info, a scrolling notice marquee, the user's points and
 * invite count, and a paged list of invited users. onInitViews issues the first requests,
 * setListener wires the clicks, and the LiveData observers in createObserver take the async
 * results into inviteList and the refresh and load-more widgets. The page counter is shared state:
 * loadNextPage raises it, refresh and login events reset it to 1, and the list observer reads it
 * to choose between replacing and appending. Logged-out users see a login area instead of stats
 * and list; a login switches the views back and reloads.
 */
package com.nornenix.hhvideo.ui.share

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.app.Activity
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.annotation.RequiresApi
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.gyf.immersionbar.ImmersionBar
import com.sylatro.library.base.activity.BaseVMActivity
import com.sylatro.library.util.MMKVUtil
import com.sylatro.library.util.image.GlideUtil
import com.sylatro.library.util.showToast
import com.nornenix.hhvideo.App
import com.nornenix.hhvideo.R
import com.nornenix.hhvideo.adapter.MyInviteAdapter
import com.nornenix.hhvideo.databinding.ActShareDetailBinding
import com.nornenix.hhvideo.model.InviteData
import com.nornenix.hhvideo.model.ShareInfoBean
import com.nornenix.hhvideo.router.Router
import com.nornenix.hhvideo.ui.login.LoginActivity
import com.nornenix.hhvideo.utils.CacheUtil
import com.nornenix.hhvideo.utils.config.pointsMallUrl
import com.nornenix.hhvideo.viewmodel.UserViewModel
import com.scwang.smart.refresh.layout.api.RefreshLayout

class ShareDetailActivity : BaseVMActivity<UserViewModel, ActShareDetailBinding>() {
    // 声明变量
    private lateinit var mAdapter: MyInviteAdapter
    /**
     * Backing list handed to the adapter; the observer changes it in place and then notifies, so
     * the adapter keeps seeing the same instance.
     */
    private val inviteList = mutableListOf<InviteData>()
    /**
     * 1-based number of the page last requested; the observer reads it when any response arrives,
     * so it reflects the latest request rather than the page the response came from.
     */
    private var page = 1
    /**
     * A response with exactly this many items is taken to mean more pages may follow.
     */
    private var pageSize = 10
    private var total = 0
    companion object {
        /**
         * With a null context nothing is started, since startActivity is only reached through the
         * safe call.
         */
        fun start(context: Context?){
            val intent = Intent(context, ShareDetailActivity::class.java)
            context?.startActivity(intent)
        }
    }
    /**
     * The binding is stored in mBinding, which every other method in this class reads its views
     * from.
     */
    override fun getContentView(): View {
        val binding=ActShareDetailBinding.inflate(layoutInflater)
        mBinding=binding
        return mBinding.root
    }

    override fun onInitViews() {
        super.onInitViews()
        // 初始化列表
        mAdapter = MyInviteAdapter(inviteList)
        setupAdapter()

        // 请求分享信息
        viewModel.requestShareInfoData(0)
        // 请求邀请通知
        viewModel.requestInviteNotice()

        // 根据登录状态更新UI
        if (MMKVUtil.isLogin) {
            viewModel.requestUserInfoData(false)
            // page is still 1 here, so this fetches the first page.
            viewModel.loadInviteDetails(page, pageSize)
            mBinding.scoreAreaLayout.visibility = View.VISIBLE
            mBinding.loginArea.visibility = View.GONE
        } else {
            mBinding.scoreAreaLayout.visibility = View.GONE
            mBinding.loginArea.visibility = View.VISIBLE
            // Logged-out users get no list, so it is hidden together with the stats area.
            mBinding.recyclerView.visibility = View.GONE
        }
    }

    @RequiresApi
    override fun setListener() {
        super.setListener()
        // 收起状态规则文本点击事件
        mBinding.rulesCollapsedText.setOnClickListener { openHelpCenter(it) }
        // 规则文本点击事件
        mBinding.rulesNormalText.setOnClickListener { openDefaultRoute(it) }
        // 返回按钮
        mBinding.backContainer.setOnClickListener { onBackClick(it) }
        // 积分详情点击事件
        mBinding.scoreAreaLayout.setOnClickListener { openAccountFlow(it) }
        // 被邀请人详情点击事件
        mBinding.invitedDetailLayout.setOnClickListener { openInvitedDetail(it) }
        // 登录区域点击事件
        mBinding.loginArea.setOnClickListener { onLoginClick(it) }
        // 兑换文本点击事件
        mBinding.exchangeText.setOnClickListener { openPointsMall(it) }
        // 刷新监听
        mBinding.refreshLayout.setOnRefreshListener { onRefresh(it) }
        // 复制URL文本点击事件
        mBinding.copyUrlText.setOnClickListener { copyShareLink(it) }
        // 复制URL按钮点击事件
        mBinding.copyUrlButton.setOnClickListener { copyInviteLink(it) }
        // 滚动变化监听
        mBinding.scrollerLayout.setOnVerticalScrollChangeListener { v, scrollY, oldScrollY, scrollState ->
            onScrollChanged(v, scrollY, oldScrollY, scrollState)
        }
    }

    override fun onAfterInit() {
        super.onAfterInit()
        // 配置 RecyclerView
        mBinding.recyclerView.layoutManager = LinearLayoutManager(this)
        mBinding.recyclerView.adapter = mAdapter
        GlideUtil.loadRoundedResource(this, mBinding.noticeBackground, R.drawable.bg_invite_notice, 8)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        rootView.showContent()
        // 配置沉浸式状态栏
        ImmersionBar.with(this)
            .statusBarColor(R.color.transparent)
            .init()

    }

    // 配置适配器
    private fun setupAdapter() {
        // Load-more calls onLoadMore when the list end is reached; with
        // isEnableLoadMoreIfNotFullPage false, a first page shorter than the screen does not
        // trigger it by itself.
        mAdapter.loadMoreModule.setOnLoadMoreListener { onLoadMore() }
        mAdapter.loadMoreModule.isEnableLoadMore = true
        mAdapter.loadMoreModule.isEnableLoadMoreIfNotFullPage = false
    }

    // 加载更多
    private fun onLoadMore() {
        loadNextPage()
    }

    // 加载下一页
    fun loadNextPage() {
        // The page is raised before the request, so the observer appends the response; e.g. after
        // page 1, scrolling to the end asks for page 2 with 10 items.
        page++
        viewModel.loadInviteDetails(page, pageSize)
    }

    /**
     * 观察数据变化
     */
    override fun createObserver() {
        super.createObserver()
        // 观察邀请详情数据
        viewModel.inviteDetailsData.observe(this) { inviteDetails ->
            if (inviteDetails != null) {
                total = inviteDetails.total
                mBinding.inviteCountText.text = "共邀请${inviteDetails.total}人"
                // An empty page shows the empty container only when it is the first page; for
                // later pages the list stays and load-more is just marked as ended. Both spinners
                // are stopped in either case.
                if (inviteDetails.list.isEmpty()){
                    val pageCurrent =  page
                    if (pageCurrent == 1 && inviteDetails.list.size == 0) {
                        mBinding.recyclerView.visibility = View.GONE
                        mBinding.emptyContainer.visibility = View.VISIBLE
                    }
                    mBinding.refreshLayout.finishRefresh()
                    mBinding.refreshLayout.finishLoadMore()
                    mAdapter.loadMoreModule.loadMoreEnd()
                } else {
                    mBinding.emptyContainer.visibility = View.GONE
                    mBinding.recyclerView.visibility = View.VISIBLE
                    val pageCurrent =  page
                    // A first page replaces the list, so refresh and login reloads do not
                    // duplicate entries.
                    if (pageCurrent == 1) {
                        inviteList.clear()
                    }
                    inviteList.addAll(inviteDetails.list)
                    mAdapter.notifyDataSetChanged()
                    // Example with 23 invites: pages give 10, 10 and 3 items; the first two keep
                    // load-more open, and the third (3 < 10) ends it, so page 4 is never
                    // requested.
                    if (inviteDetails.list.size == pageSize) {
                        mAdapter.loadMoreModule.loadMoreComplete()
                    } else {
                        mAdapter.loadMoreModule.loadMoreEnd()
                    }
                    mBinding.refreshLayout.finishRefresh()
                    mBinding.refreshLayout.finishLoadMore()
                }
            } else {
                // A null result shows the empty state, but the spinners are not stopped on this
                // path.
                mBinding.emptyContainer.visibility = View.VISIBLE
                mBinding.recyclerView.visibility = View.GONE
            }
        }

        // 观察分享信息数据
        viewModel.shareInfoData.observe(this) { shareInfo ->
            mBinding.refreshLayout.finishRefresh()
        }

        // 观察邀请分享信息数据
        viewModel.inviteShareInfoData.observe(this) { shareInfo ->
            val message = if (shareInfo != null) {
                val clipboard = getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                clipboard.setText(shareInfo.content)
                "已复制分享链接"
            } else {
                "获取分享链接失败"
            }
            showToast(message)
        }

        // 观察邀请通知数据
        viewModel.inviteNoticeData.observe(this) { noticeList ->
            if (!noticeList.isNullOrEmpty()) {
                mBinding.noticeLayout.visibility = View.VISIBLE
                mBinding.noticeMarquee.startWithList(noticeList)
            }
        }

        // 观察用户信息数据
        viewModel.userInfoData.observe(this) { userInfo ->
            if (userInfo != null) {
                // Stats are read from CacheUtil, not from the emitted userInfo, so this depends on
                // the cache already holding the new data.
                updateUserStats()
            }
        }

        // 观察登录状态
        App.eventViewModel.loginState.observe(this) { isLogin ->
            if (MMKVUtil.isLogin) {
                viewModel.requestUserInfoData(false)
                page = 1
                viewModel.loadInviteDetails(page, pageSize)
                mBinding.scoreAreaLayout.visibility = View.VISIBLE
                mBinding.loginArea.visibility = View.GONE
            } else {
                mBinding.scoreAreaLayout.visibility = View.GONE
                mBinding.loginArea.visibility = View.VISIBLE
                mBinding.recyclerView.visibility = View.GONE
            }
        }

        // 观察用户数据刷新事件
        App.eventViewModel.refreshUserStats.observe(this) { isAllow ->
            if (isAllow == true) {
                updateUserStats()
            }
        }

        // 观察用户数据变更事件
        App.eventViewModel.userStatsChanged.observe(this) { isAllow ->
            if (isAllow == true) {
                updateUserStats()
            }
        }
    }

    /**
     * 更新用户积分数据
     */
    private fun updateUserStats() {
        // With no cached user the two texts keep their previous values.
        val userInfo = CacheUtil.getUserInfo()
        userInfo?.let {
            mBinding.scoreDetailsText.text = it.integral.toString()
            mBinding.inviteCountLabel.text = it.invite_user_num.toString()
        }
    }

    /**
     * 打开帮助中心
     */
    private fun openHelpCenter(view: View) {
        Router.openContent(this, "invite", "帮助中心", true)
    }

    /**
     * 打开默认路由
     */
    private fun openDefaultRoute(view: View) {
        Router.openContent(this, "","", true, true)

    }

    /**
     * 处理返回按钮点击
     */
    private fun onBackClick(view: View) {
        finish()
    }

    /**
     * 处理滚动变化
     */
    private fun onScrollChanged(v: View, scrollY: Int, oldScrollY: Int, scrollState: Int) {
        // Example: scrollY 11 makes the toolbar black and fades the title in; scrolling back to 10
        // or less makes it transparent and fades the title out. The rules text switches to its
        // normal form on every scroll event.
        if (scrollY > 10) {
            toggleTitleFade(false, mBinding.titleText)
            mBinding.toolbar.setBackgroundColor(Color.BLACK)
        } else {
            toggleTitleFade(true, mBinding.titleText)
            mBinding.toolbar.setBackgroundColor(Color.TRANSPARENT)
        }
        mBinding.rulesNormalText.visibility = View.VISIBLE
        mBinding.rulesCollapsedText.visibility = View.GONE
    }

    /**
     * 处理打开积分明细界面
     */
    private fun openAccountFlow(view: View) {
        AccountFlowActivity.start(this)
    }

    /**
     * 打开被邀请人数详情
     */
    private fun openInvitedDetail(view: View) {
        InvitedDetailActivity.start(this)
    }

    /**
     * 处理登录点击
     */
    private fun onLoginClick(view: View) {
        val intent = Intent(this, LoginActivity::class.java)
        // The login screen is started through the launcher; only RESULT_OK together with a stored
        // login updates stats and loads the list, using the current page value.
        activityResultLauncher.launch(intent) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                if (MMKVUtil.isLogin) {
                    updateUserStats()
                    viewModel.loadInviteDetails(page, pageSize)
                    mBinding.scoreAreaLayout.visibility = View.VISIBLE
                    mBinding.loginArea.visibility = View.GONE
                }
            }
        }
    }

    /**
     * 打开积分商城页面
     */
    private fun openPointsMall(view: View) {
        // An empty points mall address stops here with a toast instead of opening a web page.
        val hhDomain = pointsMallUrl
        if (TextUtils.isEmpty(hhDomain)) {
            showToast("请设置h5链接")
            return
        }
        Router.openWebPage(this, "积分商城", hhDomain)
    }

    /**
     * 处理刷新
     */
    private fun onRefresh(it: RefreshLayout) {
        // page is reset before the request so the observer clears the list; the refresh spinner is
        // finished by the share info or invite list observer, whichever responds first.
        viewModel.requestUserInfoData(false)
        viewModel.requestShareInfoData(0)
        page = 1
        viewModel.loadInviteDetails(1, pageSize)
    }

    /**
     * 处理复制分享链接
     */
    private fun copyShareLink(view: View) {
        // Parses the cached share JSON into ShareInfoBean and copies its content; a blank cache
        // does nothing, and any exception is swallowed with no toast.
        try {
            val shareInfo = CacheUtil.getShareInfo()
            if (!shareInfo.isNullOrBlank()) {
                val shareData = Gson().fromJson<ShareInfoBean>(shareInfo, object : TypeToken<ShareInfoBean>() {}.type)
                val clipboard = getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                clipboard.setText(shareData.content)
                showToast("已复制分享链接")
            }
        } catch (_: Exception) {

        }
    }

    /**
     * 处理复制邀请链接
     */
    private fun copyInviteLink(view: View) {
        // Behaves the same as copyShareLink, so both copy controls put the same cached content on
        // the clipboard.
        try {
            val shareInfo = CacheUtil.getShareInfo()
            if (!shareInfo.isNullOrBlank()) {
                val shareData = Gson().fromJson<ShareInfoBean>(shareInfo, object : TypeToken<ShareInfoBean>() {}.type)
                val clipboard = getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                clipboard.setText(shareData.content)
                showToast("已复制分享链接")
            }
        } catch (_: Exception) {
        }
    }

    /**
     * 控制标题淡入淡出动画
     */
    private fun toggleTitleFade(hide: Boolean, titleView: View) {
        // hide true fades the title out and hide false fades it in.
        if (hide) {
            fadeOut(titleView)
        } else {
            fadeIn(titleView)
        }
    }

    /**
     * 淡入动画
     */
    private fun fadeIn(titleView: View) {
        titleView.visibility = View.VISIBLE
        // Clearing the listener stops a fadeOut end callback from hiding the view after this
        // fade-in has begun.
        titleView.animate().alpha(1f).setDuration(150).setListener(null)
    }

    /**
     * 淡出动画
     */
    private fun fadeOut(titleView: View) {
        // Fades to transparent over 150 ms, then sets INVISIBLE, so the title keeps its layout
        // space.
        titleView.animate().alpha(0f).setDuration(150).setListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                titleView.visibility = View.INVISIBLE
            }
        })
    }

    /**
     * 处理生命周期事件 - onStart
     */
    override fun onStart() {
        super.onStart()
        // The marquee only flips while the activity is started; onStop stops it again.
        mBinding.noticeMarquee?.startFlipping()
    }

    /**
     * 处理生命周期事件 - onStop
     */
    override fun onStop() {
        super.onStop()
        mBinding.noticeMarquee?.stopFlipping()
    }
}
