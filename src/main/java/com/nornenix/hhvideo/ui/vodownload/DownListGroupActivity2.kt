/*
 * Hosts a download group screen inflated from ActivityDownListGroupBinding, which getContentView
 * passes to the base class with setBinding before returning its root. It keeps lists of task
 * items, group items and Tencent download media infos, plus a string-keyed task map. When it is
 * destroyed, it sets the shared login-state value to true.
 */
package com.nornenix.hhvideo.ui.vodownload

import android.view.View
import com.sylatro.library.base.activity.BaseVMActivity
import com.sylatro.library.base.viewmodel.BaseViewModel
import com.nornenix.hhvideo.App
import com.nornenix.hhvideo.databinding.ActivityDownListGroupBinding
import com.tencent.rtmp.downloader.TXVodDownloadMediaInfo

class DownListGroupActivity2:BaseVMActivity<BaseViewModel, ActivityDownListGroupBinding>() {

    companion object

    private var taskItems:MutableList<VideoTaskItem2> = mutableListOf()
    private var groupItems:MutableList<VideoTaskItem2> = mutableListOf()
    private var mediaInfos:MutableList<TXVodDownloadMediaInfo> = mutableListOf()
    private var taskItemMap = mutableMapOf<String, VideoTaskItem2>()
    //视图缓存
    private val viewCache = mutableMapOf<Int, View>()

    override fun onDestroy() {
        super.onDestroy()
        // This runs after super.onDestroy on every teardown, including one caused by a
        // configuration change.
        App.eventViewModel.loginState.value = true
    }

    override fun getContentView(): View {
        val binding = ActivityDownListGroupBinding.inflate(layoutInflater)
        setBinding(binding)
        return binding.root
    }
}
