/*
 * Shows two download lists, finished and in progress, as pages of a ViewPager under a tab strip,
 * and drives one header edit/done button shared by both pages. Each fragment reports its list size
 * through a listener; the activity stores these counts, puts the in-progress count into the second
 * tab title, and shows or hides the edit button for whichever tab is visible. Switching pages
 * rebuilds the button from the stored count and that tab's editing flag. Tapping the button
 * changes edit mode only for the current tab's fragment. commonNavigator is set in initData and
 * must exist before the in-progress listener first fires.
 */
package com.nornenix.hhvideo.ui.down

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.Typeface
import android.view.View
import android.view.animation.AccelerateInterpolator
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import com.jeffmony.downloader.model.VideoTaskItem
import com.sylatro.library.base.activity.BaseVMActivity
import com.sylatro.library.base.viewmodel.BaseViewModel
import com.nornenix.hhvideo.adapter.FragmentAdapter
import com.nornenix.hhvideo.databinding.ActivityDownListBinding
import net.lucode.hackware.magicindicator.ViewPagerHelper
import net.lucode.hackware.magicindicator.buildins.UIUtil
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView

class DownListActivity : BaseVMActivity<BaseViewModel, ActivityDownListBinding>() {

    private var videoTaskItems: List<VideoTaskItem> = ArrayList()
    /**
     * The order matters: index 0 is the finished list and index 1 the in-progress list, matching
     * the tab titles and every currentTab check.
     */
    private val fragments: MutableList<Fragment> = ArrayList()
    private var adapter :FragmentAdapter? = null
    /**
     * Each tab has its own editing flag, so switching tabs brings back that tab's done or edit
     * label.
     */
    private var editingDownloaded = false
    private var editingDownloading = false
    /**
     * This follows the ViewPager's selected page. It starts at 0 to match currentItem = 0 in
     * initData.
     */
    private var currentTab = 0
    /**
     * These hold the sizes last reported by the fragments. downloadingCount starts at 0, so a
     * first in-progress report of 0 hits the unchanged-size early return.
     */
    private var downloadedCount = 0
    private var downloadingCount = 0
    /**
     * Both fragments are created with the activity, so setListener can attach to them before their
     * pages are shown.
     */
    val downloadedFragment = DownloadedFragment()
    val downloadingFragment = DownloadingFragment2()




    companion object{
        fun start(activity: Context?) {
            val intent = Intent(activity, DownListActivity::class.java)
            activity?.startActivity(intent)
        }
    }

    /**
     * The binding goes into mBinding before root is returned, so the later setup methods can reach
     * its views.
     */
    override fun getContentView(): View {
        val binding = ActivityDownListBinding.inflate(layoutInflater)
        mBinding = binding
        return mBinding.root
    }


    override fun initData() {
        super.initData()
        viewModel.initialize()
        rootView.hideTitleBar()
        fragments.add(downloadedFragment)
        fragments.add(downloadingFragment)
        adapter = FragmentAdapter(supportFragmentManager, fragments)
        // This must be assigned before the in-progress size listener runs, because that listener
        // reads title views from it.
        commonNavigator = CommonNavigator(this)
        commonNavigator.scrollPivotX = 0.65f
        commonNavigator.adapter = object : CommonNavigatorAdapter() {
            override fun getCount(): Int {
                // The count is fixed at 2 to match the two entries added to fragments.
                return 2
            }

            override fun getTitleView(context: Context, index: Int): IPagerTitleView {
                val simplePagerTitleView: SimplePagerTitleView =
                    object : SimplePagerTitleView(context) {

                        override fun onSelected(index: Int, totalCount: Int) {
                            super.onSelected(index, totalCount)
                            setTypeface(Typeface.DEFAULT, Typeface.BOLD)
                        }

                        override fun onDeselected(index: Int, totalCount: Int) {
                            super.onDeselected(index, totalCount)
                            setTypeface(Typeface.DEFAULT, Typeface.BOLD)
                        }
                    }
                // Index 0 gets the finished title and any other index gets the in-progress title.
                // The in-progress size listener later rewrites that title with a count.
                simplePagerTitleView.text = if (index == 0) "已下载" else "下载中"
                simplePagerTitleView.textSize = 14f
                simplePagerTitleView.normalColor = Color.parseColor("#e6ffffff")
                simplePagerTitleView.selectedColor = Color.parseColor("#e6ffffff")
                // A tapped title only moves the ViewPager. onPageSelected then updates currentTab
                // and the edit button.
                simplePagerTitleView.setOnClickListener { mBinding.viewPager.currentItem = index }
                return simplePagerTitleView
            }

            override fun getIndicator(context: Context): IPagerIndicator {
                val indicator = LinePagerIndicator(context)
                indicator.setMode(1)
                indicator.setLineHeight(UIUtil.dip2px(context, 3.0).toFloat())
                indicator.setRoundRadius(UIUtil.dip2px(context, 3.0).toFloat())
                indicator.setStartInterpolator(AccelerateInterpolator())

                indicator.yOffset = UIUtil.dip2px(context, 10.0).toFloat()
                indicator.setColors(Color.parseColor("#F54100"))
                return indicator
            }
        }
        mBinding.magicIndicator.setNavigator(commonNavigator)
        // This keeps the indicator in step with swipes, not just title taps.
        ViewPagerHelper.bind(mBinding.magicIndicator, mBinding.viewPager)
        // With two pages, a limit of 2 keeps both fragments attached while the other page is
        // shown.
        mBinding.viewPager.offscreenPageLimit = 2
        mBinding.viewPager.adapter = adapter
        mBinding.viewPager.currentItem = 0
    }

    override fun setListener() {
        super.setListener()
        // The size is always recorded, but the shared button changes only while tab 0 is visible.
        // An empty list hides the button and leaves edit mode.
        downloadedFragment.attachSizeChangeListener(object :
            DownloadedFragment.OnListChangeListener {
            override fun onSizeChanged(size: Int) {
                downloadedCount = size
                if (currentTab != 0) return
                if (downloadedCount == 0) {
                    mBinding.tvEdit.text = "编辑"
                    mBinding.tvEdit.visibility = View.GONE

                    editingDownloaded = false
                    downloadedFragment.setEditMode(false)
                } else {
                    // For example, 3 items while editing shows the done label, and 3 items while
                    // not editing shows the edit label.
                    mBinding.tvEdit.text = if (editingDownloaded) "完成" else "编辑"
                    mBinding.tvEdit.visibility = View.VISIBLE
                }
            }


        })
        downloadingFragment.bindSizeChangeListener(object :
            DownloadingFragment2.OnListChangeListener {
            override fun onSizeChanged(size: Int) {
                // A repeated size does nothing, so the title and button are not rewritten for
                // duplicate reports.
                if(size == downloadingCount){
                    return
                }
                downloadingCount = size
                var titlePositionIndex =1
                val simplePagerTitleView =
                    commonNavigator.getPagerTitleView(titlePositionIndex) as SimplePagerTitleView
                if (downloadingCount == 0) {
                    simplePagerTitleView.text = "下载中"

                    // Edit state is cleared even when tab 1 is hidden, so returning to it shows
                    // the edit label rather than a stale done label.
                    editingDownloading = false
                    downloadingFragment.setEditMode(false)
                } else {
                    // For example, a size of 3 gives the in-progress title followed by " 3".
                    simplePagerTitleView.text = "下载中 $downloadingCount"
                }
                // From here on the code touches only the shared button, which belongs to the
                // visible tab.
                if (currentTab != 1) return
                if (downloadingCount == 0) {
                    mBinding.tvEdit.text = "编辑"
                    mBinding.tvEdit.visibility = View.GONE

                    editingDownloading = false
                    downloadingFragment.setEditMode(false)
                } else {
                    mBinding.tvEdit.text = if (editingDownloading) "完成" else "编辑"
                    mBinding.tvEdit.visibility = View.VISIBLE
                }
            }


        })
        mBinding.ivBack.setOnClickListener {
            finish()

        }
        mBinding.viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            }

            // The button is rebuilt from stored counts and flags alone; the fragments are not
            // asked again.
            override fun onPageSelected(position: Int) {
                currentTab = position
                if (position == 0) {
                    if (downloadedCount == 0) {
                        mBinding.tvEdit.text = "编辑"
                        mBinding.tvEdit.visibility = View.GONE
                        // The return skips the VISIBLE assignment at the end, so an empty tab
                        // keeps the button hidden.
                        return
                    } else {
                        mBinding.tvEdit.text = if (editingDownloaded) "完成" else "编辑"
                    }
                } else {
                    if (downloadingCount == 0) {
                        mBinding.tvEdit.text = "编辑"
                        mBinding.tvEdit.visibility = View.GONE
                        return
                    } else {
                        mBinding.tvEdit.text = if (editingDownloading) "完成" else "编辑"
                    }
                }
                mBinding.tvEdit.visibility = View.VISIBLE
            }

            override fun onPageScrollStateChanged(state: Int) {
            }

        })

        mBinding.tvEdit.setOnClickListener {
            // The button's own text holds the toggle state. Any text other than the edit label
            // counts as done and ends edit mode.
            if (mBinding.tvEdit.text == "编辑") {
                mBinding.tvEdit.text = "完成"
                if (currentTab == 0) {
                    editingDownloaded = true
                    downloadedFragment.setEditMode(true)
                } else {
                    editingDownloading = true
                    downloadingFragment.setEditMode(true)
                }
            } else {
                if (currentTab == 0) {
                    editingDownloaded = false
                    downloadedFragment.setEditMode(false)
                } else {
                    editingDownloading = false
                    downloadingFragment.setEditMode(false)
                }
                // The label resets only after the fragment has left edit mode.
                mBinding.tvEdit.text = "编辑"
            }


        }
    }



    /**
     * lateinit means any read before initData assigns it throws
     * UninitializedPropertyAccessException.
     */
    lateinit var commonNavigator : CommonNavigator


}
