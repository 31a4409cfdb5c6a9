/*
 * Shows the invite and share screen: the user's points and invite count, a scrolling notice, a
 * paged list of invited users, and a button that copies a share link. Clicks, pull-to-refresh,
 * load-more and login events call request methods on UserViewModel, and the results come back
 * through LiveData observed in createObserver, which updates the views. The fields inviteList and
 * pageNumber are shared by the load paths and the invite observer. When a response arrives for
 * page 1, the observer replaces the list; for any later page it appends. Copying the link uses the
 * cached share JSON when there is one; otherwise it requests the link, and the inviteShareInfoData
 * observer copies it when it arrives.
 */
package com.nornenix.hhvideo.ui.share

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.annotation.SuppressLint
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.gyf.immersionbar.ImmersionBar
import com.sylatro.library.base.fragment.BaseFragment
import com.sylatro.library.ext.toJson
import com.sylatro.library.util.MMKVUtil
import com.sylatro.library.util.image.GlideUtil
import com.sylatro.library.util.showToast
import com.lxj.xpopup.XPopup
import com.nornenix.hhvideo.App
import com.nornenix.hhvideo.R
import com.nornenix.hhvideo.adapter.MyInviteAdapter
import com.nornenix.hhvideo.databinding.ActShareDetailBinding
import com.nornenix.hhvideo.model.InviteData
import com.nornenix.hhvideo.model.ShareInfoBean
import com.nornenix.hhvideo.model.UserInfoBean
import com.nornenix.hhvideo.model.UserInviteBean
import com.nornenix.hhvideo.router.Router
import com.nornenix.hhvideo.ui.login.LoginActivity
import com.nornenix.hhvideo.utils.CacheUtil
import com.nornenix.hhvideo.utils.config.pointsMallGameUrl
import com.nornenix.hhvideo.utils.config.pointsMallUrl
import com.nornenix.hhvideo.viewmodel.UserViewModel

/**
 * 分享邀请详情页
 */
class ShareDetailsFragment : BaseFragment<UserViewModel, ActShareDetailBinding>() {

   /**
    * Assigned in initView and used by initLoadMore, initData and the invite observer; touching it
    * before initView throws UninitializedPropertyAccessException.
    */
   private lateinit var mAdapter: MyInviteAdapter
   private var inviteTotal = 0
   /**
    * Given to MyInviteAdapter in initView. The observer clears and appends to this same instance
    * and then calls notifyDataSetChanged, so it is never reassigned.
    */
   private val inviteList: MutableList<InviteData> = mutableListOf()
   /**
    * Page index starting at 1. Refresh and login reset it to 1, loadNextPage increments it, and
    * the observer clears inviteList only when it is 1.
    */
   private var pageNumber = 1
   /**
    * A response with exactly this many items is taken as a sign that more may follow: 10 items
    * calls loadMoreComplete, while 7 items calls loadMoreEnd.
    */
   private var pageSize = 10

   override fun createView(
      inflater: LayoutInflater,
      container: ViewGroup?,
      savedInstanceState: Bundle?
   ): View {
      mBinding = ActShareDetailBinding.inflate(inflater, container, false)
      return mBinding.root
   }

   override fun onStart() {
      super.onStart()
      // The marquee flips only between onStart and onStop, so it does not animate while the
      // fragment is stopped.
      if (mBinding.noticeMarquee != null) {
         mBinding.noticeMarquee.startFlipping()
      }
   }

   override fun onStop() {
      super.onStop()
      if (mBinding.noticeMarquee != null) {
         mBinding.noticeMarquee.stopFlipping()
      }
   }

   override fun lazyLoadData() {
   }

   override fun onVisible() {
      super.onVisible()
      // Reapplies the transparent status bar each time the fragment becomes visible.
      if (isVisible) {
         ImmersionBar.with(this)
            .statusBarColor(R.color.transparent)
            .init()
      }
   }

   override fun onDestroyView() {
      super.onDestroyView()
   }

   override fun initListener() {
      super.initListener()
      mBinding.backContainer.visibility = View.GONE
      mBinding.rulesCollapsedText.setOnClickListener { // 帮助中心
        Router.openContent(context, "invite", "帮助中心", true)
      }
      mBinding.rulesNormalText.setOnClickListener { // 帮助中心
        Router.openContent(context, "invite", "帮助中心", true, true)
      }
      mBinding.scoreAreaLayout.setOnClickListener {
         AccountFlowActivity.start(mActivity)
      }
      mBinding.invitedDetailLayout.setOnClickListener {
         InvitedDetailActivity.start(mActivity)
      }
      mBinding.loginArea.setOnClickListener {
        val intent = Intent(mActivity, LoginActivity::class.java)
        mActivity.startActivity(intent)
      }
      // Reloads user info, share info and the first invite page. The refresh spinner is stopped by
      // the shareInfoData observer and by the invite observer.
      mBinding.refreshLayout.setOnRefreshListener {
         mViewModel.requestUserInfoData(false)
         mViewModel.requestShareInfoData(0)
         pageNumber = 1
         mViewModel.loadInviteDetails(pageNumber, pageSize)
      }
      mBinding.copyUrlText.setOnClickListener {
         copyShareUrl()
      }
      mBinding.copyUrlButton.setOnClickListener {
         copyShareUrl()
      }
      // Above 10 px of scroll the title fades in and the toolbar turns black; at 10 px or less the
      // title fades out and the toolbar turns transparent. For example, scrollY 11 gives a black
      // toolbar. Every scroll event also swaps the collapsed rules text for the normal one.
      mBinding.scrollerLayout.setOnVerticalScrollChangeListener { _, scrollY, _, _ ->
         if (scrollY > 10) {
            toggleFade(false, mBinding.titleText)
            mBinding.toolbar.setBackgroundColor(Color.BLACK)
         } else {
            toggleFade(true, mBinding.titleText)
            mBinding.toolbar.setBackgroundColor(Color.TRANSPARENT)
         }
        mBinding.rulesNormalText.visibility = View.VISIBLE
        mBinding.rulesCollapsedText.visibility = View.GONE
      }

      mBinding.exchangeText.setOnClickListener {
         // An empty mall URL from config stops here with a toast instead of opening a blank page.
         val mUrl: String = pointsMallUrl
         if (TextUtils.isEmpty(mUrl)) {
            showToast("请设置h5链接")
            return@setOnClickListener
         }
         Router.openWebPage(requireContext(), "积分商城", mUrl)
      }
      // Input dialog prefilled from CacheUtil.getIntegralGoodsLink(). Only text that starts with
      // "http" is stored in pointsMallGameUrl; other text gets a toast. initData hides the trigger
      // view.
      mBinding.debugSetH5Text.setOnClickListener {
         XPopup.Builder(context)
            .hasStatusBar(false)
            .hasNavigationBar(false)
            .isDestroyOnDismiss(true)
            .autoOpenSoftInput(true)
            .isDarkTheme(true)
            .asInputConfirm("设置转盘h5链接", null, CacheUtil.getIntegralGoodsLink(), "请输入链接") { text: String ->
               if (TextUtils.isEmpty(text)) {
                  showToast("请输入链接")
                  return@asInputConfirm
               }
               if (text.startsWith("http")) {
                  pointsMallGameUrl = text
               } else {
                  showToast("请输入正确的链接")
               }
            }.show()
      }
   }

   /**
    * Reads the cached user info rather than any observed value, so callers must update the cache
    * first. Nothing changes when the cache is null.
    */
   private fun showUserStats() {
        CacheUtil.getUserInfo()?.let { userInfo ->
            mBinding.scoreDetailsText.text = userInfo.integral.toString()
            mBinding.inviteCountLabel.text = userInfo.invite_user_num.toString()
      }
   }

   /**
    * A blank cache triggers a request with a second argument of true; the copy then happens in the
    * inviteShareInfoData observer. Any exception, including a JSON parse failure, is caught and
    * shown as a toast.
    */
   private fun copyShareUrl() {
      try {
         val shareInfo = CacheUtil.getShareInfo()
         if (shareInfo.isNullOrBlank()) {
            mViewModel.requestShareInfoData(0, true)
         } else {
            val shareData: ShareInfoBean = Gson().fromJson(
               shareInfo,
               object : TypeToken<ShareInfoBean>() {}.type
            )
            val clipboardManager = mActivity.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
            clipboardManager.setText(shareData.content)
            showToast("已复制分享链接")
         }
      } catch (e: Exception) {
         showToast("分享链接解析异常")
      }
   }

   /**
    * isHide true fades the view out; false fades it in.
    */
   private fun toggleFade(isHide: Boolean, view: View) {
      if (isHide) {
         fadeOut(view)
      } else {
         fadeIn(view)
      }
   }

   private fun fadeIn(view: View) {
      view.visibility = View.VISIBLE
      // Clearing the listener removes the end callback set by fadeOut, so a fade-in that
      // interrupts a running fade-out is not followed by INVISIBLE.
      view.animate().alpha(1.0f).setDuration(150).setListener(null)
   }

   private fun fadeOut(view: View) {
      // The view keeps its layout space: it stays visible at alpha 0 until the animation ends and
      // then becomes INVISIBLE, not GONE.
      view.animate().alpha(0.0f).setDuration(150)
         .setListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
               view.visibility = View.INVISIBLE
            }
         })
   }

   @SuppressLint("NotifyDataSetChanged")
   override fun createObserver() {
      super.createObserver()
      // A null result shows the empty state. A non-empty page is appended, after a clear on page
      // 1. An empty page shows the empty state only on page 1; on a later page it just ends
      // load-more. For example, 10 items on page 1 and then 3 on page 2 leave 13 rows and end
      // load-more.
      mViewModel.inviteDetailsData.observe(this) { it: UserInviteBean? ->
         Log.d("lakInvite", it.toJson())
         if (it == null) {
            mBinding.emptyContainer.visibility = View.VISIBLE
            mBinding.recyclerView.visibility = View.GONE
         } else {
            inviteTotal = it.total
            // The count comes from the server's total, not from the number of rows loaded.
            mBinding.inviteCountText.text = "共邀请${it.total}人"
            val hasData = it.list.isNotEmpty()
            if (hasData) {// 有数据
               mBinding.emptyContainer.visibility = View.GONE
               mBinding.recyclerView.visibility = View.VISIBLE
               if (pageNumber == 1) inviteList.clear()
               inviteList.addAll(it.list)
               mAdapter.notifyDataSetChanged()
               // 判断集合大小 = 请求条数
               if (it.list.size == pageSize) { // 有更多
                  mAdapter.loadMoreModule.loadMoreComplete()
               } else { // 没有更多
                  mAdapter.loadMoreModule.loadMoreEnd()
               }
               mBinding.refreshLayout.finishRefresh()
               mBinding.refreshLayout.finishLoadMore()
            } else {
               if (pageNumber == 1 && it.list.size == 0) { // 空数据
                  mBinding.recyclerView.visibility = View.GONE
                  mBinding.emptyContainer.visibility = View.VISIBLE
               }
               mBinding.refreshLayout.finishRefresh()
               mBinding.refreshLayout.finishLoadMore()
               mAdapter.loadMoreModule.loadMoreEnd()
            }
         }
      }
      // Used only to stop the refresh spinner; the bean itself is ignored.
      mViewModel.shareInfoData.observe(this) { bean: ShareInfoBean? ->
         mBinding.refreshLayout.finishRefresh()
      }
      // Copies the content of each non-null bean to the clipboard, as copyShareUrl does with the
      // cached one; null shows a failure toast.
      mViewModel.inviteShareInfoData.observe(this) { bean: ShareInfoBean? ->
         if (bean != null) {
            val clipboardManager = mActivity.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
            clipboardManager.setText(bean.content)
            showToast("已复制分享链接")
         } else {
            showToast("获取分享链接失败")
         }
      }
      // 邀请详情公告
      mViewModel.inviteNoticeData.observe(this) { list: List<String>? ->
         if (!list.isNullOrEmpty()){
            // The notice bar is only ever shown here. An empty list leaves it in whatever state it
            // was already in.
            mBinding.noticeLayout.visibility = View.VISIBLE
            mBinding.noticeMarquee.startWithList(list)
         }
      }
      // showUserStats reads the cache, so the user passed here serves only as a non-null trigger.
      mViewModel.userInfoData.observe(this) { user: UserInfoBean? ->
          if (user != null) {
              showUserStats()
          }
      }
      App.eventViewModel.loginState
          .observe(this) {
            // On logout the list is hidden but inviteList is not cleared; a later login reloads
            // page 1, which replaces it.
            if (MMKVUtil.isLogin){
               mViewModel.requestUserInfoData(false)
               // Reloads from page 1, so the result replaces the list rather than being appended.
               pageNumber = 1
               mViewModel.loadInviteDetails(pageNumber, pageSize)
              mBinding.scoreAreaLayout.visibility = View.VISIBLE
              mBinding.loginArea.visibility = View.GONE
            } else {
              mBinding.scoreAreaLayout.visibility = View.GONE
              mBinding.loginArea.visibility = View.VISIBLE
              mBinding.recyclerView.visibility = View.GONE
            }
          }
      App.eventViewModel.refreshUserStats
          .observe(this) {
              // Both this event and userStatsChanged redraw the stats from the cache, and only
              // when they carry true.
              if (it) {
                  showUserStats()
              }
          }
      App.eventViewModel.userStatsChanged
          .observe(this) {
              if (it) {
                  showUserStats()
              }
          }
   }

   override fun initData() {
      super.initData()
      mBinding.recyclerView.layoutManager = LinearLayoutManager(mActivity)
      // Uses the adapter that initView created.
      mBinding.recyclerView.adapter = mAdapter
      GlideUtil.loadRoundedResource(mActivity, mBinding.noticeBackground, R.drawable.bg_invite_notice, 8)
      mBinding.debugSetH5Text.visibility = View.GONE
   }

   override fun initView() {
      super.initView()
      // The adapter must exist before initLoadMore, which registers on its load-more module, and
      // before initData attaches it to the RecyclerView.
      mAdapter = MyInviteAdapter(inviteList)
      initLoadMore()
      // Share info and notices load whether or not the user is logged in; user info and the first
      // invite page load only when logged in.
      mViewModel.requestShareInfoData(0)
      mViewModel.requestInviteNotice()
      if (MMKVUtil.isLogin) {
         mViewModel.requestUserInfoData(false)
         mViewModel.loadInviteDetails(pageNumber, pageSize)
         mBinding.scoreAreaLayout.visibility = View.VISIBLE
         mBinding.loginArea.visibility = View.GONE
      } else {
        mBinding.scoreAreaLayout.visibility = View.GONE
        mBinding.loginArea.visibility = View.VISIBLE
        mBinding.recyclerView.visibility = View.GONE
      }
   }

   private fun initLoadMore() {
      mAdapter.loadMoreModule.setOnLoadMoreListener { loadNextPage() }
      mAdapter.loadMoreModule.isEnableLoadMore = true
      // With this off, load-more does not fire when the loaded rows do not fill the screen, so a
      // short first page does not immediately request page 2.
      mAdapter.loadMoreModule.isEnableLoadMoreIfNotFullPage = false
   }

    /**
     * Called by the load-more listener. The incremented pageNumber tells the observer to append
     * the result rather than replace the list.
     */
    fun loadNextPage() {
        pageNumber++
        mViewModel.loadInviteDetails(pageNumber, pageSize)
    }

    companion object
}
