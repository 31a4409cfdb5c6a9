/*
 * Shows notices grouped into categories in a popup: a top grid of categories, a list of the chosen
 * category's notices, and the chosen notice's markdown body with an optional jump button. initView
 * runs in the lifecycle scope. It computes red-dot flags on a background dispatcher, binds views
 * and adapters, and then resetToDefault selects the first category and its first notice. A
 * category click refills the shared notices list that the nav adapter reads. A notice click clears
 * its red dot and saves the whole category list through CacheUtil. initView dereferences mBinding
 * with !!, so it must be set before initView runs.
 */
package com.nornenix.hhvideo.ui

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.ImageButton
import android.widget.PopupWindow
import android.widget.TextView
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.sylatro.library.ext.toJson
import com.sylatro.library.base.BaseApp
import com.sylatro.library.util.ActivityManagers
import com.sylatro.library.util.LogUtil
import com.sylatro.library.util.MMKVUtil
import com.nornenix.hhvideo.App
import com.nornenix.hhvideo.adapter.AnnounceNavAdapter
import com.nornenix.hhvideo.adapter.AnnounceTopAdapter
import com.nornenix.hhvideo.databinding.FragmentAnnounceDialogBinding
import com.nornenix.hhvideo.ext.setDebouncedClickListener
import com.nornenix.hhvideo.model.ExtendVO
import com.nornenix.hhvideo.model.Notice
import com.nornenix.hhvideo.model.NoticeData
import com.nornenix.hhvideo.router.Router
import com.nornenix.hhvideo.ui.integralgoods.IntegralTaskActivity
import com.nornenix.hhvideo.ui.login.LoginActivity
import com.nornenix.hhvideo.ui.share.ShareDetailActivity
import com.nornenix.hhvideo.utils.CacheUtil
import com.nornenix.hhvideo.utils.DateUtils
import com.nornenix.hhvideo.utils.config.pointsMallUrl
import io.noties.markwon.Markwon
import us.feras.mdv.MarkdownView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.asFlow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.toList

/**
 * 公告弹窗
 */
class AnnouncementPopup : PopupWindow() {
    /**
     * Category list that initView reads; when it is null, initView returns without binding
     * anything.
     */
    private var noticeData: List<NoticeData>? = null

    private var mBinding: FragmentAnnounceDialogBinding? = null
    private var mContext: Activity? = null
    private lateinit var lifecycleOwner: LifecycleOwner

    private var topAdapter: AnnounceTopAdapter? = null // 头部适配器
    private var navAdapter: AnnounceNavAdapter? = null // 导航适配器
    /**
     * The nav adapter is given this exact instance, so it is changed in place with clear and
     * addAll rather than reassigned, which would leave the adapter on the old list.
     */
    private var notices: MutableList<Notice> = mutableListOf() // 通知列表

    /**
     * Extend data of the last notice passed to showNotice with a non-null value; the jump button
     * reads it.
     */
    private var extendVo: ExtendVO? = null

    /**
     * Assigned inside initView's coroutine; showNotice called before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var tovRv: RecyclerView // 头部
    private lateinit var navRv: RecyclerView // 导航
    private lateinit var closeButton: ImageButton // 关闭按钮
    private lateinit var tvContent: MarkdownView // 文本
    private lateinit var tvExtent: TextView // 跳转按钮

    private var markwon: Markwon? = null // 样式

    /**
     * 显示公告
     */
    private fun showNotice(notice: Notice?) {
        if (notice != null) {
            tvContent.loadMarkdown(notice.content)
            extendVo = notice.extend
            // The button is hidden only when page_type is exactly "none"; a null extend gives a
            // null page_type, so it stays visible.
            tvExtent.visibility = if (notice.extend?.page_type != "none") View.VISIBLE else View.GONE
            tvExtent.text = notice.extend?.page_name
        } else {
            // No notice: the body is cleared and the jump button is hidden.
            tvContent.loadMarkdown("")
            tvExtent.visibility = View.GONE
        }
    }

    /**
     * 选择公告
     */
    @SuppressLint("NotifyDataSetChanged")
    private fun selectNotice(list: List<NoticeData>, i: Int) {
        // i indexes the current category's notices, not list; reselecting the shown notice does
        // nothing.
        if (list.isEmpty() || notices[i].isSelected) {
            return
        }
        // Captured before the flags change so that both the old row and the new row can be
        // redrawn.
        val oldNoticeIndex = notices.indexOfFirst { it.isSelected }
        notices.forEachIndexed { index, e -> e.isSelected = (index == i) }
        notices[i].hasRedDot = false
        // The category keeps its dot while any of its notices still has one, so with two dotted
        // notices the first click leaves it dotted and the second clears it.
        val oldCateIndex = list.indexOfFirst { it.id == notices[i].category_id }
        if (oldCateIndex != -1) {
            list[oldCateIndex].hasRedDot = list[oldCateIndex].notices.any { n -> n.hasRedDot }
        }
        // Saves the whole category list, with its selection and red-dot flags, as JSON after every
        // selection.
        CacheUtil.saveNoticeList(list.toJson())
        showNotice(notices[i])

        navAdapter?.notifyItemChanged(oldNoticeIndex)
        navAdapter?.notifyItemChanged(i)
    }

    /**
     * 选择分类
     */
    @SuppressLint("NotifyDataSetChanged")
    private fun selectCategory(list: List<NoticeData>, i: Int) {
        // Clicking the category that is already selected is a no-op.
        val oldCateIndex = list.indexOfFirst { it.isSelected }
        if (oldCateIndex == i){
            return
        }
        list.forEachIndexed { index, e -> e.isSelected = (index == i) }
        notices.clear()
        val curCate = list[i]
        var notice: Notice? = null
        // Selection flags on other categories' notices are never cleared here, so each category
        // reopens on the notice last chosen in it, or on its first notice otherwise.
        if (curCate.notices.isNotEmpty()) {
            notices.addAll(curCate.notices)
            notice = notices.firstOrNull { it.isSelected }
                ?: notices.firstOrNull()
        }
        showNotice(notice)

        topAdapter?.notifyItemChanged(oldCateIndex)
        topAdapter?.notifyItemChanged(i)
        // The whole nav list was replaced, so all rows are redrawn.
        navAdapter?.notifyDataSetChanged()
    }

    /**
     * 跳转
     */
    private fun navigate(vo: ExtendVO) {
        // "internal" dispatches on page_path, "external" opens page_path as a URI with
        // ACTION_VIEW, and any other type is only logged.
        when (vo.page_type) {
            "internal" -> {//内部
                when (vo.page_path) {
                    "video_detail" -> {
                        val p = mutableMapOf<String, String>()
                        // The video id is passed under the key "id".
                        p["id"] = vo.parameters.video_id
                        Router.openVideoPlayer(mContext, p)
                    }
                    "topic_detail" -> {//话题
                    }
                    "rankings" -> {//排行榜
                        // Closes every activity except MainActivity2, then posts tab index 1 to
                        // it.
                        ActivityManagers.getInstance().finishOtherActivities(MainActivity2::class.java)
                        //跳转到排行榜
                        App.eventViewModel.mainTabIndex.postValue(1)
                    }
                    "invite_home" -> {//邀请有礼
                        ShareDetailActivity.start(mContext)
                    }
                    "points_lottery" -> {//积分商城
                        // Logged-out users are sent to login instead.
                        if (MMKVUtil.isLogin){
                            Router.openWebPage(mContext, "积分商城", pointsMallUrl)
                        }else{
                            LoginActivity.start(mContext)
                        }
                    }
                    "daily_task" -> {//每日任务
                        if (MMKVUtil.isLogin){
                            IntegralTaskActivity.start(mContext!!.applicationContext)
                        }else{
                            LoginActivity.start(mContext)
                        }
                    }
                }
            }
            "external" -> {//外部
                val intent = Intent(Intent.ACTION_VIEW, Uri.parse(vo.page_path))
                mContext!!.startActivity(intent)
            }
            else -> LogUtil.debugHttp("page-path-none -> ${vo.page_path}")
        }
    }

    /**
     * 重置到初始状态
     */
    @SuppressLint("NotifyDataSetChanged")
    private fun resetToDefault() {
        // Marks the first category, and the first notice in every category, as selected, then
        // loads the first category's notices. If that category is empty, nothing is shown or
        // redrawn.
        lifecycleOwner.lifecycleScope.launch {
            if (noticeData != null && noticeData!!.isNotEmpty()) {
                noticeData!!.forEachIndexed { i, data ->
                    data.isSelected = i == 0
                    data.notices.forEachIndexed { ii, item ->
                        item.isSelected = ii == 0
                    }
                }
                notices.clear()
                notices.addAll(noticeData!![0].notices)
                if (notices.isNotEmpty()) {
                    val notice = notices[0]
                    withContext(Dispatchers.Main) {
                        showNotice(notice)
                        topAdapter?.notifyDataSetChanged()
                        navAdapter?.notifyDataSetChanged()
                    }

                }
            }
        }
    }

    /**
     * 解析数据并初始化视图
     */
    private fun initView() {
        lifecycleOwner.lifecycleScope.launch {
            val list = noticeData ?: return@launch
            // map returns the same objects with their flags set, so dataList and noticeData share
            // elements. A notice gets a dot when DateUtils.isRecent accepts its update_time, and a
            // category gets one if any of its notices has a dot.
            val dataList: List<NoticeData> = list.asFlow()
                .map { m ->
                    m.notices.forEach { n ->
                        n.hasRedDot = DateUtils.isRecent(n.update_time)
                    }
                    m.hasRedDot = m.notices.any { n -> n.hasRedDot }
                    return@map m
                }
                .flowOn(Dispatchers.Default)
                .toList()

            // The top adapter gets a copy of the list, but the elements are the same objects.
            topAdapter = AnnounceTopAdapter(dataList.toMutableList())
            navAdapter = AnnounceNavAdapter(notices)
            markwon = Markwon.create(BaseApp.getAppContext())

            tovRv = mBinding!!.rvTop
            navRv = mBinding!!.rvNav
            closeButton = mBinding!!.btnClose
            tvExtent = mBinding!!.tvExtend
            tvContent = mBinding!!.tvContent
            // One grid column per category, so all categories fit on a single row. At least one
            // column is used when dataList is empty.
            tovRv.layoutManager = GridLayoutManager(mContext, dataList.size.coerceAtLeast(1))
            navRv.layoutManager = LinearLayoutManager(mContext)

            // Clears the shared list before dismissing.
            closeButton.setDebouncedClickListener {
                notices.clear()
                dismiss()
            }
            // The popup is dismissed whether or not there is a target to open.
            tvExtent.setDebouncedClickListener {
                if (extendVo != null) {
                    navigate(extendVo!!)
                }
                dismiss()
            }
            // resetToDefault runs in its own coroutine and uses noticeData, whose elements are the
            // same objects that dataList holds.
            resetToDefault()

            tovRv.adapter = topAdapter
            navRv.adapter = navAdapter
            // Both listeners receive dataList, so selections change the same objects the adapters
            // display.
            topAdapter?.setOnItemClickListener { _, _, index -> selectCategory(dataList, index) }
            navAdapter?.setOnItemClickListener { _, _, index -> selectNotice(dataList, index) }
        }
    }
}
