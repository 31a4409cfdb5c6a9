/*
 * Starts screens and outside apps from static companion methods, each of which builds an Intent
 * and launches it from the given Context. A null Context means nothing is started. Web and content
 * pages share one gate: openContent hands off to openWebPage when a backup URL is set, and
 * openWebPage sends logged-out users to the login screen unless guests are allowed.
 */
package com.nornenix.hhvideo.router

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.text.TextUtils
import com.sylatro.library.util.MMKVUtil
import com.sylatro.library.util.showToast
import com.nornenix.hhvideo.ui.integralgoods.IntegralGoodsWebViewActivity
import com.nornenix.hhvideo.ui.login.LoginActivity
import com.nornenix.hhvideo.ui.mine.CollectActivity
import com.nornenix.hhvideo.ui.mine.HistoryActivity
import com.nornenix.hhvideo.ui.player.VideoPlayerActivity3
import com.nornenix.hhvideo.ui.share.RichTextActivity
import com.nornenix.hhvideo.utils.config.backupUrl

class Router {
    companion object {

        /**
         * Every map entry becomes a String extra under its own key, so the player receives exactly
         * the keys the caller passes.
         */
        fun openVideoPlayer(context: Context?, params: Map<String, String>) {

            if (context != null) {
                val intent = Intent()
                for (items in params.entries) {
                    intent.putExtra(items.key, items.value)
                }
                intent.setClass(context, VideoPlayerActivity3::class.java)
                context.startActivity(intent)
            }
        }

        fun openBrowser(context: Context?, url: String) {
            // Any exception from parsing or starting the view intent, such as no app being able to
            // handle the URL, is caught and reported with a toast instead of crashing.
            try {
                val uri: Uri = Uri.parse(url)
                    val intent = Intent(Intent.ACTION_VIEW, uri)
                    if (context != null) {
                        context.startActivity(intent)
                    }
            } catch (e : Exception) {
                "找不到浏览器，无法启动网页".showToast()
            }
        }

        fun openWebPage(
            context: Context?,
            title: String,
            url: String,
            showTitle: Boolean = false,
            allowGuest: Boolean = false
        ) {
            // Login gate: with isLogin false and allowGuest false (the default), only the login
            // screen opens, and this call never shows the page afterwards.
            if (!MMKVUtil.isLogin && !allowGuest) {
                LoginActivity.start(context)
            } else {
                val intent = Intent(context, IntegralGoodsWebViewActivity::class.java)
                // The URL travels under the key data, next to title and showTitle, and the web
                // view activity has to read these same keys.
                intent.putExtra("title", title)
                intent.putExtra("data", url)
                intent.putExtra("showTitle", showTitle)
                if (context != null) {
                    context.startActivity(intent)
                }
            }
        }

        fun openCollect(context: Context?) {
            val intent = Intent(context, CollectActivity::class.java)
            if (context != null) {
                context.startActivity(intent)
            }
        }

        fun openContent(context: Context?, type: String, title: String = "", showTitle: Boolean = false, allowGuest: Boolean = false) {
            // An empty or null backupUrl selects the built-in rich text screen keyed by type.
            // Otherwise type is ignored, and the backup URL is loaded behind the same login gate
            // as openWebPage.
            if (TextUtils.isEmpty(backupUrl)) {
                RichTextActivity.start(context, type, title)
            } else {
                openWebPage(context, title, backupUrl, showTitle, allowGuest)
            }
        }

        fun openHistory(context: Context?) {
            val intent = Intent(context, HistoryActivity::class.java)
            if (context != null) {
                context.startActivity(intent)
            }
        }
    }
}
