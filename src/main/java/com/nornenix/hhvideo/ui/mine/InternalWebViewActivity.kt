/*
 * An in-app browser. onInitViews reads the "title" and "data" extras and shows the title in the
 * bar. onAfterInit then loads the address into the web view and paints its background black. It
 * passes true as the last loadWithProgress argument, where AdsActivity passes false.
 */
package com.nornenix.hhvideo.ui.mine

import android.graphics.Color
import android.view.View
import com.sylatro.library.base.activity.BaseVMActivity
import com.sylatro.library.base.viewmodel.BaseViewModel
import com.nornenix.hhvideo.databinding.ActivityInternalWebviewBinding

/**
 * 应用内的浏览器
 */
class InternalWebViewActivity : BaseVMActivity<BaseViewModel, ActivityInternalWebviewBinding>() {

    private lateinit var title: String
    private lateinit var url: String

    override fun getContentView(): View {
        mBinding = ActivityInternalWebviewBinding.inflate(layoutInflater)
        return mBinding.root
    }

    override fun onInitViews() {
        super.onInitViews()
        title = intent.getStringExtra("title").toString()
        // A missing extra becomes the text "null" rather than an error.
        url = intent.getStringExtra("data").toString()
        rootView.setTitleText(title)
    }

    override fun onAfterInit() {
        super.onAfterInit()
        mBinding.webView.loadWithProgress(null, url, true)
        mBinding.webView.setBackgroundColor(Color.BLACK)
    }
}
