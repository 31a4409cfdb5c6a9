/*
 * Shows two adapters in a real RecyclerView inside a Robolectric activity and checks what their
 * rows display. show and idleAndLayOut lay the list out on a tall fixed area so every row has a
 * bound view holder, and row looks a child view up by adapter position. The route test holds each
 * route's check open with a silent local socket, then lets it fail. The history test feeds three
 * entries whose watched share is above 1%, below 1% and without a duration, then switches on edit
 * mode with a selection map.
 */
package com.nornenix.hhvideo.adapter

import android.app.Activity
import android.os.Looper
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.nornenix.hhvideo.R
import com.nornenix.hhvideo.model.Check
import com.nornenix.hhvideo.model.DomainBean
import com.nornenix.hhvideo.model.MovieHistoryBean
import com.sylatro.library.base.BaseApp
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.net.ServerSocket

/** The route picker's rows and the history list's progress and edit-mode marks, as a RecyclerView shows them. */
@RunWith(RobolectricTestRunner::class)
@Config(application = BaseApp::class)
class AdapterRulesTest {

    private fun show(adapter: RecyclerView.Adapter<*>): RecyclerView {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val list = RecyclerView(activity).apply { layoutManager = LinearLayoutManager(activity); this.adapter = adapter }
        activity.setContentView(list)
        return list.apply { idleAndLayOut() }
    }

    /**
     * Idling first runs work the adapter posted to the main thread; the exact 1080 by 20000 pixel
     * measure is far taller than the rows, so every position is laid out and
     * findViewHolderForAdapterPosition finds it. Call it again after any adapter change, since
     * nothing else lays the list out here.
     */
    private fun RecyclerView.idleAndLayOut() {
        shadowOf(Looper.getMainLooper()).idle()
        measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY))
        layout(0, 0, 1080, 20000)
    }

    /**
     * Throws if the position has no laid-out holder, so an unbound row fails the test at once.
     */
    private fun <T : View> RecyclerView.row(position: Int, id: Int): T =
        findViewHolderForAdapterPosition(position)!!.itemView.findViewById(id)

    @Test
    fun unreachableRouteShows999AndBecomesPickableAndSelectionMoves() {
        // Port 0 takes any free port; the socket listens but never accepts or answers, so both
        // route checks stay LOADING until it is closed.
        val silent = ServerSocket(0)
        val url = "http://127.0.0.1:${silent.localPort}/domain.json"
        val routes = mutableListOf(DomainBean("a", url, 0, Check.LOADING), DomainBean("b", url, 0, Check.LOADING))
        val picked = mutableListOf<Int>()
        val adapter = RouterAdapter(routes, 1) { position, _ -> picked.add(position) }
        val list = show(adapter)

        assertEquals(View.GONE, list.row<ImageView>(0, R.id.routerSelectImg).visibility)
        assertEquals(View.VISIBLE, list.row<ImageView>(1, R.id.routerSelectImg).visibility)
        // A route still being checked ignores taps, so nothing is picked yet.
        list.row<View>(0, R.id.router).performClick()
        assertEquals(emptyList<Int>(), picked)

        // Closing the socket makes the pending checks fail; the loop then pumps the main looper
        // until no route is LOADING or ten seconds pass.
        silent.close()
        val deadline = System.currentTimeMillis() + 10_000
        while (routes.any { it.status == Check.LOADING } && System.currentTimeMillis() < deadline) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        }
        // A failed check is recorded as 999 ms, shown as "999 ms" with the spinner gone, and only
        // then does a tap on the row pick it.
        assertEquals(999L, routes[0].latency)
        assertEquals("999 ms", list.row<TextView>(0, R.id.routerPin).text.toString())
        assertEquals(View.GONE, list.row<View>(0, R.id.loading).visibility)
        list.row<View>(0, R.id.router).performClick()
        assertEquals(listOf(0), picked)

        // Moving the selection needs a fresh layout before the marks can be read.
        adapter.setSelectedPosition(0)
        list.idleAndLayOut()
        assertEquals(View.VISIBLE, list.row<ImageView>(0, R.id.routerSelectImg).visibility)
        assertEquals(View.GONE, list.row<ImageView>(1, R.id.routerSelectImg).visibility)
    }

    @Test
    fun historyShowsWatchedShareAndMarksSelectedRowsInEditMode() {
        fun movie(duration: Int, current: Int, position: Int) = MovieHistoryBean("1", "m", 1, "f", "from", "name",
            "ep 1", "dyn", "", duration, current, "", 0, position, "today")
        // The watched share is current over duration: 90 of 600 gives 15%, 5 of 600 gives about
        // 0.8% and shows the under-1% text, and a zero duration shows that same text.
        val adapter = HistoryAdapter(mutableListOf(movie(600, 90, 0), movie(600, 5, 1), movie(0, 10, 2)))
        val list = show(adapter)

        assertEquals("已观看 15%", list.row<TextView>(0, R.id.speedTv).text.toString())
        assertEquals("观看不足 1%", list.row<TextView>(1, R.id.speedTv).text.toString())
        assertEquals("观看不足 1%", list.row<TextView>(2, R.id.speedTv).text.toString())
        // All three entries share the group "today", so only the first row shows the group name.
        assertEquals(View.VISIBLE, list.row<TextView>(0, R.id.tvGroupName).visibility)
        assertEquals(View.GONE, list.row<TextView>(1, R.id.tvGroupName).visibility)
        // Out of edit mode the check mark is hidden but keeps its space.
        assertEquals(View.INVISIBLE, list.row<ImageView>(1, R.id.iv_checked).visibility)

        // In edit mode a row marked true in selectedItems shows iv_checked1, while rows with no
        // entry or with false show iv_checked, as the expected pairs below list.
        adapter.editMode = true
        adapter.selectedItems.put(1, true)
        adapter.selectedItems.put(2, false)
        adapter.notifyDataSetChanged()
        list.idleAndLayOut()
        val marks = (0..2).map {
            list.row<ImageView>(it, R.id.iv_checked).visibility to list.row<ImageView>(it, R.id.iv_checked1).visibility
        }
        assertEquals(listOf(View.VISIBLE to View.INVISIBLE, View.INVISIBLE to View.VISIBLE, View.VISIBLE to View.INVISIBLE), marks)
    }
}
