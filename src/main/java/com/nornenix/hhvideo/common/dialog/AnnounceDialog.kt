/*
 * Shows cached notice categories in a dialog: a top row of categories, a list of the chosen
 * category's notices, and that notice's Markdown in a WebView. onCreate reads the cache,
 * createView binds the views, and onViewCreated runs initData, which sets red dots, attaches
 * adapters and selects the first category and notice. Tapping a notice clears its dot and writes
 * the list back to the cache. The extend button opens the notice's linked page.
 */
package com.nornenix.hhvideo.common.dialog

import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.webkit.WebSettingsCompat
import com.sylatro.library.base.view.BaseFragmentDialog
import com.sylatro.library.ext.toJson
import com.sylatro.library.util.LogUtil
import com.sylatro.library.util.MMKVUtil
import com.nornenix.hhvideo.adapter.AnnounceNavAdapter
import com.nornenix.hhvideo.adapter.AnnounceTopAdapter
import com.nornenix.hhvideo.databinding.FragmentAnnounceDialogBinding
import com.nornenix.hhvideo.ext.setDebouncedClickListener
import com.nornenix.hhvideo.model.ExtendVO
import com.nornenix.hhvideo.model.Notice
import com.nornenix.hhvideo.model.NoticeData
import com.nornenix.hhvideo.ui.integralgoods.IntegralTaskActivity
import com.nornenix.hhvideo.ui.login.LoginActivity
import com.nornenix.hhvideo.ui.share.ShareDetailActivity
import com.nornenix.hhvideo.utils.CacheUtil
import com.nornenix.hhvideo.utils.DateUtils
import us.feras.mdv.MarkdownView
import java.util.LinkedHashMap

class AnnounceDialog : BaseFragmentDialog<FragmentAnnounceDialogBinding>() {

    /**
     * Read from the cache in onCreate; if it is null, initData sets up nothing, not even the close
     * button.
     */
    private var noticeDataList: List<NoticeData>? = null

    private var topAdapter: AnnounceTopAdapter? = null
    private var navAdapter: AnnounceNavAdapter? = null
    private var markdownView: MarkdownView? = null

    private lateinit var topRecyclerView: RecyclerView
    private lateinit var navRecyclerView: RecyclerView

    private val viewCache: MutableMap<Int, View> = LinkedHashMap()
    /**
     * Set only when a shown notice has an extend, so a notice without one keeps the previous
     * value.
     */
    private var currentExtend: ExtendVO? = null

    /**
     * Notices of the selected category; the nav adapter is built on this list, so it is refilled
     * in place.
     */
    private val notices = mutableListOf<Notice>()

    fun clearViewCache() {
        viewCache.clear()
    }

    /**
     * external opens page_path with ACTION_VIEW; internal maps two paths to screens, and the
     * lottery one falls back to login when logged out; other internal paths do nothing, and other
     * types are only logged.
     */
    private fun handleExtend(info: ExtendVO) {
        when (info.page_type) {
            "external" -> {
                val url = info.page_path
                val intent = Intent(Intent.ACTION_VIEW).apply {
                    data = Uri.parse(url)
                }
                startActivity(intent)
            }

            "internal" -> {
                when (info.page_path) {
                    "invite_home" -> ShareDetailActivity.start(requireContext())
                    "points_lottery" -> if (MMKVUtil.isLogin)
                        IntegralTaskActivity.start(requireActivity()) else LoginActivity.start(
                        requireContext()
                    )
                }
            }

            else -> {
                LogUtil.debugHttp("page-path-none -> ${info.page_path}")
            }
        }
    }

    private fun initData() {
        noticeDataList?.let { list ->
            list.forEach { cate ->
                cate.notices.forEach {
                    // A notice gets a red dot when DateUtils.isSameDay is true for its
                    // update_time; a category has one if any of its notices does.
                    it.hasRedDot = DateUtils.isSameDay(it.update_time)
                }
                cate.hasRedDot = cate.notices.any { it.hasRedDot }
            }
            list.forEach { cate ->
                cate.notices.forEach {
                    it.hasRedDot = DateUtils.isSameDay(it.update_time)
                }
                cate.hasRedDot = cate.notices.any { it.hasRedDot }
            }
            topAdapter = AnnounceTopAdapter(list.toMutableList())
            navAdapter = AnnounceNavAdapter(notices)
            dataBinding.run {
                // One column per category keeps them in one row; coerceAtLeast(1) avoids a zero
                // span count, which GridLayoutManager rejects, when the list is empty.
                rvTop.layoutManager = GridLayoutManager(requireContext(), list.size.coerceAtLeast(1))
                rvNav.layoutManager = LinearLayoutManager(requireContext())
                btnClose.setDebouncedClickListener {
                    notices.clear()
                    dismiss()
                }
                tvExtend.setDebouncedClickListener {
                    currentExtend?.let { info ->
                        handleExtend(info)
                    }
                }
            }
            resetSelection()
            topRecyclerView.adapter = topAdapter
            navRecyclerView.adapter = navAdapter
            // The top adapter holds a copy of the list but the same NoticeData objects, so flags
            // changed through list show on its next notify.
            topAdapter?.setOnItemClickListener { _, _, position ->
                selectTopItem(list, position)
            }
            navAdapter?.setOnItemClickListener { _, _, position ->
                selectNavItem(list, position)
            }
        }
    }

    /**
     * Selects the first category and the first notice of every category, then shows the first
     * category's notices. Example: for A with three notices and B with two, A, A's first and B's
     * first are selected, and the nav list shows A's three.
     */
    private fun resetSelection() {
        noticeDataList?.let { list ->
            if (list.isEmpty()) {
                return
            }
            list.forEachIndexed { c, noticeData ->
                noticeData.isSelected = c == 0
                noticeData.notices.forEachIndexed { index, notice ->
                    notice.isSelected = index == 0
                }
            }
            notices.clear()
            notices.addAll(list.first().notices)
            showNotice(notices.firstOrNull())
            topAdapter?.notifyDataSetChanged()
            navAdapter?.notifyDataSetChanged()
        }
    }

    @SuppressLint("RequiresFeature")
    private fun setupWebView() {
        // Alpha is 0.8 × 255 = 204, so black at 80% opacity.
        markdownView?.setBackgroundColor(Color.argb(0.8f.times(255).toInt(), 0, 0, 0))
        markdownView?.isNestedScrollingEnabled = true
        markdownView?.settings?.let {
            it.javaScriptEnabled = true
            WebSettingsCompat.setForceDark(
                it,
                WebSettingsCompat.FORCE_DARK_ON
            )
        }
    }

    /**
     * A null notice changes nothing; tvExtend is hidden for page_type none and otherwise shows
     * page_name.
     */
    private fun showNotice(notice: Notice?) {
        dataBinding.let { binding ->
            notice?.let { n ->
                markdownView?.loadMarkdown(n.content)
                n.extend?.let { extend ->
                    currentExtend = extend
                    binding.tvExtend.visibility =
                        if (extend.page_type == "none") View.GONE else View.VISIBLE
                    binding.tvExtend.text = extend.page_name
                }
            }
        }
    }

    /**
     * Ignores a tap on the selected notice. Otherwise it moves the selection, clears the dot,
     * recomputes the owning category's dot by category_id and saves the whole list as JSON, so
     * read state persists. Example: with dots on the second and third notices, tapping the second
     * keeps the category dot; tapping the third then clears it.
     */
    private fun selectNavItem(list: List<NoticeData>, i: Int) {
        if (notices[i].isSelected) {
            return
        }
        notices.forEachIndexed { c, noticeData ->
            noticeData.isSelected = c == i
        }
        notices[i].hasRedDot = false
        showNotice(notices[i])
        list.find { it.id == notices[i].category_id }?.let { nd ->
            nd.hasRedDot = nd.notices.any { it.hasRedDot }
            topAdapter?.notifyDataSetChanged()
        }
        CacheUtil.saveNoticeList(list.toJson())
        navAdapter?.notifyDataSetChanged()
    }

    /**
     * Ignores the selected category; otherwise it refills notices from that category and shows its
     * notice flagged selected, or its first. Selection is not written to the cache.
     */
    private fun selectTopItem(list: List<NoticeData>, i: Int) {
        if (list[i].isSelected) {
            return
        }
        list.forEachIndexed { c, noticeData ->
            noticeData.isSelected = c == i
        }
        notices.clear()
        notices.addAll(list[i].notices)
        notices.firstOrNull { it.isSelected }?.let {
            showNotice(it)
        } ?: run {
            showNotice(notices.firstOrNull())
        }
        topAdapter?.notifyDataSetChanged()
        navAdapter?.notifyDataSetChanged()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        noticeDataList = CacheUtil.getNoticeList()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        clearViewCache()
    }

    override fun onStart() {
        super.onStart()
        // Full width, with height from getDialogHeight; done in onStart, when the dialog window
        // exists.
        getDialog()?.window?.

        setLayout(
            ViewGroup.LayoutParams.MATCH_PARENT,
            getDialogHeight(),
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initData()
    }

    /**
     * Fills the lateinit fields and markdownView before onViewCreated calls initData; setupWebView
     * needs markdownView set first.
     */
    override fun createView(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): View {
        dataBinding = FragmentAnnounceDialogBinding.inflate(inflater, container, false)
        topRecyclerView = (dataBinding).rvTop
        navRecyclerView = (dataBinding).rvNav
        markdownView = (dataBinding).tvContent
        setupWebView()
        return dataBinding.root
    }
}
