/*
 * Shows a full-width dialog anchored to the bottom that lists play resources, marks the one at
 * selectedIndex, and passes the tapped index to onSendListener before closing. createView inflates
 * and stores the binding. onViewCreated then sizes the content area, copies list into the
 * adapter's backing list and wires the clicks. Destroying the dialog removes the videoId key from
 * the "cache" MMKV store.
 */
package com.nornenix.hhvideo.ui.player

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.LinearLayoutManager

import com.chad.library.adapter.base.BaseQuickAdapter
import com.sylatro.library.base.view.BaseFragmentDialog
import com.luck.picture.lib.utils.DensityUtil
import com.nornenix.hhvideo.R
import com.nornenix.hhvideo.adapter.PlayResourceListAdapter
import com.nornenix.hhvideo.databinding.DialogPlayResourceListBinding
import com.nornenix.hhvideo.model.PlayResourceListBean
import com.tencent.mmkv.MMKV

open class ResourceListDialog(
    private var videoId: String,
    private var list: List<PlayResourceListBean>,
    private var selectedIndex: Int,
    private var onSendListener: (Int) -> Unit
) :
    BaseFragmentDialog<DialogPlayResourceListBinding>() {

    private lateinit var playResourceListAdapter: PlayResourceListAdapter
    private val resources = arrayListOf<PlayResourceListBean>()



    private fun onCloseClick(view: View) {
        dismiss()
    }

    /**
     * Moves the selection in the adapter and redraws every row so the highlight follows. It then
     * reports the new index and closes.
     */
    private fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        playResourceListAdapter.selectedPosition = position

        adapter.notifyDataSetChanged()
        onSendListener(playResourceListAdapter.selectedPosition)
        dismiss()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Runs on every destroy, whether or not an item was picked, so whatever was stored under
        // videoId is dropped.
        val mmkv = MMKV.mmkvWithID("cache")
        mmkv?.remove(videoId)
    }


    override fun onDestroyView() {
        super.onDestroyView()
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val mBinding = dataBinding
        val layoutParams = mBinding.contentLayout.layoutParams

        // Height is the real screen height minus 241 dp plus the status bar height. For example, a
        // 2400 px screen at density 3 (241 dp = 723 px) with a 72 px status bar gives 2400 - 723 +
        // 72 = 1749 px.
        layoutParams.height =
            DensityUtil.getRealScreenHeight(mBinding.contentLayout.context) - DensityUtil.dip2px(
                mBinding.contentLayout.context,
                241f
            ) + DensityUtil.getStatusBarHeight()


        mBinding.closeImage.setOnClickListener { onCloseClick(it) }
        // Cleared first so that recreating the view does not append the list twice.
        resources.clear()
        resources.addAll(list)

        playResourceListAdapter = PlayResourceListAdapter(resources, selectedIndex)
        playResourceListAdapter.setOnItemClickListener { adapter, view, position ->
            onItemClick(
                adapter,
                view,
                position
            )
        }
        mBinding.recyclerView.apply {
            layoutManager = LinearLayoutManager(context)
            adapter = playResourceListAdapter
            // A change duration of zero makes the selection swap from notifyDataSetChanged redraw
            // at once, with no crossfade.
            itemAnimator!!.changeDuration = 0L
        }
    }

    /**
     * These overrides supply the base dialog with its style, a 0.1 dim amount, bottom gravity and
     * a 1.0 width percent.
     */
    override fun getDialogStyle(): Int {
        return R.style.bottom_dialog
    }

    override fun getDimAmount(): Float {
        return 0.1F
    }

    override fun getGravity(): Int {
        return Gravity.BOTTOM
    }

    override fun createView(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): View {

        val mBinding = DialogPlayResourceListBinding.inflate(inflater, container, false)
        dataBinding = mBinding
        return dataBinding.root
    }

    override fun getWidthPercent(): Float {
        return 1.0f
    }
}
