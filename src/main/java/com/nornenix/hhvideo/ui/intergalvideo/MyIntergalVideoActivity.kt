/*
 * Shows the signed-in user's points videos as a paged list. Pages come from
 * viewModel.loadVideoList(page), and the observer in createObserver receives each result through
 * videoListFlow. The page field is shared by both sides: the load-more callback raises it before
 * asking for the next page, and the observer reads it to choose between replacing and appending
 * rows. A login-state event hides the login prompt and requests the current page again.
 */
package com.nornenix.hhvideo.ui.intergalvideo

import android.content.Context
import android.content.Intent
import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.sylatro.library.base.activity.BaseVMActivity
import com.sylatro.library.util.MMKVUtil
import com.nornenix.hhvideo.App
import com.nornenix.hhvideo.databinding.LayoutActMyIntergalVideoBinding
import com.nornenix.hhvideo.ext.setVisible
import com.nornenix.hhvideo.ui.login.LoginActivity
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

class MyIntergalVideoActivity : BaseVMActivity<IntegalVideoViewModel, LayoutActMyIntergalVideoBinding>() {

    private val adapter by lazy { IntegralVideoAdapter() }
    /**
     * One-based page index, read by the flow observer to decide replace versus append; nothing
     * here resets it after a re-login.
     */
    private var page = 1

    override fun getContentView(): View {
        val bd = LayoutActMyIntergalVideoBinding.inflate(layoutInflater)
        mBinding = bd
        return mBinding.root
    }

    override fun onInitViews() {
        // When signed out, no request is made here; the loginState observer starts loading after
        // sign-in.
        if (MMKVUtil.isLogin) {
            viewModel.loadVideoList(page)
        }
    }

    override fun onAfterInit() {
        rootView.setTitleText("我的积分视频")
        mBinding.recyclerView.layoutManager = LinearLayoutManager(this)
        mBinding.recyclerView.adapter = adapter
        if (!MMKVUtil.isLogin) {
            mBinding.noLoginLayout.visibility = View.VISIBLE
        } else {
            mBinding.noLoginLayout.visibility = View.GONE
        }

        setupLoadMore()
    }

    private fun setupLoadMore() {
        adapter.loadMoreModule.setOnLoadMoreListener {
            loadNextPage()
        }
        adapter.loadMoreModule.isAutoLoadMore = true
        // With this false, load-more does not fire when the first page is too short to fill the
        // list.
        adapter.loadMoreModule.isEnableLoadMoreIfNotFullPage = false
    }

    private fun loadNextPage() {
        // Raised before the request so the observer sees page > 1 and appends instead of
        // replacing.
        page++
        viewModel.loadVideoList(page)
    }

    override fun initBackButton() {
        super.initBackButton()
        mBinding.noLoginLayout.setOnClickListener {
            LoginActivity.start(this)
        }
    }

    override fun createObserver() {
        viewModel.videoListFlow
            .onEach {
                // A null result is treated as an empty page.
                val list = it ?: mutableListOf()

                // the first page replaces the list, later pages are appended
                if (page > 1) {
                    adapter.addData(list)
                } else {
                    adapter.setNewInstance(list.toMutableList())
                }

                // With pageSize 20, a page of 7 rows ends load-more for good, while exactly 20
                // rows re-arms it for another page.
                if (list.size < viewModel.pageSize) {
                    adapter.loadMoreModule.loadMoreEnd()
                } else {
                    adapter.loadMoreModule.loadMoreComplete()
                }

                // The empty state appears only when the adapter holds no rows at all after this
                // update.
                mBinding.emptyLayout.setVisible(adapter.itemCount == 0)

            }
            .launchIn(lifecycleScope)

        adapter.setOnItemClickListener { _, _, position ->
            val item = adapter.getItem(position)
            // A null id or name is passed on as an empty string.
            IntegralVideoDetailActivity.start(this, item.movie_id ?: "", item.movie_name ?: "")
        }

        App.eventViewModel.loginState.observe(this) {

            if (MMKVUtil.isLogin) {
                mBinding.noLoginLayout.visibility = View.GONE
                // Reloads whatever page is current, so a value above 1 appends to the existing
                // rows.
                viewModel.loadVideoList(page)
            } else {
                mBinding.noLoginLayout.visibility = View.VISIBLE
            }

        }

    }

    companion object {
        fun start(context: Context) {
            val intent = Intent(context, MyIntergalVideoActivity::class.java)
            context.startActivity(intent)
        }
    }

}
