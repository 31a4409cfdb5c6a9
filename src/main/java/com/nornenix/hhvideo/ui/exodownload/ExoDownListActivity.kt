/*
 * Shows two pages in a ViewPager, downloaded videos (index 0) and videos still downloading (index
 * 1), under a two-tab MagicIndicator strip, and drives one shared edit/done toggle in the header.
 * initData builds the fragment list, pager adapter, tab navigator and progress dialog, and
 * registers the activity with both fragments as their DialogListener. initBackButton installs the
 * fragments' size listeners, the page change listener and the toggle's click handler. All of these
 * read and write the same state: the selected page, a per-page editing flag and per-page item
 * counts. The view model flow is started on every resume, and its scope is cancelled on destroy.
 */
package com.nornenix.hhvideo.ui.exodownload

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.Typeface
import android.view.View
import android.view.animation.AccelerateInterpolator

import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager

import com.sylatro.library.base.activity.BaseVMActivity
import com.sylatro.library.util.LogUtil
import com.nornenix.hhvideo.adapter.FragmentAdapter
import com.nornenix.hhvideo.databinding.ActivityDownListBinding
import com.nornenix.hhvideo.downoadvideo.OfflineVideoViewModel
import com.nornenix.hhvideo.utils.update.CustomProgressDialog

import net.lucode.hackware.magicindicator.ViewPagerHelper
import net.lucode.hackware.magicindicator.buildins.UIUtil
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView

class ExoDownListActivity : BaseVMActivity<OfflineVideoViewModel, ActivityDownListBinding>(), DialogListener {
    /**
     * Assigned only at the end of initData, so dismissDialog must not run before initData has
     * finished.
     */
    private lateinit var customDialog: CustomProgressDialog;
    /**
     * Reached from either fragment through the listener registered on it in initData.
     */
    override fun dismissDialog() {
        customDialog.dismiss()
    }

    //选中页面  0已下载  1下载中
    private var selectedPage = 0
    //当前状态是否在编辑
    private var downloadedEditing=false
    private var downloadingEditing=false

    lateinit var commonNavigator: CommonNavigator

    /**
     * Last sizes reported by the fragments. onPageSelected uses them to hide the toggle on an
     * empty page.
     */
    private var downloadedCount = 0
    /**
     * Starts at 0, so a first report of size 0 is dropped by the early return in the downloading
     * listener.
     */
    private var downloadingCount = 0

    //缓存以及下载中 fragment
    private val fragments: MutableList<Fragment> = mutableListOf()
    val downloadedFragment = ExoDownloadedFragment.createInstance()
    val downloadingFragment = ExoDownloadingFragment.newInstance()

    private var pagerAdapter: FragmentAdapter? = null


    companion object {
        fun start(context: Context?) {
            // The intent carries no extras, because the screen builds all of its state in
            // initData.
            val intent = Intent(context, ExoDownListActivity::class.java)
            context?.startActivity(intent)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Pairs with startFlow in onResume.
        viewModel.cancelScope()
    }

    override fun onPause() {
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so returning to the screen calls startFlow again.
        viewModel.startFlow(this)
        LogUtil.debugHttp("wtf onResume")
    }


    override
    fun getContentView(): View {
        val viewBinding = ActivityDownListBinding.inflate(layoutInflater)
        setBinding(viewBinding)
        return viewBinding.root
    }

    override fun initData() {
        super.initData()
        rootView.hideTitleBar()
        fragments.add(downloadedFragment)
        fragments.add(downloadingFragment)
        // 适配
        pagerAdapter = FragmentAdapter(supportFragmentManager, fragments)
        commonNavigator = CommonNavigator(this);
        commonNavigator.scrollPivotX = 0.65f
        commonNavigator.adapter = object : CommonNavigatorAdapter() {
            override fun getCount(): Int {
                // Fixed at 2, which must match the size of the fragments list.
                return 2
            }

            override fun getIndicator(context: Context): IPagerIndicator {
                val indicator = LinePagerIndicator(context)
                // The underline takes the width of the title text rather than the whole tab.
                indicator.mode = LinePagerIndicator.MODE_WRAP_CONTENT
                indicator.lineHeight = UIUtil.dip2px(context, 3.0).toFloat()
                indicator.roundRadius = UIUtil.dip2px(context, 3.0).toFloat()
                indicator.startInterpolator = AccelerateInterpolator()
                indicator.yOffset = UIUtil.dip2px(context, 10.0).toFloat()
                indicator.setColors(Color.parseColor("#F54100"))
                return indicator
            }

            override fun getTitleView(context: Context, index: Int): IPagerTitleView {
                val simplePagerTitleView = object : SimplePagerTitleView(context) {
                    /**
                     * 选中时调用
                     */
                    override fun onSelected(index: Int, totalCount: Int) {
                        super.onSelected(index, totalCount)
                        // Bold is set here and in onDeselected, and both colours are equal, so the
                        // underline is the only thing that marks the selected tab.
                        setTypeface(Typeface.DEFAULT, Typeface.BOLD)
                    }

                    /**
                     * 未选中时调用
                     */
                    override fun onDeselected(index: Int, totalCount: Int) {
                        super.onDeselected(index, totalCount)
                        setTypeface(Typeface.DEFAULT, Typeface.BOLD)
                    }
                }

                if (index == 0) {
                    simplePagerTitleView.text = "已下载"
                } else {
                    simplePagerTitleView.text = "下载中"
                }
                simplePagerTitleView.textSize = 14f
                simplePagerTitleView.normalColor = Color.parseColor("#e6ffffff")
                simplePagerTitleView.selectedColor = Color.parseColor("#e6ffffff")
                // Tapping a title moves the pager, and ViewPagerHelper then moves the indicator to
                // match.
                simplePagerTitleView.setOnClickListener { mBinding.viewPager.currentItem = index }
                return simplePagerTitleView
            }
        }

        mBinding.magicIndicator.navigator = commonNavigator
        // Two-way link: swipes in the pager also move the indicator and switch the title styling.
        ViewPagerHelper.bind(mBinding.magicIndicator, mBinding.viewPager)

        // A limit of 2 covers both pages, so the ViewPager never destroys either fragment when the
        // user switches tabs.
        mBinding.viewPager.offscreenPageLimit = 2 //这里预加载俩个界面
        mBinding.viewPager.adapter = pagerAdapter
        mBinding.viewPager.currentItem = 0


        val progressBar = CustomProgressDialog(this)
        // The back key cannot close this dialog. It closes only through dismissDialog.
        progressBar.setCancelable(false)
        progressBar.setMessage("")
         customDialog = progressBar


        downloadedFragment.setDialogListener(this)
        downloadingFragment.setDialogListener(this)

    }

    override fun initBackButton() {
        super.initBackButton()
        // The count is stored every time, but the toggle changes only while page 0 is shown.
        // Example: a size drop from 3 to 0 during editing hides the toggle, clears the flag and
        // takes the fragment out of edit mode.
        downloadedFragment.setListChangeListener(object : ExoDownloadedFragment.OnListChangeListener {
            override fun onSizeChanged(size: Int) {
                downloadedCount = size
                if(selectedPage==0){
                    if(downloadedCount==0){
                        mBinding.rightText.text="编辑"
                        mBinding.rightText.visibility=View.GONE
                        downloadedEditing=false
                        downloadedFragment.setEditMode(false)
                    }else{
                        mBinding.rightText.text=if(downloadedEditing)"完成"
                        else "编辑"
                        mBinding.rightText.visibility=View.VISIBLE
                    }
                }
            }
        })

        // Unlike the downloaded listener, this one ignores repeated sizes and updates the tab
        // title even when page 1 is not shown. Example: size 3 gives "下载中 3", and a later 0
        // restores the plain label and ends edit mode.
        downloadingFragment.bindSizeChangeListener(object : ExoDownloadingFragment.OnListChangeListener {
            override fun onSizeChanged(size: Int) {
                if(size==downloadingCount){
                    return
                }
                downloadingCount=size
                val pagerTitleView =
                    commonNavigator.getPagerTitleView(1) as SimplePagerTitleView;
                if(downloadingCount==0){
                    pagerTitleView.text="下载中"
                    downloadingEditing=false
                    downloadingFragment.setEditMode(false)
                }else{
                    pagerTitleView.text="下载中 ${downloadingCount}"

                }


                // Touches the toggle only while this page is shown. Otherwise onPageSelected
                // applies the stored count and flag when the user switches to it.
                if(selectedPage==1){
                    if(downloadingCount==0){
                        mBinding.rightText.text="编辑"
                        mBinding.rightText.visibility=View.GONE
                        downloadingEditing=false
                        downloadingFragment.setEditMode(false)
                    }else{
                        mBinding.rightText.text=if(downloadingEditing)"完成"
                        else "编辑"
                        mBinding.rightText.visibility=View.VISIBLE
                    }
                }
            }

        })


        mBinding.rlBack.setOnClickListener {
            finish()
        }

        mBinding.viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            }

            // An empty page hides the toggle and returns early, which skips the VISIBLE at the
            // end. Otherwise the label comes from that page's own editing flag.
            override fun onPageSelected(position: Int) {
                selectedPage = position
                if (position == 0) {
                    if (downloadedCount == 0) {
                        mBinding.rightText.text = "编辑"
                        mBinding.rightText.visibility = View.GONE
                        return
                    }
                    if (downloadedEditing) {
                        mBinding.rightText.text="完成"
                    } else {
                        mBinding.rightText.text="编辑"
                    }

                } else {
                    if (downloadingCount== 0) {
                        mBinding.rightText.text = "编辑"
                        mBinding.rightText.visibility = View.GONE
                        return
                    }

                    if (downloadingEditing) {
                        mBinding.rightText.text="完成"
                    } else {
                        mBinding.rightText.text="编辑"
                    }
                }

                mBinding.rightText.visibility = View.VISIBLE
            }

            override fun onPageScrollStateChanged(state: Int) {}
        })

        // Chooses the branch from the label shown, not from the flags. Example: on page 1 with
        // "编辑" shown, the label becomes "完成" and downloadingEditing becomes true. Any other label
        // ends edit mode for the selected page.
        mBinding.rightText.setOnClickListener {


            if(mBinding.rightText.text=="编辑"){
                mBinding.rightText.text="完成"
                if(selectedPage==0){
                    downloadedEditing=true
                    downloadedFragment.setEditMode(true)
                }else{
                    downloadingEditing=true
                    downloadingFragment.setEditMode(true)
                }
            }else{
                //变化状态 取消编辑模态
                if(selectedPage==0){
                    downloadedEditing=false
                    downloadedFragment.setEditMode(false)
                }else{
                    downloadingEditing=false
                    downloadingFragment.setEditMode(false)
                }
                mBinding.rightText.text="编辑"
            }

        }


    }
}
