/*
 * Builds the advert dialog in code, with no layout file: the image sits above a white close text,
 * stacked and centred. Tapping the image opens the advert's url through Router and closes the
 * dialog; tapping close only closes it.
 */
package com.nornenix.hhvideo.widget.dialog

import android.app.Activity
import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.sylatro.library.util.image.GlideUtil
import com.nornenix.hhvideo.model.AdvertBean
import com.nornenix.hhvideo.router.Router

/**
 * Home pop-up advert: the advert's image, opening its link when tapped, and a close button.
 */
class HomeAdvertDialog(
    private val activity: Activity,
    private val indexPopup: AdvertBean
) : Dialog(activity) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // 80% of the screen width in px: for example, 1080 px gives 864. The height follows the
        // picture, because adjustViewBounds keeps its aspect ratio.
        val width = (activity.resources.displayMetrics.widthPixels * 0.8).toInt()
        val image = ImageView(activity).apply {
            adjustViewBounds = true
            setOnClickListener {
                Router.openBrowser(activity, indexPopup.data.url)
                dismiss()
            }
        }
        GlideUtil.loadImage(activity, image, indexPopup.data.image, 12)
        val box = LinearLayout(activity).apply {
            orientation = LinearLayout.VERTICAL
            gravity = Gravity.CENTER_HORIZONTAL
            addView(image, LinearLayout.LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT))
            addView(TextView(activity).apply {
                text = "关闭"
                setTextColor(Color.WHITE)
                setPadding(24, 24, 24, 24)
                setOnClickListener { dismiss() }
            })
        }
        setContentView(box)
        // Clears the window's default background, so only the image and the close text are drawn,
        // with no frame around them.
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    }
}
