/*
 * Maps each notice group to one pager page, so the page count equals the number of groups. Each
 * page fragment is built from that group's notices serialized to JSON when the page is created.
 */
package com.nornenix.hhvideo.common.rewriteannounce

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.sylatro.library.ext.toJson
import com.nornenix.hhvideo.model.NoticeData

/**
 * 包含Tab数据
 */
class AnnouncePagerAdapter(
    fragmentManager: FragmentManager,
    lifecycle: Lifecycle,
    private val tabs: List<NoticeData>,
) : FragmentStateAdapter(fragmentManager, lifecycle) {

    override fun getItemCount(): Int = tabs.size

    override fun createFragment(position: Int): Fragment {
        val tabData = tabs[position]
        return AnnounceContentFragment.newInstance(tabData.notices.toJson())
    }
}
