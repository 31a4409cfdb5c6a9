/*
 * Fetches film 3's two play lines through PlayerViewModel and feeds them to
 * PlayResourceListActivity through the cache, and to ChangeResouceListPop and ResourceListFragment
 * directly. Unlock data from requestUnlockRequeirdNew feeds IntegralPlayUrlPop. Popups are shown
 * with XPopup on a bare host activity. The main looper is idled after showing a popup and after
 * each tap, so the popup's show, dismiss and callbacks run before the checks. No LooperMode is set
 * for this class.
 */
package com.nornenix.hhvideo.ui.player

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BasePopupView
import com.nornenix.hhvideo.App
import com.nornenix.hhvideo.R
import com.nornenix.hhvideo.adapter.PlayResourceListAdapter
import com.nornenix.hhvideo.model.PlayResourceListBean
import com.nornenix.hhvideo.ui.player.popup.ResourceListFragment
import com.nornenix.hhvideo.utils.CacheUtil
import com.nornenix.hhvideo.viewmodel.PlayerViewModel
import com.nornenix.hhvideo.viewmodel.await
import com.nornenix.hhvideo.viewmodel.logInDemo
import com.nornenix.hhvideo.viewmodel.startServer
import com.nornenix.hhvideo.viewmodel.waitFor
import com.sylatro.library.ext.toJson
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The other version's line pickers and points prompt, fed with film 3's lines and unlock data from the replacement server. */
@RunWith(RobolectricTestRunner::class)
@Config(application = App::class)
class OtherVersionResourceScreensTest {
    private val server = startServer()

    @After
    fun stop() = server.stop()

    /**
     * Each call sends a new detail request for film 3 and blocks until it answers; play_from is
     * the list of lines.
     */
    private fun lines(): List<PlayResourceListBean> = PlayerViewModel().run { requestDetail("3"); await(videoDetail)!!.play_from }

    private fun host() = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()

    /**
     * Idling after show() lets the popup attach its views, so findViewById on it works straight
     * away.
     */
    private fun show(activity: Activity, pop: BasePopupView) = XPopup.Builder(activity).asCustom(pop).show()
        .also { shadowOf(Looper.getMainLooper()).idle() }

    /**
     * A 4000-pixel-tall layout gives every row of these short lists a view holder.
     */
    private fun RecyclerView.row(i: Int): View = run { measure(0, 0); layout(0, 0, 1080, 4000); findViewHolderForAdapterPosition(i)!!.itemView }

    @Test
    fun resourceListScreenShowsTheCachedLinesAndReturnsThePick() {
        // The screen takes the lines from the cache, keyed by video id, and not from the intent,
        // so they are saved as JSON first.
        CacheUtil.savePlayResource("3", lines().toJson())
        val intent = Intent(RuntimeEnvironment.getApplication(), PlayResourceListActivity::class.java)
            .putExtra("videoId", "3").putExtra("position", 0)
        val controller = Robolectric.buildActivity(PlayResourceListActivity::class.java, intent).setup()
        val activity = controller.get()
        assertEquals(2, activity.mBinding.recyclerView.adapter!!.itemCount)
        activity.mBinding.recyclerView.row(1).performClick()
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        // The tapped row's index comes back as resourcePosition; the -1 default would show that
        // the extra is missing.
        assertEquals(1, shadowOf(activity).resultIntent.getIntExtra("resourcePosition", -1))
        assertTrue(activity.isFinishing)
        // Closed, the screen drops the cached lines; the player caches them again before the next open.
        controller.pause().stop().destroy()
        assertNull(CacheUtil.getPlayResource("3"))
    }

    @Test
    fun changeResourcePopHandsOnThePickedLineAndCloses() {
        var picked = -1
        // The pop is built on the host activity, and its context is used below as the activity for
        // XPopup.
        val pop = ChangeResouceListPop(host()).apply { videoId = "3"; list = lines(); onSendListener = { picked = it } }
        show(pop.context as Activity, pop)
        pop.findViewById<RecyclerView>(R.id.rv_list).row(1).performClick()
        // Idling lets the tap's callback and the dismiss run before the checks.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(1, picked)
        assertFalse(pop.isShow)
    }

    @Test
    fun resourceListFragmentListsTheLinesAndMarksTheTappedOne() {
        val fragment = ResourceListFragment().apply { items = lines().toMutableList() }
        host().supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        val rv = fragment.mBinding.recyclerView
        assertEquals(2, rv.adapter!!.itemCount)
        rv.row(1).performClick()
        assertEquals(1, (rv.adapter as PlayResourceListAdapter).selectedPosition)
    }

    @Test
    fun pointsPopSpendsEnoughPointsAndUnlocksTheFilm() {
        logInDemo(server)
        val vm = PlayerViewModel()
        // The result arrives in unlockRequired and is awaited when the pop is filled in.
        vm.requestUnlockRequeirdNew("3", "3001", "vip")
        var posted = false
        val pop = IntegralPlayUrlPop(host()).apply {
            movieId = "3"; movieName = "最后的信使"; episodeName = "第1集"; bean = await(vm.unlockRequired)!!
            // Only postCall is recorded; the other callbacks are set to empty lambdas.
            postCall = { posted = true }; autoCall = {}; changeResCall = {}
        }
        show(pop.context as Activity, pop)
        assertTrue(pop.findViewById<TextView>(R.id.textView4).text.contains("需要 10 积分"))
        val use = pop.findViewById<TextView>(R.id.shapeTextView3)
        assertEquals("使用积分", use.text.toString())
        use.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // Both the post callback and App's unlock record for film 3 must hold.
        assertTrue(posted && App.isUnlocked("3"))
        assertFalse(pop.isShow)
    }
}
