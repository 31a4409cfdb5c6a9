/*
 * Collects a feedback title and body, checks them on the device and sends them through
 * FeedBackViewModel. A success result shows a toast and closes the screen. onInitViews picks the
 * feedback list and puts a submit action in the title bar, and that action runs the checks.
 * onViewModelReady attaches the result observer.
 */
package com.nornenix.hhvideo.ui.mine

import android.text.TextUtils
import android.view.View
import com.sylatro.library.base.activity.BaseVMActivity
import com.sylatro.library.util.showStringToast
import com.nornenix.hhvideo.R
import com.nornenix.hhvideo.databinding.ActivityFeedbackBinding
import com.nornenix.hhvideo.model.FeedbackBean
import com.nornenix.hhvideo.viewmodel.AppConfigModel
import com.nornenix.hhvideo.viewmodel.FeedBackViewModel

class FeedbackActivity : BaseVMActivity<FeedBackViewModel, ActivityFeedbackBinding>() {
    companion object {}

    private var feedbackList: List<FeedbackBean> = listOf()
    private lateinit var title: String
    private lateinit var content: String

    override fun getContentView(): View {
        mBinding = ActivityFeedbackBinding.inflate(layoutInflater)
        return mBinding.root
    }

    override fun onInitViews() {
        super.onInitViews()
        // The feedback list from the app config is used only when a config exists and its feedback
        // list is non-null. In every other case the view model's local list is used.
        feedbackList = if (AppConfigModel.hasAppConfig()) {
            if (AppConfigModel.appConfig.feedback != null) AppConfigModel.appConfig.feedback!!
            else viewModel.getFeedBackLocal()
        } else {
            viewModel.getFeedBackLocal()
        }

        rootView.setTitleText(resources.getString(R.string.str_suggestion))
        rootView.setRightText(getString(R.string.str_submit), View.OnClickListener {
            submitFeedback(it)
        })
    }

    private fun submitFeedback(view: View) {
        title = mBinding.titleEditText.text.toString().trim()
        content = mBinding.contentEditText.text.toString().trim()
        // The checks run in this order, and only the first failure is toasted: empty title, empty
        // content, title over 20 characters, content over 300 characters, content under 5
        // characters. Both texts are trimmed first. For example, a valid title with "abc" as
        // content fails only the last check.
        when {
            TextUtils.isEmpty(title) -> showStringToast(R.string.str_title_no_empty)
            TextUtils.isEmpty(content) -> showStringToast(R.string.str_content_no_empty)
            title.length > 20 -> showStringToast(R.string.str_title_length)
            content.length > 300 -> showStringToast(R.string.str_content_length)
            content.length < 5 -> showStringToast(R.string.str_content_length_short)
            else -> viewModel.requestFeedbackData(title, content, "")
        }
    }

    override fun onViewModelReady() {
        super.onViewModelReady()
        viewModel.feedbackResult.observe(this, {
            showStringToast(R.string.str_submit_feedback_success)
            finish()
        })
    }
}
