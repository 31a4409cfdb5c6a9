/*
 * Drives the real app against HhServer. The server and settings are prepared first, so the app's
 * first requests go there. Each activity is built with Robolectric and then replaced by the one it
 * starts until the time runs out. Finally the visible views are printed and the decor view is
 * drawn into a PNG.
 */
package com.nornenix.hhvideo

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import stub.server.HhServer
import java.io.File
import java.io.FileOutputStream
import java.time.Duration

/**
 * The start command (README): starts the replacement server, points the app at it, launches the
 * manifest's launcher (or `-Dlaunch.activity=<class>` with `-Dlaunch.extras=k=v,k2=v2`) under
 * Robolectric, follows the activities it starts for `-Dlaunch.idleMs` (default 6000), then prints
 * the view tree of the screen shown and writes `target/screenshots/<Activity>.png`.
 * Not part of the normal test run.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class LaunchScreen {

    @Test
    fun launch() {
        val server = HhServer().start()
        println("server: ${server.baseUrl()}")
        // Must run before any activity is built, because setup runs onCreate, which may already
        // read the key and route.
        AppServerSettings.pointAt(server)
        val app = RuntimeEnvironment.getApplication()
        val name = System.getProperty("launch.activity")
        val intent = if (name.isNullOrEmpty()) {
            // The launcher intent comes from the manifest; a package with no launcher makes the !!
            // throw.
            app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        } else {
            Intent(app, Class.forName(name))
        }
        // For example, -Dlaunch.extras=id=5,tab=2 adds string extras id=5 and tab=2. Items without
        // = are dropped, and only the first = in a pair splits it.
        System.getProperty("launch.extras")?.split(",")?.filter { "=" in it }?.forEach {
            intent.putExtra(it.substringBefore("="), it.substringAfter("="))
        }
        @Suppress("UNCHECKED_CAST")
        var activity: Activity = Robolectric.buildActivity(
            Class.forName(intent.component!!.className) as Class<Activity>, intent).setup().get()
        val end = System.currentTimeMillis() + (System.getProperty("launch.idleMs") ?: "6000").toLong()
        while (System.currentTimeMillis() < end) {
            // Each pass moves the looper's clock 100 ms but sleeps only 20 ms of real time, so the
            // app's clock runs ahead of the wall-clock limit.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(20)
            // Started activities are taken one per pass; each new one becomes the current activity
            // and is followed in turn.
            val next = shadowOf(activity).nextStartedActivity ?: continue
            val component = next.component ?: continue
            println("started: ${component.className}")
            @Suppress("UNCHECKED_CAST")
            activity = Robolectric.buildActivity(
                Class.forName(component.className) as Class<Activity>, next).setup().get()
        }
        val root = activity.window.decorView
        println("screen: ${activity.javaClass.name}")
        printTree(root, 0)
        // coerceAtLeast(1) keeps createBitmap from failing when the decor view has no size yet.
        val bitmap = Bitmap.createBitmap(root.width.coerceAtLeast(1), root.height.coerceAtLeast(1),
            Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        val file = File("target/screenshots/${activity.javaClass.simpleName}.png")
        file.parentFile!!.mkdirs()
        FileOutputStream(file).use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("png: ${file.absolutePath}")
        server.stop()
    }

    private fun printTree(view: View, depth: Int) {
        // GONE views and everything under them are left out; INVISIBLE views are printed with a
        // mark.
        if (view.visibility == View.GONE) return
        // Views with no id, or an id without a resource name, print without a #name.
        val id = if (view.id > 0) runCatching { view.resources.getResourceEntryName(view.id) }.getOrNull() else null
        val text = (view as? TextView)?.text?.takeIf { it.isNotEmpty() }
        println("  ".repeat(depth) + view.javaClass.simpleName +
            (id?.let { " #$it" } ?: "") + (text?.let { " \"$it\"" } ?: "") +
            (if (view.visibility == View.INVISIBLE) " (invisible)" else ""))
        if (view is ViewGroup) for (i in 0 until view.childCount) printTree(view.getChildAt(i), depth + 1)
    }
}
