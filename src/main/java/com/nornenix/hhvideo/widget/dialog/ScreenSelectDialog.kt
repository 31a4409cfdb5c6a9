/*
 * Shows a full-screen, top-right-anchored episode picker over mSourceData and reports the tapped
 * episode through OnSelectItemClickListener. When there are more than 100 episodes, onCreate cuts
 * the list into 100-episode chunks. It titles the chunks in locationTitle, keeps their exclusive
 * end indexes in locationEnd, and shows only the chunk that holds the current episode. A second
 * list lets the user switch chunks. displayData, location and layOutPosition are shared between
 * onCreate and both lazily built adapters.
 */
package com.nornenix.hhvideo.widget.dialog

import android.app.Dialog
import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.nornenix.hhvideo.R
import com.nornenix.hhvideo.adapter.ScreenSelectAdapter
import com.nornenix.hhvideo.adapter.ScreenSepSelectAdapter
import com.nornenix.hhvideo.model.PlayResourceItemBean

/**
 * 选集弹窗
 */
class ScreenSelectDialog(
    context: Context,
    var mSourceData: MutableList<PlayResourceItemBean>,
    var position: Int,
    var selectListener: OnSelectItemClickListener,
) : Dialog(context, R.style.PlayListDialogStyle) {


    /**
     * Holds the episodes now on screen. It is refilled in place when a chunk is chosen, or
     * replaced by mSourceData itself when there is at most one chunk.
     */
    var displayData: MutableList<PlayResourceItemBean> = java.util.ArrayList()

    /**
     * 选集 用片data切片+原始索引
     */
    var locationTitle = java.util.ArrayList<String>()
    /**
     * Holds the exclusive end index into mSourceData for each chunk, for use with subList. A
     * chunk's start is always its index times 100.
     */
    var locationEnd = java.util.ArrayList<Int>()
    private lateinit var mView: View
    /**
     * location is the chunk now displayed. layOutPosition is the chunk holding the selected
     * episode; onCreate sets it from position, and tapping an episode updates it.
     */
    var location = 0
    var layOutPosition = 0

    interface OnSelectItemClickListener {
        fun onSelect(type: Int, position: Int)
    }

    /**
     * This adapter is built on first access, so it captures whatever list displayData refers to at
     * that moment. onCreate must assign displayData before touching this adapter.
     */
    private val screenSelectAdapter by lazy {
        ScreenSelectAdapter(displayData, position, location, layOutPosition).apply {
            // Turns the tapped row back into an absolute index by adding 100 per earlier chunk, so
            // row 5 in chunk 2 reports 205. It then records this chunk as the selected one and
            // closes the dialog.
            setOnItemClickListener { _, _, pos ->
                selectListener.onSelect(position, pos + location * 100)
                layOutPosition = location
                notifyDataSetChanged()
                dismiss()
            }
        }
    }

    private val sepSelectAdapter: ScreenSepSelectAdapter by lazy {
        ScreenSepSelectAdapter(locationTitle, location).apply {
            // Tapping a chunk copies mSourceData from pos*100 up to locationEnd[pos] into
            // displayData; for example, pos 2 of 250 episodes gives indexes 200 to 249. It then
            // refreshes both lists and the header.
            setOnItemClickListener { _, _, pos ->
                location = pos
                screenSelectAdapter.setSourceIndexes(location, layOutPosition)
                displayData.clear()
                displayData.addAll(mSourceData.subList(pos * 100, locationEnd[pos]))
                screenSelectAdapter.notifyDataSetChanged()
                sepSelectAdapter.selectedPosition = location
                sepSelectAdapter.notifyDataSetChanged()
                tvVodCountSep.text = "${locationTitle[location]} 集"
                // Swaps the chunk list back out for the episode list.
                mView.findViewById<ImageView>(R.id.iv_back).visibility = View.GONE
                mView.findViewById<RecyclerView>(R.id.recyclerView_sep).visibility = View.GONE
                mView.findViewById<RecyclerView>(R.id.recyclerView).visibility = View.VISIBLE
            }
        }
    }
    /**
     * Header label showing the displayed chunk's range. Both onCreate and the chunk click handler
     * write it.
     */
    lateinit var tvVodCountSep: TextView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // requestFeature must run before setContentView, so window setup comes first.
        window?.requestFeature(Window.FEATURE_NO_TITLE)
        window?.setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN
        )
        window?.setBackgroundDrawable(ColorDrawable(0x4D000000))
        val inflater = LayoutInflater.from(context)
        mView = inflater.inflate(R.layout.dialog_screen_select, null)
        setContentView(mView)
        val rvContent = findViewById<RecyclerView>(R.id.recyclerView)
        val ivBackSep = findViewById<ImageView>(R.id.iv_back)
        val vodSep = findViewById<LinearLayout>(R.id.vod_sep)
        tvVodCountSep = findViewById(R.id.tv_vod_count_sep)
        val recyclerViewSep = findViewById<RecyclerView>(R.id.recyclerView_sep)
        // Stretches the dialog window over the whole screen, anchored top-right.
        window!!.apply {
            val lp = attributes
            lp.width = ViewGroup.LayoutParams.MATCH_PARENT
            lp.height = ViewGroup.LayoutParams.MATCH_PARENT
            lp.gravity = Gravity.TOP or Gravity.RIGHT
            attributes = lp
        }


        // 点击内容区域左侧的空白处关闭弹窗
        mView.setOnTouchListener { _, event ->
            val xx = mView.findViewById<View>(R.id.rl_content)
            var left = xx.left
            var x1 = event.x.toInt()
            val action = event.action
            // Only the finger-up event can dismiss. Returning true marks every touch that reaches
            // the root view as handled.
            if (action == MotionEvent.ACTION_UP) {
                if (x1 < left) {
                    dismiss()
                }
            }
            true
        }
        findViewById<TextView>(R.id.tv_vod_count).apply {
            // The total-count label keeps its layout-defined visibility unless there are more than
            // 50 episodes.
            if (mSourceData.size > 50) {
                text = "共 ${mSourceData.size} 集"
                visibility = View.VISIBLE
            }
        }

        //每100集为一个选集切片
        var chuckCount =
            if (mSourceData.size % 100 != 0) mSourceData.size / 100 + 1 else mSourceData.size / 100

        // chuckCount is the ceiling of size/100. For example, 250 episodes give 3 chunks titled
        // 1-100, 101-200 and 201-250, with ends 100, 200 and 250. With one chunk or none, the
        // chunk UI is skipped.
        if (chuckCount >= 2) {
            vodSep.visibility = View.VISIBLE
            for (i in 0 until chuckCount) {
                var size = (i + 1) * 100
                if (mSourceData.size <= size) {
                    size = mSourceData.size
                }
                val s = (i * 100 + 1).toString() + "-" + size
                locationTitle.add(i, s)
                locationEnd.add(i, size)
            }
            // These steps find the chunk holding index position, which equals position/100. For
            // 150: 151%100 is 51 and 151/100 is 1, bumped to 2 and back to 1. For 99: the
            // remainder is 0, so 1 drops to 0. layOutPosition is then overwritten with that chunk.
            layOutPosition = (position + 1) % 100
            location = (position + 1) / 100

            if (layOutPosition != 0) {
                location += 1
            }
            location -= 1
            layOutPosition = location
            tvVodCountSep.text = "${locationTitle[location]} 集"

            var endValue = locationEnd[location]
            displayData.clear()
            displayData.addAll(mSourceData.subList(location * 100, endValue))
            // Passes the displayed chunk and the selected chunk, which start out equal, to the
            // adapter.
            screenSelectAdapter.setSourceIndexes(location, layOutPosition)
            // The chunk header replaces the episodes with the chunk list, and the back arrow
            // reverses that.
            vodSep.setOnClickListener {
                ivBackSep.visibility = View.VISIBLE
                recyclerViewSep.visibility = View.VISIBLE
                rvContent.visibility = View.GONE
            }
            ivBackSep.setOnClickListener {
                ivBackSep.visibility = View.GONE
                recyclerViewSep.visibility = View.GONE
                rvContent.visibility = View.VISIBLE
            }
            //切片回显选中的选集
            recyclerViewSep.layoutManager = GridLayoutManager(context, 1)
            recyclerViewSep.adapter = sepSelectAdapter
        } else {
            //选集不超过100
            displayData = mSourceData
        }

        // Uses two columns when the first episode name has at most 10 characters or nothing is
        // shown. Otherwise it uses one column, for long names.
        if (displayData.isEmpty() || displayData[0].episode_name.length <= 10) {

            //网格选集
            rvContent.layoutManager = GridLayoutManager(context, 2)
        } else {

            //列表选集
            rvContent.layoutManager = GridLayoutManager(context, 1)
        }

        rvContent.adapter = screenSelectAdapter
        // position % 100 is the episode's row inside its chunk, so 150 scrolls to row 50 of chunk
        // 1. With 100 or fewer episodes, it is the index itself.
        rvContent.scrollToPosition(position % 100)
    }


}
