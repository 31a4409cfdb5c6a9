/*
 * Shows the playback resources of one video, parsed from the JSON that CacheUtil returns for the
 * intent's video id, and lets the user pick one. initData builds the list and adapter, onAfterInit
 * attaches it, and initBackButton wires the tap that returns the chosen index. On destroy, the
 * video id's entry in the MMKV store "cache" is removed.
 */
package com.nornenix.hhvideo.ui.player

import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.sylatro.library.base.activity.BaseVMActivity
import com.nornenix.hhvideo.adapter.PlayResourceListAdapter
import com.nornenix.hhvideo.databinding.ActivityPlayResourceListBinding
import com.nornenix.hhvideo.model.PlayResourceListBean
import com.nornenix.hhvideo.utils.CacheUtil
import com.nornenix.hhvideo.viewmodel.PlayResourceViewModel
import com.tencent.mmkv.MMKV

class PlayResourceListActivity :
    BaseVMActivity<PlayResourceViewModel, ActivityPlayResourceListBinding>() {

    companion object

    /**
     * Lateinit, so initData must create it before onAfterInit or initBackButton use it, or access
     * throws.
     */
    private lateinit var playResourceListAdapter: PlayResourceListAdapter
    private val resourceList = mutableListOf<PlayResourceListBean>()
    private var videoId = ""

    override fun getContentView(): View {
            mBinding = ActivityPlayResourceListBinding.inflate(layoutInflater)
            return mBinding.root
        }

    override fun initData() {
        super.initData()
        rootView.setTitleText("切换资源")
        // A missing extra gives null, which toString turns into the text "null" used as the cache
        // key.
        videoId = intent.getStringExtra("videoId").toString()
        val data = CacheUtil.getPlayResource(videoId)
        // Index of the resource now playing, default 0, and the adapter's first selection.
        val currentPosition = intent.getIntExtra("position", 0)
        // With null or blank data the list stays empty and the adapter shows no rows.
        if (!data.isNullOrBlank()) {
            resourceList.clear()
            resourceList.addAll(
                Gson().fromJson<ArrayList<PlayResourceListBean>>(
                    data,
                    object : TypeToken<ArrayList<PlayResourceListBean>>() {}.type
                )
            )
        }
        playResourceListAdapter = PlayResourceListAdapter(resourceList, currentPosition)
    }

    override fun onAfterInit() {
        super.onAfterInit()
        mBinding.recyclerView.layoutManager = LinearLayoutManager(this)
        mBinding.recyclerView.adapter = playResourceListAdapter
        // zero the item animator's duration
        mBinding.recyclerView.itemAnimator!!.changeDuration = 0L
    }

    override fun initBackButton() {
        super.initBackButton()
        playResourceListAdapter.setOnItemClickListener { adapter, _, position ->
            playResourceListAdapter.selectedPosition = position
            adapter.notifyDataSetChanged()
            val intent = Intent().apply {
                // The caller gets the tapped index under "resourcePosition" with RESULT_OK.
                // Leaving without a tap sets no result.
                putExtra("resourcePosition", playResourceListAdapter.selectedPosition)
            }
            setResult(RESULT_OK, intent)
            finish()
        }
    }


    override fun onDestroy() {
        super.onDestroy()
        MMKV.mmkvWithID("cache")?.remove(videoId)
    }

}
