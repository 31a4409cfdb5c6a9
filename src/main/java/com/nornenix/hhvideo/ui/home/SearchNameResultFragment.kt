/*
 * Shows paged search results for a keyword. Requests go through the view model, and the
 * searchResult observer turns each response into list contents. setKeyword, pull-to-refresh and
 * login-state changes restart at page 1, while load-more moves to the next page. The observer
 * replaces the list on page 1, appends on later pages, and stops load-more when a page has fewer
 * than 10 items. When the player activity returns, the collected flag is copied onto the matching
 * item by id.
 */
package com.nornenix.hhvideo.ui.home

import android.content.Intent
import android.graphics.Paint
import android.os.Bundle
import android.text.Html
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.FragmentActivity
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

class SearchNameResultFragment : BaseFragment<SearchViewModel, FgSearchResultBinding>() {
    val viewCache = mutableMapOf<Int, View>()
    private lateinit var searchResultAdapter: SearchResultAdapter
    /**
     * One-based page counter, reset to 1 before every fresh search and incremented by
     * loadNextPage; the observer reads it to choose between replacing and appending.
     */
    private var page = 1
    /**
     * The same list instance is handed to the adapter, so it is only mutated in place and followed
     * by a notify call, never reassigned.
     */
    private val resultItems = mutableListOf<ResultItemBean>()
    /**
     * Sent with every request and compared with each response's res_type, so responses of any
     * other type are ignored here.
     */
    private var searchType = "by_member_name"
    private var keyword = ""
    /**
     * Registered while the fragment is constructed, as the Activity Result API requires
     * registration before the fragment is started.
     */
    private val activityLauncher: ActivityResultLauncher<Intent> = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result -> handleActivityResult(result) }

    /**
     * Only a RESULT_OK result is used; a missing intent leaves isCollected null, so nothing
     * changes, and any exception while reading extras is swallowed.
     */
    private fun handleActivityResult(result: ActivityResult) {
        if (result.resultCode == FragmentActivity.RESULT_OK) {
            val data = result.data
            try {
                val id = data?.getStringExtra("movieId")
                val isCollected = data?.getBooleanExtra("favstate", false)

                if (resultItems.size > 0 && isCollected != null) {
                    // Updates only the first item whose id matches movieId, then redraws just that
                    // row.
                    for (item in resultItems) {
                        if (item.id == id) {
                            item.is_collect = isCollected
                            searchResultAdapter.notifyItemChanged(resultItems.indexOf(item))
                            break
                        }
                    }
                }
            } catch (_: Exception) {
            }
        }

    }

    /**
     * Does nothing until a keyword is set; logged-out users get a toast and the login screen
     * instead of the feedback window.
     */
    private fun onFeedbackClick(it: View) {
        if (TextUtils.isEmpty(keyword)) return
        if (MMKVUtil.isLogin) {
            DetailFeedbackWindow(
                mActivity,
                "用户搜索 搜索词-${keyword}",
                mActivity,
                mActivity
            ).showAtLocation(mActivity.window?.decorView, Gravity.BOTTOM, 0, 0)
        } else {
            showStringToast(R.string.str_please_login)
            LoginActivity.start(mActivity)
        }

    }

    private fun onRefresh(it: RefreshLayout) {
        // Resetting page to 1 makes the observer clear the list when this response arrives instead
        // of appending to stale results.
        page = 1
        mBinding.emptyCl.visibility = View.GONE
        mViewModel.requestSearch(keyword, page, 10, searchType, false)
    }

    override fun initListener() {
        mBinding.run {
            adminTv.setOnClickListener { onFeedbackClick(it) }
            refreshLayout.setOnRefreshListener { onRefresh(it) }


        }
    }

    override fun initData() {
    }

    override fun lazyLoadData() {}


    override fun initView() {
        super.initView()
        mBinding.run {

            // A collect tap passes the item's current state and position to requestFavData; the
            // outcome comes back through the favoriteCount observer.
            searchResultAdapter = SearchResultAdapter(resultItems, object : SearchResultAdapter.OnButtonClick {
                override fun onCollectClick(item: ResultItemBean, position: Int) {
                    if (MMKVUtil.isLogin) {
                        mViewModel.requestFavData(item.id, item.is_collect, position, true)
                    } else {
                        LoginActivity.start(mActivity)
                    }
                }

                override fun onItemClick(item: ResultItemBean) {
                    // Launched through activityLauncher so the favorite state returned by the
                    // player reaches handleActivityResult.
                    val intent = Intent(mActivity, VideoPlayerActivity3::class.java)
                    intent.putExtra("id", item.id)
                    activityLauncher.launch(intent)

                }
            })
            searchRecyclerView.layoutManager = LinearLayoutManager(mActivity)
            searchRecyclerView.adapter = searchResultAdapter
            adminTv.paint.flags = Paint.UNDERLINE_TEXT_FLAG
        }
        setupLoadMore()
    }

    fun clearViewCache() {
        viewCache.clear()
    }

    fun getActivityLauncher() = activityLauncher

    /**
     * A repeated keyword is ignored, and nothing happens before initView has created the adapter,
     * so in that case the key is not stored either.
     */
    fun setKeyword(key: String) {
        if (key == keyword) return
        if (this::searchResultAdapter.isInitialized) {
            resultItems.clear()
            searchResultAdapter.notifyDataSetChanged()
            mBinding.run {
                tvSearchResultCount.visibility = View.GONE
                // keyword and page are set before requestSearch so the request and the later page
                // check in the observer both see the new search.
                keyword = key
                page = 1
                loadingView.visibility = View.VISIBLE
                mViewModel.requestSearch(keyword, page, 10, searchType)

                searchResultAdapter.searchData = keyword
                tvSearchResultCount.visibility = View.GONE
                emptyCl.visibility = View.GONE
            }

        }
    }

    companion object {
    }

    override fun onDestroyView() {
        super.onDestroyView()
        clearViewCache()
    }

    private fun setupLoadMore() {
        // Auto load-more is on, but it does not trigger when the loaded items do not fill the
        // screen.
        searchResultAdapter.loadMoreModule.setOnLoadMoreListener {
            loadNextPage()
        }

        searchResultAdapter.loadMoreModule.isAutoLoadMore = true
        searchResultAdapter.loadMoreModule.isEnableLoadMoreIfNotFullPage = false
    }

    /**
     * page is incremented before the request, e.g. after page 1 returned 10 items this asks for
     * page 2, which the observer appends because page is no longer 1.
     */
    private fun loadNextPage() {

        page++
        mViewModel.requestSearch(keyword, page, 10, searchType,false)

    }


    /**
     * Reloads from the first page with the final flag set, but only while logged in; on logout
     * nothing is requested.
     */
    private fun refreshResults() {
        // Restarts at page 1 with the last flag true, and only while logged in.
        if (MMKVUtil.isLogin) {
            page = 1
            mViewModel.requestSearch(keyword, page, 10, searchType, true)
        }
    }

    override fun createObserver() {
        super.createObserver()
        mViewModel.run {
            searchResult.observe(this@SearchNameResultFragment) {
                // A null response or one for another res_type leaves the loading view and the list
                // untouched.
                if (it !=null&&it.res_type == searchType) {
                    mBinding.loadingView.visibility = View.GONE
                    if(page==1)
                    resultItems.clear()

                    resultItems.addAll(it.list)
                    searchResultAdapter.notifyDataSetChanged()
                    // Exactly 10 items, the page size, means more may follow; e.g. 7 items calls
                    // loadMoreEnd and stops further loading.
                    if (it.list.size == 10) {
                        searchResultAdapter.loadMoreModule.loadMoreComplete()
                    } else {
                        searchResultAdapter.loadMoreModule.loadMoreEnd()
                    }
                    mBinding.refreshLayout.finishRefresh()
                    if (resultItems.isEmpty()) {
                        mBinding.run {
                            tvSearchResultCount.visibility = View.GONE
                            emptyCl.visibility = View.VISIBLE
                            // "$" marks where the search keyword is inserted
                            val originText =
                                "<font color='#959596'>抱歉，没有找到</font>“<font color='#F54100'>$</font>”<font color='#959596'>的搜索结果" +
                                "<br><br>建议您：缩短关键词 或 更换关键词</font>"
                            // The keyword is HTML-escaped so characters such as < or & show as
                            // text instead of breaking the markup; the template holds one $.
                            val updatedText = originText.replace("$", TextUtils.htmlEncode(keyword))
                            tvSearchNoDataTip.text = Html.fromHtml(updatedText)

                        }
                    } else {
                        mBinding.run {
                            tvSearchResultCount.visibility = View.VISIBLE
                            tvSearchResultCount.text = "共 ${it.total} 条搜索结果"
                            emptyCl.visibility = View.GONE
                        }
                        mViewModel.favorite.value = true
                    }

                }
            }

            favoriteCount.observe(this@SearchNameResultFragment) {
                // Only non-null values are passed on to toggleCollect.
                it?.let { it1 -> searchResultAdapter.toggleCollect(it1) }
            }
        }

        App.eventViewModel.loginState.observe(this) {
            // post runs the reload on a later pass of the UI thread's message loop, after the
            // login-state callback returns.
            mBinding.root.post {
                refreshResults()
            }
        }
    }


    override fun createView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The binding is inflated without attaching to container, because the fragment manager
        // adds the returned root view.
        mBinding = FgSearchResultBinding.inflate(inflater,container,false)
        return mBinding.root
    }
}
