/*
 * The shared instance keeps the activity and binding of the last show() in fields. show() rebuilds
 * the card view each time, and the save button's permission result reaches SaveResultCallback,
 * which reads those fields back. Because each show() overwrites them, a save always uses the most
 * recent card.
 */
package com.nornenix.hhvideo.widget

import android.Manifest
import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.sylatro.library.util.image.GlideUtil
import com.sylatro.library.util.showToast
import com.nornenix.hhvideo.databinding.ViewShortVideoShareBinding
import com.nornenix.hhvideo.model.ShortVideoBean
import com.nornenix.hhvideo.utils.ShareUtils
import com.tbruyelle.rxpermissions2.RxPermissions

/**
 * Share card of a short video (cover, title, description); "保存图片" saves the card to the
 * gallery once storage permission has been asked.
 */
class ShortVideoShareDialog {

    /**
     * Set only in show() and read by SaveResultCallback.
     */
    private lateinit var mBinding: ViewShortVideoShareBinding
    /**
     * Holds the activity passed to show(); it stays referenced after the dialog closes, until the
     * next show().
     */
    private var context: Context? = null

    companion object {
        /**
         * NONE skips locking, so this must only be used from one thread.
         */
        val instance by lazy(LazyThreadSafetyMode.NONE) { ShortVideoShareDialog() }
    }

    /**
     * Needs show() to have run first (mBinding and context set), else it throws.
     */
    private class SaveResultCallback(private val dialog: ShortVideoShareDialog) : (Boolean) -> Unit {
        override fun invoke(result: Boolean) {
            // The boolean result is not consulted; every invocation saves shareLayout and then
            // shows the toast.
            ShareUtils(dialog.context!!).saveView(dialog.mBinding.shareLayout)
            "保存成功".showToast()
        }
    }

    fun show(activity: Activity?, video: ShortVideoBean) {
        activity ?: return
        context = activity
        mBinding = ViewShortVideoShareBinding.inflate(activity.layoutInflater)
        // Clears whatever the inflated layout holds, so the card shows only the three views added
        // below, in that order.
        mBinding.shareLayout.removeAllViews()
        // adjustViewBounds lets the cover's height follow the aspect ratio of the loaded image.
        mBinding.shareLayout.addView(ImageView(activity).apply { adjustViewBounds = true }.also {
            GlideUtil.loadImage(activity, it, video.cover, 8)
        })
        mBinding.shareLayout.addView(TextView(activity).apply { text = video.title })
        mBinding.shareLayout.addView(TextView(activity).apply { text = video.desc })
        // The button closes the dialog, so the save runs after the dialog is gone; RxPermissions
        // needs a FragmentActivity, so the cast throws for any other activity.
        AlertDialog.Builder(activity)
            .setView(mBinding.root)
            .setPositiveButton("保存图片") { _, _ ->
                RxPermissions(activity as FragmentActivity).request(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    .subscribe { SaveResultCallback(this).invoke(it) }
            }
            .setNegativeButton("取消", null)
            .show()
    }
}
