/*
 * Helpers shared by the view model tests. startServer points the app-wide settings, sessionUrl and
 * service at a fresh HhServer. The await and waitFor functions pump Robolectric's main looper, so
 * posted LiveData values and main-thread coroutine work actually run. logInDemo walks the captcha
 * and log-in flow and leaves a token in MMKV. startServer must run before a view model sends its
 * first request.
 */
package com.nornenix.hhvideo.viewmodel

import android.os.Looper
import androidx.lifecycle.LiveData
import androidx.lifecycle.viewModelScope
import com.nornenix.hhvideo.AppServerSettings
import com.nornenix.hhvideo.network.Api
import com.nornenix.hhvideo.network.NetworkApi
import com.nornenix.hhvideo.network.service
import com.nornenix.hhvideo.utils.config.sessionUrl
import com.sylatro.library.base.viewmodel.BaseViewModel
import com.sylatro.library.util.MMKVUtil
import kotlinx.coroutines.job
import org.robolectric.Shadows.shadowOf
import stub.server.HhServer
import java.time.Duration

/** Starts the replacement server and points the app's API service at it. */
fun startServer(): HhServer {
    val server = HhServer().start()
    AppServerSettings.pointAt(server)
    sessionUrl = server.apiUrl()
    // The service is rebuilt for each server, so one built for an earlier test's server on another
    // port is not kept.
    service = NetworkApi.instance.getApi(Api::class.java, server.apiUrl())
    return server
}

/** Runs the main looper until [live] holds a value other than [old]. */
fun <T> await(live: LiveData<T>, old: T? = null): T? {
    // After 10 s await returns whatever the LiveData holds, possibly null or old, so the caller's
    // !! or assertion is what reports the timeout.
    val end = System.currentTimeMillis() + 10_000
    while (System.currentTimeMillis() < end) {
        shadowOf(Looper.getMainLooper()).idle()
        // A value equal to old counts as not yet posted; with old left null, the first non-null
        // value ends the wait.
        live.value?.let { if (it != old) return it }
        Thread.sleep(20)
    }
    return live.value
}

/** Runs the main looper until [get] gives a value, as [waitFor] does, and returns that value. */
fun <T> await(what: String, get: () -> T?): T {
    var value: T? = null
    // value is captured while the condition is checked, so the returned value is the one that made
    // get() non-null.
    waitFor(what) { get().also { value = it } != null }
    return value!!
}

/** Runs the main looper in 50 ms steps until [condition] holds (20 s at most), else fails naming [what]. */
fun waitFor(what: String = "the condition", condition: () -> Boolean) {
    val end = System.currentTimeMillis() + 20_000
    while (!condition()) {
        if (System.currentTimeMillis() > end) throw AssertionError("timed out: $what")
        // idleFor also moves the looper clock 50 ms ahead, so delayed posts become due; plain idle
        // would run only what is due already.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
        Thread.sleep(10)
    }
}

/** Every request this view model launched (in its viewModelScope) has answered and been handled. */
val BaseViewModel.requestsAnswered: Boolean
    get() = viewModelScope.coroutineContext.job.children.none { it.isActive }

/** Logs demo in on [server] (captcha answered) and keeps its token as the app does. */
fun logInDemo(server: HhServer) {
    val login = LoginViewModel()
    login.requestUserCaptcha()
    val key = await(login.userCaptchaData)!!.key
    login.requestCheckCaptcha(key, server.captchaText(key))
    // Waits for the check's answer, so the log-in request goes out only after the check has been
    // answered.
    await(login.checkCaptchaData)
    login.requestLoginData("demo", "demo123", key)
    MMKVUtil.setToken(await(login.registerUserInfoData)!!.access_token)
    MMKVUtil.setLogin(true)
}
