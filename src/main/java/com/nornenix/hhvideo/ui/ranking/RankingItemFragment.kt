/*
 * Shows one video ranking list in a RecyclerView, seeded from a JSON list passed in the arguments
 * and fetched through RankViewModel when that list is empty. initData reads the arguments, and
 * initView builds the adapter over items and optionally adds an ad header. createObserver fills
 * items from the view model's ranking LiveData and notifies the adapter, or shows an empty state.
 * A failed request shows an error state whose tap retries loadData.
 */
package com.nornenix.hhvideo.ui.ranking

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.sylatro.library.base.fragment.BaseFragment
import com.sylatro.library.util.NetworkUtil
import com.sylatro.library.util.image.GlideUtil
import com.sylatro.library.util.showToast
import com.nornenix.hhvideo.R
import com.nornenix.hhvideo.adapter.RankingItemAdapter
import com.nornenix.hhvideo.databinding.FragmentRankingItemBinding
import com.nornenix.hhvideo.model.AdvertBean
import com.nornenix.hhvideo.model.ResultItemBean
import com.nornenix.hhvideo.router.Router
import com.nornenix.hhvideo.ui.player.VideoPlayerActivity3
import com.nornenix.hhvideo.videolist.DensityUtils
import com.nornenix.hhvideo.viewmodel.AppConfigModel
import com.nornenix.hhvideo.viewmodel.RankViewModel

class RankingItemFragment : BaseFragment<RankViewModel, FragmentRankingItemBinding>() {
    /**
     * Read from the "id" argument; it is sent as the request type, and LiveData results with any
     * other type are ignored.
     */
    private var rankingType = 0
    /**
     * Stays 1 in the shown code, so each result replaces items rather than appending to it.
     */
    private var page = 1
    private lateinit var adapter: RankingItemAdapter
    private var items: MutableList<ResultItemBean> = ArrayList()

    companion object {
        // The index becomes rankingType; data is a JSON array of ResultItemBean, and an empty
        // string or an empty array makes the fragment fetch its own list.
        fun newInstance(index: Int, data: String): RankingItemFragment {
            val fragment = RankingItemFragment()
            val bundle = Bundle()
            bundle.putInt("id", index)
            bundle.putString("data", data)
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun createView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val binding = FragmentRankingItemBinding.inflate(inflater, container, false)
        mBinding = binding
        return mBinding.root
    }

    override fun initData() {
        super.initData()

        // Both reads use !!, so creating the fragment without newInstance arguments throws a
        // NullPointerException here.
        rankingType = arguments?.getInt("id")!!
        val content = arguments?.getString("data")!!

        if (!TextUtils.isEmpty(content)) {
            // The text "[]" parses to an empty list, so the fetch below still runs.
            items = Gson().fromJson(content, object : TypeToken<List<ResultItemBean>>() {}.type)
        }
        if (items.isEmpty()) {
            // Posted to the view's queue, so the change runs after the current pass rather than
            // immediately.
            mBinding.loadingView.post { mBinding.loadingView.visibility = View.VISIBLE }
            loadData()
            mBinding.emptyCl.visibility = View.GONE
        }
    }

    override fun lazyLoadData() {
    }

    override fun createObserver() {
        super.createObserver()
        mViewModel.getRankingLiveData().observe(this) {
            mBinding.loadingView.visibility = View.GONE
            // The loading view is hidden before this filter, so a result for another type still
            // hides it.
            if (it == null || it.type != rankingType) return@observe
            if (!it.datas.isNullOrEmpty()) {
                // 有数据
                mBinding.recycleView.visibility = View.VISIBLE
                mBinding.emptyCl.visibility = View.GONE
                if (page == 1) {
                    items.clear()
                }
                items.addAll(it.datas)
                mBinding.emptyCl.visibility = View.GONE
                adapter.notifyDataSetChanged()
                adapter.loadMoreModule.loadMoreEnd()
                adapter.loadMoreModule.loadMoreComplete()
                mBinding.refreshLayout.finishLoadMore()
                mBinding.refreshLayout.finishRefresh()
            } else {
                // Only an empty result on the first page shows the "nothing here" state; the
                // refresh indicators are stopped either way.
                if (page == 1 && it.datas.size == 0) {
                    mBinding.emptyCl.visibility = View.VISIBLE
                    mBinding.recycleView.visibility = View.GONE
                    mBinding.noDataImg.setImageResource(R.drawable.icon_load_nodata)
                    mBinding.noDataText.text = "这里什么都没有..."
                }
                mBinding.refreshLayout.finishRefresh()
                mBinding.refreshLayout.finishLoadMore()
            }
        }
    }

    override fun initView() {
        super.initView()
        mBinding.apply {
            adapter = RankingItemAdapter(items)
            recycleView.layoutManager = LinearLayoutManager(mActivity)
            recycleView.adapter = adapter
            page = 1
            // Pull-to-refresh and load-more are both disabled here, so the refresh listener only
            // fires if refresh is enabled elsewhere.
            refreshLayout.setEnableRefresh(false)
            refreshLayout.setEnableLoadMore(false)
            refreshLayout.setOnRefreshListener {
                page = 1
                mViewModel.getRankingDetailList(rankingType, page,10)
            }

            emptyCl.setOnClickListener {
                // Only the error text set by loadData contains this phrase, so tapping the plain
                // empty state does nothing.
                if (mBinding.noDataText.text.contains("加载失败")) {
                    mBinding.emptyCl.visibility = View.GONE
                    mBinding.loadingView.visibility = View.VISIBLE
                    loadData()
                }
            }
            adapter.setOnItemClickListener { _, _, position ->
                if (!NetworkUtil.isNetworkAvailable(requireContext())) {
                    showToast("当前无网络，请检查网络后再试")
                } else {
                    VideoPlayerActivity3.startById(mActivity, items[position].id)
                }
            }
            //广告
            val data: AdvertBean? = AppConfigModel.advertData.ranking
            // The ad is shown only when the ranking advert has a non-empty URL; the image defaults
            // to an empty path.
            val url = data?.data?.url
            if (!TextUtils.isEmpty(url)){
                val layout = layoutInflater.inflate(R.layout.item_movie_features_ad,null,false)
                val iv_ad = layout.findViewById<ImageView>(R.id.iv_ad)
                GlideUtil.loadImage(context,iv_ad,AppConfigModel.advertData.ranking?.data?.image?:"",16)
                iv_ad.setOnClickListener {
                    Router.openBrowser(requireContext(),AppConfigModel.advertData.ranking?.data?.url?:"")
                }

                // The wrapper gives the inflated view LinearLayout.LayoutParams through addView,
                // which the cast below depends on, because inflating with a null parent leaves the
                // view without params.
                var layout2  = LinearLayout(requireContext())
                layout2.addView(layout)
                var params = layout.layoutParams as LinearLayout.LayoutParams
                params.leftMargin = DensityUtils.dp2px(requireContext(),12f)
                params.rightMargin = DensityUtils.dp2px(requireContext(),12f)
                // 12 dp side margins and a fixed 120 dp height are converted to pixels for the ad.
                params.height = DensityUtils.dp2px(requireContext(),120f)
                layout.layoutParams = params
                adapter.addHeaderView(layout2)
            }
        }
    }

    private fun loadData() {
        // Always requests 10 items for the current page. The lambda switches to the error state,
        // and its "加载失败" text is what enables the retry tap in initView.
        mViewModel.getRankingDetailList(rankingType, page,10) {
            mBinding.refreshLayout.finishRefresh()
            mBinding.refreshLayout.finishLoadMore()
            mBinding.loadingView.visibility = View.GONE
            mBinding.emptyCl.visibility = View.VISIBLE
            mBinding.recycleView.visibility = View.GONE
            mBinding.noDataImg.setImageResource(R.drawable.icon_load_error)
            mBinding.noDataText.text = "加载失败，点击重试"
        }
    }
}
