/*
 * Hosts the app's main screen: a bottom MagicIndicator with five icon tabs selects which of five
 * fragments is shown in one container. Tab clicks and App.eventViewModel.mainTabIndex both go
 * through fragmentContainerHelper.handlePageSelected and then showFragment, which hides every
 * other added fragment and shows or adds the chosen one. The short-video tab's select and deselect
 * callbacks swap all tab icons and the indicator background, and they share currentIndex with the
 * luckyMovieVM.loadingData observer. The activity also stores refreshed tokens, toggles the notice
 * dot and room badge on resume, and reports invite parameters from the install trace.
 */
package com.nornenix.hhvideo.ui

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateInterpolator
import android.view.animation.DecelerateInterpolator
import android.widget.ImageView
import android.widget.TextView

import androidx.annotation.RequiresApi
import androidx.core.view.get
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

import cn.net.shoot.sharetracesdk.AppData
import cn.net.shoot.sharetracesdk.ShareTrace
import cn.net.shoot.sharetracesdk.ShareTraceInstallListener

import com.sylatro.library.base.activity.BaseVMActivity
import com.sylatro.library.base.viewmodel.BaseViewModel
import com.sylatro.library.util.MMKVUtil
import com.sylatro.library.util.showToast
import com.lxj.xpopup.XPopup
import com.nornenix.hhvideo.App
import com.nornenix.hhvideo.R
import com.nornenix.hhvideo.databinding.ActivityMain2Binding
import com.nornenix.hhvideo.ui.chatroom.RoomListFragment
import com.nornenix.hhvideo.ui.home.Home2Fragment
import com.nornenix.hhvideo.ui.mine.MineFragment2
import com.nornenix.hhvideo.ui.ranking.RankingParentFragment
import com.nornenix.hhvideo.ui.share.ShareDetailActivity
import com.nornenix.hhvideo.utils.update.TxBaseHelper
import com.nornenix.hhvideo.viewmodel.AppConfigModel
import com.nornenix.hhvideo.viewmodel.HomeViewModel
import com.nornenix.hhvideo.viewmodel.UserViewModel
import com.nornenix.hhvideo.widget.dialog.OfflinePopup

import net.lucode.hackware.magicindicator.FragmentContainerHelper
import net.lucode.hackware.magicindicator.MagicIndicator
import net.lucode.hackware.magicindicator.buildins.UIUtil
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.CommonPagerTitleView

class MainActivity2 : BaseVMActivity<BaseViewModel, ActivityMain2Binding>() {

    companion object {
        /**
         * Passes usecache as an extra; when it is true, onCreate shows OfflinePopup. With a null
         * context the intent is still built, but the safe call skips startActivity.
         */
        fun start(context: Context?, usecache: Boolean) {
            val intent =
                Intent(context, MainActivity2::class.java)
            intent.putExtra("usecache", usecache)
            context?.startActivity(intent)
        }

        /**
         * The array order fixes tab positions 0 to 4, matching the index fields below; getCount
         * returns its size, so both the tab count and initFragments follow this array.
         */
        val tabIcons = arrayOf(
            R.drawable.ic_home_tab1,
            R.drawable.ic_home_tab2,
            R.drawable.ic_home_tab3,
            R.drawable.ic_home_tab4,
            R.drawable.ic_home_tab5
        )
    }

    private lateinit var userViewModel: UserViewModel
    /**
     * Nullable, but createObserver dereferences it with `!!`, so it must be assigned before that
     * runs; onCreate sets it ahead of super.onCreate.
     */
    private var luckyMovieVM: LuckyMovieViewModel? = null
    private lateinit var homeViewModel: HomeViewModel
    private lateinit var magicIndicator: MagicIndicator
    /**
     * Updated in onSelected and read by the loadingData observer to choose black only while the
     * short-video tab is showing.
     */
    private var currentIndex = 0
    /**
     * Set only when the mine tab's title is built with a config notice number above the stored
     * one; onResume re-evaluates it on every return.
     */
    private var redDotView: View? = null
    /**
     * Badge view of the room tab, captured in getTitleView and shown once by updateUnRedMsg.
     */
    private var unRedMsgView: TextView? = null
    /**
     * These indexes must equal positions in tabIcons and mFragments, since showFragment and the
     * icon loops compare against them directly.
     */
    private var homeTabIndex = 0
    private val rankingTabIndex = 1
    private val roomTabIndex = 2
    private val shortVideoTabIndex = 3
    private val mineTabIndex = 4

    private var tokenPending = false

    override fun createObserver() {
        // Saves both refreshed tokens into MMKV; `it!!` throws if the LiveData ever emits null.
        userViewModel.refreshTokenData.observe(this) {
            tokenPending = false
            MMKVUtil.setToken(it!!.access_token)
            MMKVUtil.setRefreshToken(it.refresh_token)
        }
        // While loading, the bar is transparent whatever the tab; once loading ends it becomes
        // black on the short-video tab and the configured main color elsewhere, the same choice
        // onSelected makes.
        luckyMovieVM!!.loadingData.observe(this) {
            if (it) {
                magicIndicator.setBackgroundColor(Color.parseColor(
                    AppConfigModel.getColor("KEY_MAINAC_Indicator_Transparnt_BG")))
            } else {
                if (currentIndex == shortVideoTabIndex) {
                    magicIndicator.setBackgroundColor(Color.BLACK)
                } else {
                    magicIndicator.setBackgroundColor(Color.parseColor(
                        AppConfigModel.getColor("KEY_MAINAC_Indicator_main_BG")))
                }

            }
        }
        // Index 2 opens ShareDetailActivity and returns before any tab changes. Other values
        // select and show that tab; they must be within 0..4 because showFragment reads
        // mFragments[index] outside its try block.
        App.eventViewModel.mainTabIndex.observe(this) { index ->
            if (index == 2) {
                ShareDetailActivity.start(this)
                return@observe
            }
            fragmentContainerHelper.handlePageSelected(index)
            showFragment(index)
        }
        App.eventViewModel.statusEvent.observe(this){

        }
    }


    private val txBaseHelper = TxBaseHelper
    /**
     * Keeps the indicator's selected state in sync without a ViewPager; initMagicIndicator
     * attaches it to the indicator.
     */
    val fragmentContainerHelper = FragmentContainerHelper()
    /**
     * Filled once by initFragments; list position equals tab index.
     */
    private val mFragments = ArrayList<Fragment>()
    /**
     * Counts back presses inside the 2-second window used by onBackPressed.
     */
    private var backPressCount = 0

    /**
     * Because i rises from 0 to 4, each add(i, ...) lands at the end of the list, so positions
     * match the tab indexes. It must run once before showFragment or any tab selection.
     */
    private fun initFragments() {
        for (i in tabIcons.indices) {
            if (i == homeTabIndex) {
                mFragments.add(0, Home2Fragment.newInstance())
            } else if (i == rankingTabIndex) {
                mFragments.add(1, RankingParentFragment())
            } else if (i == roomTabIndex) {
                mFragments.add(2, RoomListFragment())
            } else if (i == shortVideoTabIndex) {
                mFragments.add(3, NewShortVideoFragment())
            } else if (i == mineTabIndex) {
                mFragments.add(4, MineFragment2())
            }
        }
    }

    private fun initMagicIndicator() {
        magicIndicator = findViewById(R.id.magic_indicator1)
        magicIndicator.setBackgroundColor(Color.parseColor(
            AppConfigModel.getColor("KEY_MAINAC_Indicator_main_BG")))
        val commonNavigator = CommonNavigator(this)
        // Adjust mode spreads the five titles evenly across the bar instead of letting it scroll.
        commonNavigator.setAdjustMode(true)
        commonNavigator.setScrollPivotX(0.65f)
        commonNavigator.setAdapter(object : CommonNavigatorAdapter() {
            override fun getCount(): Int {
                return tabIcons.size
            }

            override fun getIndicator(context: Context): IPagerIndicator {
                // Exact mode draws a fixed 10dp by 6dp line; a 3dp radius is half the height, so
                // both ends are fully rounded.
                val indicator = LinePagerIndicator(context)
                indicator.mode = LinePagerIndicator.MODE_EXACTLY
                indicator.lineHeight = UIUtil.dip2px(context, 6.0).toFloat()
                indicator.lineWidth = UIUtil.dip2px(context, 10.0).toFloat()
                indicator.roundRadius = UIUtil.dip2px(context, 3.0).toFloat()
                indicator.startInterpolator = AccelerateInterpolator()
                indicator.endInterpolator = DecelerateInterpolator(2.0f)
                indicator.setColors(Color.parseColor(AppConfigModel.getColor("KEY_MAINAC_Indicator_color")))
                return indicator
            }

            // Builds each tab from simple_pager_title_layout, attaches the notice dot or unread
            // badge where they apply, and wires the selection callbacks and the click handler.
            override fun getTitleView(context: Context, i: Int): IPagerTitleView {
                val commonPagerTitleView = CommonPagerTitleView(context)
                val titleLayout = LayoutInflater.from(context)
                    .inflate(R.layout.simple_pager_title_layout, null);
                val iconView = titleLayout.findViewById<ImageView>(R.id.indicator_icon)
                iconView.setImageResource(tabIcons[i])

                // Compares the config's new_notice with the stored "notice" value. For example,
                // config 5 and stored 3 show the dot, hide the unread count, and keep the view for
                // onResume; equal or lower values hide it.
                if(AppConfigModel.hasAppConfig()){
                    if(i == mineTabIndex) {
                        val newNotice =  AppConfigModel.appConfig.new_notice.toInt()
                        val oldNotice =  MMKVUtil.getInt("notice")
                        val tv_newNotice = titleLayout.findViewById<View>(R.id.tv_new_notice)
                        val tvRedMsgView = titleLayout.findViewById<View>(R.id.unreadmsg_count)
                        if (newNotice == oldNotice){
                            tv_newNotice.visibility = View.GONE
                        }else if (newNotice > oldNotice!!){
                            tv_newNotice.visibility = View.VISIBLE
                            tvRedMsgView.visibility = View.INVISIBLE
                            redDotView = tv_newNotice
                        }else{
                            tv_newNotice.visibility = View.GONE
                        }
                    }

                }
                // Only the room tab's badge is kept, and only when app config has loaded.
                if(AppConfigModel.hasAppConfig()){
                    if(i == roomTabIndex) {
                        val tv_UnreadMsgCount = titleLayout.findViewById<TextView>(R.id.unreadmsg_count)
                        unRedMsgView =tv_UnreadMsgCount
                    }
                }
                commonPagerTitleView.setContentView(titleLayout)
                commonPagerTitleView.setOnPagerTitleChangeListener(object :
                    CommonPagerTitleView.OnPagerTitleChangeListener {
                    override fun onEnter(index: Int, totalCount: Int, enterPercent: Float, leftToRight: Boolean) {}

                    override fun onLeave(index: Int, totalCount: Int, leavePercent: Float, leftToRight: Boolean) {}

                    // 选中
                    override fun onSelected(index: Int, totalCount: Int) {
                        iconView.isSelected = true
                        currentIndex = index
                        if (index == shortVideoTabIndex) {
                            mBinding.bottomView.visibility = View.GONE
                            if (luckyMovieVM?.loadingData?.value == true) {
                                mBinding.magicIndicator1.setBackgroundColor(Color.parseColor(
                                    AppConfigModel.getColor("KEY_MAINAC_Indicator_Transparnt_BG")))
                            } else {
                                mBinding.magicIndicator1.setBackgroundColor(Color.BLACK)
                            }
                            // Child 0 of the indicator is the navigator view set in
                            // initMagicIndicator; its title_container holds one child per tab in
                            // adapter order.
                            val titleContainer = mBinding.magicIndicator1[0]
                                .findViewById<ViewGroup>(R.id.title_container)
                            // 切换为深色图标
                            for (pos in 0 until getCount()) {
                                // Children follow adapter order, so pos equals the tab index being
                                // compared.
                                val icon = titleContainer.getChildAt(pos)
                                    .findViewById<ImageView>(R.id.indicator_icon)
                                if (pos == homeTabIndex) {
                                    icon.setImageResource(R.drawable.icon_home_tab1_dark)
                                } else if (pos == rankingTabIndex) {
                                    icon.setImageResource(R.drawable.icon_home_tab2_dark)
                                } else if (pos == roomTabIndex) {
                                    icon.setImageResource(R.drawable.ic_home_tab3)
                                } else if (pos == roomTabIndex) {
                                    icon.setImageResource(R.drawable.icon_home_tab3_dark)
                                } else if (pos == shortVideoTabIndex) {
                                    icon.setImageResource(R.drawable.icon_home_tab4_dark)
                                } else if (pos == mineTabIndex) {
                                    icon.setImageResource(R.drawable.icon_home_tab5_dark)
                                }
                            }
                        }
                        // Forces a redraw after the background and icons change.
                        mBinding.magicIndicator1.invalidate()
                    }

                    // 取消选中
                    override fun onDeselected(index: Int, totalCount: Int) {
                        // Leaving the short-video tab restores the main background and the
                        // original icons from tabIcons for every tab.
                        if (index == shortVideoTabIndex) {
                            mBinding.bottomView.visibility = View.GONE
                            mBinding.magicIndicator1.setBackgroundColor(Color.parseColor(
                                AppConfigModel.getColor("KEY_MAINAC_Indicator_main_BG")))
                            val titleContainer = mBinding.magicIndicator1[0]
                                .findViewById<ViewGroup>(R.id.title_container)
                            // 恢复默认图标
                            for (pos in 0 until getCount()) {
                                val icon = titleContainer.getChildAt(pos)
                                    .findViewById<ImageView>(R.id.indicator_icon)
                                if (pos == homeTabIndex) {
                                    icon.setImageResource(tabIcons[0])
                                } else if (pos == rankingTabIndex) {
                                    icon.setImageResource(tabIcons[1])
                                } else if (pos == roomTabIndex) {
                                    icon.setImageResource(tabIcons[2])
                                } else if (pos == shortVideoTabIndex) {
                                    icon.setImageResource(tabIcons[3])
                                } else if (pos == mineTabIndex) {
                                    icon.setImageResource(tabIcons[4])
                                }
                            }
                        }
                        // Cleared for every tab, unlike the icon swap, which is limited to the
                        // short-video tab.
                        iconView.isSelected = false
                    }
                })
                // Same selection path as the mainTabIndex event, but without the redirect for
                // index 2.
                commonPagerTitleView.setOnClickListener {
                    fragmentContainerHelper.handlePageSelected(i)
                    showFragment(i)
                }
                return commonPagerTitleView
            }
        })
        // The navigator has to be set before the helper is attached so the helper drives this
        // indicator's titles.
        magicIndicator.setNavigator(commonNavigator)
        fragmentContainerHelper.attachMagicIndicator(magicIndicator)
    }



    /**
     * Hides only fragments already added, then shows the target. If it is not yet added, a
     * fragment tagged with its class's simple name is shown when found; otherwise the target is
     * added to fragment_container. Exceptions thrown while building or committing are printed and
     * swallowed, leaving the previous fragment visible.
     */
    private fun showFragment(index: Int) {
        val fragmentManager = supportFragmentManager
        val transaction = fragmentManager.beginTransaction()
        // 隐藏其他Fragment
        for (i in mFragments.indices) {
            if (i != index) {
                val fragment = mFragments[i]
                if (fragment.isAdded) {
                    transaction.hide(fragment)
                }
            }
        }
        // 显示对应的Fragment
        val fragment = mFragments[index]
        try {
            if (fragment.isAdded) {
                transaction.show(fragment)
            } else {
                var findFragment =
                    fragmentManager.findFragmentByTag(fragment.javaClass.simpleName)
                if (findFragment != null) {
                    transaction.show(findFragment)
                } else {
                    transaction.add(R.id.fragment_container, fragment)
                }
            }
            // commit is asynchronous, so the change applies on a later pass of the main thread.
            transaction.commit()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Shows the room badge only while MMKV's first flag is set, then clears the flag, so later
     * resumes leave the badge as it is.
     */
    private fun updateUnRedMsg(){
        unRedMsgView?.let {
            if (MMKVUtil.isFirst){
                it.visibility = View.VISIBLE
                MMKVUtil.setFirst(false)
            }
        }
    }
    /**
     * First press shows a toast and the second finishes the activity. Each press posts a reset
     * 2000 ms later: presses at 0 s and 1.5 s close the screen, while presses at 0 s and 2.5 s
     * only toast twice.
     */
    override fun onBackPressed() {
        backPressCount++
        if (backPressCount >= 2) {
            finish();
        } else {
            showToast("再按一次退出");
        }
        Handler().postDelayed({ backPressCount = 0 }, 2000L)
    }

    @RequiresApi
    override fun onCreate(savedInstanceState: Bundle?) {
        // The view models are assigned before super.onCreate so they already exist when
        // createObserver reads them.
        userViewModel = ViewModelProvider(this).get(UserViewModel::class.java)
        luckyMovieVM = ViewModelProvider(this).get(LuckyMovieViewModel::class.java)
        homeViewModel = ViewModelProvider(this).get(HomeViewModel::class.java)
        // 清除保存的Fragment状态，避免重建时恢复旧的Fragment
        savedInstanceState?.apply {
            remove("android:framents")
            remove("android:support:fragments")
            getBundle("androidx.lifecycle.BundlableSavedStateRegistry.key")?.remove("android:support:fragments")
        }
        super.onCreate(savedInstanceState)
        // Shows OfflinePopup as a non-draggable, shadowless view 250 px below center when start
        // was called with usecache true.
        if (intent.getBooleanExtra("usecache", false)) {
            XPopup.Builder(this)
                .isDestroyOnDismiss(true)
                .offsetY(250)
                .isViewMode(true)
                .isCenterHorizontal(true)
                .hasShadowBg(false)
                .enableDrag(false)
                .asCustom(OfflinePopup(this))
                .show()
        }
        // Fragments must exist before the indicator's click listeners can call showFragment. The
        // home tab is then selected without animation and its fragment is shown.
        initFragments()
        initMagicIndicator()
        fragmentContainerHelper.handlePageSelected(homeTabIndex, false)
        showFragment(homeTabIndex)
    }

    override fun onResume() {
        super.onResume()

        // Runs on each resume, so the dot hides again once the stored "notice" catches up with the
        // config value. It becomes INVISIBLE here, where getTitleView used GONE.
        redDotView?.let { tv_new_notice ->
            if(AppConfigModel.hasAppConfig()){
                val newNotice =  AppConfigModel.appConfig.new_notice.toInt()
                val oldNotice =  MMKVUtil.getInt("notice")
                if (newNotice ==  oldNotice){
                    tv_new_notice.visibility = View.INVISIBLE
                }else if (newNotice > oldNotice!!){
                    tv_new_notice.visibility = View.VISIBLE
                }else{
                    tv_new_notice.visibility = View.INVISIBLE
                }
            }

        }
        updateUnRedMsg()
    }
    override fun getContentView(): View {
        // Sets mBinding here; onSelected and onDeselected rely on it for bottomView and
        // magicIndicator1.
        setBinding(ActivityMain2Binding.inflate(layoutInflater))
        return mBinding.root
    }

    override fun onInitViews() {
        super.onInitViews()
        rootView.showContent()
        // Runs only while MMKV's isInviteReport is false. The flag is not changed in this file, so
        // the trace is requested on every launch until it is set elsewhere.
        if(!MMKVUtil.isInviteReport){
            ShareTrace.getInstallTrace(object : ShareTraceInstallListener {
                override fun onInstall(appData: AppData) {
                    val paramsData = appData.paramsData
                    // A null or blank parameter string ends the callback with no report.
                    if (paramsData==null||paramsData.isBlank()){
                        return
                    }
                    val map = HashMap<String, String>()
                    // Splits query-style pairs: "invite_code=AB12&invite_sign=xy" gives
                    // {invite_code=AB12, invite_sign=xy}; "flag" maps to ""; in "a=b=c" only b is
                    // kept; an empty segment leaves nothing after dropLastWhile and is skipped.
                    val split = paramsData.split("&")

                    split.forEach {
                        val split1 = it.split(Regex("=")).dropLastWhile { it.isEmpty() }.toTypedArray()
                        if (split1.isNotEmpty()) map[split1[0]] = if (split1.size > 1) split1[1] else ""
                    }
                    if (map.isNotEmpty()){
                        val inviteCode = map["invite_code"]
                        val inviteSign = map["invite_sign"]
                        // Both keys are required; the code is also stored under "inviteCode" once
                        // the report request is sent.
                        if (inviteCode != null && inviteSign != null){
                            userViewModel.requestInviteReport(inviteCode,inviteSign)
                            MMKVUtil.putString("inviteCode",inviteCode)
                        }
                    }
                }
                //获取安装参数失败
                override fun onError(code: Int, message: String) {}
            })
        }



    }
}
