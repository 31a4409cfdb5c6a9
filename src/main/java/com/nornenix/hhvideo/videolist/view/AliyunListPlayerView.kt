/*
 * One ExoPlayer and one TextureView are shared by every page: startPlay moves the texture into the
 * selected page's list_player_root and loads that page's address, and stopPlay takes it out again
 * and restores the cover. PagerLayoutManager callbacks drive the switching. setData,
 * setCorrelationTable and addVideo supply what startPlay needs: position to id through the
 * correlation table, then id to address through urls. currentPosition and currentItem are the
 * state every path checks, with -1 meaning nothing plays. release() must be the last call, since
 * an ExoPlayer cannot be used once released.
 */
package com.nornenix.hhvideo.videolist.view

import android.content.Context
import android.util.AttributeSet
import android.util.SparseArray
import android.view.TextureView
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ProgressBar
import androidx.media3.common.MediaItem
import androidx.media3.common.Player
import androidx.media3.exoplayer.ExoPlayer
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.nornenix.hhvideo.R
import com.nornenix.hhvideo.model.ShortVideoBean
import com.nornenix.hhvideo.utils.ListViewItemListener
import com.nornenix.hhvideo.videolist.adapter.AliyunRecyclerViewAdapter
import com.nornenix.hhvideo.videolist.adapter.PagerLayoutManager
import com.nornenix.hhvideo.videolist.listener.OnViewPagerListener

/**
 * Short-video feed: a vertical pager of clips, one page per screen, played one at a time by a
 * single ExoPlayer whose surface moves into the page on screen. Pulling down at the top asks for a
 * refresh; reaching the last page asks for more.
 */
class AliyunListPlayerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /** action 1 = share the clip at position. */
    fun interface ItemListener {
        /**
         * displayed is true when the clicked position is the clip playing now.
         */
        fun onItem(view: View?, action: Int, position: Int, displayed: Boolean)
    }

    interface OnRefreshDataListener {
        fun onRefresh()
        fun onLoadMore()
    }

    val recyclerView = RecyclerView(context)
    private val refreshLayout = SwipeRefreshLayout(context)
    private val layoutManager = PagerLayoutManager(context)
    private val adapter = AliyunRecyclerViewAdapter(context)
    private val textureView = TextureView(context)
    private val player: ExoPlayer = ExoPlayer.Builder(context).build()

    /**
     * Filled in place by setData instead of being reassigned, because this instance is what init
     * gives to adapter.setItems.
     */
    private var items: MutableList<ShortVideoBean> = ArrayList()
    /**
     * Keyed by clip id and filled by addVideo; a position plays only when correlationTable maps it
     * to an id and this map holds that id.
     */
    private val urls = HashMap<String, String>()
    private var correlationTable = SparseArray<String>()
    private var refreshListener: OnRefreshDataListener? = null
    private var progressBar: ProgressBar? = null
    /**
     * Set when onLoadMore is sent and cleared by setData or appendData, so reaching the last page
     * again before data arrives asks only once.
     */
    private var loadingMore = false
    /**
     * Remembered so that a clip started while in the background is prepared but not played,
     * because playWhenReady is set to false.
     */
    private var onBackground = false

    private var currentItem: View? = null

    /** Position of the page whose clip is playing, -1 for none. */
    var currentPosition = -1
        private set

    /**
     * Runs every 200 ms only while playing: onIsPlayingChanged posts it, and it stops reposting
     * once isPlaying turns false. Before the clip is prepared the duration is not positive, so the
     * bar is left as it is.
     */
    private val progressUpdater = object : Runnable {
        override fun run() {
            val duration = player.duration
            if (duration > 0) {
                progressBar?.max = duration.toInt()
                progressBar?.progress = player.currentPosition.toInt()
            }
            if (player.isPlaying) postDelayed(this, 200)
        }
    }

    init {
        recyclerView.layoutManager = layoutManager
        adapter.setItems(items)
        recyclerView.adapter = adapter
        refreshLayout.addView(recyclerView)
        addView(refreshLayout, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        refreshLayout.setOnRefreshListener { refreshListener?.onRefresh() }
        // Each clip loops until its page is left.
        player.repeatMode = Player.REPEAT_MODE_ONE
        player.setVideoTextureView(textureView)
        player.addListener(object : Player.Listener {
            override fun onRenderedFirstFrame() {
                // The cover stays until the clip shows its first frame.
                currentItem?.findViewById<View>(R.id.img_thumb)?.visibility = View.INVISIBLE
            }

            override fun onIsPlayingChanged(isPlaying: Boolean) {
                // Removing first keeps at most one updater chain posted, even when isPlaying flips
                // quickly.
                removeCallbacks(progressUpdater)
                if (isPlaying) post(progressUpdater)
            }
        })
        layoutManager.setPageListener(object : OnViewPagerListener {
            override fun onInitComplete() {
                // Plays page 0 once the first layout is done, unless something already plays; if
                // the addresses are not known yet, startPlay returns quietly and
                // setCorrelationTable tries again later.
                if (currentPosition == -1) layoutManager.findViewByPosition(0)?.let { startPlay(0, it) }
            }

            override fun onPageSelected(position: Int, isBottom: Boolean, view: View) {
                // The same page selected again, for example after a small drag that settles back,
                // keeps playing instead of restarting.
                if (position != currentPosition) startPlay(position, view)
                if (isBottom && !loadingMore) {
                    loadingMore = true
                    refreshListener?.onLoadMore()
                }
            }

            override fun onPageRelease(isNext: Boolean, position: Int, view: View) {
                // Only releasing the playing page stops playback; releasing a neighbour that never
                // played changes nothing.
                if (position == currentPosition) stopPlay()
            }
        })
    }

    fun setItemListener(listener: ItemListener) {
        // The adapter's view argument is dropped, so ItemListener always receives a null view.
        adapter.setItemListener(ListViewItemListener { _, position, action, _ ->
            listener.onItem(null, action, position, position == currentPosition)
        })
    }

    fun setOnRefreshDataListener(listener: OnRefreshDataListener) {
        refreshListener = listener
    }

    /** Shows the playing clip's progress. */
    fun setProgressBar(bar: ProgressBar) {
        progressBar = bar
    }

    /** Replaces the clips and starts again at the first. */
    fun setData(list: List<ShortVideoBean>) {
        // Ends both the pull-to-refresh spinner and any pending load-more, since new data answers
        // either request.
        refreshLayout.isRefreshing = false
        loadingMore = false
        // Stopping first takes the texture out of a page view that the reset list will rebind.
        stopPlay()
        // If the caller passes items itself, clear() would empty the source before addAll, so the
        // copy is skipped.
        if (list !== items) {
            items.clear()
            items.addAll(list)
        }
        adapter.notifyDataSetChanged()
        recyclerView.scrollToPosition(0)
    }

    fun appendData(list: List<ShortVideoBean>) {
        loadingMore = false
        // Leaves the playing clip alone; the new pages get their addresses through addVideo and
        // the correlation table.
        adapter.appendItems(list)
    }

    /** Registers a clip's address under the id that the correlation table maps its position to. */
    fun addVideo(url: String, uid: String) {
        urls[uid] = url
    }

    fun getCorrelationTable(): SparseArray<String> = correlationTable

    /**
     * Replaces the table object rather than merging into it, so the new table must hold every
     * position that should play.
     */
    fun setCorrelationTable(table: SparseArray<String>) {
        correlationTable = table
        // Data set before its addresses were known: the page on screen can start now.
        if (currentPosition == -1) layoutManager.findViewByPosition(0)?.let { startPlay(0, it) }
    }

    /** true pauses the clip (page hidden, app in the background); false resumes it. */
    fun setOnBackground(background: Boolean) {
        onBackground = background
        // Resuming needs a current clip; with none, the next startPlay reads onBackground instead.
        if (background) player.pause() else if (currentPosition != -1) player.play()
    }

    fun release() {
        // The updater reads the player, so it is removed before the player becomes unusable.
        removeCallbacks(progressUpdater)
        player.release()
    }

    private fun startPlay(position: Int, itemView: View) {
        // A position without an id, or an id without an address, returns before stopPlay, so the
        // current clip keeps playing.
        val url = correlationTable.get(position)?.let { urls[it] } ?: return
        stopPlay()
        currentPosition = position
        currentItem = itemView
        // Index 0 puts the video beneath the other children of list_player_root.
        itemView.findViewById<FrameLayout>(R.id.list_player_root).addView(textureView, 0)
        player.setMediaItem(MediaItem.fromUri(url))
        player.prepare()
        player.playWhenReady = !onBackground
    }

    private fun stopPlay() {
        // Nothing to undo when nothing plays, which makes the repeated calls from setData and
        // startPlay harmless.
        if (currentPosition == -1) return
        // Shows the cover again, so a page that is scrolled back to shows its image until its
        // first frame renders.
        currentItem?.findViewById<View>(R.id.img_thumb)?.visibility = View.VISIBLE
        player.stop()
        player.clearMediaItems()
        (textureView.parent as? ViewGroup)?.removeView(textureView)
        currentPosition = -1
        currentItem = null
    }
}
