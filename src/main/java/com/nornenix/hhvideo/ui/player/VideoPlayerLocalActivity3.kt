/*
 * Fills episodeList from the JSON extra and builds an ExoPlayer whose media sources read through
 * DownloadUtil's cache factory. Episodes are played by index through playEpisode, the one path
 * used at start, by the next button, by the episode pages and on reaching the end of an episode. A
 * main-thread Handler reposts progressRunnable every second to refresh the time labels and seek
 * bar, and a Timer runs HideTickTask while the controls are hidden. onDestroy cancels both and
 * releases the player.
 */
package com.nornenix.hhvideo.ui.player

import android.animation.ObjectAnimator
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.annotation.OptIn
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import androidx.media3.common.MediaItem
import androidx.media3.common.MediaMetadata
import androidx.media3.common.Player
import androidx.media3.common.util.UnstableApi
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.exoplayer.source.DefaultMediaSourceFactory
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.sylatro.library.ext.formatDuration
import com.nornenix.hhvideo.R
import com.nornenix.hhvideo.adapter.VideoTeleplayViewpagerAdpter
import com.nornenix.hhvideo.databinding.ActivityPlayerLocal3Binding
import com.nornenix.hhvideo.downoadvideo.DownloadUtil
import com.nornenix.hhvideo.model.PlayResourceItemBean
import com.nornenix.hhvideo.ui.vodownload.VideoTaskItem2
import kotlinx.coroutines.launch
import net.lucode.hackware.magicindicator.ViewPagerHelper
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import java.util.Timer

/**
 * Plays downloaded episodes offline. The episode list comes in as JSON (a list of VideoTaskItem2
 * whose url is the download's uri) with the index to start at; each episode is played from the
 * media3 download cache through DownloadUtil's cache data source.
 */
@OptIn(UnstableApi::class)
class VideoPlayerLocalActivity3 : AppCompatActivity() {
    /**
     * Both are set in onCreate; touching them earlier throws.
     */
    lateinit var binding: ActivityPlayerLocal3Binding
    lateinit var player: ExoPlayer

    val episodeList = mutableListOf<VideoTaskItem2>()
    /**
     * After the clamp in onCreate, this is a valid index into episodeList, or 0 when the list is
     * empty.
     */
    private var currentIndex = 0
    /**
     * Null until initEpisodeList builds the pages, and stays null for an empty list.
     */
    private var teleplayAdapter: VideoTeleplayViewpagerAdpter? = null

    /**
     * Cleared in onDestroy, so a progress tick still running then finds no handler and stops
     * reposting.
     */
    var timerHandler: Handler? = Handler(Looper.getMainLooper())
    var progressRunnable: Runnable? = null

    // Ticks of HideTickTask (one a second) after the controls were hidden; at defaultOffset they
    // come back.
    var mTimer = Timer()
    /**
     * Reset to 0 each time the controls are hidden.
     */
    var pendingSeekOffset = 0
    val defaultOffset = 5
    /**
     * True from the fade-out until the next tap shows the controls again.
     */
    var isControlsHidden = false

    companion object {
        /**
         * The two extras are the ones onCreate reads: the start index and the JSON episode list.
         */
        fun launch(context: Context, position: Int, gsonData: String) {
            val intent = Intent(context, VideoPlayerLocalActivity3::class.java)
            intent.putExtra("position", position)
            intent.putExtra("gsonData", gsonData)
            context.startActivity(intent)
        }
    }

    fun getTeleplayAdapter(): VideoTeleplayViewpagerAdpter? = teleplayAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityPlayerLocal3Binding.inflate(layoutInflater)
        setContentView(binding.root)

        // A missing extra parses as "[]", an empty list. The result is nullable because Gson
        // returns null for JSON null.
        val list: List<VideoTaskItem2>? = Gson().fromJson(
            intent.getStringExtra("gsonData") ?: "[]",
            object : TypeToken<List<VideoTaskItem2>>() {}.type
        )
        list?.let { episodeList.addAll(it) }
        // Clamps the start index; for example, 7 with five episodes becomes 4. coerceAtLeast keeps
        // the upper bound at 0 for an empty list, where coerceIn(0, -1) would throw.
        currentIndex = intent.getIntExtra("position", 0).coerceIn(0, (episodeList.size - 1).coerceAtLeast(0))

        player = ExoPlayer.Builder(this)
            .setMediaSourceFactory(DefaultMediaSourceFactory(DownloadUtil.getDataSourceFactory(this)))
            .build()
        binding.exoPlayer.player = player
        player.addListener(object : Player.Listener {
            override fun onPlaybackStateChanged(state: Int) {
                // Refreshing on READY shows the duration even before the progress runnable ticks.
                if (state == Player.STATE_READY) {
                    updateProgressBar()
                } else if (state == Player.STATE_ENDED && currentIndex + 1 < episodeList.size) {
                    playEpisode(currentIndex + 1)
                }
            }

            override fun onIsPlayingChanged(isPlaying: Boolean) {
                binding.playPause.setImageResource(if (isPlaying) R.drawable.ic_pause else R.drawable.ic_play)
            }
        })
        // Reposts itself every 1000 ms; playEpisode starts it and onDestroy removes it.
        progressRunnable = Runnable {
            updateProgressBar()
            timerHandler?.postDelayed(progressRunnable!!, 1000)
        }

        initEpisodeList()
        setListener()
        // Runs after initEpisodeList so setCurrentEpisode reaches the adapter.
        playEpisode(currentIndex)
    }

    private fun setListener() {
        binding.backBtn.setOnClickListener { finish() }
        binding.playPause.setOnClickListener { if (player.isPlaying) player.pause() else player.play() }
        binding.secondaryPlayPauseButton.setOnClickListener { if (player.isPlaying) player.pause() else player.play() }
        binding.ivNext.setOnClickListener {
            if (currentIndex + 1 < episodeList.size) playEpisode(currentIndex + 1)
        }
        binding.backwardRewindLy.setOnClickListener {
            // The progress ticks stop before SeekBackRunnable runs on this activity; playEpisode
            // is what posts them again.
            progressRunnable?.let { timerHandler?.removeCallbacks(it) }
            SeekBackRunnable(this).run()
        }
        binding.exoPlayer.setOnClickListener { toggleCustomLayoutVisibility() }
    }

    /** The episode pages under the player, 50 a page, with the page tabs above them. */
    private fun initEpisodeList() {
        // With no episodes, no pages are built and teleplayAdapter stays null.
        if (episodeList.isEmpty()) return
        // Pages round up: 120 episodes give (120 + 49) / 50 = 3 pages, and 50 give 1.
        val pageCount = (episodeList.size + 49) / 50
        val commonNavigator = CommonNavigator(this)
        commonNavigator.adapter = LocalPlayListNavigatorAdapter(pageCount, this)
        binding.magicIndicator.navigator = commonNavigator
        ViewPagerHelper.bind(binding.magicIndicator, binding.viewPager)

        val pages = ArrayList<View>()
        for (i in 0 until pageCount) {
            pages.add(layoutInflater.inflate(R.layout.adapter_videoplay_teleplay, null, false))
        }
        // Every entry is marked downloaded and ready, with empty strings for null fields.
        val episodes = episodeList.map {
            PlayResourceItemBean(
                episode_id = it.episodeId ?: "", episode_name = it.title ?: "", from_code = "",
                play_url = it.url ?: "", ready_to_play = true, user_agent = "",
                isDownloading = false, isDownlaoded = true, createTaskTime = 0L
            )
        }
        teleplayAdapter = VideoTeleplayViewpagerAdpter(this, pages, episodes, currentIndex,
            object : VideoTeleplayViewpagerAdpter.TeleplayClickListener {
                override fun onClick(position: Int) {
                    playEpisode(position)
                }

                // Download callbacks do nothing, since every episode here is already downloaded.
                override fun onDownloadAll(selectedPositions: ArrayList<Int>) {}

                override fun onDownloadListClick() {}
            })
        // All pages stay alive, so none is rebuilt when tabs change.
        binding.viewPager.offscreenPageLimit = pageCount
        binding.viewPager.adapter = teleplayAdapter
        // The pages show the download bar until edit mode is set off, once the pager has made them.
        binding.viewPager.post { teleplayAdapter?.setEditMode(false) }
        // Opens on the page holding the current episode: index 73 is on page 1.
        binding.viewPager.currentItem = currentIndex / 50
        // The tabs are hidden when everything fits on one page.
        binding.magicIndicator.visibility = if (episodeList.size <= 50) View.GONE else View.VISIBLE
    }

    /** Plays the episode at [index] from the download cache: the item carries the download's request. */
    private fun playEpisode(index: Int) {
        // Out-of-range indexes are ignored, and currentIndex keeps its value.
        val episode = episodeList.getOrNull(index) ?: return
        currentIndex = index
        val uri = Uri.parse(episode.url ?: "")
        val mediaItem = MediaItem.Builder()
            .setUri(uri)
            .setMediaMetadata(MediaMetadata.Builder().setTitle(episode.title).build())
            .build()
        // With no request for this uri, the item is played unchanged, still through the cache
        // factory.
        val request = DownloadUtil.getDownloadTracker(this).getDownloadRequest(uri)
        player.setMediaItem(DownloadUtil.withDownloadRequest(mediaItem, request))
        player.prepare()
        player.play()
        binding.episodeName.text = episode.title
        binding.tvName.text = episode.title
        binding.episodeName.visibility = View.VISIBLE
        binding.bottomView.visibility = View.VISIBLE
        lifecycleScope.launch { hideTransientViews() }
        teleplayAdapter?.setCurrentEpisode(index)
        // Removing before posting keeps a single chain of ticks instead of adding one more per
        // episode.
        progressRunnable?.let {
            timerHandler?.removeCallbacks(it)
            timerHandler?.post(it)
        }
    }

    fun updateProgressBar() {
        // Duration is negative until known, so both values are clamped at 0; 30 s of 120 s puts
        // the seek bar at 25.
        val duration = player.duration.coerceAtLeast(0L)
        val position = player.currentPosition.coerceAtLeast(0L)
        binding.curProgress.text = position.formatDuration()
        binding.totalProgress.text = duration.formatDuration()
        binding.superplayerSeekbarProgress.progress = if (duration > 0) (position * 100 / duration).toInt() else 0
    }

    /**
     * Fades the overlay controls out (each listener sets its view GONE at the end) and starts the
     * tick timer that brings them back, or shows them again at once.
     */
    fun toggleCustomLayoutVisibility() {
        val views = listOf(
            binding.secondaryPlayPauseButton to CustomLayoutToggleListener1(binding),
            binding.brightnessProgressBar to CustomLayoutToggleListener2(binding),
            binding.topSettingsLayout to CustomLayoutToggleListener3(binding),
            binding.forwardSpeedTxt to CustomLayoutToggleListener4(binding),
            binding.noDataImage to CustomLayoutToggleListener5(binding),
        )
        if (!isControlsHidden) {
            isControlsHidden = true
            views.forEach { (view, listener) ->
                val fade = ObjectAnimator.ofFloat(view, "alpha", 1f, 0f)
                fade.duration = 300
                fade.addListener(listener)
                fade.start()
            }
            // A cancelled Timer cannot schedule again, so the old one is cancelled and a new one
            // made.
            mTimer.cancel()
            pendingSeekOffset = 0
            mTimer = Timer()
            // First tick after one second, then one a second.
            mTimer.schedule(HideTickTask(this), 1000, 1000)
        } else {
            isControlsHidden = false
            views.forEach { (view, _) ->
                view.alpha = 1f
                view.visibility = View.VISIBLE
            }
        }
    }

    override fun onPause() {
        super.onPause()
        player.pause()
    }

    override fun onDestroy() {
        super.onDestroy()
        mTimer.cancel()
        // The progress ticks are removed before release, so updateProgressBar never reads the
        // released player.
        progressRunnable?.let { timerHandler?.removeCallbacks(it) }
        timerHandler = null
        player.release()
    }
}
