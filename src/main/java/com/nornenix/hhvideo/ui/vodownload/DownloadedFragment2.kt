/*
 * Shows the downloaded-videos page as a fragment. createView inflates FragmentDownloadBinding into
 * mBinding, and onDestroyView empties the view cache after the base teardown. The fragment also
 * holds lists of downloaded beans, Tencent media infos and task items, plus a string-keyed task
 * map. Its initData and lazyLoadData hooks are empty.
 */
package com.nornenix.hhvideo.ui.vodownload

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.sylatro.library.base.fragment.BaseFragment
import com.sylatro.library.base.viewmodel.BaseViewModel
import com.nornenix.hhvideo.databinding.FragmentDownloadBinding
import com.nornenix.hhvideo.model.DownloadedBean2
import com.tencent.rtmp.downloader.TXVodDownloadMediaInfo

class DownloadedFragment2: BaseFragment<BaseViewModel,FragmentDownloadBinding>(){

    companion object

    //视图缓存
    private val viewCache = mutableMapOf<Int, View>()
    private var downloadedBeans: MutableList<DownloadedBean2> = mutableListOf()
    private var mediaInfos: MutableList<TXVodDownloadMediaInfo> = mutableListOf()
    private var taskItemMap = mutableMapOf<String, VideoTaskItem2>()
    private var taskItems: MutableList<VideoTaskItem2> = mutableListOf()

    fun clearViewCache()=viewCache.clear()

    override fun initData() {
    }

    override fun lazyLoadData() {
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the cached Views lets the destroyed hierarchy be collected while the fragment
        // instance lives on.
        clearViewCache()
    }

    override fun createView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the fragment framework adds the returned root to the
        // container itself.
        mBinding = FragmentDownloadBinding.inflate(inflater, container, false)
        return mBinding.root
    }
}
