/*
 * Shows playback sources in a vertical list inside a popup that is dragged to the right to close,
 * with one entry marked as selected. The init block stores the list, the selection and the
 * listener at construction, before the popup's onCreate runs. onCreate then builds a
 * ReSourceAdapter over them, and a tap on an entry passes the chosen position to the listener and
 * dismisses the popup.
 */
package com.nornenix.hhvideo.ui.player

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lxj.xpopup.core.PositionPopupView
import com.lxj.xpopup.enums.DragOrientation
import com.nornenix.hhvideo.R
import com.tencent.liteav.demo.superplayer.ui.player.FullScreenPlayer
import com.tencent.liteav.demo.superplayer.ui.player.ReSourceAdapter

/**
 * des:全屏资源列表
 */
class FullPlayResourceListPop(
    context: Context,
    mSourceLists: java.util.ArrayList<String>,
    selectPosition: Int,
    listener: FullScreenPlayer.ResourceClickListener
) : PositionPopupView(context) {
    //资源列表
    private var sourceList = java.util.ArrayList<String>()

    //选中位置
    var selectPosition = 0
    var listener: FullScreenPlayer.ResourceClickListener


    override fun onCreate() {
        super.onCreate()
        val layoutManager = LinearLayoutManager(getContext())
        layoutManager.orientation = LinearLayoutManager.VERTICAL
        val recyclerView = findViewById<RecyclerView>(R.id.recyclerView_resources)
        recyclerView.layoutManager = layoutManager
        val resourceAdapter = ReSourceAdapter(
            context,
            sourceList,
            sourceList.size,
            selectPosition
        ) { pos ->
            listener.onClick(pos)
            dismiss()
        }
        recyclerView.adapter = resourceAdapter
    }

    init {
        // Keeps a reference to the caller's list rather than a copy.
        sourceList = mSourceLists
        this.selectPosition = selectPosition
        this.listener = listener

    }

    override fun getDragOrientation(): DragOrientation {
        return DragOrientation.DragToRight
    }

    override fun getImplLayoutId(): Int {
        return R.layout.layout_full_resources
    }
}
