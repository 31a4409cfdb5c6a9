/*
 * Runs SoftCheckUpdateUtil against servers seeded with different version data and checks which
 * dialog it shows. check() copies the seed file, overrides code, force_update and external_update,
 * and starts a server from that copy through a system property. Calling init on a fresh activity
 * starts the check, and the test polls the main looper for up to three seconds for a dialog. With
 * installed code 1, code 1 shows nothing; code 2 with force 0 shows a cancelable dialog whose
 * cancel reports onDismiss2; force 1 hides cancel, ignores back and opens the download page in the
 * browser.
 */
package com.nornenix.hhvideo.utils.update

import android.app.Dialog
import android.content.Intent
import android.os.Looper
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.google.gson.JsonParser
import com.nornenix.hhvideo.App
import com.nornenix.hhvideo.R
import com.nornenix.hhvideo.viewmodel.startServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import java.io.File

/** The update check as the home feed starts it: the server's version data against the installed version code (1). */
@RunWith(RobolectricTestRunner::class)
@Config(application = App::class)
class SoftCheckUpdateTest {
    /**
     * Counts onDismiss2 calls across every check in one test; only the optional dialog's cancel
     * adds to it.
     */
    private var dismissed = 0

    /** Runs the check against a server whose version has [code], [force] and [external]; gives the dialog it shows. */
    private fun check(code: Int, force: Int, external: Int): Pair<AppCompatActivity, Dialog?> {
        val seed = JsonParser.parseString(File("stubs/server/seed.json").readText()).asJsonObject
        seed.getAsJsonObject("version").apply {
            addProperty("code", code); addProperty("force_update", force); addProperty("external_update", external)
        }
        val file = File.createTempFile("seed", ".json").apply { writeText(seed.toString()); deleteOnExit() }
        // The property is needed only while startServer reads it, so finally clears it right
        // after, even if starting fails.
        System.setProperty("hhvideo.server.seed", file.path)
        val server = try { startServer() } finally { System.clearProperty("hhvideo.server.seed") }
        try {
            // Cleared so that a dialog left from an earlier check is not taken for this one's.
            ShadowDialog.reset()
            val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
            SoftCheckUpdateUtil.getInstance().init(activity)
            SoftCheckUpdateUtil.getInstance().setCallBack(object : SoftCheckUpdateUtil.SoftUpdateCallBack {
                override fun onDismiss2() { dismissed++ }
                override fun onNoNewVersion() {}
            })
            // Loops instead of idling once because the version reply arrives from another thread;
            // after 3 seconds it gives up and returns whatever dialog is latest, or null.
            val end = System.currentTimeMillis() + 3000
            while (ShadowDialog.getLatestDialog() == null && System.currentTimeMillis() < end) {
                shadowOf(Looper.getMainLooper()).idle()
                Thread.sleep(20)
            }
            return Pair(activity, ShadowDialog.getLatestDialog())
        } finally {
            server.stop()
        }
    }

    @Test
    fun newerVersionAsksOptionalOrForcedAndTheSameVersionNothing() {
        // The same code as installed shows no dialog within the wait.
        assertNull(check(1, 1, 0).second)

        val optional = check(2, 0, 0).second!!
        assertTrue(optional.isShowing)
        assertTrue(shadowOf(optional).isCancelable)
        val cancel = optional.findViewById<View>(R.id.dialog_update_img_cancel)
        assertEquals(View.VISIBLE, cancel.visibility)
        cancel.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(optional.isShowing)
        // Cancelling the optional dialog calls onDismiss2 exactly once.
        assertEquals(1, dismissed)

        val (activity, forced) = check(2, 1, 1)
        assertEquals(View.GONE, forced!!.findViewById<View>(R.id.dialog_update_img_cancel).visibility)
        // Back on the forced dialog leaves it showing.
        forced.onBackPressed()
        assertTrue(forced.isShowing)
        // An external update opens its download page in the browser; the dialog stays.
        forced.findViewById<View>(R.id.dialog_update_img_update).performClick()
        val browser = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, browser.action)
        assertTrue(browser.dataString!!.endsWith("/media/app.apk"))
        assertTrue(forced.isShowing)
    }
}
