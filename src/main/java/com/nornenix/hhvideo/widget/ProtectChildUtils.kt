/*
 * One shared instance, reached through getInstance(), holds the dismissal callback. init checks
 * two stored values and shows the dialog only when neither rules it out. setCallBack must come
 * before init for the dismissal to be reported.
 */
package com.nornenix.hhvideo.widget

import android.app.AlertDialog
import android.content.Context
import com.sylatro.library.util.MMKVUtil
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Teen-mode prompt on the home page: at most once a day, and not while teen mode ("ischild") is
 * on, a dialog tells where to turn teen mode on. The callback runs when it is dismissed.
 */
class ProtectChildUtils private constructor() {

    fun interface SoftUpdateCallBack {
        fun onDismiss()
    }

    private var callBack: SoftUpdateCallBack? = null

    fun init(context: Context?) {
        context ?: return
        // Today's date string in the default time zone is the daily key; Locale.US keeps its
        // digits fixed.
        val today = SimpleDateFormat("yyyy-MM-dd", Locale.US).format(Date())
        if (MMKVUtil.getBoolean(KEY_CHILD) == true || MMKVUtil.getString(KEY_SHOWN_DAY) == today) return
        // Stored before the dialog is shown, so a second init on the same day returns early even
        // while the first dialog is still open.
        MMKVUtil.putString(KEY_SHOWN_DAY, today)
        AlertDialog.Builder(context)
            .setTitle("青少年模式")
            .setMessage("为呵护未成年人健康成长，可在“我的-设置”中开启青少年模式，开启后重启App生效。")
            .setPositiveButton("我知道了", null)
            .setOnDismissListener { callBack?.onDismiss() }
            .show()
    }

    fun setCallBack(callBack: SoftUpdateCallBack) {
        this.callBack = callBack
    }

    companion object {
        private const val KEY_CHILD = "ischild"
        private const val KEY_SHOWN_DAY = "protect_child_shown_day"
        /**
         * Created on the first getInstance() call; Kotlin's default lazy synchronizes that
         * creation.
         */
        private val shared by lazy { ProtectChildUtils() }

        @JvmStatic
        fun getInstance() = shared
    }
}
