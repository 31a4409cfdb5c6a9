/*
 * Shows the same points-unlock prompt as a centred popup, inflating the dialog's layout and
 * finding its views by id in onCreate. Callers must assign every lateinit property before the
 * popup is created, because onCreate reads bean and the names at once. Here the task screen opens
 * directly without a login check, and choosing a resolution also dismisses the popup. The download
 * flag decides which controls are visible.
 */
package com.nornenix.hhvideo.ui.player

import android.content.Context
import android.text.Html
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.lxj.xpopup.core.CenterPopupView
import com.nornenix.hhvideo.App
import com.nornenix.hhvideo.R
import com.nornenix.hhvideo.model.MovieUnlockRequiredBean
import com.nornenix.hhvideo.router.Router
import com.nornenix.hhvideo.ui.integralgoods.IntegralTaskActivity
import com.nornenix.hhvideo.utils.config.backupUrl

@Deprecated(message = "已删除")
class IntegralPlayUrlPop(context: Context) : CenterPopupView(context) {
    /**
     * Reading any of these before assignment throws UninitializedPropertyAccessException.
     */
    lateinit var movieId: String
    lateinit var movieName: String
    lateinit var episodeName: String
    lateinit var bean: MovieUnlockRequiredBean
    lateinit var postCall: () -> Unit
    lateinit var autoCall: (Boolean) -> Unit
    lateinit var changeResCall: () -> Unit
    var download = false

    /**
     * Unlike the dialog, changing resolution closes the popup.
     */
    private fun onChangeResClick(v: View) {
        changeResCall()
        dismiss()
    }

    /**
     * Tag 1 means on, and onCreate sets it. Each click flips the tag and icon and reports the new
     * state through autoCall.
     */
    private fun onAutoToggleClick(view: ImageView, v: View) {
        if (view.tag == 1) {
            view.setImageResource(R.drawable.ic_delete_normal)
            view.tag = 0
            autoCall(false)
        } else {
            view.setImageResource(R.drawable.icon_play_res_selected)
            view.tag = 1
            autoCall(true)
        }
    }

    private fun onPointsActionClick(t: TextView, v: View) {
        // A short balance opens tasks. Otherwise the movie is marked unlocked, with no lockMe
        // check, and then postCall runs before dismiss.
        if (bean.points_needed > 0) {
            IntegralTaskActivity.start(t.context)
        } else {
            if (!App.isUnlocked(movieId)) {
                App.setUnlocked(movieId, true)
            }
            postCall()
            dismiss()
        }
    }

    /**
     * infoLayout always opens tasks, whatever the balance.
     */
    private fun onTaskClick(v: View, clicked: View) {
        IntegralTaskActivity.start(v.context)
    }

    private fun onHelpOrTaskClick(t: TextView, v: View) {
        // Same branching as onHelpClick, used by the text label.
        if (bean.points_needed > 0) {
            Router.openWebPage(t.context, "帮助中心", backupUrl, true)
        } else {
            IntegralTaskActivity.start(t.context)
        }
    }

    private fun onHelpClick(v: View, clicked: View) {
        if (bean.points_needed > 0) {
            Router.openWebPage(v.context, "帮助中心", backupUrl, true)
        } else {
            IntegralTaskActivity.start(v.context)
        }
    }

    /**
     * Uses the same layout as IntegralPlayUrlDialog, so the ids below match its binding fields.
     */
    override fun getImplLayoutId() = R.layout.dialog_integral_playurl

    override fun onCreate() {
        super.onCreate()
        val nameEpisodeText =
            findViewById<TextView>(com.nornenix.hhvideo.R.id.textView4)
        val useIntegralButton =
            findViewById<TextView>(com.nornenix.hhvideo.R.id.shapeTextView3)
        val currentIntegralText =
            findViewById<TextView>(com.nornenix.hhvideo.R.id.shapeTextView2)
        val autoPlayToggle =
            findViewById<ImageView>(com.nornenix.hhvideo.R.id.imageView3)
        val resolutionButton =
            findViewById<View>(com.nornenix.hhvideo.R.id.shapeTextView1)
        val earnIntegralOrHelpButton =
            findViewById<TextView>(com.nornenix.hhvideo.R.id.textView2)
        val cancelButton =
            findViewById<View>(com.nornenix.hhvideo.R.id.imageView2)
        val helpTaskButton =
            findViewById<View>(com.nornenix.hhvideo.R.id.infoLayout)
        val line1 =
            findViewById<View>(com.nornenix.hhvideo.R.id.textView1)
        // Same two-line HTML as the dialog: the "积分不足，" prefix appears only when points_needed is
        // positive.
        nameEpisodeText.text = Html.fromHtml(
            "${movieName} ${episodeName} " +
                    "<br>" +
                    "${if (bean.points_needed > 0) "积分不足，" else ""}需要<font color=\"#FF6A33\">" +
                    " ${bean.points_required} " +
                    "</font>积分",
            Html.FROM_HTML_MODE_COMPACT
        )
        resolutionButton.setOnClickListener { onChangeResClick(it) }
        useIntegralButton.apply {
            text = if(bean.points_needed > 0) "获取积分" else "使用积分"
            setOnClickListener {
                onPointsActionClick(this, it)
            }
        }
        currentIntegralText.text = "当前积分：${bean.current_points}"
        helpTaskButton.apply {
            setOnClickListener { onTaskClick(this, it) }
            // Visible only in download mode, the opposite of the three controls below and line1.
            visibility = if (download) VISIBLE else GONE
        }
        earnIntegralOrHelpButton.apply {
            text = if(bean.points_needed > 0) "帮助中心" else "获取积分"
            // Shows help when points are short and tasks otherwise.
            setOnClickListener { onHelpOrTaskClick(this, it) }
            visibility = if (download) GONE else VISIBLE
        }
        cancelButton.apply {
            setOnClickListener { onHelpClick(this, it) }
            visibility = if (download) GONE else VISIBLE
        }
        autoPlayToggle.apply {
            // Starts in the on state.
            tag = 1
            setOnClickListener { onAutoToggleClick(this, it) }
            visibility = if (download) GONE else VISIBLE
        }
        line1.visibility = if (download) GONE else VISIBLE
    }

}
