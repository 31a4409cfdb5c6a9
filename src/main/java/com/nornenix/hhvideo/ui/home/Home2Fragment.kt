/*
 * Builds a home screen: a tab strip over a ViewPager2 with one page per top-nav entry from the app
 * config, plus a search header whose hint is a random cached hot keyword. createView assigns the
 * lateinit newsPager and tabStrip, so it must run before setupTabs or any observer that uses them.
 * On a first launch, initData requests server time and config. The config observer then requests
 * recommend data, and the recommend observer stores that data in AppConfigModel and builds the
 * tabs. If config is already present, the tabs are built at once, and lazyLoadData either reuses
 * cached recommend data or requests it.
 */
package com.nornenix.hhvideo.ui.home

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.viewpager2.widget.ViewPager2
import com.gyf.immersionbar.ImmersionBar
import com.sylatro.library.base.fragment.BaseFragment
import com.sylatro.library.base.BaseApp
import com.sylatro.library.util.showToast
import com.nornenix.hhvideo.App
import com.nornenix.hhvideo.adapter.Fragment2StateAdapter
import com.nornenix.hhvideo.common.dialog.AnnounceDialog
import com.nornenix.hhvideo.common.scaleViewPagerTouchSlop
import com.nornenix.hhvideo.databinding.FragmentHome2Binding
import com.nornenix.hhvideo.ext.setDebouncedClickListener
import com.nornenix.hhvideo.model.TabTitleBean
import com.nornenix.hhvideo.ui.chasingDrama.ChaseDramaActivity
import com.nornenix.hhvideo.utils.CacheUtil
import com.nornenix.hhvideo.utils.UIUtil
import com.nornenix.hhvideo.utils.getColor
import com.nornenix.hhvideo.viewmodel.AppConfigModel
import com.nornenix.hhvideo.viewmodel.HomeViewModel
import com.nornenix.hhvideo.viewmodel.InitialViewModel
import com.nornenix.hhvideo.widget.PagerSlidingTabStrip
import java.util.concurrent.ThreadLocalRandom

class Home2Fragment : BaseFragment<HomeViewModel, FragmentHome2Binding>() {

    private val initialViewModel: InitialViewModel by viewModels()

    lateinit var tabStrip: PagerSlidingTabStrip
    lateinit var newsPager: ViewPager2
    private lateinit var fragmentAdapter: Fragment2StateAdapter
    /**
     * Starts empty and is replaced by the config's nav list in setupTabs.
     */
    private var tabTitles: List<TabTitleBean> = mutableListOf()
    /**
     * Kept in tab order so that a pager position indexes its page here. It is non-empty only after
     * setupTabs has run.
     */
    private var fragments: MutableList<Fragment> = mutableListOf()
    private var announceDialog: AnnounceDialog? = null

    companion object {
        fun newInstance(): Home2Fragment {
            return Home2Fragment()
        }
    }

    private fun onVisibleChanged(isVisible: Boolean) {
    }

    private fun setupTabs() {
        // Makes setupTabs run only once. The recommend observer can call it again (for example
        // after refreshHome), but the pages built the first time are kept and never rebuilt.
        if (fragments.isNotEmpty()) return
        announceDialog = AnnounceDialog()
        announceDialog!!.isCancelable = false
        // 动态更新标签标题
        tabTitles = AppConfigModel.appConfig.index_top_nav

        val titles = mutableListOf<String>()

        // 重建Fragment列表
        tabTitles.forEachIndexed { index, tabTitleBean ->
            val fragment = if (index == 0) {
                // Position 0 is always the recommend page, whatever the first nav entry's id is.
                Recommend2Fragment.getInstance()
            } else {
                MoiveListFragment().apply {
                    arguments = Bundle().apply {
                        // Every other tab gets its nav id as a string, fixed default filter
                        // values, page 1 and a page size of 21.
                        putString("index", tabTitleBean.id.toString())
                        putString("sort", "by_default")
                        putString("class", "类型")
                        putString("area", "地区")
                        putString("year", "年份")
                        val pageInt: Int = 1
                        val pageSizeInt: Int = 21

                        putInt("page", pageInt)

                        putInt("pagesize", pageSizeInt)
                    }
                }
            }
            // Because the list is empty at this point, inserting at index behaves like appending,
            // so fragment order matches title order.
            fragments.add(index, fragment)
            titles.add(tabTitleBean.name)
        }
        fragmentAdapter = Fragment2StateAdapter(activity, fragments)
        // 设置适配器
        newsPager.adapter = fragmentAdapter
        // The offscreen limit equals the tab count, so every page stays alive. For example, 5 tabs
        // give a limit of 5.
        newsPager.setOffscreenPageLimit(titles.size)

        // 直接设置标签
        tabStrip.setTitles(titles)
        // 绑定到 ViewPager（例如 ViewPager2）
        try {
            // Any exception while binding is printed and swallowed, so the titles stay set even if
            // the strip is not linked to the pager.
            tabStrip.setViewPager(newsPager)
        } catch (e: Exception) {
            e.printStackTrace()
        }

        tabStrip.lastTitleView?.let {
            if (it is TextView) {
            }
        }
    }



    private fun loadInitialData() {
        // The server-time callback does nothing. The config result arrives through the appConfig
        // observer in createObserver.
        initialViewModel.requestServerTime {}
        initialViewModel.requestAppConfig()
    }


    private fun getRecommendData() {
        // 推荐数据有缓存则直接使用，无数据才请求
        val homeRecommendCache = CacheUtil.getRecommendResponse()
        val cacheList = homeRecommendCache?.data
        // A missing cache and an empty list both lead to a network request.
        if (cacheList.isNullOrEmpty()) {
            // 缓存为空：重新请求推荐数据
            mViewModel.requestRecommend(true, {
                // A failed request only shows its error message as a toast.
                it.errorMsg.showToast()
            })
        } else {
            // 有缓存：直接保存推荐数据
            AppConfigModel.recommendData = cacheList
        }
    }

    /**
     * Chooses between the network bootstrap and building tabs directly, depending on whether
     * config has been loaded.
     */
    override fun initData() {
        // 1. 第一步：判断是否为首次加载（配置没拿到）
        if (!AppConfigModel.hasAppConfig()) {
            // 首次加载：执行核心配置加载流程
            loadInitialData()
        } else {
            setupTabs()
        }
    }


    override fun lazyLoadData() {
        // 核心业务请求：推荐接口
        getRecommendData()
    }

    override fun initListener() {
        super.initListener()
        mBinding.zhuinima.setDebouncedClickListener {
            activity?.startActivity(Intent(requireContext(), ChaseDramaActivity::class.java))
        }

    }

    override fun createView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The binding must be inflated first, because every later step reads views from it.
        mBinding = FragmentHome2Binding.inflate(inflater, container, false)
        // 获取状态栏高度
        val statusBarHeight = getStatusBarHeight(requireContext())
        Log.d("lakStatus", statusBarHeight.toString())
        // 设置 topLayout 的顶部外边距为状态栏高度
        (mBinding.topLayout.layoutParams as RelativeLayout.LayoutParams).apply {
            setMargins(0, statusBarHeight, 0, 0);
        }
        (mBinding.blurView.layoutParams as RelativeLayout.LayoutParams).apply {
            // The blur area is 108dp plus the status bar height. For example, at density 3 with a
            // 72px status bar it is 324 + 72 = 396px.
            height = UIUtil.dpToPxCached(BaseApp.getAppContext(), 108) + statusBarHeight
        }
        newsPager = mBinding.viewPager
        newsPager.scaleViewPagerTouchSlop()
        tabStrip = mBinding.tabs
        tabStrip.setTextColor(getColor("KEY_HOME2Frag_txt_color"))
        tabStrip.setSelectedTextColor(getColor("KEY_HOME2Frag_txtselected_color"))
        // A repeat click on the selected tab does nothing on the first page. On a
        // MoiveListFragment it scrolls to the top and expands, and other page types are ignored.
        tabStrip.setSecondClickListener { view ->
            val currentIndex = newsPager.currentItem
            if (currentIndex == 0) return@setSecondClickListener
            val currentFragment = fragments[currentIndex]
            when (currentFragment) {
                is MoiveListFragment -> {
                    currentFragment.scrollToTopAndExpand()
                }
            }
        }

        val cacheTipList = CacheUtil.searchHotKey
        if (cacheTipList.isNotEmpty()) {
            // Posting defers setting the hint until the view has been laid out.
            mBinding.headerText.post {
                // Picks a uniformly random index in [0, size), so each cached keyword is equally
                // likely.
                val cacheTip = cacheTipList[ThreadLocalRandom.current().nextInt(cacheTipList.size)].word
                mBinding.headerText.hint = cacheTip
            }
        }
        mBinding.headerText.setOnClickListener {
            val intent = Intent()
            intent.setClass(mActivity, SearchActivity::class.java)
            this.startActivity(intent)
        }

        return mBinding.root
    }


    @SuppressLint("DiscouragedApi", "InternalInsetResource")
    fun getStatusBarHeight(context: Context): Int {
        // Looks up the platform's status_bar_height dimension. If it is not found, the height is 0
        // and no top margin is added.
        val resourceId = context.resources.getIdentifier("status_bar_height", "dimen", "android")
        return if (resourceId > 0) {
            context.resources.getDimensionPixelSize(resourceId);
        } else {
            0
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments
    }


    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        onVisibleChanged(!hidden)
    }

    override fun createObserver() {
        // Lets the ViewModel switch pages by publishing an index.
        mViewModel.currentIndex.observe(this) {
            newsPager.currentItem = it
        }
        initialViewModel.appConfig.observe(this) {
            // 核心配置加载完成：请求推荐数据
            mViewModel.requestRecommend(false)
        }
        mViewModel.recommend.observe(this) {
            // Stores the data before the tabs are built, so pages created in setupTabs can read
            // it.
            AppConfigModel.recommendData = it
            // 3. 推荐数据到了，就刷新Tab显示
            setupTabs()
        }
        // 推荐加载
        App.eventViewModel
            .refreshHome
            .observe(this) {
                // 推荐加载
                if (it) {
                    // refreshHome works as a one-shot flag. It is reset to false after the
                    // request, so a later emission or re-observation does not repeat it.
                    mViewModel.requestRecommend(false)
                    App.eventViewModel
                        .refreshHome
                        .value = false
                }
            }
    }

    override fun onResume() {
        super.onResume()
        // The system bar settings are applied again on every resume.
        ImmersionBar.with(this).fullScreen(false).navigationBarDarkIcon(false).fitsSystemWindows(true).init()

    }
}
