package com.nornenix.hhvideo.widget.dialog

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.text.method.ScrollingMovementMethod
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.MutableLiveData

/**
 * A chat room's announcement. Closing it with its button posts true to dismissLiveData, so the
 * room can hide its notice bar.
 */
class AnnouncementDialog(
    context: Context,
    private val text: String,
    private val dismissLiveData: MutableLiveData<Boolean>?
) : Dialog(context) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val pad = (16 * context.resources.displayMetrics.density).toInt()
        val box = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            setPadding(pad, pad, pad, pad)
            background = GradientDrawable().apply {
                setColor(Color.parseColor("#FF2A2A2A"))
                cornerRadius = pad / 2f
            }
        }
        box.addView(TextView(context).apply {
            text = "群公告"
            textSize = 16f
            setTextColor(Color.WHITE)
        })
        box.addView(TextView(context).apply {
            text = this@AnnouncementDialog.text
            setTextColor(Color.parseColor("#CCFFFFFF"))
            setPadding(0, pad, 0, pad)
            maxLines = 15
            movementMethod = ScrollingMovementMethod.getInstance()
        })
        box.addView(TextView(context).apply {
            text = "我知道了"
            setTextColor(Color.parseColor("#FFFF6A00"))
            setOnClickListener {
                dismissLiveData?.postValue(true)
                dismiss()
            }
        })
        setContentView(box)
        window?.setBackgroundDrawable(GradientDrawable().apply { setColor(Color.TRANSPARENT) })
        window?.setLayout((context.resources.displayMetrics.widthPixels * 0.8).toInt(), ViewGroup.LayoutParams.WRAP_CONTENT)
    }
}
