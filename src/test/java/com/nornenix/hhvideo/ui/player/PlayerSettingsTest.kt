/*
 * Opens film 1 through the router and works the settings popup that the settings button shows: the
 * playback speed, the skip-intro slider and the danmaku toggle. The popup is fetched again after
 * each tap of the button, as Robolectric's latest popup window, so a reopened panel is a new
 * lookup. seekBars walks the panel depth-first, and the first slider it finds is the one that sets
 * the skip-intro point.
 */
package com.nornenix.hhvideo.ui.player

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RadioButton
import android.widget.SeekBar
import android.widget.TextView
import com.nornenix.hhvideo.App
import com.nornenix.hhvideo.R
import com.nornenix.hhvideo.router.Router
import com.nornenix.hhvideo.viewmodel.startServer
import com.sylatro.library.util.MMKVUtil
import com.tencent.liteav.demo.superplayer.ui.player.WindowPlayerSettingsPop
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The player's settings panel as the player opens it from its settings button: the speed
 * picked there plays, the skip-intro point is kept per film in ms and shown again in seconds,
 * and the danmaku button switches the overlay off and on.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = App::class)
class PlayerSettingsTest {
    private val server = startServer()

    @After
    fun stop() {
        closePlayer()
        server.stop()
    }

    @Test
    fun settingsPanelSetsSpeedSkipIntroAndDanmaku() {
        val app = RuntimeEnvironment.getApplication()
        val activity = openPlayer { Router.openVideoPlayer(it, mapOf("id" to "1")) }
        // The panel is opened only after the film's detail has arrived.
        playUntil { activity.viewModel.videoDetail.value != null }

        activity.findViewById<View>(R.id.settings_btn).performClick()
        var pop = shadowOf(app).latestPopupWindow as WindowPlayerSettingsPop
        // The speed button is found by view id 3, an id the panel assigns itself. Here it gives
        // 1.5x.
        pop.mVodMoreView.findViewById<RadioButton>(3).performClick()
        assertEquals(1.5f, activity.player.playbackParameters.speed, 0f)
        assertEquals("1.5X", activity.findViewById<TextView>(R.id.img_speed).text.toString())

        // Slider progress is in seconds and is stored in ms, so 90 becomes 90 000.
        seekBars(pop.mVodMoreView)[0].progress = 90
        assertEquals(90_000, MMKVUtil.getSkipStart("1"))
        pop.dismiss()
        activity.findViewById<View>(R.id.settings_btn).performClick()
        pop = shadowOf(app).latestPopupWindow as WindowPlayerSettingsPop
        // The reopened panel reads the stored 90 000 ms back as 90.
        assertEquals(90, seekBars(pop.mVodMoreView)[0].progress)

        val danmaku = activity.findViewById<ImageView>(R.id.iv_danmaku_control)
        danmaku.performClick()
        // The button's tag holds the overlay state: 0 is off and 1 is on.
        assertEquals(0, danmaku.tag)
        danmaku.performClick()
        assertEquals(1, danmaku.tag)
    }

    /**
     * Collects sliders depth-first in child order, so the list follows the view tree.
     */
    private fun seekBars(view: View): List<SeekBar> = when (view) {
        is SeekBar -> listOf(view)
        is ViewGroup -> (0 until view.childCount).flatMap { seekBars(view.getChildAt(it)) }
        else -> emptyList()
    }
}
