/*
 * Exercises MineUserInfoActivity and the screens it opens through the Screens helper. The helper
 * signs in, starts screens, clicks and types by view id, and picks up the activities that a tap
 * started. @Before signs in and waits until the profile shows the demo nickname. @After closes the
 * helper and then stops the server. Each test makes one change through the UI and checks it on the
 * server's copy of the user (s.user()), in local storage or by the screen that opens next.
 */
package com.nornenix.hhvideo.ui.mine

import android.widget.EditText
import android.widget.TextView
import com.luck.picture.lib.entity.LocalMedia
import com.nornenix.hhvideo.App
import com.nornenix.hhvideo.R
import com.nornenix.hhvideo.ui.Screens
import com.nornenix.hhvideo.ui.login.LoginActivity
import com.nornenix.hhvideo.viewmodel.startServer
import com.nornenix.hhvideo.viewmodel.waitFor
import com.sylatro.library.util.MMKVUtil
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.LooperMode
import java.io.File

/** The profile screen and what it opens: nickname, bound e-mail, password, linked accounts. */
@RunWith(RobolectricTestRunner::class)
@Config(application = App::class)
@LooperMode(LooperMode.Mode.PAUSED)
class ProfileJobsTest {
    private val server = startServer()
    /**
     * The helper is bound to this test's server, so its sign-in and user lookups go to the same
     * instance.
     */
    private val s = Screens(server)
    /**
     * Assigned in open() before every test.
     */
    private lateinit var profile: MineUserInfoActivity

    @Before
    fun open() {
        s.signIn()
        profile = s.start(MineUserInfoActivity::class.java)
        // Waiting for the nickname ensures the user info has loaded before any test taps a row.
        waitFor { profile.findViewById<TextView>(R.id.nickNameTv).text == "演示用户" }
    }

    @After
    fun stop() {
        s.close()
        server.stop()
    }

    @Test
    fun aPickedAvatarIsUploadedAndItsLocalCopyRemoved() {
        // Writes 2048 bytes whose values count up and wrap as signed bytes: index 127 holds 127,
        // index 128 holds -128, index 200 holds -56.
        val file = File.createTempFile("CMP_", ".png").apply { writeBytes(ByteArray(2048) { it.toByte() }) }
        // Calls the media-picked callback directly with one compressed PNG entry, without opening
        // the picker.
        profile.onMediaSelected(arrayListOf<LocalMedia?>(LocalMedia().apply {
            compressPath = file.path
            mimeType = "image/png"
            width = 64
            height = 64
        }))
        // The temp file disappears once the screen has dealt with it, which is the signal that the
        // upload has run.
        waitFor { !file.exists() }
        // The stored avatar is a URL on this server and matches the avatar of the server's user
        // record.
        assertTrue(MMKVUtil.avatar!!.startsWith(server.baseUrl()))
        assertEquals(MMKVUtil.avatar, s.user().avatar)
    }

    @Test
    fun theNicknameEditorShowsTheNicknameAndChangesIt() {
        s.click(profile, R.id.layoutNickname)
        // s.next yields the nickname editor that the tap started, already showing the current
        // nickname.
        val edit = s.next(profile, UpdateNikeNameActivity::class.java)
        assertEquals("演示用户", edit.findViewById<EditText>(R.id.nickEt).text.toString())
        s.type(edit, R.id.nickEt, "新昵称")
        s.click(edit, R.id.right_text)
        waitFor { edit.isFinishing }
        assertEquals("新昵称", s.user().nickname)
    }

    @Test
    fun aNewEmailIsBoundWithTheCodeSentToIt() {
        s.click(profile, R.id.layoutEmail)
        val channel = s.next(profile, ModifyBindChannelActivity::class.java)
        s.type(channel, R.id.accountEt, "new@example.com")
        s.click(channel, R.id.submitTv)
        // A captcha is answered after submitting the address and before the screen finishes.
        s.answerCaptcha(channel)
        waitFor { channel.isFinishing }
        val confirm = s.next(channel, ModifyBindChannelConfirmActivity::class.java)
        // The code is the one the server issued for the new address; !! fails the test if none was
        // sent.
        s.type(confirm, R.id.codeEt, server.sentCode("new@example.com")!!)
        s.click(confirm, R.id.confirmIv)
        waitFor { confirm.isFinishing }
        assertEquals("new@example.com", s.user().email)
    }

    @Test
    fun changingThePasswordLogsOutAndOpensLogin() {
        s.click(profile, R.id.layoutModifyPassword)
        val modify = s.next(profile, ModifyPwdActivity::class.java)
        // Five-character entries are refused and the screen stays open, while the eight-character
        // entry below is accepted.
        s.type(modify, R.id.accountEt, "short")
        s.type(modify, R.id.pwdEt, "short")
        s.click(modify, R.id.submitTv)
        assertFalse(modify.isFinishing)
        s.type(modify, R.id.accountEt, "newpass1")
        s.type(modify, R.id.pwdEt, "newpass1")
        s.click(modify, R.id.submitTv)
        waitFor { modify.isFinishing }
        // A successful password change clears the login flag and is followed by the login screen.
        assertFalse(MMKVUtil.isLogin)
        s.next(modify, LoginActivity::class.java)
    }

    @Test
    fun aSocialAccountIsLinkedThroughTheBrowser() {
        s.click(profile, R.id.layoutAccountConnect)
        val connect = s.next(profile, AccountConnectActivity::class.java)
        // The bind tap leads out to a browser; socialCallback builds the intent the app would get
        // back, and a new AccountConnectActivity started with it finishes the link.
        s.click(connect, R.id.bindWeChat)
        val back = s.start(AccountConnectActivity::class.java, s.socialCallback(connect))
        waitFor { back.findViewById<TextView>(R.id.wcNickNameTv).text == "已绑定" }
        // Each !! fails the test if the server's user lacks that level of the linked-account data.
        assertTrue(s.user().social_accounts!!.wx!!.social_id!!.isNotEmpty())
    }
}
