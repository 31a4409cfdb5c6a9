package com.nornenix.hhvideo.ui

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.graphics.Rect
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import com.nornenix.hhvideo.R
import com.nornenix.hhvideo.model.UserInfoBean
import com.nornenix.hhvideo.ui.login.ImageCodeVerifyPop
import com.nornenix.hhvideo.utils.CacheUtil
import com.nornenix.hhvideo.viewmodel.LoginViewModel
import com.nornenix.hhvideo.viewmodel.await
import com.nornenix.hhvideo.viewmodel.waitFor
import com.sylatro.library.ext.toJson
import com.sylatro.library.util.MMKVUtil
import org.junit.Assert.assertEquals
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import stub.server.HhServer
import java.net.URL
import java.time.Duration

/** Drives the app's screens under Robolectric (paused looper) against the replacement server. */
class Screens(private val server: HhServer) {
    private val controllers = mutableListOf<ActivityController<out Activity>>()

    fun <T : Activity> start(cls: Class<T>, intent: Intent? = null): T =
        Robolectric.buildActivity(cls, intent).setup().also { controllers += it }.get()

    /** Puts [a] in the background, as a screen opened over it does. */
    private fun leave(a: Activity) = controllers.first { it.get() === a }.pause().stop()

    /** Opens the screen [from] started last, which must be a [cls]. */
    fun <T : Activity> next(from: Activity, cls: Class<T>): T {
        val intent = shadowOf(from).nextStartedActivity
        leave(from)
        assertEquals(cls.name, intent.component!!.className)
        return start(cls, intent)
    }

    /** Destroys every screen, so none keeps observing the app-wide LiveData in the next test. */
    fun close() = controllers.reversed().forEach { c ->
        runCatching { c.pause() }
        runCatching { c.stop() }
        runCatching { c.destroy() }
    }

    fun type(a: Activity, id: Int, text: String) = a.findViewById<EditText>(id).setText(text)

    /** Taps [id] a moment after the last tap, as a user does (the app drops taps 300 ms apart). */
    fun click(a: Activity, id: Int) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400))
        a.findViewById<View>(id).performClick()
    }

    /** Waits for the image captcha popup on [a] and answers it, rightly or not. */
    fun answerCaptcha(a: Activity, right: Boolean = true): ImageCodeVerifyPop {
        var pop: ImageCodeVerifyPop? = null
        waitFor { pop = find(a.window.decorView); pop != null }
        val text = server.captchaText(pop!!.bean.key)!!
        type(a, R.id.et_img_code, if (right) text else "9$text")
        click(a, R.id.tv_submit)
        return pop!!
    }

    /** Answers the captcha popup on [a] wrongly: it stays open, shows its error and a new image. */
    fun missCaptcha(a: Activity) {
        val pop = answerCaptcha(a, right = false)
        val key = pop.bean.key
        waitFor("the captcha error") { pop.isShow && pop.findViewById<View>(R.id.tv_error).isShown && pop.bean.key != key }
    }

    private fun find(v: View): ImageCodeVerifyPop? = v as? ImageCodeVerifyPop
        ?: (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { find(g.getChildAt(it)) } }

    /** Follows the browser [a] opened to the social sign-in page; gives the deep link it sends back. */
    fun socialCallback(a: Activity): Intent {
        waitFor { shadowOf(a).peekNextStartedActivity() != null }
        val browser = shadowOf(a).nextStartedActivity
        leave(a)
        assertEquals(Intent.ACTION_VIEW, browser.action)
        val page = URL(browser.dataString).readText()
        val link = Regex("href='([^']+)'").find(page)!!.groupValues[1].replace("&amp;", "&")
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(link))
        val target = a.packageManager.resolveActivity(intent, 0)!!.activityInfo
        return intent.setClassName(target.packageName, target.name)
    }

    /** Logs demo in the way LoginActivity does: tokens and the cached user. */
    fun signIn() {
        val vm = LoginViewModel()
        vm.requestUserCaptcha()
        val key = await(vm.userCaptchaData)!!.key
        vm.requestCheckCaptcha(key, server.captchaText(key)!!)
        await(vm.checkCaptchaData)
        vm.requestLoginData("demo", "demo123", key)
        val token = await(vm.registerUserInfoData)!!
        MMKVUtil.setToken(token.access_token)
        MMKVUtil.setRefreshToken(token.refresh_token)
        MMKVUtil.setLogin(true)
        CacheUtil.saveUserInfo(user().toJson())
    }

    /** The signed-in user as the server now has it. */
    fun user(): UserInfoBean = LoginViewModel().let { it.requestUserInfoData(); await(it.userInfoData)!! }
}

/** The item views [list] has laid out: attached and with some height, in a list shown with all its containers some height. */
fun shownRows(list: RecyclerView): List<View> =
    if (!list.isShown || generateSequence<View>(list) { it.parent as? View }.any { it.height == 0 }) emptyList()
    else (0 until list.childCount).map { list.getChildAt(it) }.filter { it.isAttachedToWindow && it.height > 0 }

/** The whole of [view] is laid out and shows inside the window, as it lies now (unscrolled). */
fun inWindow(view: View): Boolean {
    val shown = Rect()
    return view.getGlobalVisibleRect(shown) && view.height > 0 && shown.height() == view.height &&
        Rect(0, 0, view.rootView.width, view.rootView.height).contains(shown)
}
