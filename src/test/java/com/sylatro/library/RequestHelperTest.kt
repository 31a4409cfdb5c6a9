/*
 * Drives the library's request extension on a bare BaseViewModel with fixed answers and records
 * what reaches each callback, in order. Success adds its data tagged "success:", error adds the
 * AppException itself, and failure, when given, adds its response code. run pumps the main looper
 * for up to 5 s until the first callback arrives.
 */
package com.sylatro.library

import android.os.Looper
import com.nornenix.hhvideo.viewmodel.waitFor
import com.sylatro.library.base.BaseApp
import com.sylatro.library.base.viewmodel.BaseViewModel
import com.sylatro.library.ext.request
import com.sylatro.library.network.AppException
import com.sylatro.library.network.BaseResponse
import com.sylatro.library.network.ExceptionHandle
import com.sylatro.library.util.MMKVUtil
import kotlinx.coroutines.delay
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.net.UnknownHostException
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit

/** The request helper that every view model calls: which callback each answer reaches. */
@RunWith(RobolectricTestRunner::class)
@Config(application = BaseApp::class)
class RequestHelperTest {

    /**
     * Success is code 0 and the message is "msg " plus the code, so tests can check that both are
     * passed on: 40000 gives "msg 40000".
     */
    private class Answer(val code: Int, val data: String?) : BaseResponse<String?>() {
        override fun isSucces() = code == 0
        override fun getResponseCode() = code
        override fun getResponseMsg() = "msg $code"
        override fun getResponseData() = data
    }

    private val viewModel = BaseViewModel()

    private fun run(answer: suspend () -> BaseResponse<String?>, withFailure: Boolean): List<Any?> {
        val got = mutableListOf<Any?>()
        // The failure callback is passed only when withFailure is set, so the same answer can be
        // routed with and without it.
        viewModel.request(answer, { got += "success:$it" }, { got += it },
            failure = if (withFailure) { r -> got += "failure:${r.getResponseCode()}" } else null)
        val end = System.currentTimeMillis() + 5000
        // Stops at the first callback or after 5 s with an empty list; later callbacks are not
        // waited for, though .single() catches one that arrived in time.
        while (got.isEmpty() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(5)
        }
        return got
    }

    @Test
    fun successHandsOnTheData() {
        assertEquals(listOf("success:films"), run({ Answer(0, "films") }, true))
    }

    @Test
    fun failedAnswerGoesToFailureElseToErrorWithItsCode() {
        // A failed answer goes to failure when one is given; without it, the same answer reaches
        // error as an AppException carrying the code and message.
        assertEquals(listOf("failure:40000"), run({ Answer(40000, null) }, true))
        val error = run({ Answer(40000, null) }, false).single() as AppException
        assertEquals(40000, error.errCode)
        assertEquals("msg 40000", error.errorMsg)
    }

    @Test
    fun sessionOverCodesClearTheStoredLogin() {
        // Each of these codes must clear the log-in flag and empty the token. Both are set again
        // before each code, so every code is tested on its own.
        for (code in listOf(1001, 1003, 2000, 2001, 2002)) {
            MMKVUtil.setLogin(true)
            MMKVUtil.setToken("access")
            run({ Answer(code, null) }, true)
            assertFalse(MMKVUtil.isLogin)
            assertEquals("", MMKVUtil.token)
        }
        // Any other failure code, here 40000, must leave the log-in in place.
        MMKVUtil.setLogin(true)
        run({ Answer(40000, null) }, true)
        assertTrue(MMKVUtil.isLogin)
    }

    @Test
    fun thrownExceptionsBecomeAppExceptions() {
        val error = run({ throw UnknownHostException("no host") }, true).single() as AppException
        // An unknown host is sorted as NETWORK_ERROR.
        assertEquals(ExceptionHandle.NETWORK_ERROR, error.errCode)
        // Even an exception with no network meaning must reach error as an AppException;
        // singleOrNull finds no entry of another type, so null passes.
        assertNull(run({ throw IllegalStateException() }, true).singleOrNull { it !is AppException })
    }

    @Test
    fun aRequestCancelledWhileRunningReachesNeitherCallback() {
        val running = CountDownLatch(1)
        val got = mutableListOf<Any?>()
        val job = viewModel.request({ running.countDown(); delay(10_000); Answer(0, "late") }, { got += it }, { got += it })
        shadowOf(Looper.getMainLooper()).idle()
        // The latch proves the answer block is already running inside delay, so the cancel hits a
        // running request and not one that has not started.
        assertTrue(running.await(5, TimeUnit.SECONDS))
        job.cancel()
        // Waits for the cancellation to finish, then checks that neither callback was called.
        waitFor("the cancelled request to end") { job.isCompleted }
        assertEquals(emptyList<Any?>(), got)
    }
}
