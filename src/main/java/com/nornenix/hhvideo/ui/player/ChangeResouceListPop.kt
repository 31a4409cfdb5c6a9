/*
 * Shows a popup list of play resources and reports which one the user picks. Callers set list,
 * position, pointType, onSendListener and videoId before the popup is attached, because setupViews
 * reads them on every attach. setupViews copies list into displayList and builds the adapter with
 * position preselected. A row tap updates the selection, passes its index to onSendListener and
 * closes the popup. On destroy, the videoId key is removed from the MMKV store named "cache".
 */
package com.nornenix.hhvideo.ui.player

import android.content.Context
import android.view.View
import android.widget.LinearLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.sylatro.library.util.LogUtil
import com.luck.picture.lib.utils.DensityUtil
import com.lxj.xpopup.core.PositionPopupView
import com.nornenix.hhvideo.R
import com.nornenix.hhvideo.adapter.PlayResourceListAdapter
import com.nornenix.hhvideo.model.PlayResourceListBean
import com.tencent.mmkv.MMKV

class ChangeResouceListPop : PositionPopupView {

    /**
     * Preselected row index, read only in setupViews, so changes after attach are not shown.
     */
    var position = 0
    private var vertical = false
    var videoId = ""
    var list: List<PlayResourceListBean> = ArrayList()
    var onSendListener: (position: Int) -> Unit = {}
    var pointType = 0


    constructor(context: Context) : super(context) {}


    fun setVertical(vertical: Boolean) {
        this.vertical = vertical
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        setupViews()
    }

    private val displayList = mutableListOf<PlayResourceListBean>()

    private lateinit var playResourceListAdapter: PlayResourceListAdapter

    override fun getImplLayoutId() = R.layout.dialog_play_resource_list



    private fun setupViews() {

        val llRoot = findViewById<LinearLayout>(R.id.ll_root)
        // Real screen height minus 241dp plus status bar; e.g. 2400px screen, density 3 (723px),
        // status bar 80px gives 1757px.
        llRoot.layoutParams.height = (DensityUtil.getRealScreenHeight(llRoot.context) - DensityUtil.dip2px(llRoot.context, 241f)) + DensityUtil.getStatusBarHeight()

        findViewById<View>(R.id.img_info_close)
            .setOnClickListener {
                dismissOrHideSoftInput()
            }

        LogUtil.debugHttp("resourcePos => $position")
        // Clearing first keeps repeated attaches from duplicating rows.
        displayList.clear()
        displayList.addAll(list)

        playResourceListAdapter = PlayResourceListAdapter(displayList,position,pointType)

        // This lambda's position is the tapped row, shadowing the field.
        playResourceListAdapter.setOnItemClickListener { adapter, view, position ->
            playResourceListAdapter.selectedPosition = position
            adapter.notifyDataSetChanged()
            // The listener runs before the popup is dismissed.
            onSendListener.invoke(playResourceListAdapter.selectedPosition)
            dismissOrHideSoftInput()
        }
        findViewById<RecyclerView>(R.id.rv_list).apply {
            layoutManager = LinearLayoutManager(context)
            adapter = playResourceListAdapter
            // Zero change duration makes the selection redraw without a cross-fade.
            itemAnimator!!.changeDuration = 0
        }

    }

    override fun onDestroy() {
        super.onDestroy()
        val mMKV = MMKV.mmkvWithID("cache")
        mMKV.remove(videoId)
    }

}
