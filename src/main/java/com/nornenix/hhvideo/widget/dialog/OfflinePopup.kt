package com.nornenix.hhvideo.widget.dialog

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.TextView
import com.lxj.xpopup.core.CenterPopupView

/**
 * Tells that the network could not be reached and the app shows what it cached; the button
 * closes it.
 */
class OfflinePopup(context: Context) : CenterPopupView(context) {

    override fun onCreate() {
        super.onCreate()
        val pad = (16 * resources.displayMetrics.density).toInt()
        val box = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            gravity = Gravity.CENTER_HORIZONTAL
            setPadding(pad, pad, pad, pad)
            background = GradientDrawable().apply {
                setColor(Color.parseColor("#FF2A2A2A"))
                cornerRadius = pad / 2f
            }
        }
        box.addView(TextView(context).apply {
            text = "网络连接失败，当前显示的是缓存内容"
            setTextColor(Color.WHITE)
        })
        box.addView(TextView(context).apply {
            text = "知道了"
            setTextColor(Color.parseColor("#FFFF6A00"))
            setPadding(pad, pad, pad, 0)
            setOnClickListener { dismiss() }
        })
        popupContentView.addView(box)
    }
}
