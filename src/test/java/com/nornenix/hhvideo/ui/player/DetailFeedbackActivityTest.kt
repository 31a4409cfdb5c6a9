/*
 * Starts DetailFeedbackActivity with the "id" and "title" extras a player would pass, and checks
 * how the form is validated and submitted against a local server started for each test. An empty
 * description is refused with a toast and the screen stays open. After the second of six question
 * types is picked and a description typed, one feedback reaches the server and the screen
 * finishes.
 */
package com.nornenix.hhvideo.ui.player

import android.content.Intent
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.nornenix.hhvideo.App
import com.nornenix.hhvideo.R
import com.nornenix.hhvideo.viewmodel.startServer
import com.nornenix.hhvideo.viewmodel.waitFor
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.annotation.LooperMode
import org.robolectric.shadows.ShadowToast

/** The other version's feedback screen, declared but started by nothing: the Intent a player would build, against the replacement server. */
@RunWith(RobolectricTestRunner::class)
@Config(application = App::class)
@LooperMode(LooperMode.Mode.PAUSED)
class DetailFeedbackActivityTest {
    private val server = startServer()

    @After
    fun stop() = server.stop()

    @Test
    fun feedbackNeedsADescriptionThenItsFieldsAreSubmittedAndTheScreenCloses() {
        val intent = Intent(RuntimeEnvironment.getApplication(), DetailFeedbackActivity::class.java)
            .putExtra("id", "1").putExtra("title", "最后的信使")
        val activity = Robolectric.buildActivity(DetailFeedbackActivity::class.java, intent).setup().get()
        val submit = activity.findViewById<TextView>(R.id.right_text)
        submit.performClick()
        assertEquals("请输入详细描述", ShadowToast.getTextOfLatestToast())
        assertFalse(activity.isFinishing)
        val questions = activity.findViewById<RecyclerView>(R.id.recycleViewQuestion)
        // The question list offers six types.
        assertEquals(6, questions.adapter!!.itemCount)
        // Measure and layout are needed before view holders exist to be tapped.
        questions.measure(0, 0)
        questions.layout(0, 0, 1080, 600)
        // The second type is expected to be sent as type_id 1001.
        questions.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        activity.mBinding.contentEt.setText("画面卡顿")
        submit.performClick()
        waitFor { activity.isFinishing }
        val sent = server.feedback().single()
        assertEquals("画面卡顿", sent["content"])
        assertEquals("1001", sent["type_id"])
        // The extra field is the "id" extra, "1", followed by "userCenterPage".
        assertEquals("1userCenterPage", sent["extra"])
    }
}
