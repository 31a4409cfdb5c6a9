/*
 * Covers the server-line screens against a local HhServer. RouterSwitchActivity shows the lines
 * stored through CacheUtil, times a check of each one, adds a line returned by
 * CreateRouteActivity, and stores the tapped line before finishing. CreateRouteActivity adds a
 * line only when its URL answers with the domain JSON; otherwise it shows a dialog and leaves the
 * stored list as it was. The route list is saved before the switch screen is built, since that
 * screen lists what is stored when it is set up.
 */
package com.nornenix.hhvideo.ui.router

import com.nornenix.hhvideo.viewmodel.waitFor
import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.nornenix.hhvideo.App
import com.nornenix.hhvideo.R
import com.nornenix.hhvideo.model.Check
import com.nornenix.hhvideo.model.DomainBean
import com.nornenix.hhvideo.utils.CacheUtil
import com.sylatro.library.ext.toJson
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
import org.robolectric.annotation.LooperMode
import org.robolectric.shadows.ShadowDialog
import stub.server.HhServer
import java.time.Duration

/** Server lines: the line list with each line's check, the pick, and adding a line. */
@RunWith(RobolectricTestRunner::class)
@Config(application = App::class)
@LooperMode(LooperMode.Mode.PAUSED)
class RouterSwitchTest {
    private val server = HhServer().start()
    /**
     * Nothing listens on port 1 of localhost, so this line can never be reached.
     */
    private val dead = "http://127.0.0.1:1/domain.json"

    @After
    fun stop() = server.stop()

    @Test
    fun linesAreCheckedAndThePickIsStored() {
        // Both lines start as LOADING at 0 ms, so a changed timing text shows that the check ran.
        CacheUtil.saveRoute(listOf(
            DomainBean("down", dead, 0L, Check.LOADING),
            DomainBean("local", server.domainJsonUrl(), 0L, Check.LOADING)).toJson())
        val activity = Robolectric.buildActivity(RouterSwitchActivity::class.java).setup().get()
        val rv = activity.findViewById<RecyclerView>(R.id.routerRv)
        // measure(0, 0) passes unspecified specs, then a fixed layout gives the rows view holders.
        rv.measure(0, 0)
        rv.layout(0, 0, 1080, 4000)
        assertEquals(2, rv.adapter!!.itemCount)
        val row = { i: Int -> rv.findViewHolderForAdapterPosition(i)!!.itemView }
        // The unreachable line shows 999 ms. For the reachable line any value other than 0 ms will
        // do, since its timing varies.
        waitFor { row(0).findViewById<TextView>(R.id.routerPin).text == "999 ms" &&
            row(1).findViewById<TextView>(R.id.routerPin).text != "0 ms" }
        // A line added through CreateRouteActivity joins the list.
        activity.findViewById<TextView>(R.id.right_text).performClick()
        val create = shadowOf(activity).nextStartedActivityForResult
        assertEquals(CreateRouteActivity::class.java.name, create.intent.component!!.className)
        shadowOf(activity).receiveResult(create.intent, Activity.RESULT_OK, Intent().putExtra("router",
            DomainBean("new", server.baseUrl() + "domain.json?2", 0L, Check.LOADING).toJson()))
        // The returned line joins the two stored ones.
        assertEquals(3, rv.adapter!!.itemCount)
        // The unreachable line still counts as checked (999 ms) and stays selectable.
        row(1).findViewById<android.view.View>(R.id.router).performClick()
        assertEquals(Pair("local", server.domainJsonUrl()), CacheUtil.getSelectRoute())
        // Picking a line also finishes the screen.
        assertTrue(activity.isFinishing)
    }

    @Test
    fun aLineIsAddedOnlyWhenItsUrlServesTheDomainJson() {
        // initCache fills the default route list, which is then kept for comparison.
        CacheUtil.initCache()
        val before = CacheUtil.getRoute().map { it.url }
        val controller = Robolectric.buildActivity(CreateRouteActivity::class.java).setup()
        val activity = controller.get()
        val name = activity.findViewById<EditText>(R.id.routeName)
        val url = activity.findViewById<EditText>(R.id.routeURL)
        val create = activity.findViewById<TextView>(R.id.btnCreate)

        name.setText("mine")
        url.setText(server.baseUrl() + "no-such.json")
        create.performClick()
        waitFor { ShadowDialog.getLatestDialog()?.findViewById<TextView>(R.id.btnB) != null }
        // Pressing btnB on the error dialog clears the form but keeps the screen open, and the
        // stored list does not change.
        ShadowDialog.getLatestDialog().findViewById<TextView>(R.id.btnB).performClick()
        assertTrue(name.text.isEmpty())
        assertFalse(activity.isFinishing)
        assertEquals(before, CacheUtil.getRoute().map { it.url })

        name.setText("mine")
        url.setText(server.domainJsonUrl())
        create.performClick()
        waitFor { activity.isFinishing }
        // The new URL is added at the end of the stored list.
        assertEquals(before + server.domainJsonUrl(), CacheUtil.getRoute().map { it.url })
        val result = shadowOf(activity).resultIntent
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        // The returned router extra carries the new line as JSON, including its URL.
        assertTrue(result.getStringExtra("router")!!.contains(server.domainJsonUrl()))
    }
}
