/*
 * Collects playback feedback for one video through a three-column grid of question types from the
 * view model's local list and a free-text description, submitted from the title bar's right
 * action. onViewModelReady reads the id and title extras and builds the adapter. Tapping a cell
 * marks it selected and stores that entry's value. Submitting requires non-empty trimmed text
 * before it calls requestFeedbackData. When feedbackResult emits, a success toast is shown and the
 * activity finishes.
 */
package com.nornenix.hhvideo.ui.player

import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.sylatro.library.base.activity.BaseVMActivity
import com.sylatro.library.util.showStringToast
import com.sylatro.library.util.showToast
import com.nornenix.hhvideo.R
import com.nornenix.hhvideo.adapter.PlayFeedBackQuestionAdapter
import com.nornenix.hhvideo.databinding.ActivityDetailFeedbackBinding
import com.nornenix.hhvideo.viewmodel.FeedBackViewModel

/**
 * des:意见反馈
 */
class DetailFeedbackActivity : BaseVMActivity<FeedBackViewModel,ActivityDetailFeedbackBinding>() {
    //评论问题
    private lateinit var mQuestionAdapter: PlayFeedBackQuestionAdapter
    //视频id
    private lateinit var vodId: String

    private lateinit var title:String

    //问题id:问题描述
    private var strQuestionSelect = ""

    //问题描述
    private lateinit var content:String

    override fun onInitViews() {
        super.onInitViews()
        rootView.setTitleText(resources.getString(R.string.str_suggestion))
        rootView.showRightText()
        rootView.setRightText(getString(R.string.str_submit)){
            content = mBinding.contentEt.text.toString().trim()
            if (content.isEmpty()){
                showToast("请输入详细描述")
            }else{
                // With no cell picked, strQuestionSelect is "" and the type is sent empty.
                viewModel.requestFeedbackData(vodId,content,strQuestionSelect)
            }
        }
        rootView.findViewById<RecyclerView>(R.id.recycleViewQuestion).layoutManager =
            GridLayoutManager(
                this@DetailFeedbackActivity,
                3
            )
        // mQuestionAdapter is lateinit and created in onViewModelReady, which must have run before this
        // line.
        rootView.findViewById<RecyclerView>(R.id.recycleViewQuestion).adapter = mQuestionAdapter
    }

    override fun createObserver() {
        super.createObserver()
        viewModel.feedbackResult.observe(this) {
            showStringToast(R.string.str_submit_feedback_success)
            finish()
        }
    }

    override fun getContentView(): View {
        val binding = ActivityDetailFeedbackBinding.inflate(
            layoutInflater
        )
        mBinding = binding
        return mBinding.root
    }

    override fun onViewModelReady() {
        super.onViewModelReady()
        // toString on a missing extra gives the text "null" rather than an empty id, and that text
        // would then be sent as the video id.
        vodId = intent.getStringExtra("id").toString()
        title = intent.getStringExtra("title").toString()
        mQuestionAdapter = PlayFeedBackQuestionAdapter(
            viewModel.getFeedBackLocal()
        )
    }

    override fun setListener() {
        super.setListener()
        // Only one cell is selected at a time: setSelectedPosition replaces the previous choice
        // and the full rebind redraws both cells. The value is read by position from a fresh
        // getFeedBackLocal() call, so it matches the grid only while that call returns the same
        // list each time.
        mQuestionAdapter.setOnItemClickListener { _, _, position ->
            //设置选中状态
            mQuestionAdapter.setSelectedPosition(position)
            mQuestionAdapter.notifyDataSetChanged()
            strQuestionSelect = viewModel.getFeedBackLocal()[position].value.toString()
        }
    }



    companion object


}
