/*
 * Opens AdsActivity and InternalWebViewActivity with "title" and "data" extras that point at the
 * server's help page, and FeedbackActivity with no extras, against a local server started for each
 * test. The web test compares the URL each WebView last loaded, its JavaScript setting and, for
 * the browser, the title and background. The feedback test submits twice, first without a title
 * and then complete. It then reads what the server received.
 */
package com.nornenix.hhvideo.ui.mine

import android.content.Intent
import android.graphics.Color
import android.widget.TextView
import com.nornenix.hhvideo.App
import com.nornenix.hhvideo.R
import com.nornenix.hhvideo.viewmodel.startServer
import com.nornenix.hhvideo.viewmodel.waitFor
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.LooperMode
import org.robolectric.shadows.ShadowToast

/** Web pages and the feedback form of the other version, started with the extras they read, against the replacement server. */
@RunWith(RobolectricTestRunner::class)
@Config(application = App::class)
@LooperMode(LooperMode.Mode.PAUSED)
class OtherVersionWebAndFeedbackTest {
    private val server = startServer()

    @After
    fun stop() = server.stop()

    /**
     * The same intent is reused for the second screen by retargeting it with setClass, so both
     * screens get identical extras.
     */
    private fun page(title: String) = Intent(RuntimeEnvironment.getApplication(), AdsActivity::class.java)
        .putExtra("title", title).putExtra("data", server.baseUrl() + "page/help")

    @Test
    fun advertAndInAppBrowserLoadTheirPage() {
        val ads = Robolectric.buildActivity(AdsActivity::class.java, page("广告")).setup().get()
        assertEquals(server.baseUrl() + "page/help", shadowOf(ads.mBinding.webView).lastLoadedUrl)
        // The advert page loads with JavaScript off, and the in-app browser loads with it on.
        assertFalse(ads.mBinding.webView.settings.javaScriptEnabled)

        val intent = page("帮助中心").setClass(RuntimeEnvironment.getApplication(), InternalWebViewActivity::class.java)
        val browser = Robolectric.buildActivity(InternalWebViewActivity::class.java, intent).setup().get()
        assertEquals(server.baseUrl() + "page/help", shadowOf(browser.mBinding.webView).lastLoadedUrl)
        assertTrue(browser.mBinding.webView.settings.javaScriptEnabled)
        assertEquals("帮助中心", browser.findViewById<TextView>(R.id.title).text.toString())
        assertEquals(Color.BLACK, shadowOf(browser.mBinding.webView).backgroundColor)
    }

    @Test
    fun feedbackNeedsATitleThenItsFieldsAreSubmittedAndTheFormCloses() {
        val activity = Robolectric.buildActivity(FeedbackActivity::class.java).setup().get()
        // The submit action is the toolbar's right_text view, not a button in the form.
        val submit = activity.findViewById<TextView>(R.id.right_text)
        assertEquals("提交", submit.text.toString())
        activity.mBinding.contentEditText.setText("播放时画面卡顿")
        // With only the content filled, the click is refused with a toast and the form stays open.
        submit.performClick()
        assertEquals("标题不能为空", ShadowToast.getTextOfLatestToast())
        assertFalse(activity.isFinishing)

        activity.mBinding.titleEditText.setText("卡顿")
        submit.performClick()
        // Submission goes to the server asynchronously, so the test polls until the activity
        // finishes.
        waitFor { activity.isFinishing }
        assertEquals("反馈提交成功", ShadowToast.getTextOfLatestToast())
        // single() also fails unless exactly one feedback arrived, which shows the refused first
        // click sent nothing.
        val sent = server.feedback().single()
        assertEquals("播放时画面卡顿", sent["content"])
        // The extra field is the typed title followed by the literal "userCenterPage".
        assertEquals("卡顿userCenterPage", sent["extra"])
    }
}
