/*
 * Shows a paged list of feature entries loaded through PlayerViewModel.requestAllFeatures.
 * onAfterInit attaches the adapter, shows the loading view, requests page 1 and installs the
 * load-more listener. Each load-more trigger increments page and requests that page. The
 * featuresList observer hides the loading view, then replaces or appends adapter data depending on
 * page. It ends or completes load-more by comparing the shown count with the reported total.
 */
package com.nornenix.hhvideo.ui.featrues

import android.content.Context
import android.content.Intent
import android.view.View
import com.sylatro.library.base.activity.BaseVMActivity
import com.nornenix.hhvideo.adapter.MovieFeaturesListAdapter
import com.nornenix.hhvideo.databinding.ActivityFeaturesListBinding
import com.nornenix.hhvideo.model.FeaturesBean
import com.nornenix.hhvideo.router.Router
import com.nornenix.hhvideo.viewmodel.PlayerViewModel

class FeaturesListActivity : BaseVMActivity<PlayerViewModel, ActivityFeaturesListBinding>(){

    private val mAdapter by lazy {
        MovieFeaturesListAdapter()
    }

    /**
     * Number of the most recently requested page. It starts at 1, only grows, and the observer
     * reads it to choose between replacing and appending.
     */
    private var page = 1

    companion object{
        fun start(context: Context){
            context.startActivity(Intent(context,FeaturesListActivity::class.java))
        }
    }

    override fun onAfterInit() {
        super.onAfterInit()
        rootView.setTitleText("全部专题")
        mBinding.recyclerView.adapter = mAdapter
        mBinding.loadingView.visibility = View.VISIBLE
        viewModel.requestAllFeatures(page)
        initLoadMore()
    }

    override fun onViewModelReady() {
        super.onViewModelReady()
        viewModel.featuresList.observe(this){
            mBinding.loadingView.visibility = View.GONE
            val data = mutableListOf<FeaturesBean>()
            data.addAll(it.list)
            // After the first load-more, page is 2, so those items are appended; only page 1
            // replaces the adapter contents.
            if (page > 1){
                mAdapter.addData(data)
            }else{
                mAdapter.setNewInstance(data)
            }
            // With 20 items shown and a total of 20, load-more ends and no further request fires;
            // with 20 of 45, the page is marked complete so scrolling can trigger the next one.
            if (mAdapter.data.size >= it.total){
                mAdapter.loadMoreModule.loadMoreEnd()
            }else{
                mAdapter.loadMoreModule.loadMoreComplete()
            }

        }
    }

    private fun initLoadMore() {
        mAdapter.loadMoreModule.setOnLoadMoreListener {
            loadNextPage()
        }

        mAdapter.loadMoreModule.isEnableLoadMore = true
        // Load-more is not triggered while the first page is too short to fill the screen.
        mAdapter.loadMoreModule.isEnableLoadMoreIfNotFullPage = false
    }

    private fun loadNextPage() {
        page++
        viewModel.requestAllFeatures(page)
    }

    override fun getContentView(): View {
        mBinding = ActivityFeaturesListBinding.inflate(layoutInflater)
        return mBinding.root
    }

    override fun initBackButton() {
        super.initBackButton()

        // Item type 0 opens the feature detail screen with the item id, and type 1 opens the video
        // player with it; other types do nothing.
        mAdapter.setOnItemClickListener { adapter, view, position ->
            val model = mAdapter.getItem(position)
             when(mAdapter.getItem(position).itemType){
               0->{
                   FeaturesDetailActivity.start(this,model.id)
               }
                1->{
                    Router.openVideoPlayer(this, mapOf("id" to model.id))
                }
            }
        }


    }
}
