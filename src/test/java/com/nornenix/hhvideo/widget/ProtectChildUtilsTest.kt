/*
 * Shows the teen-mode prompt through ProtectChildUtils on a bare Robolectric activity, then reads
 * back the latest dialog ShadowDialog recorded. The once-a-day rule rests on the day stored in
 * MMKV under protect_child_shown_day. A call that shows nothing leaves the earlier dialog as the
 * latest, which is why assertSame means no new prompt and assertNotSame means a new one.
 */
package com.nornenix.hhvideo.widget

import android.app.Activity
import android.app.Dialog
import android.os.Looper
import com.sylatro.library.base.BaseApp
import com.sylatro.library.util.MMKVUtil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

/** The home page's teen-mode prompt: once a day, never in teen mode, callback on dismiss. */
@RunWith(RobolectricTestRunner::class)
@Config(application = BaseApp::class)
class ProtectChildUtilsTest {

    private val activity = Robolectric.buildActivity(Activity::class.java).setup().get()

    /**
     * Returns the latest dialog shown in this test, which is not necessarily one made by this
     * call, or null if none was shown.
     */
    private fun prompt(): Dialog? {
        ProtectChildUtils.getInstance().init(activity)
        return ShadowDialog.getLatestDialog()
    }

    @Test
    fun shownOnceADayAndDismissRunsTheCallback() {
        var dismissed = 0
        ProtectChildUtils.getInstance().setCallBack { dismissed++ }
        val first = prompt()
        assertTrue(first!!.isShowing)
        first.dismiss()
        // Dialog delivers its dismiss listener through a message on the main looper, so the looper
        // must run before the count is checked.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(1, dismissed)
        // Same day: no new prompt.
        assertSame(first, prompt())
        // A prompt shown on an earlier day does not hold back today's.
        MMKVUtil.putString("protect_child_shown_day", "2000-01-01")
        assertNotSame(first, prompt())
    }

    @Test
    fun notShownInTeenMode() {
        // With the ischild flag set no dialog is ever shown, so getLatestDialog stays null for
        // this test.
        MMKVUtil.putBoolean("ischild", true)
        assertEquals(null, prompt())
    }
}
