/*
 * Shows a web page whose address comes from the "data" intent extra. onInitViews reads that extra,
 * and onAfterInit later loads it into the bound web view, so the base class must call onInitViews
 * first.
 */
package com.nornenix.hhvideo.ui.mine

import android.view.View
import com.sylatro.library.base.activity.BaseVMActivity
import com.sylatro.library.base.viewmodel.BaseViewModel
import com.nornenix.hhvideo.databinding.ActivityAdsBinding

/**
 * 广告页面
 */
class AdsActivity: BaseVMActivity<BaseViewModel, ActivityAdsBinding>() {
    companion object {}

    private lateinit var title: String
    private lateinit var url: String

    override fun getContentView(): View {
        mBinding = ActivityAdsBinding.inflate(layoutInflater)
        return mBinding.root
    }

    override fun onInitViews() {
        super.onInitViews()
        title = intent.getStringExtra("title").toString()
        // A missing extra does not throw here: toString turns the null into the text "null".
        url = intent.getStringExtra("data").toString()
    }

    override fun onAfterInit() {
        super.onAfterInit()
        mBinding.webView.loadWithProgress(null, url, false)
    }
}
