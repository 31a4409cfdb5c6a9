/*
 * Shows paged search results for one keyword and search type, with an empty-state tip, a result
 * count, pull-to-refresh and load-more. searchKeyword and the refresh and load-more handlers set
 * page and call SearchViewModel.requestSearch for 10 items. The searchResult observer then clears
 * the shared results list on page 1, appends the new page and notifies the adapter, which holds
 * that same list. The adapter is only created in lazyLoadData, so searchKeyword does nothing
 * before then. Favourite changes come back through the favoriteCount observer or the player's
 * activity result, and both update items in place.
 */
package com.nornenix.hhvideo.ui.home

import android.app.Activity
import android.content.Intent
import android.graphics.Paint
import android.text.Html
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.os.Bundle
import androidx.activity.result.contract.ActivityResultContracts
import androidx.recyclerview.widget.LinearLayoutManager
import com.sylatro.library.base.fragment.BaseFragment
import com.sylatro.library.util.MMKVUtil
import com.sylatro.library.util.showStringToast
import com.nornenix.hhvideo.App
import com.nornenix.hhvideo.R
import com.nornenix.hhvideo.adapter.SearchResultAdapter
import com.nornenix.hhvideo.databinding.FgSearchResultBinding
import com.nornenix.hhvideo.model.ResultItemBean
import com.nornenix.hhvideo.ui.login.LoginActivity
import com.nornenix.hhvideo.ui.player.DetailFeedbackWindow
import com.nornenix.hhvideo.ui.player.VideoPlayerActivity3
import com.nornenix.hhvideo.viewmodel.SearchViewModel
import com.scwang.smart.refresh.layout.api.RefreshLayout

class SearchResultFragment : BaseFragment<SearchViewModel, FgSearchResultBinding>() {

    /**
     * 缓存视图
     */
    private val viewCache = mutableMapOf<Int, View>()
    /**
     * Page number sent to requestSearch; the observer treats page 1 as a fresh list and any higher
     * page as an append.
     */
    private var page = 1
    /**
     * Current search term, also put into the no-results tip and the feedback text; stays empty
     * until searchKeyword runs after the adapter exists.
     */
    private var keyword = ""

    /**
     * Backing list shared with searchResultAdapter, so each change here has to be followed by a
     * notify call.
     */
    private var results = mutableListOf<ResultItemBean>()
    private lateinit var searchResultAdapter: SearchResultAdapter
    /**
     * Sent with every request and compared with the response's res_type, so responses for another
     * search type are ignored.
     */
    private var searchType = "by_movie_name"

    companion object {

    }

    override fun createObserver() {
        super.createObserver()
        mViewModel.searchResult.observe(this) {
            if (it != null && it.res_type == searchType) {
                mBinding.loadingView.visibility = View.GONE
                if(page == 1){
                    results.clear()
                }

                results.addAll(it.list)
                searchResultAdapter.notifyDataSetChanged()
                // A full page of 10 means more may follow, and fewer ends loading: for 23 matches
                // the pages bring 10, 10 and 3, so the third response calls loadMoreEnd.
                if (it.list.size == 10) {
                    searchResultAdapter.loadMoreModule.loadMoreComplete()
                } else {
                    searchResultAdapter.loadMoreModule.loadMoreEnd()
                }
                mBinding.refreshLayout.finishRefresh()

                if (results.isEmpty()) {
                    mBinding.tvSearchResultCount.visibility = View.GONE
                    mBinding.emptyCl.visibility = View.VISIBLE
                    // The $ placeholder is replaced with the keyword on the next line, so the
                    // keyword shows in its own colour between the quotes.
                    val strData = "<font color='#959596'>抱歉，没有找到</font>“<font color='#F54100'>$</font>”<font color='#959596'>的搜索结果<br><br>建议您：缩短关键词 或 更换关键词</font>"
                    val str: String = strData.replace("$", keyword)
                    mBinding.tvSearchNoDataTip.setText(Html.fromHtml(str))
                } else {
                    mBinding.tvSearchResultCount.visibility = View.VISIBLE
                    mBinding.tvSearchResultCount.text = "共 ${it.total} 条搜索结果"
                    mBinding.emptyCl.visibility = View.GONE
                    // The view model's favorite flag is set only when at least one result is
                    // present.
                    mViewModel.favorite.value = true
                }
            }

        }

        mViewModel.favoriteCount.observe(this) {
            if (it != null) {
                searchResultAdapter.toggleCollect(it)
            }
        }

        // Posted to the root view so the search runs after the login change has settled; it
        // reloads the current keyword from page 1 only when now logged in.
        App.eventViewModel.loginState.observe(this) {
            mBinding.root.post {
                if(MMKVUtil.isLogin){
                    page = 1
                    mViewModel.requestSearch(keyword, page, 10, searchType, true)
                }
            }

        }

    }

    /**
     * Registered as a property so it exists before the fragment starts, as the Activity Result API
     * requires. On RESULT_OK it reads movieId and favstate and updates the first matching item's
     * is_collect; any exception while doing so is ignored.
     */
    val playerLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        if (result.resultCode == Activity.RESULT_OK) {
            val data = result.data
            try {
                val mid = data?.getStringExtra("movieId")
                val favstate = data?.getBooleanExtra("favstate", false)
                if (results.size > 0 && favstate != null) {
                    for (bean in results) {
                        if (bean.id == mid) {
                            bean.is_collect = favstate
                            // indexOf gives the item's position in the shared list, which is also
                            // its adapter position.
                            searchResultAdapter.notifyItemChanged(results.indexOf(bean))
                            break
                        }
                    }
                }
            } catch (_: Exception) {

            }
        }
    }

    private fun onFeedbackClick(view: View){
        // Does nothing while no keyword has been searched; logged-out users get a toast and the
        // login screen instead of the feedback popup.
        if(!TextUtils.isEmpty(keyword)){
            if(MMKVUtil.isLogin){
                val searchData = "用户搜索 搜索词-${keyword}"
                val popupWindow = DetailFeedbackWindow(mActivity, searchData, mActivity, mActivity)
                popupWindow.showAtLocation(mActivity.window?.decorView, Gravity.BOTTOM, 0, 0)
            }else{
                showStringToast(R.string.str_please_login)
                LoginActivity.start(mActivity)
            }

        }
    }

    private fun onRefresh(it:RefreshLayout){
        // Resetting to page 1 makes the observer clear the list before adding the refreshed
        // results, and the observer also calls finishRefresh.
        page = 1
        mBinding.emptyCl.visibility = View.GONE
        mViewModel.requestSearch(keyword, page, 10, searchType, false)
    }

    private fun setupLoadMore() {
        val loadMoreModule = searchResultAdapter.loadMoreModule
        loadMoreModule.setOnLoadMoreListener {
            loadNextPage()
        }
        loadMoreModule.isEnableLoadMore = true
        // With this off, load-more is not triggered while the list does not fill the screen.
        loadMoreModule.isEnableLoadMoreIfNotFullPage = false
    }

    private fun loadNextPage() {
        // Incremented before the request so that the observer appends the page instead of clearing
        // the list.
        page++
        mViewModel.requestSearch(keyword, page, 10, searchType, false)
    }

    override fun initView() {
        mBinding.adminTv.setOnClickListener { view ->
            onFeedbackClick(view)
        }

        mBinding.refreshLayout.setOnRefreshListener { it ->
            onRefresh(it)
        }
    }

    override fun initData() {
    }

    override fun lazyLoadData() {
        // Item taps open the player through playerLauncher so the favourite state can come back.
        // Collect taps need a login and pass the current is_collect and position to
        // requestFavData.
        searchResultAdapter = SearchResultAdapter(results, object : SearchResultAdapter.OnButtonClick {
            override fun onItemClick(item: ResultItemBean) {
                val intent = Intent(mActivity, VideoPlayerActivity3::class.java)
                intent.putExtra("id", item.id)
                playerLauncher.launch(intent)
            }

            override fun onCollectClick(item: ResultItemBean, position: Int) {
                if(MMKVUtil.isLogin){
                    mViewModel.requestFavData(item.id, item.is_collect, position, true)
                }else{
                    LoginActivity.start(mActivity)
                }

            }
        })
        mBinding.searchRecyclerView.layoutManager = LinearLayoutManager(mActivity)
        mBinding.searchRecyclerView.adapter = searchResultAdapter
        mBinding.adminTv.paint.flags = Paint.UNDERLINE_TEXT_FLAG
        setupLoadMore()
    }

    /**
     * 清理缓存
     */
    fun clearViewCache() {
        viewCache.clear()
    }

    fun searchKeyword(key: String) {
        // A repeated keyword is ignored, so the same search is not sent again.
        if (key == keyword) {
            return
        }
        // Before the adapter exists the call is dropped without storing the key.
        if (::searchResultAdapter.isInitialized) {
            results.clear()
            searchResultAdapter.notifyDataSetChanged()
            mBinding.tvSearchResultCount.visibility = View.GONE
            keyword = key
            page = 1
            mBinding.loadingView.visibility = View.VISIBLE
            // The loading view shown above stays visible until the observer gets a response with a
            // matching res_type.
            mViewModel.requestSearch(keyword, page, 10, searchType)
            searchResultAdapter.searchData = keyword
            mBinding.tvSearchResultCount.visibility = View.GONE
            mBinding.emptyCl.visibility = View.GONE
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        clearViewCache()
    }

    /**
     * Only inflates the binding here; listeners and the adapter are wired later in initView and
     * lazyLoadData.
     */
    override fun createView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        mBinding = FgSearchResultBinding.inflate(inflater, container, false)
        return mBinding.root
    }
}
