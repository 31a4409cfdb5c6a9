/*
 * Presents an episode picker drawer with two tabs: tab 1 lists episodes and tab 2 lists play
 * sources. The full episode list in mSourceData is split into pages of 100. mData holds only the
 * page on view, and a second list of ranges such as "1-100" lets the user change page. Callers
 * fill mSourceData, mPlayResourceList, select, resourcePosition and pointType and assign both
 * listeners before the popup is created, since onCreate reads them once. Choosing an episode
 * reports its index in the full list through selectListener, choosing a source reports its
 * position through onSendListener, and either choice closes the popup.
 */
package com.nornenix.hhvideo.widget.dialog

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lxj.xpopup.core.PositionPopupView
import com.lxj.xpopup.enums.DragOrientation
import com.nornenix.hhvideo.R
import com.nornenix.hhvideo.adapter.PlayResourceListAdapter
import com.nornenix.hhvideo.adapter.ScreenSelectAdapter
import com.nornenix.hhvideo.adapter.ScreenSepSelectAdapter
import com.nornenix.hhvideo.ext.setDebouncedClickListener
import com.nornenix.hhvideo.model.PlayResourceItemBean
import com.nornenix.hhvideo.model.PlayResourceListBean

/**
 * 选集
 */
@SuppressLint("ViewConstructor")
class ScreenSelectDialogUpdate(context: Context) : PositionPopupView(context) {

    /**
     * Must be assigned before an episode is tapped; it receives select and the tapped index within
     * the full list.
     */
    lateinit var selectListener: OnSelectItemClickListener
    /**
     * Receives the tapped source position; must be assigned before a source is tapped.
     */
    lateinit var onSendListener: (Int) -> Unit
    private lateinit var mView: View
    /**
     * Episodes of the page on view; with a single page, onCreate replaces it with mSourceData
     * itself.
     */
    var mData: MutableList<PlayResourceItemBean> = mutableListOf()
    /**
     * Zero-based page currently listed; page n covers full-list indexes from n*100 up to
     * aListRight[n].
     */
    var locationPage: Int = 0
    /**
     * Page holding the selected episode, passed to the adapter alongside the page on view.
     */
    var currentLocationPage: Int = 0
    /**
     * Range labels, one per page, e.g. "101-200".
     */
    var aList: ArrayList<String> = ArrayList()
    /**
     * Exclusive end index of each page in mSourceData, e.g. 250 for the last page of 250 episodes.
     */
    var aListRight: ArrayList<Int> = ArrayList()
    var selectTab1: Boolean = false
    /**
     * Starts at 0, which matches neither tab, so the first switchTab call always applies
     * visibilities.
     */
    private var tabType = 0// 当前选中的 Tab
    lateinit var tv_vod_count_sep: TextView

    /**
     * Lazy, so the adapter is built on first access with whatever mData, select, locationPage and
     * currentLocationPage hold by then; onCreate first touches it only after filling mData.
     */
    private val screenSelectAdapter: ScreenSelectAdapter by lazy {
        ScreenSelectAdapter(mData, select, locationPage, currentLocationPage).apply {
            // Item 点击事件
            setOnItemClickListener { _, _, position ->
                // 回调选中位置（全部数据中的索引）
                selectListener.onSelected(select, position + locationPage * 100)
                // The tapped page now holds the selection.
                currentLocationPage = locationPage
                this@apply.notifyDataSetChanged()
                dismiss()
            }
            animationEnable = true
        }
    }

    /**
     * Lists the page ranges; a tap loads that page into mData and returns to the episode grid.
     */
    private val screenSepSelectAdapter: ScreenSepSelectAdapter by lazy {
        ScreenSepSelectAdapter(aList, locationPage).apply {
            // Item 点击事件
            setOnItemClickListener { _, _, position ->
                locationPage = position
                //刷新当前横排list
                screenSelectAdapter.setSourceIndexes(locationPage, currentLocationPage)
                mData.clear()
                // Copies the slice into the list the episode adapter shows, e.g. page 1 of 250
                // episodes copies indexes 100 to 199.
                mData.addAll(mSourceData.subList(position * 100, aListRight[position]))
                screenSelectAdapter.notifyDataSetChanged()
                screenSepSelectAdapter.selectedPosition = locationPage
                screenSepSelectAdapter.notifyDataSetChanged()
                tv_vod_count_sep.text = aList[locationPage] + " 集"
                findCachedView(R.id.iv_back)!!.visibility = View.GONE
                findCachedView(R.id.recyclerView_sep)!!.visibility = View.GONE
                findCachedView(R.id.recyclerView)!!.visibility = View.VISIBLE
            }
        }
    }
    /**
     * Holds only lookups that found a view; a null lookup is not stored and is retried on the next
     * call.
     */
    private val viewCache = mutableMapOf<Int, View>()

    var mSourceData: MutableList<PlayResourceItemBean> = mutableListOf()//全部的数据
    var mPlayResourceList: MutableList<PlayResourceListBean> = mutableListOf()  //播放源列表
    private lateinit var playResourceListAdapter: PlayResourceListAdapter
    var resourcePosition = 0
    var pointType = 0
    var select: Int = 0

    @SuppressLint("CheckResult")
    override fun onCreate() {
        super.onCreate()
        // 1. 布局加载
        mView = LayoutInflater.from(context).inflate(R.layout.dialog_screen_select, null)

        // 3. 视图初始化
        val recyclerView = findViewById<RecyclerView>(R.id.recyclerView)
        val rvSwitchSource = findViewById<RecyclerView>(R.id.rvSwitchSource)
        val iv_back = findViewById<ImageView>(R.id.iv_back)
        val vod_sep = findViewById<LinearLayout>(R.id.vod_sep)
        val tvChangeSource = findViewById<TextView>(R.id.tvChangeSource)
        val numberTv = findViewById<TextView>(R.id.numberTv)
        tv_vod_count_sep = findViewById<TextView>(R.id.tv_vod_count_sep)
        val recyclerViewSep = findViewById<RecyclerView>(R.id.recyclerView_sep)
        // On release, a touch on mView whose x lies left of rl_content's left edge dismisses the
        // popup; every event is reported as consumed.
        mView.setOnTouchListener { _, event ->
            val mLeft = mView.findViewById<View>(R.id.rl_content).left
            val x = event.x.toInt()//触摸点的X坐标
            when (event.action) {
                //按下
                MotionEvent.ACTION_DOWN -> {}
                //移动
                MotionEvent.ACTION_MOVE -> {}
                //松开
                MotionEvent.ACTION_UP -> {
                    //点击区域如果在内容区域左侧之外
                    if (x < mLeft) {
                        dismiss()
                    }
                }
            }
            true
        }

        // Both tab clicks hide the page picker and its back button before switching, so the chosen
        // tab opens on its own list.
        tvChangeSource.setDebouncedClickListener {
            recyclerViewSep.visibility = View.GONE
            iv_back.visibility = View.GONE

            switchTab(2)
        }

        numberTv.setDebouncedClickListener {
            recyclerViewSep.visibility = View.GONE
            iv_back.visibility = View.GONE

            switchTab(1)
        }

        // 4. RecyclerView 配置

        val tv_vod_count = findViewById<TextView>(R.id.tv_vod_count)
        //数据源剧集列表数据
        if (mPlayResourceList.size > 0) {
            //播放源线路adapter
            playResourceListAdapter =
                PlayResourceListAdapter(mPlayResourceList, resourcePosition, pointType)
            playResourceListAdapter.setOnItemClickListener { adapter, view, position ->
                playResourceListAdapter.selectedPosition = position
                adapter.notifyDataSetChanged()
                // Reports the tapped position, then closes the popup.
                onSendListener.invoke(playResourceListAdapter.selectedPosition)
                dismiss()
            }
            rvSwitchSource.layoutManager = LinearLayoutManager(rvSwitchSource.context)
            rvSwitchSource.adapter = playResourceListAdapter
            // Shortens the change animation triggered by notifyDataSetChanged to 10 ms.
            rvSwitchSource.itemAnimator!!.changeDuration = 10
        }
        //剧集列表数据
        val pageAll = if (mSourceData.size % 100 != 0) (mSourceData.size / 100) + 1 else mSourceData.size / 100
        if (pageAll >= 2) {
            vod_sep.visibility = View.VISIBLE
        }
        if (pageAll >= 2) {
            for (it in 0 until pageAll) {
                // The last page ends at the list size, so 250 episodes yield the label "201-250"
                // with end 250.
                val lastSelect = if (mSourceData.size <= (it + 1) * 100) mSourceData.size else (it + 1) * 100
                val s = "${it * 100 + 1}-$lastSelect"
                aList.add(it, s)
                aListRight.add(it, lastSelect)

            }

            // Equals select / 100 for non-negative select: 199 gives 200/100 + 0 - 1 = 1, and 200
            // gives 2 + 1 - 1 = 2.
            locationPage = ((select + 1) / 100) + (if (((select + 1) % 100) == 0) 0 else 1) - 1
            currentLocationPage = locationPage
            tv_vod_count_sep.text = aList[locationPage] + " 集"
            val indexRight = aListRight[locationPage]

            mData.clear()
            // Fills mData before the adapter's first access just below, so the adapter is built
            // with this page.
            mData.addAll(mSourceData.subList(locationPage * 100, indexRight))
            //刷新当前横排list
            screenSelectAdapter.setSourceIndexes(locationPage, locationPage)

            // 设置点击事件
            vod_sep.setOnClickListener { showEpisodeList(iv_back, recyclerViewSep, recyclerView, it) }

            // 设置点击事件
            iv_back.setOnClickListener { showSourceList(iv_back, recyclerViewSep, recyclerView, it) }

            recyclerViewSep.layoutManager = GridLayoutManager(context, 1) // 使用 GridLayoutManager
            recyclerViewSep.adapter = screenSepSelectAdapter
        } else {
            // Shares the full list, so the adapter shows every episode with no page offset.
            mData = mSourceData
        }
        // One column when the first episode name is longer than 10 characters, otherwise two.
        recyclerView.layoutManager =
            if (mData.isNotEmpty() && mData[0].episode_name.length > 10) GridLayoutManager(
                context,
                1
            ) else GridLayoutManager(context, 2)
        recyclerView.adapter = screenSelectAdapter
        // Scrolls to the offset within the page, e.g. select 205 scrolls to row 5 of page 2.
        recyclerView.scrollToPosition(select % 100)
    }

    override fun onShow() {
        super.onShow()
    }

    // 5. 辅助方法（缓存 findViewById）
    private fun findCachedView(viewId: Int): View? {
        // Returns the cached view, or looks it up and caches a non-null result.
        return viewCache[viewId] ?: findViewById<View>(viewId)?.also {
            viewCache[viewId] = it
        }
    }

    // 6. 抽屉方向
    override fun getDragOrientation(): DragOrientation = DragOrientation.DragToRight

    // 7. 布局 ID
    override fun getImplLayoutId(): Int = R.layout.dialog_screen_select

    // 8. Tab 切换
    private fun switchTab(type: Int) {
        // Pressing the active episode tab again still reshows the episode list, which the page
        // picker may have hidden.
        if (type == tabType) {
            findCachedView(R.id.recyclerView)!!.isVisible = type == 1
            return // 避免重复操作
        }
        tabType = type
        val isTab1 = type == 1

        // Tab 1 shows the episode grid and hides the source list; tab 2 does the reverse.
        findCachedView(R.id.recyclerView)!!.isVisible = isTab1
        findCachedView(R.id.rvSwitchSource)!!.isVisible = !isTab1

        var pageAll = if (mSourceData.size % 100 != 0) (mSourceData.size / 100) + 1 else mSourceData.size / 100

        // The page bar is toggled only with two or more pages; with one page it keeps the
        // visibility it already has.
        if (pageAll >= 2) {
            findCachedView(R.id.vod_sep)!!.isVisible = isTab1
        }


        // The indicator of the inactive tab is made invisible rather than gone, so it still takes
        // its layout space.
        findCachedView(R.id.indicator1)!!.isInvisible = !isTab1
        findCachedView(R.id.indicator2)!!.isInvisible = isTab1

    }

    interface OnSelectItemClickListener {
        fun onSelected(select: Int, position: Int)
    }

    /**
     * Hides the page picker and its back button and shows the episode grid again.
     */
    private fun showSourceList(iv_back: ImageView, recyclerViewSep: RecyclerView, recyclerView: RecyclerView, v: View) {
        iv_back.visibility = View.GONE
        recyclerViewSep.visibility = View.GONE
        recyclerView.visibility = View.VISIBLE
    }

    /**
     * Shows the page picker in place of the episode grid, with a back button to leave it.
     */
    private fun showEpisodeList(iv_back: ImageView, recyclerViewSep: RecyclerView, recyclerView: RecyclerView, v: View) {
        iv_back.visibility = View.VISIBLE
        recyclerViewSep.visibility = View.VISIBLE
        recyclerView.visibility = View.GONE
    }
}
