/*
 * Drives the account screens as Robolectric activities against a server started for each test,
 * through a Screens object bound to that server. It checks the outcome in MMKVUtil, CacheUtil, the
 * server's record of sent codes and the activities' results. Each flow begins at LoginActivity and
 * follows the screens it starts one by one. Several flows first miss the captcha and then answer
 * it, so both the retry and the success path run. waitFor polls until the asynchronous requests
 * have finished a screen or changed stored state.
 */
package com.nornenix.hhvideo.ui.login

import android.app.Activity
import android.widget.TextView
import com.nornenix.hhvideo.App
import com.nornenix.hhvideo.R
import com.nornenix.hhvideo.ui.Screens
import com.nornenix.hhvideo.ui.mine.QuickBindActivity
import com.nornenix.hhvideo.utils.CacheUtil
import com.nornenix.hhvideo.viewmodel.startServer
import com.nornenix.hhvideo.viewmodel.waitFor
import com.sylatro.library.util.MMKVUtil
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.LooperMode
import org.robolectric.shadows.ShadowToast

/** Log in, register, reset the password by e-mail or phone and bind a social sign-in, screen by screen. */
@RunWith(RobolectricTestRunner::class)
@Config(application = App::class)
@LooperMode(LooperMode.Mode.PAUSED)
class AccountJobsTest {
    /**
     * JUnit makes a new instance for each test method, so every test gets a server of its own,
     * started here and stopped in stop().
     */
    private val server = startServer()
    private val s = Screens(server)

    @After
    fun stop() {
        // The Screens object is closed before the server it was built on is stopped.
        s.close()
        server.stop()
    }

    /**
     * Leaves the captcha unanswered, so each caller chooses whether to miss it first or answer it
     * at once.
     */
    private fun submitLogin(user: String, password: String): LoginActivity {
        val login = s.start(LoginActivity::class.java)
        s.type(login, R.id.accountEt, user)
        s.type(login, R.id.pwdEt, password)
        s.click(login, R.id.submitTv)
        return login
    }

    @Test
    fun logInPassesTheServersCaptchaThenStoresTheUserAndAnswersTheCaller() {
        val login = submitLogin("demo", "demo123")
        // A wrong captcha code stops there: the log-in is not sent, and the code is asked again.
        s.missCaptcha(login)
        // Either the screen finishing or a stored log-in fails this check, so one assertion covers
        // both.
        assertFalse(login.isFinishing || MMKVUtil.isLogin)
        s.answerCaptcha(login)
        waitFor { login.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(login).resultCode)
        // The default of 0 makes a missing loginStatus extra fail the check just as a wrong value
        // would.
        assertEquals(1, shadowOf(login).resultIntent.getIntExtra("loginStatus", 0))
        assertEquals("demo", CacheUtil.getUserInfo()!!.username)
        assertTrue(MMKVUtil.isLogin)
    }

    @Test
    fun aWrongPasswordIsShownAndNobodyIsLoggedIn() {
        val login = submitLogin("demo", "wrong99")
        s.answerCaptcha(login)
        // The failure is seen only through the latest toast, polled until it carries the server's
        // error text.
        waitFor { ShadowToast.getTextOfLatestToast() == "账号或密码错误" }
        assertFalse(login.isFinishing || MMKVUtil.isLogin)
    }

    @Test
    fun registerByEmailWithTheSentCodeLogsInAndClosesTheFlow() {
        val login = s.start(LoginActivity::class.java)
        s.click(login, R.id.registerTv)
        val select = s.next(login, RegisterSelectActivity::class.java)
        s.click(select, R.id.emailLayout)
        val account = s.next(select, RegisterAccountActivity::class.java)
        s.type(account, R.id.accountEt, "fan@example.com")
        s.type(account, R.id.pwdEt, "secret1")
        s.click(account, R.id.submitTv)
        val register = s.next(account, RegisterActivity::class.java)
        s.missCaptcha(register)
        s.answerCaptcha(register)
        // The code is sent only after the captcha is answered; the server is polled until it holds
        // one for the typed address.
        waitFor { server.sentCode("fan@example.com") != null }
        s.type(register, R.id.codeEt, server.sentCode("fan@example.com")!!)
        s.click(register, R.id.submitTv)
        waitFor { register.isFinishing }
        // Finishing registration closes all four screens of the flow, not only the last one.
        assertTrue(MMKVUtil.isLogin && login.isFinishing && select.isFinishing && account.isFinishing)
        assertEquals("fan@example.com", s.user().email)
    }

    /** From log-in's "forgot password", demo's e-mail and the captcha, to the reset screen of [option]. */
    private fun openReset(option: Int): ForgetPwdActivity {
        val login = s.start(LoginActivity::class.java)
        s.click(login, R.id.forgetPwdTv)
        val input = s.next(login, ForgetPwdPreInputActivity::class.java)
        s.type(input, R.id.accountEt, "demo@example.com")
        s.click(input, R.id.submitTv)
        s.missCaptcha(input)
        s.answerCaptcha(input)
        // The input screen closes itself once the captcha is passed, and only then is the select
        // screen taken from it.
        waitFor { input.isFinishing }
        val select = s.next(input, ForgetPwdPreSelectActivity::class.java)
        s.click(select, option)
        return s.next(select, ForgetPwdActivity::class.java)
    }

    @Test
    fun resetThePasswordWithTheCodeSentToTheChosenChannel() {
        val byEmail = openReset(R.id.ll_email)
        waitFor { server.sentCode("demo@example.com") != null }
        // The e-mail option sends no code to the phone number.
        assertNull(server.sentCode("13800000000"))
        assertEquals("验证码将发送到绑定的邮箱", byEmail.findViewById<TextView>(R.id.sendTipTv).text.toString())
        // A second pass through the whole flow picks the phone option.
        val reset = openReset(R.id.ll_phone)
        waitFor { server.sentCode("13800000000") != null }
        // The same new password goes into both accountEt and pwdEt of the reset screen.
        s.type(reset, R.id.accountEt, "newpass1")
        s.type(reset, R.id.pwdEt, "newpass1")
        s.type(reset, R.id.codeEt, server.sentCode("13800000000")!!)
        s.click(reset, R.id.confirmBtn)
        waitFor { reset.isFinishing }
        // Logging in with the new password after a fresh captcha shows that the reset reached the
        // server.
        val again = submitLogin("demo", "newpass1")
        s.answerCaptcha(again)
        waitFor { again.isFinishing && MMKVUtil.isLogin }
    }

    @Test
    fun anUnboundSocialSignInIsBoundToAnExistingAccount() {
        val login = s.start(LoginActivity::class.java)
        s.click(login, R.id.we_chat)
        // A second LoginActivity is started with the intent that socialCallback gives for the
        // first, and it is this one that opens the bind screen.
        val callback = s.start(LoginActivity::class.java, s.socialCallback(login))
        val bind = s.next(callback, QuickBindActivity::class.java)
        s.type(bind, R.id.accountEt, "demo")
        s.type(bind, R.id.pwdEt, "demo123")
        s.click(bind, R.id.submitTv)
        s.missCaptcha(bind)
        s.answerCaptcha(bind)
        waitFor { bind.isFinishing }
        assertEquals(1, shadowOf(bind).resultIntent.getIntExtra("loginStatus", 0))
        // The bind step leaves both the log-in flag and the bind flag set.
        assertTrue(MMKVUtil.isLogin && MMKVUtil.isBind)
        assertTrue(s.user().social_accounts!!.wx!!.social_id!!.isNotEmpty())
    }
}
