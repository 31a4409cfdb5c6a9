/*
 * Shows rules text of a given type as HTML in a WebView. start puts the type and title into the
 * intent. onInitViews reads them, picks the screen title and calls requestRulesData with the type.
 * The richTextData observer then loads the returned html with JavaScript enabled.
 */
package com.nornenix.hhvideo.ui.share

import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.view.View
import com.sylatro.library.base.activity.BaseVMActivity
import com.nornenix.hhvideo.databinding.ActRichTextBinding
import com.nornenix.hhvideo.viewmodel.UserViewModel

class RichTextActivity : BaseVMActivity<UserViewModel, ActRichTextBinding>() {

    companion object {
        fun start(context: Context?, type: String, title: String) {
            val intent = Intent(context, RichTextActivity::class.java)
            intent.putExtra("type", type)
            intent.putExtra("title", title)
            context?.startActivity(intent)
        }
    }

    /**
     * Read from the intent in onInitViews and passed on to requestRulesData.
     */
    private var type = ""

    override fun onViewModelReady() {
        super.onViewModelReady()

        viewModel.richTextData.observe(this) {
            // Null results are ignored, so the WebView keeps whatever it showed before.
            it?.let {
                mBinding.webView.settings.javaScriptEnabled = true
                mBinding.webView.settings.javaScriptCanOpenWindowsAutomatically = true
                mBinding.webView.loadDataWithBaseURL("", it.html, "text/html", "UTF-8", null)
            }
        }
    }

    override fun getContentView(): View {
        return ActRichTextBinding.inflate(layoutInflater).apply { mBinding = this }.root
    }

    override fun onInitViews() {
        super.onInitViews()

        type = intent.getStringExtra("type").toString()
        val gotoInvit = intent.getStringExtra("title").toString()
        // "invite" selects the invite-rules title; any other type gets the points-rules title.
        rootView.setTitleText(if (type == "invite") "邀请规则" else "积分规则")
        // A non-empty title extra replaces the title chosen on the line above.
        if (!TextUtils.isEmpty(gotoInvit)) rootView.setTitleText("积分攻略")

        viewModel.requestRulesData(type)
    }
}
