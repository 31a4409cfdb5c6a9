/*
 * Drives LoginViewModel against HhServer through captcha, captcha check and log-in, reading each
 * step's LiveData with await. One server and one view model are built per test.
 * server.captchaText(key) gives the answer the server expects for a key, so the passing path needs
 * no image reading.
 */
package com.nornenix.hhvideo.viewmodel

import com.nornenix.hhvideo.App
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Log-in: captcha, its check and the password log-in against the replacement server. */
@RunWith(RobolectricTestRunner::class)
@Config(application = App::class)
class LoginViewModelTest {
    private val server = startServer()
    private val vm = LoginViewModel()

    @After
    fun stop() = server.stop()

    @Test
    fun loginWithCheckedCaptchaGivesTheTokens() {
        vm.requestUserCaptcha()
        val key = await(vm.userCaptchaData)!!.key
        vm.requestCheckCaptcha(key, server.captchaText(key))
        assertEquals(key, await(vm.checkCaptchaData)!!.key)
        vm.requestLoginData("demo", "demo123", key)
        assertTrue(await(vm.registerUserInfoData)!!.access_token.isNotEmpty())
    }

    @Test
    fun wrongCaptchaComesBackAsABeanWithTheServerMessage() {
        // An unknown key must still post a bean, holding an empty key and the server's message,
        // instead of posting nothing or an error.
        vm.requestCheckCaptcha("none", "0000")
        val bean = await(vm.checkCaptchaData)!!
        assertEquals("", bean.key)
        assertEquals("图形验证码错误", bean.msg)
    }
}
