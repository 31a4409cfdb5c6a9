/*
 * Hosts two pages in a ViewPager, with the points details page at index 0 and the invite details
 * page at index 1, and a MagicIndicator tab strip bound to the pager. initData builds the fragment
 * list, then the adapter, then the navigator, and attaches them; the tab count of 2 and the titles
 * picked by index rely on the list order. Selecting a tab rewrites the shared title bar text, and
 * the right-hand text opens the rules content page. initBackButton wires the back control and
 * records the current page.
 */
package com.nornenix.hhvideo.ui.point

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.Typeface
import android.view.View
import android.view.animation.AccelerateInterpolator
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import com.sylatro.library.base.activity.BaseVMActivity
import com.sylatro.library.base.viewmodel.BaseViewModel
import com.nornenix.hhvideo.R
import com.nornenix.hhvideo.adapter.FragmentAdapter
import com.nornenix.hhvideo.databinding.ActivityPointInviteListBinding
import com.nornenix.hhvideo.router.Router
import net.lucode.hackware.magicindicator.ViewPagerHelper
import net.lucode.hackware.magicindicator.buildins.UIUtil
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView

class InvitePointDetailActivity : BaseVMActivity<BaseViewModel, ActivityPointInviteListBinding>() {

    private var selectedPosition = 0
    lateinit var commonNavigator: CommonNavigator
    private var fragmentAdapter: FragmentAdapter? = null
    /**
     * The order of insertion in initData sets the tab indexes: 0 is pointDetailsFragment and 1 is
     * inviteDetailsFragment.
     */
    private val fragments = mutableListOf<Fragment>()
    private val inviteDetailsFragment: InviteDetailsFragment = InviteDetailsFragment()
    private val pointDetailsFragment: PointDetailsFragment = PointDetailsFragment()

    override fun getContentView(): View {
        mBinding = ActivityPointInviteListBinding.inflate(layoutInflater)
        return mBinding.root
    }

    override fun initData() {
        super.initData()
        rootView.showBackImage()
        rootView.setRightText("积分规则"){
            Router.openContent(this@InvitePointDetailActivity, "integral", "帮助中心", true)
        }

        // The layout's own title row is hidden; the rootView title bar is used instead, and its
        // text follows the selected tab.
        mBinding.rlTitle.visibility = View.GONE
        fragments.add(pointDetailsFragment)
        fragments.add(inviteDetailsFragment)
        fragmentAdapter = FragmentAdapter(supportFragmentManager, fragments)
        commonNavigator = CommonNavigator(this)
        // Sets the fraction of the navigator width that the selected title is scrolled toward when
        // the strip scrolls.
        commonNavigator.scrollPivotX = 0.65f
        commonNavigator.adapter = object : CommonNavigatorAdapter() {
            // Fixed at 2 to match the two fragments added above; a third fragment would get no tab
            // unless this changes.
            override fun getCount() = 2

            override fun getIndicator(context: Context): IPagerIndicator {
                // The indicator is the only visual cue of which tab is selected, because the
                // titles below use one colour and one typeface in both states.
                var indicator = LinePagerIndicator(context)
                indicator.setMode(1)
                indicator.lineHeight = UIUtil.dip2px(context, 3.0).toFloat()
                indicator.roundRadius = UIUtil.dip2px(context, 3.0).toFloat()
                indicator.startInterpolator = AccelerateInterpolator()
                indicator.yOffset = UIUtil.dip2px(context, 10.0).toFloat()
                indicator.setColors(Color.parseColor("#F54100"))
                return indicator
            }

            override fun getTitleView(context: Context, i: Int): IPagerTitleView {
                val simplePagerTitleView = object : SimplePagerTitleView(context) {
                    // Deselected and selected titles are both set to bold, so the typeface stays
                    // the same across tab changes.
                    override fun onDeselected(i: Int, i1: Int) {
                        super.onDeselected(i, i1)
                        setTypeface(Typeface.DEFAULT, Typeface.BOLD)
                    }

                    override fun onSelected(i: Int, i1: Int) {
                        super.onSelected(i, i1)
                        val rootView = this@InvitePointDetailActivity.rootView
                        // Index 0 sets the points title and any other index sets the invite title,
                        // matching the fragment order.
                        if (i == 0) rootView.setTitleText("积分明细") else rootView.setTitleText("邀请人数")
                        setTypeface(Typeface.DEFAULT, Typeface.BOLD)
                    }
                }
                simplePagerTitleView.text =
                    if (i == 0) getString(R.string.point_details) else getString(R.string.invite_detail)
                simplePagerTitleView.textSize = 14f
                simplePagerTitleView.setNormalColor(Color.parseColor("#e6ffffff"))
                simplePagerTitleView.setSelectedColor(Color.parseColor("#e6ffffff"))
                // Tapping a title moves the pager, and ViewPagerHelper then carries the selection
                // back to the strip.
                simplePagerTitleView.setOnClickListener {
                    mBinding.viewPager.currentItem = i
                }
                return simplePagerTitleView
            }
        }
        mBinding.magicIndicator.navigator = commonNavigator
        ViewPagerHelper.bind(mBinding.magicIndicator, mBinding.viewPager)
        // A limit of 2 covers both pages, so neither page's view is torn down when switching tabs.
        mBinding.viewPager.offscreenPageLimit = 2
        mBinding.viewPager.adapter = fragmentAdapter
        mBinding.viewPager.currentItem = 0
    }

    companion object {
        /**
         * With a null context, no activity is started because startActivity is called through a
         * safe call.
         */
        fun start(context: Context?) {
            val starter = Intent(context, InvitePointDetailActivity::class.java)
            context?.startActivity(starter)
        }
    }

    override fun initBackButton() {
        super.initBackButton()
        mBinding.rlBack.setOnClickListener {
            finish()
        }
        mBinding.viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(p0: Int) {}
            override fun onPageScrolled(p0: Int, p1: Float, p2: Int) {}
            // Records the index of the page now shown.
            override fun onPageSelected(p0: Int) { selectedPosition = p0 }
        })
        // Clicks on the right-hand text are consumed without any action
        mBinding.rightText.setOnClickListener {
        }
    }
}
