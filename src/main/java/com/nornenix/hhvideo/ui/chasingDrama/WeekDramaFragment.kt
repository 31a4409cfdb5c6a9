/*
 * Lists one day's dramas in a three-column grid. newInstance stores a day index and a layout type
 * in the arguments. lazyLoadData asks ChaseDramaViewModel for that index, and the weekDrama
 * observer builds the adapter's list from the result. With type 1 the whole list is shown and an
 * advert entry is added: the span lookup stretches that entry across the full row, and the item
 * decoration's calculator places it in column 0. Any other type shows at most six items. Clicking
 * an entry either plays it by id or opens the advert url in a browser.
 */
package com.nornenix.hhvideo.ui.chasingDrama

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import com.sylatro.library.base.fragment.BaseFragment
import com.sylatro.library.base.viewmodel.BaseViewModel
import com.nornenix.hhvideo.adapter.DramaScheduleAdapter
import com.nornenix.hhvideo.common.GridSpaceItemDecoration
import com.nornenix.hhvideo.databinding.FragmentDramaBinding
import com.nornenix.hhvideo.model.RecommendListBean
import com.nornenix.hhvideo.router.Router
import com.nornenix.hhvideo.ui.player.VideoPlayerActivity3
import com.nornenix.hhvideo.viewmodel.AppConfigModel
import net.lucode.hackware.magicindicator.buildins.UIUtil

class WeekDramaFragment : BaseFragment<BaseViewModel, FragmentDramaBinding>() {
    /**
     * Falls back to 0 when no arguments were set; only the value 1 changes the layout and list
     * handling.
     */
    private val type by lazy { arguments?.getInt("Type_Key", 0) ?: 0 }

    /**
     * Falls back to 1 only when arguments is null; a Bundle that lacks the key gives getInt's 0.
     */
    private val index by lazy { arguments?.getInt("index") ?: 1 }

    private val mayLikeAdapter by lazy {
        DramaScheduleAdapter(mutableListOf()).apply {
            // 列表点击
            setOnItemClickListener { adapter, view, position ->
                if ((adapter.getItem(position) as RecommendListBean).localADTag != 1) {
                    VideoPlayerActivity3.startById(requireContext(), (adapter.getItem(position) as RecommendListBean).id)
                } else {
                    // An advert without a url opens with an empty string.
                    Router.openBrowser(requireContext(), (adapter.getItem(position) as RecommendListBean).localADUrl ?: "")
                }
            }
        }
    }

    /**
     * Scoped to this fragment, so each day page holds its own weekDrama data.
     */
    private val dramaViewModel: ChaseDramaViewModel by lazy { ViewModelProvider(this).get(ChaseDramaViewModel::class.java) }

    override fun createView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        mBinding = FragmentDramaBinding.inflate(inflater, container, false)
        return mBinding.root
    }

    override fun lazyLoadData() {
        // The loading view stays visible until the weekDrama observer fires.
        dramaViewModel.requestWeekDrama(index)
        mBinding.loadingView.visibility = View.VISIBLE
    }

    override fun initView() {
        super.initView()
        mBinding.recyclerView.adapter = mayLikeAdapter
        // Three columns with 8dp spacing both across and down.
        GridSpaceItemDecoration(3, UIUtil.dip2px(requireContext(), 8.0), UIUtil.dip2px(requireContext(), 8.0)).also {
            if (type == 1) {
                it.setCalculator(object : GridSpaceItemDecoration.ColumCalcuer {
                    override fun getColumn(position: Int): Int {
                        // Maps an adapter position to a grid column when the advert sits at
                        // position 6. Positions 0–5 map straight to position % 3, and 6 is column
                        // 0. Later positions shift back by one, so 7 → 6 % 3 = 0 and 8 → 1.
                        var childViewPosition = position
                        if (childViewPosition >= 6) {
                            when {
                                childViewPosition == 6 -> {
                                    return 0
                                }

                                else -> {
                                    childViewPosition -= 1
                                }
                            }
                        }
                        return childViewPosition % 3
                    }

                    override fun getRightOffset(position: Int): Int {
                        // Position 6 reports a right offset of 0; every other position returns -1.
                        when (position) {
                            6 -> {
                                return 0
                            }
                        }
                        return -1
                    }
                })
            }

            // recyclerView增加分割线
            mBinding.recyclerView.addItemDecoration(it)
        }

        GridLayoutManager(requireContext(), 3).also {
            it.setSpanSizeLookup(object : GridLayoutManager.SpanSizeLookup() {
                override fun getSpanSize(position: Int): Int {
                    when {
                        // Only type-1 advert entries span all three columns; every other item
                        // takes one.
                        type == 1 && mayLikeAdapter.getItem(position).localADTag == 1 -> return 3
                        else -> return 1
                    }
                }

            })
            mBinding.recyclerView.layoutManager = it
        }
    }

    override fun createObserver() {
        super.createObserver()
        dramaViewModel.weekDrama.observe(this) {
            mBinding.loadingView.visibility = View.GONE
            // The empty view depends on the raw result, before any advert is added, so with type 1
            // the advert can appear beside the empty view.
            if (it.isNullOrEmpty()) {
                mBinding.emptyCl.visibility = View.VISIBLE
            } else {
                mBinding.emptyCl.visibility = View.GONE
            }

            var newData = it?.toMutableList() ?: mutableListOf()
            // Any type other than 1 keeps only the first six items, which fill two rows.
            if (type != 1) newData = newData.take(6).toMutableList()
            if (type == 1) {
                // When there are more than six items, the advert goes in at position 6, right
                // after two full rows. For example, 10 items become 11, with the advert at 6 and
                // the former seventh item at 7. With six or fewer items, the advert is added at
                // the end.
                if (newData.size > 6) {
                    newData.add(
                        6, RecommendListBean(
                            "",
                            "",
                            "",
                            "",
                            "",
                            "",
                            "",
                            1, AppConfigModel.advertData.collect_up.data.image, AppConfigModel.advertData.collect_up.data.url
                        )
                    )
                } else {
                    newData.add(
                        RecommendListBean(
                            "",
                            "",
                            "",
                            "",
                            "",
                            "",
                            "",
                            1, AppConfigModel.advertData.collect_up.data.image, AppConfigModel.advertData.collect_up.data.url
                        )
                    )
                }
            }
            // Replaces the whole list each time the observer fires.
            mayLikeAdapter.setList(newData)
        }
    }

    companion object {
        /**
         * type defaults to 0; ScheduleActivity passes 1 for every day page.
         */
        fun newInstance(index: Int, type: Int = 0) =
            WeekDramaFragment().apply {
                // 将索引值放入 Bundle 中，以便在 Fragment 创建时传递
                arguments = Bundle().apply {
                    putInt("index", index)
                    putInt("Type_Key", type)
                }
            }
    }
}
