/*
 * Shows a movie detail screen with a bottom sheet over a top image, an expandable description, a
 * test list and a line-switching popup. getContentView builds everything once: it inflates the
 * binding, sets up the bottom sheet and its peek height, and wires the click handlers. It then
 * fills items, creates the adapter from that list and attaches it, in that order. The description
 * text is bound later, in onAfterInit. While the popup is open the whole activity window is set to
 * half alpha, and dismissing the popup sets it back to full alpha.
 */
package com.nornenix.hhvideo.ui

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageView
import android.widget.PopupWindow
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.gyf.immersionbar.ImmersionBar
import com.sylatro.library.base.activity.BaseVMActivity
import com.sylatro.library.base.viewmodel.BaseViewModel
import com.nornenix.hhvideo.R
import com.nornenix.hhvideo.common.CommonAdapter
import com.nornenix.hhvideo.common.CommonViewHolder
import com.nornenix.hhvideo.databinding.ActivityMovieBinding
import com.nornenix.hhvideo.utils.UIUtil
import com.nornenix.hhvideo.widget.ExpandTextView

class MovieActivity : BaseVMActivity<BaseViewModel, ActivityMovieBinding>() {
    lateinit var mTest1Adapter: CommonAdapter<String>
    private lateinit var mPopWindow: PopupWindow
    private lateinit var topImageView:ImageView
    private lateinit var  mBottomSheetBehavior : BottomSheetBehavior<View>
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ImmersionBar.with(this).statusBarColor(R.color.transparent).init()

    }

    override fun getContentView(): View {
        mBinding = ActivityMovieBinding.inflate(layoutInflater)
        topImageView=mBinding.imageTopView
        mBottomSheetBehavior =BottomSheetBehavior.from(mBinding.scrollParentView)
        // The sheet starts collapsed, so only peekHeight of it shows until the user drags it up.
        mBottomSheetBehavior.state =BottomSheetBehavior.STATE_COLLAPSED
        // This listener runs on every global layout pass and is never removed, so peekHeight is
        // recomputed whenever the layout changes.
        mBinding.peekAnchorView.viewTreeObserver.addOnGlobalLayoutListener{
            val location =IntArray(2)
            mBinding.peekAnchorView.getLocationOnScreen(location)
            // 面板露出高度：锚点视图下方到屏幕底部，再留出20dp
            mBottomSheetBehavior.peekHeight  =UIUtil.getScreenHeight( this@MovieActivity) - mBinding.peekAnchorView.y.toInt()-mBinding.peekAnchorView.height- UIUtil.dpToPx(
                this@MovieActivity,20f)
        }
        mBottomSheetBehavior.addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback(){
            override fun onStateChanged(bottomSheet: View, newState: Int) {

            }

            override fun onSlide(bottomSheet: View, slideOffset: Float) {
            }

        })
        mBinding.btnSwitchline.setOnClickListener { view ->
            showSwitchLinePopup()
        }
        // Setting a click listener makes the view clickable, so it consumes taps that would
        // otherwise reach the views beneath it.
        mBinding.touchBlockView.setOnClickListener { view->
            // 点击不做处理
        }
        // mTest1Adapter is lateinit, so initAdapter must run before initRecyclerView reads it, or
        // the read throws.
        fillTestData()
        initAdapter()
        initRecyclerView()
        return mBinding.root
    }

    /**
     * The description collapses to two lines, with the expand and collapse labels as the toggle.
     */
    override fun onAfterInit() {
        val expandTextView: ExpandTextView = ExpandTextView(this)
            .maxLines(2)
            .textSize(R.dimen.ds10)
            .textColor("#e6FFFFFF")
            .collapseText("收起")
            .expandText("展开")
        val text = "日前，河南郑州市金水区税务局运用大数据实现信息系统自动提取数据，加大" +
                "文娱领域从业人员税收征管力度，追征一名网红的662.44万元税款收入国库。笔者看来，网红补税释放了两个信号。" +
                "一是新技术会更多应用在税收征管中，实现应缴尽缴。二是某些领域行业还存在税收征管盲区，需要加大征管力度。" +
                "加大对明星、网红的税收征管力度，是国家加大对高收入群体税收监管力度的一个缩影，这一举措有助于税负公平，有利于" +
                "调节收入分配，促进社会公平。社会公众关注高收入群体缴税情况，也是追求责任义务对等公平的体现。"
        expandTextView.bindText(mBinding.movieDesc, text)
    }

    override fun onInitViews() {
        super.onInitViews()
        rootView.showContent()
    }

    val items = mutableListOf<String>()
    private fun fillTestData() {
        for (i in 0..20) {
            items.add("This is Test$i")
        }
    }
    private fun initAdapter() {
        // The adapter is built over the same items list that fillTestData has already populated.
        mTest1Adapter = object : CommonAdapter<String>(items, R.layout.layout_item) {
            override fun convert(holder: CommonViewHolder, i: Int, item: String) {
                holder.setText2(R.id.tv_item, items[i])
            }
        }
    }

    private fun initRecyclerView() {
        mBinding.testRecyclerView.adapter = mTest1Adapter
        // Item changes never resize the RecyclerView itself, which lets it skip a full relayout on
        // updates.
        mBinding.testRecyclerView.setHasFixedSize(true)
        // With nested scrolling off, the list does not pass nested scroll events up to its
        // parents.
        mBinding.testRecyclerView.isNestedScrollingEnabled = false
    }

    private val lineNames = listOf("555绿光", "多多线路", "爱奇艺")

    private inner class SimpleViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val textView: TextView = itemView.findViewById(R.id.linename)
    }

    /**
     * Binds each string in datas, by position, into a row inflated from
     * layout_switchline_popup_item; the row count is the list size.
     */
    private inner class SimpleAdapter(private val datas: List<String>) : RecyclerView.Adapter<SimpleViewHolder>() {


        override fun onBindViewHolder(holder: SimpleViewHolder, i: Int) {
            holder.textView.text = datas[i]
        }

        override fun onCreateViewHolder(parent: ViewGroup, i: Int): SimpleViewHolder {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.layout_switchline_popup_item, parent, false)
            return SimpleViewHolder(view)
        }

        override  fun getItemCount(): Int {
            return datas.size
        }
    }

    private fun showSwitchLinePopup(){
        val inflaterService = LayoutInflater.from(this).inflate(R.layout.layout_switchline_popup, null)
        // Each call creates a new window and replaces mPopWindow. Passing focusable true lets the
        // popup take focus, so the back key dismisses it.
        mPopWindow = PopupWindow(inflaterService, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT,true)

        // 设置adapter
        val switchlineadapter = SimpleAdapter(lineNames) // 赋值数据
        inflaterService.findViewById<RecyclerView>(R.id.switchlinerecycleview).adapter = switchlineadapter

        inflaterService.findViewById<ImageView>(R.id.closePopup).setOnClickListener { view ->
            mPopWindow.dismiss()
        }
        // Dims the activity behind the popup to half alpha for as long as the popup is shown.
        val lp = window.attributes
        lp.alpha = 0.5f
        this.window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        this.window.attributes = lp
        // Runs for every dismissal, whether from the close icon or from back, so the alpha is
        // always restored to 1.0.
        mPopWindow.setOnDismissListener {
            // 恢复透明度
            val lp = window.attributes
            if (lp != null) {
                lp.alpha = 1.0f
            }
            window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
            window.attributes = lp
        }
        // 设置弹窗出场入场动画
        mPopWindow.animationStyle = R.style.ipopwindow_anim_style
        // Anchored at the bottom of rootView with zero offsets, full width and wrap-content
        // height.
        mPopWindow.showAtLocation(rootView, Gravity.BOTTOM, 0, 0)
    }

}
