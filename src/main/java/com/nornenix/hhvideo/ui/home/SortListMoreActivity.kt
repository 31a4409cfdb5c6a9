/*
 * Shows a three-column grid of videos for one sort id, with a header image and title, and loads
 * the list in pages of ten. start puts the id, title and image URL into intent extras, and
 * onInitViews reads them back before it requests page 1. The view model's sortVideoList LiveData
 * feeds createObserver, which replaces or extends the videos list that the adapter displays. page,
 * hasMore and loading are shared by the observer, the pull-to-refresh listener and the scroll
 * listener, and together they decide when the next page is requested.
 */
package com.nornenix.hhvideo.ui.home

import android.content.Context
import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.sylatro.library.base.activity.BaseVMActivity
import com.sylatro.library.util.image.GlideUtil
import com.nornenix.hhvideo.adapter.CommentVideoAdapter
import com.nornenix.hhvideo.databinding.ActivitySortListMoreBinding
import com.nornenix.hhvideo.model.VideoBean
import com.nornenix.hhvideo.ui.player.VideoPlayResourceListActivity
import com.nornenix.hhvideo.viewmodel.SortListMoreViewModel

class SortListMoreActivity : BaseVMActivity<SortListMoreViewModel, ActivitySortListMoreBinding>() {
    private var sortId = 0
    private var page = 1
    private var hasMore = false
    private var loading = false
    /**
     * Assigned in onInitViews before setView reads it, so setView must not be called earlier.
     */
    private lateinit var imgUrl: String
    private var title: String? = null

    /**
     * This same list instance backs the adapter, so clearing or adding to it changes what the grid
     * shows once the adapter is notified.
     */
    private val videos: MutableList<VideoBean> = mutableListOf()
    private var adapter = CommentVideoAdapter(videos)

    companion object {
        // With a null context no activity is started. The keys "id", "title" and "data" must match
        // the ones onInitViews reads.
        fun start(context: Context?, id: Int, title: String?, imgUrl: String) {
            val intent = Intent(context, SortListMoreActivity::class.java)
            intent.putExtra("id", id)
            intent.putExtra("title", title)
            intent.putExtra("data", imgUrl)
            context?.startActivity(intent)
        }
    }

    private fun setView() {
        GlideUtil.loadDefaultRounded(this@SortListMoreActivity, mBinding.bgImage, imgUrl)
        mBinding.recyclerView.layoutManager = GridLayoutManager(this, 3)
        mBinding.recyclerView.adapter = adapter
        (mBinding.recyclerView.itemAnimator!!).changeDuration = 0
    }

    override fun createObserver() {
        super.createObserver()
        viewModel.sortVideoList.observe(this) {
            loading = false
            // Page 1 means either the first load or a refresh, so the old rows are dropped before
            // the new ones are added.
            if (page == 1) {
                videos.clear()
            }
            videos.addAll(it)
            // Only a full page of exactly ten items counts as a sign that more may follow. For
            // example, 7 items set hasMore to false and turn load-more off.
            hasMore = it.isNotEmpty() && it.size == 10
            if (hasMore) {
                mBinding.refreshLayout.setEnableLoadMore(true)
            } else {
                mBinding.refreshLayout.setEnableLoadMore(false)
            }
            mBinding.refreshLayout.finishRefresh()
            mBinding.refreshLayout.finishLoadMore()
            // The whole list is signalled, so added or cleared rows are all picked up.
            adapter.notifyDataSetChanged()
        }
    }

    override fun getContentView(): View {
        setBinding(ActivitySortListMoreBinding.inflate(layoutInflater))
        return mBinding.root
    }

    override fun onInitViews() {
        super.onInitViews()
        sortId = intent.getIntExtra("id", 0)
        // If an extra is missing, the string template turns it into the text "null" rather than a
        // null value.
        title = "${intent.getStringExtra("title")}"
        imgUrl = "${intent.getStringExtra("data")}"

        mBinding.titleText.text = title
        showLoading(false)
        // Sent before setView runs, but after imgUrl is assigned on the line above.
        viewModel.requestSortMoreData(sortId, page, 10)
        setView()
    }

    override fun setListener() {
        super.setListener()
        (mBinding.backImage).setOnClickListener {
            finish()
        }

        // position indexes videos directly, because that list is the adapter's data.
        adapter.setOnItemClickListener { adapter, view, position ->
            VideoPlayResourceListActivity.start(this, videos[position].vodId, "")
        }

        mBinding.refreshLayout.setOnRefreshListener {
            // Resetting to 1 makes the observer clear the list before it adds the refreshed rows.
            page = 1
            viewModel.requestSortMoreData(sortId, page, 10, false)
        }
        mBinding.refreshLayout.setOnLoadMoreListener {

        }

        (mBinding.recyclerView).addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                if (recyclerView.childCount > 0) {
                    try {
                        // Reads the layout position of the child at index 0 among the attached
                        // rows.
                        val lastVisibleItemPosition = (recyclerView.getChildAt(0).layoutParams as RecyclerView.LayoutParams).viewLayoutPosition
                        // Example: with 20 videos, a position of 10 or more triggers a request for
                        // the next page while hasMore is true. loading stays true until the
                        // observer receives the result, so further scroll events send no duplicate
                        // request.
                        if ((lastVisibleItemPosition >= videos.size - 10) && hasMore && !loading) {
                            page += 1
                            loading = true
                            viewModel.requestSortMoreData(sortId, page, 10, false)
                        }
                    } catch (e: Exception) {

                    }
                }
            }
        })
    }
}
