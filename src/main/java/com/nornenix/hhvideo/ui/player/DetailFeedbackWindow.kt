/*
 * Shows the feedback form as a full-screen popup. The question types come from the app config when
 * it has a feedback list, and from the view model's local list otherwise. The init block sets
 * things up in a fixed order: first the adapter, then the inflated view that needs it, then the
 * listeners. Submitting non-empty text sends the video id, the description and the selected
 * question value. The popup dismisses when feedbackResult emits a non-null value, when close is
 * tapped, or on a release above the form.
 */
package com.nornenix.hhvideo.ui.player

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.WindowManager
import android.widget.LinearLayout
import android.widget.PopupWindow
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import androidx.recyclerview.widget.GridLayoutManager
import com.sylatro.library.util.showToast
import com.nornenix.hhvideo.R
import com.nornenix.hhvideo.adapter.PlayFeedBackQuestionAdapter
import com.nornenix.hhvideo.databinding.ActivityDetailFeedbackBinding
import com.nornenix.hhvideo.model.FeedbackBean
import com.nornenix.hhvideo.viewmodel.AppConfigModel
import com.nornenix.hhvideo.viewmodel.FeedBackViewModel

/**
 * des:意见反馈弹窗
 */
@SuppressLint("ClickableViewAccessibility")
class DetailFeedbackWindow(
    context: Context, extra: String,
    lifecycleOwner: LifecycleOwner,
    owner: ViewModelStoreOwner
) : PopupWindow(context) {
    //上下文
    private var mContext: Context? = context

    //视频id
    private var vodId = ""

    //问题描述key
    private var questionValue = ""

    //问题描述
    private var content = ""

    /**
     * Resolved from owner on first use. ViewModelProvider returns one instance per owner, so
     * popups sharing an owner also share feedbackResult.
     */
    private val viewModel: FeedBackViewModel by lazy {
        ViewModelProvider(owner)[FeedBackViewModel::class.java]
    }

    //评论问题
    private lateinit var mQuestionAdapter: PlayFeedBackQuestionAdapter

    private lateinit var mBinding: ActivityDetailFeedbackBinding

    //问题建议list
    private var questions: List<FeedbackBean> = mutableListOf()

    private var lifecycleOwner: LifecycleOwner
    init {
        vodId = extra
        this.lifecycleOwner = lifecycleOwner
        // hasAppConfig is checked before appConfig is read. questions must be set before
        // initAdapter, which copies it into the adapter.
        questions = if (AppConfigModel.hasAppConfig() && AppConfigModel.appConfig.feedback != null)
            AppConfigModel.appConfig.feedback!! else viewModel.getFeedBackLocal()
        initAdapter()
        initView()
        initListener()
        // These lines run after initView, so their isClippingEnabled = true overrides the false
        // that initView sets.
        inputMethodMode = INPUT_METHOD_NEEDED //信息输入框
        softInputMode = WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
        isClippingEnabled = true
    }


    /**
     * 初始化adapter
     */
    private fun initAdapter() {
        mQuestionAdapter = PlayFeedBackQuestionAdapter(
            questions.toMutableList()
        )
    }

    private fun initView() {
        mBinding = ActivityDetailFeedbackBinding.inflate(LayoutInflater.from(mContext))
        contentView = mBinding.root
        width = LinearLayout.LayoutParams.MATCH_PARENT
        height = LinearLayout.LayoutParams.MATCH_PARENT
        // Focusable so the description field can take keyboard input. Touches outside do not
        // dismiss; the root's touch listener below handles dismissal instead.
        isFocusable = true
        isOutsideTouchable = false
        isClippingEnabled = false
        mBinding.recyclerView.layoutManager =
            GridLayoutManager(mContext, 3)
        mBinding.recyclerView.adapter = mQuestionAdapter
        setBackgroundDrawable(ColorDrawable(0x66000000))

    }

    private fun initListener() {
        mQuestionAdapter.setOnItemClickListener { _, _, position ->
            //设置选中状态
            mQuestionAdapter.setSelectedPosition(position)
            mQuestionAdapter.notifyDataSetChanged()
            // Reads from questions, the same list the adapter was built from, so the position
            // matches the cell shown.
            questionValue = questions[position].value.toString()
        }

        // Observed with the caller's lifecycleOwner, so the observer stays registered until that
        // owner is destroyed, not until the popup is dismissed.
        viewModel.feedbackResult.observe(lifecycleOwner) {
            if (it != null) {
                dismiss()
            }
        }

        //反馈提交
        mBinding.ivSubmit.setOnClickListener {
            content = mBinding.contentEt.text.toString().trim()
            if (content.isEmpty()) "请输入详细描述".showToast()
            else viewModel.requestFeedbackData(vodId, content, questionValue)
        }

        mBinding.ivClose.setOnClickListener {
            dismiss()
        }

        // A release whose y is above the top of ll_area closes the popup; with the top at 300, a
        // release at 120 dismisses. top is measured from ll_area's parent, so it matches root
        // coordinates when that parent is the root. Returning true consumes every touch that
        // reaches the root.
        mBinding.root.setOnTouchListener { _: View?, event: MotionEvent ->
            val contentTop = mBinding.root.findViewById<View>(R.id.ll_area).top
            val y = event.y.toInt()
            if (event.action == MotionEvent.ACTION_UP) {
                if (y < contentTop) {
                    dismiss()
                }
            }
            true
        }
    }
}
