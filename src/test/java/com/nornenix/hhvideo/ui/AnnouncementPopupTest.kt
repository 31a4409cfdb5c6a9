/*
 * Tests two notice dialogs against a local server, with notice categories fetched first through
 * HomeViewModel. The popup is built without its host: private fields are set by reflection and its
 * private initView is called. The test then checks that the first notice loads and that a tap on
 * the second category loads that category's first notice. Finally it checks that closing empties
 * the nav list. The tabbed dialog is shown on an activity, and its view tree is searched for its
 * title and its Markdown view.
 */
package com.nornenix.hhvideo.ui

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import com.nornenix.hhvideo.App
import com.nornenix.hhvideo.common.dialog.CustomTextViewWithDot
import com.nornenix.hhvideo.common.rewriteannounce.AnnounceDialog2
import com.nornenix.hhvideo.databinding.FragmentAnnounceDialogBinding
import com.nornenix.hhvideo.viewmodel.HomeViewModel
import com.nornenix.hhvideo.viewmodel.await
import com.nornenix.hhvideo.viewmodel.startServer
import com.nornenix.hhvideo.viewmodel.waitFor
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import us.feras.mdv.MarkdownView
import java.time.Duration

/**
 * The notice popup of another version. Nothing in this version creates it and it has no setter,
 * so the test gives it what its host would (binding, activity, notices) and runs its set-up.
 * The tabbed notice dialog (AnnounceDialog2), which nothing opens either, is shown as its base
 * class shows a dialog, over the notices the home screen cached.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = App::class)
class AnnouncementPopupTest {
    /**
     * JUnit creates a new instance for each test, so each test gets its own server, stopped after
     * it.
     */
    private val server = startServer()

    @After
    fun stop() = server.stop()

    /**
     * Sets a private field by name; a wrong name throws NoSuchFieldException.
     */
    private fun AnnouncementPopup.put(name: String, value: Any?) =
        AnnouncementPopup::class.java.getDeclaredField(name).also { it.isAccessible = true }.set(this, value)

    @Test
    fun showsTheFirstNoticeAndACategoryTapShowsItsNotice() {
        val notices = HomeViewModel().run { requestNotice(); await(noticeList)!! }
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val binding = FragmentAnnounceDialogBinding.inflate(activity.layoutInflater, null, false)
        activity.setContentView(binding.root)
        val popup = AnnouncementPopup()
        popup.put("mBinding", binding)
        popup.put("mContext", activity)
        popup.put("lifecycleOwner", activity)
        popup.put("noticeData", notices)
        // Called only after all four fields are set, as a host would have them before set-up.
        AnnouncementPopup::class.java.getDeclaredMethod("initView").also { it.isAccessible = true }.invoke(popup)

        // The notice is rendered with loadDataWithBaseURL, so the shadow's last loaded data is the
        // text on screen; it reads as empty until the first load.
        val shown = { shadowOf(binding.tvContent).lastLoadDataWithBaseURL?.data ?: "" }
        waitFor { shown().contains(notices[0].notices[0].content) }
        assertEquals(notices.size, binding.rvTop.adapter!!.itemCount)

        // The tap needs laid-out rows, so the test waits until every category has a child view.
        waitFor { binding.rvTop.childCount == notices.size }
        binding.rvTop.getChildAt(1).performClick()
        waitFor { shown().contains(notices[1].notices[0].content) }
        // The second category's notice has an extend link, so its page name is shown.
        assertEquals(View.VISIBLE, binding.tvExtend.visibility)
        assertEquals(notices[1].notices[0].extend.page_name, binding.tvExtend.text.toString())

        // The close button drops taps within 300 ms of the last one.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400))
        binding.btnClose.performClick()
        assertEquals(0, (binding.rvNav as RecyclerView).adapter!!.itemCount)
    }

    @Test
    fun theTabbedDialogShowsTheFirstTabsNotice() {
        val notices = HomeViewModel().run { requestNotice(); await(noticeList)!! }
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val dialog = AnnounceDialog2().also { it.showDialog(activity) }
        // The title is the first CustomTextViewWithDot in the dialog's view tree, or null before
        // the view exists.
        val title = { dialog.view?.let { views(it).filterIsInstance<CustomTextViewWithDot>().firstOrNull() } }
        // A height above zero means the dialog has been laid out, so its first tab is bound.
        waitFor { (title()?.height ?: 0) > 0 }
        assertEquals(notices[0].notices[0].title, title()!!.text.toString())
        val content = views(dialog.requireView()).filterIsInstance<MarkdownView>().single()
        assertTrue(shadowOf(content).lastLoadDataWithBaseURL.data.contains(notices[0].notices[0].content))
    }

    /**
     * Lists a view and all its descendants depth-first, each view before its children.
     */
    private fun views(v: View): List<View> =
        listOf(v) + ((v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { views(g.getChildAt(it)) } } ?: listOf())
}
