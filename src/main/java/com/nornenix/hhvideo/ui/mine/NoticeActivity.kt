/*
 * Shows the message center: notice categories run across the top, the selected category's notices
 * are listed below, and the selected notice's Markdown body appears with an optional action
 * button. onInitViews builds everything from the categories cached by CacheUtil and marks red dots
 * for recently updated notices. The mutable list notices backs navAdapter and is refilled whenever
 * the category changes. Choosing a notice clears its red dot and writes the whole category list
 * back to the cache. showNotice renders the selected notice and records its extend, which
 * handleExtend turns into navigation.
 */
package com.nornenix.hhvideo.ui.mine

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.sylatro.library.base.activity.BaseVMActivity
import com.sylatro.library.ext.toJson
import com.sylatro.library.util.ActivityManagers
import com.sylatro.library.util.LogUtil
import com.sylatro.library.util.MMKVUtil
import com.sylatro.library.util.image.GlideUtil
import com.nornenix.hhvideo.App
import com.nornenix.hhvideo.adapter.AnnounceNavAdapter
import com.nornenix.hhvideo.adapter.AnnounceTopAdapter
import com.nornenix.hhvideo.databinding.ActivityNoticeBinding
import com.nornenix.hhvideo.ext.setDebouncedClickListener
import com.nornenix.hhvideo.model.ExtendVO
import com.nornenix.hhvideo.model.Notice
import com.nornenix.hhvideo.model.NoticeData
import com.nornenix.hhvideo.router.Router
import com.nornenix.hhvideo.ui.MainActivity2
import com.nornenix.hhvideo.ui.featrues.FeaturesDetailActivity
import com.nornenix.hhvideo.ui.integralgoods.IntegralTaskActivity
import com.nornenix.hhvideo.ui.login.LoginActivity
import com.nornenix.hhvideo.ui.share.ShareDetailActivity
import com.nornenix.hhvideo.utils.CacheUtil
import com.nornenix.hhvideo.utils.DateUtils
import com.nornenix.hhvideo.utils.config.pointsMallGameUrl
import com.nornenix.hhvideo.utils.config.pointsMallUrl
import com.nornenix.hhvideo.viewmodel.AppConfigModel
import com.nornenix.hhvideo.viewmodel.MessageViewModel
import io.noties.markwon.Markwon
import kotlinx.coroutines.launch

// 消息中心
class NoticeActivity : BaseVMActivity<MessageViewModel, ActivityNoticeBinding>() {

    /**
     * Holds mBinding.rvTop, which is set in getContentView. It is lateinit, so getContentView must
     * run before onInitViews assigns its adapter.
     */
    private lateinit var tovRv: RecyclerView               // 顶部分类
    private lateinit var navRv: RecyclerView              // 文章导航
    /**
     * Stays null until onInitViews finds cached categories. showNotice calls it with ?., so no
     * content is rendered before then.
     */
    private var markwon: Markwon? = null
    /**
     * Written only by showNotice. Read by the extend button's click handler and by the
     * topic_detail branch of handleExtend.
     */
    private var selectedExtend: ExtendVO? = null              // 当前显示消息的extend
    /**
     * Holds the cached category objects themselves. Selection and red-dot changes are made on
     * these objects and then saved back with CacheUtil.saveNoticeList.
     */
    private var noticeDataList: List<NoticeData>? = null
    private var topAdapter: AnnounceTopAdapter? = null
    private var navAdapter: AnnounceNavAdapter? = null

    // 正文列表
    private var notices = mutableListOf<Notice>()

    /**
     * Requests page 1 with a size of 10. This file does not read the result.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel.requestNoticeList(1, 10, false)
    }

    override fun getContentView(): View {
        mBinding = ActivityNoticeBinding.inflate(layoutInflater)
        tovRv = mBinding.rvTop
        navRv = mBinding.rvNav
        return mBinding.root
    }

    override fun setListener() {
        super.setListener()

        // The ad image is shown only when advert data exists, notice_up and its data are non-null,
        // and the image string is non-empty. Otherwise the view keeps its layout visibility.
        if (AppConfigModel.hasAdvertData() && AppConfigModel.advertData.notice_up != null && AppConfigModel.advertData.notice_up.data != null && AppConfigModel.advertData.notice_up.data.image.isNotEmpty()) {
            // 用户广告图片
            GlideUtil.loadImage(
                this,
                mBinding.msgAdsImg,
                AppConfigModel.advertData.notice_up.data.image,
                8
            )
            mBinding.msgAdsImg.visibility = View.VISIBLE
        }

        mBinding.apply {
            msgAdsImg.setOnClickListener { onUpdateNoticeClick(it) }
            backImg.setOnClickListener { onCloseClick(it) }
        }
    }

    override fun onInitViews() {
        super.onInitViews()
        // Runs in lifecycleScope, so the work is cancelled when the screen is destroyed.
        lifecycleScope.launch {

            // 1.加载本地文章分类列表
            noticeDataList = CacheUtil.getNoticeList()

            // A null cache does nothing, and both lists keep their layout state. An empty cache
            // falls through to the else branch, which hides the lists.
            noticeDataList?.let { list ->
                if ((noticeDataList as ArrayList<NoticeData>).isNotEmpty()) {
                    // 显示红点
                    val isRedDot = { timestamp: Long ->
                        timestamp.let { DateUtils.isRecent(it) }
                    }
                    // A notice gets a red dot when DateUtils.isRecent accepts its update_time. A
                    // category shows a dot if any of its notices has one. For example, if one of
                    // three notices is recent, the category is marked.
                    list.forEach { category ->
                        category.notices.forEach { notice -> notice.hasRedDot = isRedDot(notice.update_time) }
                        val hasRedDot = category.notices.any { it.hasRedDot }
                        category.hasRedDot = hasRedDot
                    }

                    //设置Markwon给TextView
                    topAdapter = AnnounceTopAdapter(list.toMutableList())
                    // Wraps the same list instance as notices. Clearing and refilling notices and
                    // then notifying this adapter is how the lower list changes.
                    navAdapter = AnnounceNavAdapter(notices)
                    markwon = Markwon.create(this@NoticeActivity)
                    mBinding.apply {
                        // 顶部和底部设置分类
                        rvTop.layoutManager = GridLayoutManager(this@NoticeActivity, list.size)
                        rvNav.layoutManager = LinearLayoutManager(this@NoticeActivity)

                        // Does nothing when the current notice has no extend.
                        tvExtend.setDebouncedClickListener { selectedExtend?.let { handleExtend(it) } }
                        // Selects the first category and the first notice of every category, then
                        // shows the first category's notices.
                        resetToDefault()
                    }
                    tovRv.adapter = topAdapter
                    navRv.adapter = navAdapter

                    // 设置监听器
                    topAdapter?.setOnItemClickListener { _, _, position -> selectNavCategory(list, position) }
                    navAdapter?.setOnItemClickListener { _, _, position -> selectTopCategory(list, position) }
                } else {
                    // With no categories, both lists and mainLayout are hidden and only the fixed
                    // title is shown.
                    mBinding.rvTop.visibility = View.GONE
                    mBinding.rvNav.visibility = View.GONE
                    mBinding.titleTv.text = "系统消息"
                    mBinding.titleTv.visibility = View.VISIBLE
                    mBinding.mainLayout.visibility = View.GONE
                }
            }
        }
    }

    // 处理点击事件
    private fun handleExtend(vo: ExtendVO) {
        Log.d("TAG_EXTEND", vo.toJson())
        // For "external", page_path is opened as a URI with ACTION_VIEW. For "internal", page_path
        // picks the screen, and an unmatched path does nothing. Any other page_type, "none"
        // included, is only logged.
        when (vo.page_type) {
            "external" -> {
                // 外部
                startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(vo.page_path)))
            }
            "internal" -> {
                // 内部
                when (vo.page_path) {
                    "video_detail" -> {
                        // 影视详情
                        Router.openVideoPlayer(this, mutableMapOf("id" to vo.parameters.video_id))
                    }
                    "invite_home" -> {
                        // 分享好友
                        ShareDetailActivity.start(this)
                    }
                    "points_mall" -> {
                        // 积分商城
                        if (MMKVUtil.isLogin) {
                            // This destination and the two below it require login; a logged-out
                            // user is sent to LoginActivity instead.
                            Router.openWebPage(this, vo.page_name, pointsMallUrl)
                        } else LoginActivity.start(this)
                    }
                    "points_lottery" -> {
                        // 积分抽奖
                        if (MMKVUtil.isLogin) {
                            Router.openWebPage(this, vo.page_name, pointsMallGameUrl)
                        } else LoginActivity.start(this)
                    }
                    "daily_task" -> {
                        // 积分任务
                        if (MMKVUtil.isLogin) {
                            IntegralTaskActivity.start(this)
                        } else LoginActivity.start(this)
                    }
                    "topic_detail" -> {
                        // 专题详情
                        selectedExtend?.parameters?.topic_id?.let {
                            // handleExtend is only called with selectedExtend, so this reads the
                            // same topic_id as vo.
                            FeaturesDetailActivity.start(this, it)
                        }
                    }
                    "rankings" -> {
                        // 热播排行
                        ActivityManagers.getInstance().finishOtherActivities(MainActivity2::class.java)
                        // Clears the stack down to MainActivity2 and then asks it to switch to tab
                        // index 1. postValue delivers the value asynchronously.
                        App.eventViewModel.mainTabIndex.postValue(1)
                    }
                }
            }
            else -> {
                LogUtil.debugHttp("page-path-none -> ${vo.page_path}")
            }
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    private fun resetToDefault() {
        // This work runs on the main thread, in the screen's lifecycle scope, while it changes the
        // list behind the adapter, sets the content and visibility, and notifies the adapters.
        lifecycleScope.launch {
            // Notices are selected per category, not globally. If the first category has no
            // notices, nothing is shown and the adapters are not notified.
            noticeDataList?.let { noticeDataList ->
                if (noticeDataList.isNotEmpty()) {
                    // 重置分类选中状态
                    noticeDataList.forEachIndexed { categoryIndex, category ->
                        category.isSelected = (categoryIndex == 0)

                        // 重置notices选中状态
                        category.notices.forEachIndexed { noticeIndex, notice ->
                            notice.isSelected = (noticeIndex == 0)
                        }
                    }

                    // 更新当前显示的notices列表
                    notices.clear()
                    // notices holds the same Notice objects as the category, so later isSelected
                    // and hasRedDot changes also reach noticeDataList.
                    notices.addAll(noticeDataList[0].notices)

                    if (notices.isNotEmpty()) {
                        // 显示第一条消息
                        showNotice(notices[0])

                        // 刷新适配器
                        topAdapter?.notifyDataSetChanged()
                        navAdapter?.notifyDataSetChanged()
                    }
                }
            }
        }
    }

    private fun onUpdateNoticeClick(view: View) {
        if (AppConfigModel.hasAdvertData()) {
            Router.openBrowser(
                this,
                AppConfigModel.advertData.notice_up.data.url
            )
        }
    }

    private fun onCloseClick(view: View) {
        finish()
    }

    // 显示消息
    private fun showNotice(notice: Notice?) {
        if (notice != null) {
            mBinding.apply {
                markwon?.setMarkdown(tvContent, notice.content)
                selectedExtend = notice.extend
                // The button is hidden only when page_type is exactly "none". A null extend leaves
                // it visible with no text, and clicking it does nothing because selectedExtend is
                // null.
                tvExtend.visibility =
                    if (notice.extend?.page_type == "none") View.GONE else View.VISIBLE
                tvExtend.text = notice.extend?.page_name
            }
        } else {
            mBinding.apply {
                // A category with no notices clears the content and hides the button.
                markwon?.setMarkdown(tvContent, "")
                tvExtend.visibility = View.GONE
            }
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    private fun selectTopCategory(list: List<NoticeData>, position: Int) {
        // Here position indexes notices, not categories. Tapping the notice that is already
        // selected does nothing.
        if (list.isEmpty() || notices[position].isSelected) return
        val oldTopPosition = notices.indexOfFirst { it.isSelected }

        notices.forEachIndexed { index, data ->
            data.isSelected = (index == position)
        }

        // The category's dot is recomputed from all of its notices. For example, in a category
        // with two red notices, opening one keeps the category red, and opening the second clears
        // it. The category is matched by comparing its id with category_id.
        notices[position].hasRedDot = false

        val matchedCategory =
            list.find { category -> category.id == notices[position].category_id }
        if (matchedCategory != null) {
            val hasRedDot = matchedCategory.notices.any { it.hasRedDot }
            matchedCategory.hasRedDot = hasRedDot
        }

        // Persisting the list keeps cleared dots and the selected notice when
        // CacheUtil.getNoticeList reloads it on a later visit.
        CacheUtil.saveNoticeList(list.toJson())
        showNotice(notices[position])

        // Only the previously selected row and the new row are redrawn.
        navAdapter?.notifyItemChanged(oldTopPosition)
        navAdapter?.notifyItemChanged(position)
    }

    @SuppressLint("NotifyDataSetChanged")
    private fun selectNavCategory(list: List<NoticeData>, position: Int) {
        // position indexes categories. Re-tapping the current category returns early.
        val oldPosition = list.indexOfFirst { it.isSelected }
        if (oldPosition == position) return

        // 重置所有分类的选中状态
        list.forEachIndexed { index, category -> category.isSelected = (index == position) }

        // 更新select.notices
        notices.clear()
        var selectedNotice: Notice? = null

        // A notice keeps its isSelected flag across category switches. For example, if a user
        // picks the third notice in category B, switches to A, and returns to B, the third notice
        // is shown again. The first notice is used only when none is flagged.
        if (list[position].notices.isNotEmpty()) {
            notices.addAll(list[position].notices)
            selectedNotice = notices.find { it.isSelected } ?: notices.firstOrNull()
        }

        // 显示选中的消息或空消息
        showNotice(selectedNotice)

        // 刷新适配器
        topAdapter?.apply {
            notifyItemChanged(oldPosition)
            notifyItemChanged(position)
        }

        // The whole lower list is refreshed because its contents were replaced.
        navAdapter?.notifyDataSetChanged()
    }

    companion object {
        /**
         * Starts the screen without extras from the given context.
         */
        fun start(context: Context?) {
            val intent = Intent(context, NoticeActivity::class.java)
            context?.startActivity(intent)
        }
    }
}
