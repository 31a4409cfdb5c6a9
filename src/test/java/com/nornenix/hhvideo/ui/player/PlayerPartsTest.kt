/*
 * Tests parts of the player outside VideoPlayerActivity3: the resource list dialog, comments, the
 * cast popup, sharing, and the source list. Each part is hosted on a bare activity or started from
 * an intent, against a local server started for each test. Tests that need a user call login(),
 * which also stores the user's id as the uid. Server results are picked up through the view
 * models' live data with await, or with waitFor and a label.
 */
package com.nornenix.hhvideo.ui.player

import android.content.ClipboardManager
import android.content.Intent
import android.os.Looper
import android.view.Gravity
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import org.robolectric.RuntimeEnvironment
import com.chad.library.adapter.base.BaseQuickAdapter
import com.nornenix.hhvideo.App
import com.nornenix.hhvideo.R
import com.nornenix.hhvideo.model.MainComment
import com.nornenix.hhvideo.model.UserInfoBean
import com.nornenix.hhvideo.model.screendevice.CastBean
import com.nornenix.hhvideo.ui.home.SearchActivity
import com.nornenix.hhvideo.viewmodel.MineViewModel
import com.nornenix.hhvideo.viewmodel.PlayerViewModel
import com.nornenix.hhvideo.viewmodel.await
import com.nornenix.hhvideo.viewmodel.logInDemo
import com.nornenix.hhvideo.viewmodel.startServer
import com.nornenix.hhvideo.viewmodel.waitFor
import com.sylatro.library.ext.toJson
import com.sylatro.library.util.MMKVUtil
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The player's parts through their own classes, against the replacement server. */
@RunWith(RobolectricTestRunner::class)
@Config(application = App::class)
class PlayerPartsTest {
    private val server = startServer()

    @After
    fun stop() = server.stop()

    /** The demo user logs in through the app's log-in and user-info requests. */
    private fun login(): UserInfoBean {
        logInDemo(server)
        // The id from the user-info response is stored as uid in MMKV, after the log-in request
        // has run.
        return userInfo().also { MMKVUtil.setUid(it.id.toString()) }
    }

    /**
     * A new MineViewModel sends the user-info request with false and blocks until userInfo has a
     * value.
     */
    private fun userInfo(): UserInfoBean = MineViewModel().run { requestUserInfoData(false); await(userInfo)!! }

    private fun host() = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()

    private fun RecyclerView.row(i: Int): View {
        // An unspecified measure and a 4000-pixel-tall layout give every row of the short lists a
        // view holder.
        measure(0, 0)
        layout(0, 0, 1080, 4000)
        return findViewHolderForAdapterPosition(i)!!.itemView
    }

    @Test
    fun anotherLinePickedInTheResourceListIsHandedOnAndTheListCloses() {
        val vm = PlayerViewModel()
        vm.requestDetail("3")
        val lines = await(vm.videoDetail)!!.play_from
        var picked = -1
        val dialog = ResourceListDialog("3", lines, 0) { picked = it }
        dialog.showDialog(host())
        shadowOf(Looper.getMainLooper()).idle()
        dialog.dialog!!.findViewById<RecyclerView>(R.id.recyclerView).row(1).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(1, picked)
        // isAdded turning false shows the dialog dismissed itself after the pick.
        assertFalse(dialog.isAdded)
    }

    @Test
    fun commentsAreListedPostedRepliedLikedAndTheOwnOneDeleted() {
        login()
        val activity = host()
        val fragment = CommentsFragment.newInstance("1")
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        val comments = fragment.mViewModel.comments
        await(comments)
        val rv = fragment.mBinding.parentRecycler
        @Suppress("UNCHECKED_CAST") val adapter = rv.adapter as BaseQuickAdapter<MainComment, *>
        // Film 1 starts with no comments on a new server, so the single comment counted later is
        // the one posted here.
        assertEquals(0, adapter.itemCount)

        fragment.mBinding.msgedit.setText("好看")
        fragment.mBinding.sendMsgLayout.performClick()
        waitFor("comment posted") { adapter.itemCount == 1 }
        val own = adapter.getItem(0)
        assertEquals("好看", own.content)

        // Rows are looked up again after each action because the adapter may rebind them; one like
        // shows a count of 1.
        rv.row(0).findViewById<View>(R.id.dianzan).performClick()
        assertEquals("1", rv.row(0).findViewById<TextView>(R.id.likescount).text.toString())
        // After the reply tap, the next send is expected to add a reply to this comment, not a new
        // top-level comment.
        rv.row(0).findViewById<View>(R.id.replycomment1).performClick()
        fragment.mBinding.msgedit.setText("同意")
        fragment.mBinding.sendMsgLayout.performClick()
        waitFor("reply shown") { own.replies!!.list.any { it.content == "同意" } }

        // Reloading the same film fetches the list again, which shows that the like and the reply
        // were kept by the server.
        fragment.changeMovie("1")
        waitFor("list reloaded") { adapter.itemCount == 1 }
        assertEquals(1, adapter.getItem(0).likes)
        assertEquals(1, adapter.getItem(0).replies!!.list.size)

        // Delete is awaited through deleteResult before the reload, so the fresh list no longer
        // holds the comment's id.
        rv.row(0).findViewById<View>(R.id.deleteMainComment).performClick()
        await(fragment.mViewModel.deleteResult)
        fragment.changeMovie("1")
        assertTrue(await(comments)!!.list.none { it.id == own.id })
    }

    @Test
    fun castPopupListsTheReceiverAndClosesOnceItPlays() {
        // The test sets "lebo.devices" to one receiver name and expects exactly that receiver in
        // the popup. The finally block clears the property so later tests do not see it.
        System.setProperty("lebo.devices", "客厅电视")
        try {
            val activity = host()
            var chosen = ""
            val pop = ProjectionScreenPopupWindow(activity, CastBean("星河漫游第1集", server.baseUrl() + "media/ts/1001.ts"),
                object : ProjectionScreenPopupWindow.OnSelectListener {
                    override fun onSelect(name: String) {
                        chosen = name
                    }
                })
            pop.showAtLocation(activity.window.decorView, Gravity.BOTTOM, 0, 0)
            val rv = pop.contentView.findViewById<RecyclerView>(R.id.recyclerView)
            waitFor("receiver listed") { rv.adapter!!.itemCount == 1 }
            rv.row(0).performClick()
            assertEquals("客厅电视", chosen)
            // Picking the receiver passes its name to the listener at once; the popup closes
            // later, so it is polled.
            waitFor("popup closed") { !pop.isShowing }
        } finally {
            System.clearProperty("lebo.devices")
        }
    }

    @Test
    fun shareScreenFetchesTheShareTextAndCopiesIt() {
        login()
        val vm = PlayerViewModel()
        vm.requestDetail("1")
        val intent = Intent(RuntimeEnvironment.getApplication(), ShareActivity::class.java)
            .putExtra("detailsData", await(vm.videoDetail)!!.toJson())
        val activity = Robolectric.buildActivity(ShareActivity::class.java, intent).setup().get()
        // Copying waits until the share info has arrived, as the copied text depends on it.
        waitFor("share info") { activity.viewModel.shareInfoData.value != null }
        activity.mBinding.shareCopyLayout.performClick()
        val clip = activity.getSystemService(ClipboardManager::class.java).text.toString()
        // The copied text must include the invite page path with a code parameter.
        assertTrue(clip.contains("page/invite?code="))
    }

    @Test
    fun sourcesAreListedAndAnUnknownVideoOpensSearch() {
        // As the short-video feed opens it for a clip: the id is the clip's film (a douban id).
        fun open(id: String) = Robolectric.buildActivity(VideoPlayResourceListActivity::class.java,
            Intent(RuntimeEnvironment.getApplication(), VideoPlayResourceListActivity::class.java)
                .putExtra("id", id).putExtra("type", "douban").putExtra("data", "最后的信使")).setup().get()
        val list = open("3")
        // Film 3 has two sources, matching its two play lines.
        waitFor("sources listed") { list.mBinding.recyclerView.adapter!!.itemCount == 2 }
        assertEquals("积分线路   积分线路", list.mBinding.recyclerView.row(1).findViewById<TextView>(R.id.typeTv).text.toString())
        val missing = open("999")
        // For an id the server does not know, the screen finishes and starts SearchActivity.
        waitFor("search opened") { missing.isFinishing }
        assertEquals(SearchActivity::class.java.name, shadowOf(missing).nextStartedActivity.component!!.className)
    }
}
