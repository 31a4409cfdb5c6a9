/*
 * Checks the player's rules by opening VideoPlayerActivity3 through openPlayer and Router against
 * a server started per test. Playback is then driven with playUntil until the activity's playing
 * URL, its views or its view model reach the expected state. Helpers find the line-list popup that
 * a line button adds last to the content view and lay it out so its rows exist. They reach the
 * unlock prompt, IntegralPlayUrlDialog, by tapping the preview tip. Points are set up with
 * logInDemo and with PlayerViewModel unlock requests whose LiveData are awaited.
 */
package com.nornenix.hhvideo.ui.player

import android.app.Activity
import android.app.Dialog
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.media3.common.Player
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.nornenix.hhvideo.App
import com.nornenix.hhvideo.R
import com.nornenix.hhvideo.adapter.PlayResourceListAdapter
import com.nornenix.hhvideo.router.Router
import com.nornenix.hhvideo.ui.integralgoods.IntegralGoodsWebViewActivity
import com.nornenix.hhvideo.ui.integralgoods.IntegralTaskActivity
import com.nornenix.hhvideo.ui.login.LoginActivity
import com.nornenix.hhvideo.utils.CacheUtil
import com.nornenix.hhvideo.viewmodel.PlayerViewModel
import com.nornenix.hhvideo.viewmodel.await
import com.nornenix.hhvideo.viewmodel.logInDemo
import com.nornenix.hhvideo.viewmodel.requestsAnswered
import com.nornenix.hhvideo.viewmodel.startServer
import com.sylatro.library.base.activity.ActivityResultLauncher
import com.sylatro.library.util.MMKVUtil
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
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
import org.robolectric.shadows.ShadowSystemClock
import java.time.Duration

/** The rules the player rests on: episode pages, resume, points line and unlock prompt, one-episode line switch, skip intro/outro, auto next. */
@RunWith(RobolectricTestRunner::class)
@Config(application = App::class)
@LooperMode(LooperMode.Mode.PAUSED)
class PlayerRulesTest {
    /**
     * A new server per test instance; stop() closes the player before stopping it.
     */
    private val server = startServer()

    @After
    fun stop() {
        closePlayer()
        server.stop()
    }

    /**
     * Opens the player through Router with only the film id in its parameters.
     */
    private fun open(id: String) = openPlayer { Router.openVideoPlayer(it, mapOf("id" to id)) }

    private fun View.layOut() {
        // EXACTLY specs give the rows their real sizes, which the line-height checks depend on.
        measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
        layout(0, 0, 1080, 4000)
    }

    /** The laid-out line list that the detail's line [button] opens. */
    private fun VideoPlayerActivity3.lines(button: Int): RecyclerView {
        findViewById<View>(button).performClick()
        val content = findViewById<ViewGroup>(android.R.id.content)
        // The popup is taken as the last child of the content view; if anything was added after
        // it, the cast fails.
        return (content.getChildAt(content.childCount - 1) as ResourceListPop).findViewById<RecyclerView>(R.id.recyclerView).apply { layOut() }
    }

    /** Picks the points line (the second) in the line list that the detail's points-line button opens. */
    private fun VideoPlayerActivity3.pickPointsLine() = lines(R.id.llPointLine).findViewHolderForAdapterPosition(1)!!.itemView.performClick()

    /** Waits for the preview of episode 1 of film [id] and taps the preview tip; gives the unlock prompt it opens. */
    private fun VideoPlayerActivity3.previewPrompt(id: String, tip: String = "正在预览视频"): Dialog {
        // For id 12, the URL must end in 12001-preview.ts while the tip shows tip.
        playUntil { playing.endsWith("${id}001-preview.ts") && mBinding.tvProgressTips.text == tip }
        mBinding.progressTipsLayout.performClick()
        var prompt: Dialog? = null
        // singleOrNull gives null for none or several dialogs, so polling goes on until exactly
        // one prompt is showing.
        playUntil { prompt = supportFragmentManager.fragments.filterIsInstance<IntegralPlayUrlDialog>().singleOrNull()?.dialog; prompt?.isShowing == true }
        return prompt!!
    }

    /** Opens series [id], which starts on its points line, and taps the tip of its preview. */
    private fun unlockPrompt(id: String): Pair<VideoPlayerActivity3, Dialog> = open(id).let { it to it.previewPrompt(id) }

    @Test
    fun episodesComeInPagesOfFiftyAndAPickedPageListsAndPlaysItsOwn() {
        val activity = open("10") // 周末旅行团, 60 episodes
        playUntil { activity.getEpisodeList().size == 60 && activity.mBinding.viewPager.adapter != null }
        val navigator = activity.mBinding.magicIndicator.navigator as CommonNavigator
        assertEquals(View.VISIBLE, activity.mBinding.magicIndicator.visibility)
        // Sixty episodes split at 50 into two tabs.
        assertEquals(listOf("1-50集", "51-60集"), (0..1).map { (navigator.getPagerTitleView(it) as TextView).text.toString() })

        (navigator.getPagerTitleView(1) as View).performClick()
        assertEquals(1, activity.mBinding.viewPager.currentItem)
        activity.mBinding.viewPager.layOut()
        // The pager is laid out first so its pages exist; the page with 10 rows holds episodes 51
        // to 60.
        val page = activity.teleplayAdapter.recyclerViews.single { it.adapter!!.itemCount == 10 }
        page.layOut()
        val row = page.findViewHolderForAdapterPosition(0)!!.itemView
        assertEquals("第51集", row.findViewById<TextView>(R.id.tv_num).text.toString())
        row.performClick()
        playUntil { activity.playing.endsWith("media/ts/10051.ts") }
        // The index is zero-based: episode 51 is index 50.
        assertEquals(50, activity.viewModel.index)
    }

    @Test
    fun eachEpisodeKeepsItsPositionAndAReopenedFilmResumesWhereItWasLeft() {
        logInDemo(server)
        val first = open("5")
        playUntil { first.playing.endsWith("5001.ts") }
        val info = first as VideoInfoFragment.VideoInfoInterface
        // Index 2 selects the third episode, whose URL ends in 5003.ts.
        info.onClick("selectSeveralAdapter", 2)
        playUntil { first.playing.endsWith("5003.ts") }
        first.player.seekTo(4000)
        info.onClick("selectSeveralAdapter", 0)
        playUntil { first.playing.endsWith("5001.ts") }
        // Leaving episode 3 after the seek stores at least 4000 ms for it locally.
        assertTrue(CacheUtil.getLocalPlayHistory("5003")!! >= 4000)
        info.onClick("selectSeveralAdapter", 2)
        playUntil { first.playing.endsWith("5003.ts") }
        // Coming back to episode 3 resumes from that stored position.
        assertTrue(first.player.currentPosition >= 4000)
        first.onBackPressed() // reports episode 3 at 4 s
        first.player.pause() // as the closing screen would

        var steps = 0
        // The counter makes the condition true only on its 51st check.
        playUntil { ++steps > 50 } // the report reaches the server, whose history a reopened film starts from
        val again = open("5")
        var tip = ""
        // ifEmpty keeps the first tip that starts with the resume prefix, since the tip may change
        // before episode 3 is reached.
        playUntil { tip = tip.ifEmpty { again.mBinding.tvProgressTips.text.toString().takeIf { it.startsWith("上次观看至") } ?: "" }; again.playing.endsWith("5003.ts") }
        // 4000 ms shows as 00:04.
        assertEquals("上次观看至 00:04 已为你自动续播", tip)
        assertEquals(2, again.viewModel.index)
        assertTrue(again.player.currentPosition >= 4000)
    }

    @Test
    fun shortOfPointsTheUnlockPromptLeadsToTasksHelpOrLogInAndKeepsTheOtherLineAtHand() {
        logInDemo(server) // 100 points
        val controller = Robolectric.buildActivity(AppCompatActivity::class.java).create()
        val launcher = ActivityResultLauncher(controller.get())
        // The launcher is built on the created activity before it is started and resumed.
        val activity = controller.start().resume().get()
        val vm = PlayerViewModel()
        vm.requestUnlockRequeirdNew("9", (9001..9012).joinToString(","), "vip") // 12 episodes at 10 points
        val bean = await(vm.unlockRequired)!!
        var unlocked = false
        var lineChanged = false
        // Only the first and third callbacks record anything: an unlock and a line change.
        val dialog = IntegralPlayUrlDialog(launcher, "9", "唱给你听", "第1集", bean, { unlocked = true }, {}, { lineChanged = true },
            false, false, false, {}, {}, {})
        dialog.showDialog(activity)
        shadowOf(Looper.getMainLooper()).idle()
        // Each tap runs the main looper, so its effects are in place when it returns.
        fun tap(id: Int) = dialog.dialog!!.findViewById<View>(id).performClick().also { shadowOf(Looper.getMainLooper()).idle() }
        fun started() = shadowOf(activity).nextStartedActivityForResult.intent.component!!.className
        val text = dialog.dialog!!.findViewById<TextView>(R.id.tv_watch_day).text.toString()
        // 12 episodes at 10 points need 120, more than the 100 held, so the text reports a
        // shortfall.
        assertTrue(text, text.contains("积分不足") && text.contains("120"))

        tap(R.id.iv_day_image)
        // The image opens the mall page with a plain start, not for a result.
        assertEquals(IntegralGoodsWebViewActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        tap(R.id.tv_video_task_info) // "获取积分"
        assertEquals(IntegralTaskActivity::class.java.name, started())
        MMKVUtil.setLogin(false)
        tap(R.id.tv_video_task_info)
        val login = shadowOf(activity).nextStartedActivityForResult.intent
        assertEquals(LoginActivity::class.java.name, login.component!!.className)
        shadowOf(activity).receiveResult(login, Activity.RESULT_OK, null)
        // A RESULT_OK from the log-in screen carries on to the task screen.
        assertEquals(IntegralTaskActivity::class.java.name, started())
        tap(R.id.tv_get_day) // the other line, without closing the prompt
        // The prompt stays added and nothing is unlocked.
        assertTrue(lineChanged && dialog.isAdded && !unlocked)
    }

    @Test
    fun onThePointsLineAPreviewPlaysAndItsPromptSpendsPointsOrAsksToEarnThem() {
        logInDemo(server) // 100 points and 5 for the day's log-in
        // Nine episodes of film 9 at 10 points each spend 90 of the 105.
        PlayerViewModel().run { requestMovieUnlock("9", (9001..9009).joinToString(","), "vip", "", false, true); await(unlock) } // 15 left
        val first = open("12")
        var steps = 0 // the hint comes 2.5 s after the start, after the stand-in's short preview ended: play it once more
        // The tip must hold for more than 60 checks before the preview is replayed.
        playUntil { first.mBinding.tvProgressTips.text == "正在预览视频" && ++steps > 60 }
        // Seeking back to 0 replays the preview so its end is reached again.
        first.player.seekTo(0)
        playUntil { first.mBinding.tvProgressTips.text == "预览视频结束" }
        val looper = shadowOf(Looper.getMainLooper()) // 61 s of waiting for the unlock: no replay, no error
        // 610 rounds of 100 ms make the 61 s; each round runs at most 200 pending main-looper
        // tasks before the clock moves.
        repeat(610) { repeat(200) { if (!looper.isIdle) looper.runOneTask() }; ShadowSystemClock.advanceBy(Duration.ofMillis(100)) }
        assertEquals("预览视频结束", first.mBinding.tvProgressTips.text.toString())
        assertEquals(View.GONE, first.mBinding.playerErrorLayout.visibility)
        val enough = first.previewPrompt("12", "预览视频结束")
        val need = enough.findViewById<TextView>(R.id.tv_watch_day).text.toString()
        // 15 points cover the 10 needed, so no shortfall is shown and the button spends them.
        assertTrue(need, need.contains("需要 10 积分") && !need.contains("积分不足"))
        enough.findViewById<TextView>(R.id.tv_video_task_info).run { assertEquals("使用积分", text); performClick() }
        playUntil { first.playing.endsWith("media/ts/12001.ts") && first.player.isPlaying }
        first.onBackPressed()
        first.player.pause()

        val (second, short) = unlockPrompt("6")
        // After 10 of the 15 points went on film 12, 5 are left, short of the 10 that film 6
        // needs.
        assertEquals("当前积分：5", short.findViewById<TextView>(R.id.tv_video_day_l).text.toString())
        assertTrue(short.findViewById<TextView>(R.id.tv_watch_day).text.contains("积分不足，需要 10 积分"))
        short.findViewById<TextView>(R.id.tv_video_task_info).run { assertEquals("获取积分", text); performClick() }
        assertEquals(IntegralTaskActivity::class.java.name, shadowOf(second).nextStartedActivityForResult.intent.component!!.className)
    }

    /** Each line button lists its own kind of line; a row that held a hidden line shows the line it is given next. */
    @Test
    fun eachLineButtonListsOnlyItsOwnKindOfLine() {
        val activity = open("3") // one free line, then one points line
        fun RecyclerView.heights() = (0..1).map { findViewHolderForAdapterPosition(it)!!.itemView.height }
        // On the free-line list the points line's row has height 0; on the points-line list, the
        // free line's row does.
        assertEquals(0, activity.lines(R.id.llNormalLine).heights()[1])
        val points = activity.lines(R.id.llPointLine)
        assertEquals(0, points.heights()[0])
        val hidden = points.findViewHolderForAdapterPosition(0) as BaseViewHolder
        (points.adapter as PlayResourceListAdapter).onBindViewHolder(hidden, 1)
        points.layOut()
        assertTrue(points.heights().all { it > 0 })
    }

    @Test
    fun aOneEpisodeFilmPlaysTheLineSwitchedToAndItsPromptUnlocksThePreview() {
        logInDemo(server) // 100 points and 5 for the day's log-in
        val activity = open("3") // 最后的信使: one episode on the free line and on the points line
        // As a person sees the film play before changing lines: no request of its opening is out.
        playUntil { activity.playing.endsWith("media/ts/3001.ts") && activity.viewModel.requestsAnswered }
        var previewPlayed = false // the short preview may end between two looks
        activity.player.addListener(object : Player.Listener {
            override fun onIsPlayingChanged(isPlaying: Boolean) {
                if (isPlaying && activity.playing.endsWith("media/ts/3001-preview.ts")) previewPlayed = true
            }
        })
        activity.pickPointsLine()
        playUntil { previewPlayed }
        // The points line is now the one shown as current.
        assertEquals("积分线路", activity.mBinding.tvCurrentResource.text.toString())
        activity.previewPrompt("3").findViewById<TextView>(R.id.tv_video_task_info).run { assertEquals("使用积分", text); performClick() }
        playUntil { activity.playing.endsWith("media/ts/3001.ts") && activity.player.isPlaying }
        activity.player.pause()
        val left = PlayerViewModel().apply { requestUnlockRequeirdNew("3", "3001", "vip") }
        playUntil { left.unlockRequired.value != null }
        // A fresh unlock query for the same episode needs 0 points, and 95 remain: 105 less the 10
        // spent.
        assertEquals(0, left.unlockRequired.value!!.points_required) // unlocked on the server
        assertEquals(95, left.unlockRequired.value!!.current_points)
    }

    @Test
    fun withSkipOnTheOutroJumpsToTheNextEpisodeWhichStartsAfterTheIntro() {
        // The outro skip for film 11 is set before opening, so it holds from episode 1.
        MMKVUtil.setSkipEnd(1000, "11") // 笑声实验室, episodes of 6 s
        val activity = open("11")
        playUntil { activity.playing.endsWith("11001.ts") }
        var ended = false
        activity.player.addListener(object : Player.Listener {
            override fun onPlaybackStateChanged(state: Int) {
                if (state == Player.STATE_ENDED) ended = true
            }
        })
        MMKVUtil.setSkipStart(3000, "11") // from episode 2 on: the 5 s outro countdown would outlast a 6 s episode begun at 3 s
        playUntil { activity.playing.endsWith("11002.ts") }
        // The listener would have seen STATE_ENDED had episode 1 played through.
        assertFalse("episode 1 played to its end", ended)
        // Episode 2 starts at or past the 3000 ms intro skip.
        assertTrue(activity.player.currentPosition >= 3000)
    }

    @Test
    fun anEndedEpisodeRollsOnToTheNextButTheLastStops() {
        // Starts at episode 14007, the seventh of eight, with progress 0.
        val activity = openPlayer { VideoPlayerActivity3.startWithProgress(it, "14", "14007", "0") } // 8 episodes
        playUntil { activity.playing.endsWith("14007.ts") }
        playUntil { activity.playing.endsWith("14008.ts") }
        var steps = 0
        // The player must report STATE_ENDED on more than 20 checks while staying on episode 8.
        playUntil { activity.player.playbackState == Player.STATE_ENDED && ++steps > 20 }
        assertTrue(activity.playing.endsWith("14008.ts"))
        // Nothing plays after the last episode.
        assertFalse(activity.player.isPlaying)
    }
}
