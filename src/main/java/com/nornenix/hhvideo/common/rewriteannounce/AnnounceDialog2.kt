/*
 * Shows the cached notice groups in a dialog, with one tab and one pager page per group. onCreate
 * reads the list from CacheUtil, and onViewCreated binds the tab and pager views and then calls
 * initData. initData sets red-dot flags on an IO coroutine, then on the main thread builds the
 * adapter, links the tabs to the pager and calls resetToDefault. resetToDefault sets the selection
 * flags and then calls setupCustomTabs. Each step changes the same NoticeData objects in place.
 */
package com.nornenix.hhvideo.common.rewriteannounce

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.sylatro.library.base.view.BaseFragmentDialog
import com.nornenix.hhvideo.databinding.FragmentAnnounceDialog2Binding
import com.nornenix.hhvideo.model.NoticeData
import com.nornenix.hhvideo.utils.CacheUtil
import com.nornenix.hhvideo.utils.DateUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * AnnounceDialog2 是一个公告弹窗的 DialogFragment，
 * 使用 ViewPager2 + TabLayout 展示公告列表。
 */
class AnnounceDialog2 : BaseFragmentDialog<FragmentAnnounceDialog2Binding>() {

    /**
     * NoticeData可见列表
     */
    private var noticeData: List<NoticeData>? = null

    /**
     * 布局相关组件
     */
    private lateinit var viewPager: ViewPager2
    private lateinit var tabLayout: TabLayout
    private lateinit var adapter: AnnouncePagerAdapter

    private fun initData(){
        // If noticeData is null nothing runs, so the pager never gets an adapter and the dialog
        // shows no pages.
        CoroutineScope(Dispatchers.IO).launch {
            noticeData?.let { dataList ->
                dataList.forEach { tab ->
                    tab.notices.forEach { announce ->
                        // 使用 isRecent 函数判断 update_time 是否为近期
                        announce.hasRedDot = DateUtils.isRecent(announce.update_time)
                    }
                    // Any tab holding at least one recent notice gets a dot. A tab with no notices
                    // gets none, because any() on an empty list is false.
                    tab.hasRedDot = tab.notices.any { it.hasRedDot }

                }

                withContext(Dispatchers.Main) {
                    // The coroutine may finish after the dialog is dismissed. Touching the views
                    // is skipped unless the fragment is still added and still has its view.
                    if (!isAdded || view == null) return@withContext

                    // The child fragment manager and the dialog's lifecycle own the page
                    // fragments.
                    adapter = AnnouncePagerAdapter(
                        childFragmentManager,
                        lifecycle,
                        dataList,
                    )
                    viewPager.adapter = adapter

                    // 绑定 ViewPager2 和 TabLayout
                    TabLayoutMediator(tabLayout, viewPager) { tab, position ->
                        tab.setText(dataList[position].name)
                    }.attach()

                    // Swiping is turned off, so the page changes only when a tab is selected
                    // through the mediator.
                    viewPager.isUserInputEnabled = false
                    // This runs after attach(), so the tabs already exist when setupCustomTabs
                    // looks them up.
                    resetToDefault()
                }
            }
        }
    }

    private fun resetToDefault(){
        CoroutineScope(Dispatchers.IO).launch {
            noticeData?.let { dataList ->
                if(dataList.isNotEmpty()){
                    // Only the group at index 0 is selected. Within every group, its first notice
                    // is selected. For example, two groups with three notices each end up with one
                    // selected group and two selected notices.
                    dataList.forEachIndexed { index, dataBean ->
                        dataBean.isSelected = index == 0

                        dataBean.notices.forEachIndexed{ index2, announceBean ->
                            announceBean.isSelected = index2 == 0
                        }
                    }
                    // Null if the first tab has no notices.
                    val firstAnnounce = dataList[0].notices.firstOrNull()
                    withContext(Dispatchers.Main){
                        setupCustomTabs(dataList)
                    }
                }
            }
        }
    }

    private fun setupCustomTabs(dataList: List<NoticeData>) {
        dataList.forEachIndexed { index, _ ->
            tabLayout.getTabAt(index)
        }
        // Every call adds another listener, and none are removed here.
        tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {
            }

            override fun onTabReselected(tab: TabLayout.Tab) {}
        })
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The list is read once per creation. A null result leaves the dialog empty.
        noticeData = CacheUtil.getNoticeList()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onStart() {
        super.onStart()
        // The size is set in onStart because the dialog window exists by then.
        dialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, getDialogHeight())
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // 初始化 TabLayout 和 ViewPager2
        tabLayout = dataBinding.tabLayout
        viewPager = dataBinding.viewPager2

        // This must come after both views are assigned, because initData uses them.
        initData()
    }

    override fun createView(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): View {

        // The root is not attached here, since the dialog adds the returned view itself.
        dataBinding = FragmentAnnounceDialog2Binding.inflate(inflater, container, false)

        return dataBinding.root
    }
}
