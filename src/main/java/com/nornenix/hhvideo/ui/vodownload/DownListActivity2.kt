package com.nornenix.hhvideo.ui.vodownload

import android.view.View
import com.sylatro.library.base.activity.BaseVMActivity
import com.sylatro.library.base.viewmodel.BaseViewModel
import com.nornenix.hhvideo.databinding.ActivityDownListBinding

/**
 * Also a DialogListener, which currently asks for nothing.
 */
class DownListActivity2:BaseVMActivity<BaseViewModel, ActivityDownListBinding>(),DialogListener{

    companion object

    //视图缓存
    private val viewCache = mutableMapOf<Int, View>()

    override fun getContentView(): View {
        val binding = ActivityDownListBinding.inflate(layoutInflater)
        setBinding(binding)
        return binding.root
    }
}
