/*
 * Shows a bottom popup listing a video's play resources, sized from the screen height, with the
 * row at `position` marked as selected. Tapping a row records it as selected, passes its index to
 * onSendListener and closes the popup. Destroying the popup removes this video's entry from the
 * "cache" MMKV store.
 */
package com.nornenix.hhvideo.ui.player

import android.content.Context
import android.view.View
import android.widget.LinearLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.sylatro.library.util.LogUtil
import com.luck.picture.lib.utils.DensityUtil
import com.lxj.xpopup.core.BottomPopupView
import com.nornenix.hhvideo.R
import com.nornenix.hhvideo.adapter.PlayResourceListAdapter
import com.nornenix.hhvideo.model.PlayResourceListBean
import com.tencent.mmkv.MMKV

/**
 * position and pointType are read only in onAttachedToWindow, and the adapter is rebuilt on every
 * attach.
 */
open class ResourceListPop(
    context: Context,
    var videoId: String,
    var list: List<PlayResourceListBean>,
    var position: Int,
    var pointType: Int,
    var onSendListener: (playIndex: Int) -> Unit,
    ) : BottomPopupView(context) {

    private lateinit var playResourceListAdapter: PlayResourceListAdapter
    private var adapterData: MutableList<PlayResourceListBean> = ArrayList()

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_play_resource_list
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        //设置dialog高度
        findViewById<LinearLayout>(R.id.ll_root).run {
            // Height is the real screen height minus 241dp, plus the status bar height; for
            // example, 2400px minus 723px plus 72px gives 1749px.
            layoutParams.height = (DensityUtil.getRealScreenHeight(this.context) - DensityUtil.dip2px(this.context, 241f)) + DensityUtil.getStatusBarHeight()
        }
        // 关闭弹窗
        findViewById<View>(R.id.img_info_close).setOnClickListener {
            dismiss()
        }

        LogUtil.debugHttp("resourcePos => $position")
        // Clearing first keeps a repeated attach from duplicating rows.
        adapterData.clear()
        adapterData.addAll(list)
        playResourceListAdapter = PlayResourceListAdapter(adapterData, position, pointType)

        // This lambda's `position` shadows the constructor's, and it is the tapped row's index.
        playResourceListAdapter.setOnItemClickListener { adapter, view, position ->
            playResourceListAdapter.selectedPosition = position
            // A full refresh redraws both the old and the new selected row before the popup
            // closes.
            adapter.notifyDataSetChanged()
            onSendListener.invoke(playResourceListAdapter.selectedPosition)
            dismiss()
        }

        findViewById<RecyclerView>(R.id.recyclerView).run {
            layoutManager = LinearLayoutManager(this.context)
            setAdapter(playResourceListAdapter)
            // A zero change duration stops the selection change from cross-fading; the `!!` throws
            // if the RecyclerView has no item animator.
            itemAnimator!!.changeDuration = 0
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // 移除该视频在cache中的记录
        MMKV.mmkvWithID("cache")?.remove(videoId)
    }
}
