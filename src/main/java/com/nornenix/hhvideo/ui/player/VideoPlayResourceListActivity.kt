/*
 * Lists the play resources of one video and fetches them through PlayResourceViewModel.
 * onInitViews reads the intent extras, creates the adapter and starts the request, and onAfterInit
 * and initBackButton then use that lateinit adapter, so they depend on running after it. Each
 * videoInfo result refills both the video's resource list and the adapter's item list. A result
 * code of 40000 opens a search for the name instead and closes this screen.
 */
package com.nornenix.hhvideo.ui.player

import android.content.Context
import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.sylatro.library.base.activity.BaseVMActivity
import com.nornenix.hhvideo.R
import com.nornenix.hhvideo.adapter.VideoPlayResourceListAdapter
import com.nornenix.hhvideo.databinding.ActivityPlayResourceListBinding
import com.nornenix.hhvideo.model.VideoBean
import com.nornenix.hhvideo.model.VideoItemBean
import com.nornenix.hhvideo.ui.home.SearchActivity
import com.nornenix.hhvideo.viewmodel.PlayResourceViewModel

class VideoPlayResourceListActivity : BaseVMActivity<PlayResourceViewModel, ActivityPlayResourceListBinding>() {

    private lateinit var videoBean: VideoBean
    private lateinit var playResourceListAdapter: VideoPlayResourceListAdapter
    private val itemList = mutableListOf<VideoItemBean>()
    private var vodId = ""
    private var vodType = ""
    private var vodName = ""

    companion object {
        /**
         * Each extra is always put, with empty-string defaults, so the !! reads in onInitViews
         * succeed when the screen is launched through start.
         */
        fun start(context: Context?, vod_id: String, vodName: String = "", type: String = "") {
            val intent = Intent(context, VideoPlayResourceListActivity::class.java)
            intent.putExtra("id", vod_id)
            intent.putExtra("type", type)
            intent.putExtra("data", vodName)
            context?.startActivity(intent)
        }
    }
    override fun onAfterInit() {
        super.onAfterInit()
        mBinding.let { viewBind ->
            viewBind.recyclerView.let { rv ->
                rv.layoutManager = LinearLayoutManager(this)
                rv.adapter=playResourceListAdapter
                // A zero change duration makes item change animations finish at once.
                rv.itemAnimator!!.changeDuration = 0L
            }
        }
    }

    override fun onViewModelReady() {
        super.onViewModelReady()
        viewModel.videoInfo.observe(this) {
            // videoBean is first set here, so item clicks before the first result would hit an
            // uninitialized lateinit.
            videoBean = it
            // 保存视频资源信息
            videoBean.mResourceList.run {
                clear()
                addAll(it.list)
            }
            // itemList is the adapter's backing list passed at construction, so it is refilled in
            // place before notifyDataSetChanged rather than replaced.
            itemList.run {
                clear()
                addAll(it.list)
            }
            playResourceListAdapter.notifyDataSetChanged()
        }
        viewModel.resultCode.observe(this) {
            when (it) {
                // Other result codes are ignored.
                40000 -> {
                    SearchActivity.start(this, vodName)
                    finish()
                }
            }
        }
    }

    override fun getContentView(): View {
        mBinding = ActivityPlayResourceListBinding.inflate(layoutInflater)
        return mBinding.root
    }

    override fun onInitViews() {
        super.onInitViews()
        // A missing extra would throw a NullPointerException here.
        vodId = intent.getStringExtra("id")!!
        vodType = intent.getStringExtra("type")!!
        vodName = intent.getStringExtra("data")!!
        rootView.setTitleText(resources.getString(R.string.str_resource_list))
        playResourceListAdapter = VideoPlayResourceListAdapter(itemList)
        viewModel.requestVideoResource(vodId,vodType)
    }

    override fun initBackButton() {
        playResourceListAdapter.setOnItemClickListener { adapter, view, position ->
            val mediaSize = videoBean.mResourceList.size
            // mResourceList and itemList are filled from the same list, so an adapter position
            // indexes the same entry in both. The video's list is then cut down to just the
            // clicked resource.
            val item: VideoItemBean = videoBean.mResourceList[position]
            videoBean.list.clear()
            videoBean.list.add(item)
        }
    }


}
