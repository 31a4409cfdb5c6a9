/*
 * Shows a movie episode's points-unlock prompt as a dialog, with the title, the points required
 * and the user's current balance. Each button either spends points or sends the user to the task
 * screen. The shown title, episode and bean are copied from the constructor and can be replaced by
 * updateData. Both updateData and onViewCreated render through updateUI. lockMe swaps the
 * auto-play toggle, help and label controls for infoLayout. After the task screen returns,
 * reloadCall runs only if the cached balance no longer matches the bean.
 */
package com.nornenix.hhvideo.ui.player

import android.content.Intent
import android.os.Bundle
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.sylatro.library.base.activity.ActivityResultLauncher
import com.sylatro.library.base.view.BaseFragmentDialog
import com.sylatro.library.util.LogUtil
import com.sylatro.library.util.MMKVUtil
import com.nornenix.hhvideo.App
import com.nornenix.hhvideo.R
import com.nornenix.hhvideo.databinding.DialogIntegralPlayurlBinding
import com.nornenix.hhvideo.model.MovieUnlockRequiredBean
import com.nornenix.hhvideo.router.Router
import com.nornenix.hhvideo.ui.integralgoods.IntegralTaskActivity
import com.nornenix.hhvideo.ui.login.LoginActivity
import com.nornenix.hhvideo.utils.CacheUtil
import com.nornenix.hhvideo.utils.config.backupUrl

class IntegralPlayUrlDialog(
    private var activityResultLauncher: ActivityResultLauncher,
    private var movieId: String,
    private var movieName1: String,
    private var episodeName1: String,
    private var requiredBean: MovieUnlockRequiredBean,
    private var postCall: () -> Unit,
    private var autoCall: (Boolean) -> Unit,
    private var changeResCall: () -> Unit,
    private var lockMe: Boolean,
    private var download: Boolean,
    private var autoPlayEnabled: Boolean,
    private var closeAutoRePlay: () -> Unit,
    var reloadCall: () -> Unit,
    private val cancelRefreshCall: () -> Unit,
) : BaseFragmentDialog<DialogIntegralPlayurlBinding>() {
    /**
     * Working copies of the constructor values: updateData replaces them and every label and
     * branch reads these copies.
     */
    private var currentBean = requiredBean
    private var currentMovieName = movieName1
    private var currentEpisodeName = episodeName1
    /**
     * Set by refreshAutoPlaySwitch and read only by onCloseClick to decide whether closeAutoRePlay
     * must run.
     */
    private var isAutoPlayOpen = autoPlayEnabled

    /**
     * Swaps in new content while the dialog stays open. updateUI reads the binding that createView
     * assigns.
     */
    fun updateData(
        movieName1: String,
        episodeName1: String,
        requiredBean: MovieUnlockRequiredBean
    ) {
        this.currentBean = requiredBean
        this.currentMovieName = movieName1
        this.currentEpisodeName = episodeName1
        updateUI()
    }

    /**
     * Only stores the flag and changes no view.
     */
    fun refreshAutoPlaySwitch(isOpen: Boolean) {
        isAutoPlayOpen = isOpen
    }

    override fun isCanceledOnOutsideTouch() = false

    private fun updateUI() {
        val binding = dataBinding
        // lockMe hides these four controls and shows infoLayout instead, and with lockMe false the
        // reverse holds.
        binding.textView1.visibility = if (lockMe) View.GONE else View.VISIBLE
        binding.imageView3.visibility = if (lockMe) View.GONE else View.VISIBLE
        binding.imageView2.visibility = if (lockMe) View.GONE else View.VISIBLE
        binding.textView2.visibility = if (lockMe) View.GONE else View.VISIBLE
        binding.infoLayout.visibility = if(lockMe) View.VISIBLE else View.GONE

        binding.contentLayout.setBackgroundResource(R.drawable.shape_r4_303033)
        // With points_needed 5 and points_required 20, the second line reads "积分不足，需要 20 积分" with
        // the number coloured. With points_needed 0 the prefix is dropped.
        binding.textView4.text = Html.fromHtml(
            "${currentMovieName} ${currentEpisodeName} " +
                    "<br>" +
                    "${if (currentBean.points_needed > 0) "积分不足，" else ""}需要<font color=\"#FF6A33\">" +
                    " ${currentBean.points_required} " +
                    "</font>积分",
            Html.FROM_HTML_MODE_COMPACT
        )
        // 点击播放器底部分辨率文字可以换分辨率选项视频而不需要关闭积分解锁弹窗
        binding.shapeTextView1.setOnClickListener {
            onChangeResClick(it)
        }
        binding.shapeTextView3.apply {
            // A positive points_needed means the balance is short, so this button leads to earning
            // points; otherwise it spends them in onPostClick.
            text = if(currentBean.points_needed > 0) "获取积分" else "使用积分"
            setOnClickListener {
                onPostClick(it)
            }
        }
        binding.textView3.text = "使用积分后可在 ${currentBean.token_expiry_days} 天内观看和下载本视频"
        binding.shapeTextView2.text = "当前积分：${currentBean.current_points}"
        binding.infoLayout.setOnClickListener {
            onCheckLoginClick(it)
        }
        binding.textView2.apply {
            // Takes the opposite role to shapeTextView3: it shows help when points are short and
            // leads to earning points otherwise, matching onPointsActionClick.
            text = if(currentBean.points_needed > 0) "帮助中心" else "获取积分"
            setOnClickListener {
                onPointsActionClick(this, it)
            }
        }
        binding.imageView2.apply {
            setOnClickListener {
                onHelpClick(this, it)
            }
        }
        binding.imageView3.apply {
            // In lockMe mode the toggle is hidden, so no tag or listener is set. return@apply
            // leaves only this block, and the close button below is still wired.
            if (lockMe) return@apply
            // Tag 1 means auto-play is on, and each updateUI call sets it back to 1.
            tag = 1
            setOnClickListener {
                onAutoToggleClick(binding.imageView3, it)
            }
        }
        binding.closeButton.apply {
            setOnClickListener {
                onCloseClick(it)
            }
        }
    }

    private fun onChangeResClick(v: View) {
        changeResCall()
    }

    private fun onCloseClick(v: View) {
        // The callbacks run before dismiss so the caller can react while the dialog still exists.
        if (lockMe) {
            cancelRefreshCall()
        }
        if (isAutoPlayOpen) {
            closeAutoRePlay()
        }
        dismiss()
    }

    private fun openTaskAfterLogin() {
        activityResultLauncher.launch(Intent(context, IntegralTaskActivity::class.java)) {
            // Missing user info counts as 0 points. For example, bean 30 and cache 45 trigger
            // reloadCall, while equal values leave the dialog as is.
            val total = CacheUtil.getUserInfo()?.integral ?: 0
            LogUtil.debug("xxx", "task back total = $total , current_points = ${currentBean.current_points}")
            if (total != currentBean.current_points) {
                reloadCall()
            }
        }
    }

    private fun checkLoginThenOpenTask() {
        if (MMKVUtil.isLogin) {
            openTaskAfterLogin()
        } else {
            // The callback opens the task screen on return without checking MMKVUtil.isLogin
            // again.
            activityResultLauncher.launch(Intent(context, LoginActivity::class.java)) {
                openTaskAfterLogin()
            }
        }
    }

    private fun onPostClick(v: View) {
        // Same test as the button label, so "获取积分" leads to tasks and "使用积分" unlocks.
        if (currentBean.points_needed > 0) {
            checkLoginThenOpenTask()
        } else {
            // The movie is marked unlocked in App only outside lockMe mode, and postCall still
            // runs in both modes, before dismiss.
            if (!App.isUnlocked(movieId)) {
                if (!lockMe) {
                    App.setUnlocked(movieId, true)
                }
            }
            postCall()
            dismiss()
        }
    }

    private fun onCheckLoginClick(v: View) {
        checkLoginThenOpenTask()
    }

    /**
     * Shares its branching with onHelpClick, so the text and the image act the same way.
     */
    private fun onPointsActionClick(t: TextView, v: View) {
        if (currentBean.points_needed > 0) {
            Router.openWebPage(t.context, "帮助中心", backupUrl, true)
        } else {
            checkLoginThenOpenTask()
        }

    }

    private fun onHelpClick(v: View, clicked: View) {
        if (currentBean.points_needed > 0) {
            Router.openWebPage(v.context, "帮助中心", backupUrl, true)
        } else {
            checkLoginThenOpenTask()
        }
    }

    private fun onAutoToggleClick(view: ImageView, clicked: View) {
        // Flips the tag between 1 and 0, swaps the icon and reports the new state through
        // autoCall.
        if (view.tag == 1) {
            view.setImageResource(com.nornenix.hhvideo.R.drawable.ic_delete_normal)
            view.tag = 0
            autoCall(false)
        } else {
            view.setImageResource(com.nornenix.hhvideo.R.drawable.icon_play_res_selected)
            view.tag = 1
            autoCall(true)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        updateUI()
    }

    override fun getDimAmount() = 0.4f

    /**
     * Download mode gives a narrower dialog, at 0.45 of the width instead of 0.85.
     */
    override fun getWidthPercent() = if (download) 0.45f else 0.85f

    override fun createView(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): View {
        // The stored binding is what updateUI later reads.
        dataBinding = DialogIntegralPlayurlBinding.inflate(inflater, container, false)
        val view = dataBinding.root
        return view
    }
    override fun onDestroyView() {
        super.onDestroyView()
    }
}
