/*
 * Builds an episode picker that splits the episode list into tabs of fifty, with one ViewPager
 * page per tab. lazyLoadData gives a MagicIndicator navigator the tab count, the titles (such as
 * 1-50集) and an underline indicator. It inflates one page view per tab and hands them to
 * VideoTeleplayViewpagerAdpter. It then moves both the pager and the navigator to the page holding
 * selectedEpisode. A tap on an episode reaches teleplayClickListener, which stores the position in
 * selectedEpisode and forwards it to episodeListener. After setup, refreshRunnable is posted to
 * refresh every page's list.
 */
package com.nornenix.hhvideo.ui.player.popup

import android.graphics.Color
import android.graphics.Typeface
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateInterpolator

import androidx.recyclerview.widget.RecyclerView

import com.sylatro.library.base.fragment.BaseFragment
import com.nornenix.hhvideo.R
import com.nornenix.hhvideo.adapter.VideoTeleplayViewpagerAdpter
import com.nornenix.hhvideo.databinding.FragmentPlayResourceListBinding
import com.nornenix.hhvideo.model.PlayResourceItemBean
import com.nornenix.hhvideo.utils.MainThreadHelper
import com.nornenix.hhvideo.utils.UIUtil
import com.nornenix.hhvideo.viewmodel.PlayerViewModel

import net.lucode.hackware.magicindicator.ViewPagerHelper
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView

class PlayResourceFragment : BaseFragment<PlayerViewModel, FragmentPlayResourceListBinding>() {

    /**
     * Position of the current episode; it picks the first page shown and is passed to the pager
     * adapter when the pages are built.
     */
    private var selectedEpisode = 0
    /*适配器*/
    private var teleplayAdapter: VideoTeleplayViewpagerAdpter? = null
    /**
     * Sort order handed to the pager adapter through setDescending each time lazyLoadData builds
     * the pages.
     */
    private var isDescending = false

    // 监听选中的第几集
    private var episodeListener: ((Int) -> Unit)? = null

    override fun lazyLoadData() {
        // With no episodes nothing is built, so the indicator and pager stay empty.
        if (episodes.size > 0) {
            val commonNavigator = CommonNavigator(requireContext())
            //tab页总数：
            val totle: Int = UIUtil.getPageCount(episodes.size)
            commonNavigator.scrollPivotX = 0.65f //设置滑动位置
            commonNavigator.adapter = object : CommonNavigatorAdapter() {
                override fun getCount(): Int {
                    return totle //item数量
                }

                override fun getIndicator(context: Context): IPagerIndicator {

                    val indicator = LinePagerIndicator(context)
                    indicator.mode = 1
                    indicator.lineHeight =
                        net.lucode.hackware.magicindicator.buildins.UIUtil.dip2px(context, 4.0).toFloat()
                    indicator.roundRadius =
                        net.lucode.hackware.magicindicator.buildins.UIUtil.dip2px(context, 3.0).toFloat()
                    indicator.startInterpolator = AccelerateInterpolator()
                    indicator.setColors(Color.parseColor("#F54100"))
                    return indicator
                }

                override fun getTitleView(context: Context, i: Int): IPagerTitleView {
                    // ViewPager的指示器的文字
                    val simplePagerTitleView =
                        object : SimplePagerTitleView(context) {
                            override fun onDeselected(index: Int, totalCount: Int) {
                                super.onDeselected(index, totalCount)
                                //未选中取消加粗
                                this.setTypeface(Typeface.DEFAULT, Typeface.NORMAL)
                            }

                            override fun onSelected(index: Int, totalCount: Int) {
                                super.onSelected(index, totalCount)
                                //选中加粗
                                this.setTypeface(Typeface.DEFAULT, Typeface.BOLD)

                                // Keeps the pager adapter's page content in step with the tab that
                                // the navigator reports as selected.
                                teleplayAdapter?.refreshPage(index)

                            }
                        }
                    // 设置标题字号
                    simplePagerTitleView.textSize = 14f
                    simplePagerTitleView.normalColor =
                        Color.parseColor("#e6ffffff")
                    simplePagerTitleView.selectedColor =
                        Color.parseColor("#e6ffffff")
                    // Each tab covers fifty episodes, and the last tab is cut at the list size.
                    // With 120 episodes, tab 0 reads 1-50集, tab 1 reads 51-100集 and tab 2 reads
                    // 101-120集.
                    val num = 50
                    if (i == 0) {
                        simplePagerTitleView.text =
                            "1-${
                                if (episodes.size <= num) {
                                    episodes.size
                                } else {
                                    num
                                }
                            }集"
                    } else {
                        simplePagerTitleView.text =
                            "${i * 50 + 1}-${
                                if (episodes.size <= (i + 1) * num) {
                                    episodes.size
                                } else {
                                    ((i + 1) * num)
                                }
                            }集"
                    }
                    // Runs each time a title view is created. It uses computePage, which returns a
                    // one-based page number: episode 120 gives 1 + 119 / 50 = 3.
                    mBinding.viewPager.currentItem =
                        this@PlayResourceFragment.computePage(selectedEpisode)
                    simplePagerTitleView.setOnClickListener {
                        mBinding.viewPager.currentItem = i
                    }
                    return simplePagerTitleView
                }

            }

            commonNavigator.notifyDataSetChanged()
            mBinding.magicIndicator.navigator = commonNavigator

            // Binding forwards pager scrolls and page changes to the indicator, so the underline
            // follows swipes.
            ViewPagerHelper.bind(mBinding.magicIndicator, mBinding.viewPager)
            //ViewPager页面内容
            val videoDeatilViews: ArrayList<View> =
                ArrayList()
            // One inflated page view per tab.
            for (index in 0 until totle) {
                videoDeatilViews.add(
                    layoutInflater.inflate(
                        R.layout.adapter_videoplay_teleplay,
                        null,
                        false
                    )
                )
            }
            teleplayAdapter =
                VideoTeleplayViewpagerAdpter(requireContext(), videoDeatilViews, episodes, selectedEpisode, teleplayClickListener)
            teleplayAdapter?.setDescending(isDescending)
            // Setting the limit to the page count keeps every page view alive while the user
            // swipes between tabs.
            mBinding.viewPager.offscreenPageLimit = videoDeatilViews.size
            mBinding.viewPager.adapter = teleplayAdapter

            // 将 ViewPager 的当前页面设置为包含用户点击的集数的页面
            mBinding.viewPager.currentItem = UIUtil.getPageCount(selectedEpisode+1)-1
            //布局时不重新选中
            commonNavigator.setReselectWhenLayout(false);
            //---------定位到某一页
            commonNavigator.onPageSelected(UIUtil.getPageCount(selectedEpisode + 1) - 1)
            // 延迟刷新各页列表
            MainThreadHelper.mainHandler.postDelayed(refreshRunnable, 10)

            // 只有一页时不显示指示器
            if (episodes.size <= 50) {
                mBinding.magicIndicator.visibility = View.GONE
            } else {
                mBinding.magicIndicator.visibility = View.VISIBLE
            }

        }
    }

    //计算某一集在第几页
    private fun computePage(episodePosition: Int): Int {
        // Only episodes 1 to 380 are mapped; zero, negatives and anything above 380 fall back to
        // page 1. For episode 51, (51 - 1) / 50 = 1, so the result is page 2.
        if (episodePosition in 1..380) {
            return 1 + ((episodePosition - 1) / 50)
        } else {
            return 1
        }


    }

    private var teleplayClickListener = object :
        VideoTeleplayViewpagerAdpter.TeleplayClickListener {
        override fun onSelectedChanged(list: ArrayList<Int>?) {}
        override fun onClick(pos: Int) {

            // The selection only changes when there is more than one episode. With a single
            // episode, a tap neither updates selectedEpisode nor reaches episodeListener.
            if (episodes.size > 1) {
                selectedEpisode = pos
                episodeListener?.invoke(pos)
            }
        }

        override fun onCancel() {}

        override fun onDownloadAll(selectedPositions: ArrayList<Int>?) {}

        override fun onDownloadListClick() {}

    }

    /**
     * Source list for the tab count, the tab titles and the pager adapter. It starts empty, and
     * while it is empty lazyLoadData skips all setup.
     */
    private var episodes: MutableList<PlayResourceItemBean> = mutableListOf()

    /**
     * Posted from lazyLoadData. It walks every list the pager adapter exposes and calls
     * notifyDataSetChanged on each one, skipping lists that have no adapter. While teleplayAdapter
     * is still null it does nothing.
     */
    private val refreshRunnable = Runnable {
        if (teleplayAdapter != null) {
            for (i in 0 until teleplayAdapter!!.getRecyclerViews().size) {
                val recyclerView: RecyclerView = teleplayAdapter!!.getRecyclerViews()[i] as RecyclerView
                val adapter = recyclerView.adapter
                adapter?.notifyDataSetChanged()
            }
            val position: Int = selectedEpisode % 50
        }
    }

    companion object {}

    override fun createView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // lazyLoadData reads magicIndicator and viewPager from this binding.
        mBinding = FragmentPlayResourceListBinding.inflate(inflater, container, false)

        return mBinding.root
    }
}
