/*
 * Adapts a Media3 ExoPlayer to the doikki AbstractPlayer interface, and ExoMediaPlayerFactory
 * creates one per request. initPlayer builds the ExoPlayer from cached or default components and
 * setDataSource builds the MediaItem; prepareAsync does nothing until both exist. Player.Listener
 * callbacks are turned into mPlayerEventListener calls with numeric info codes. The preparing flag
 * separates the first READY state, reported as prepared, from later buffering transitions. A speed
 * set at any time is kept in playbackParameters and applied again in prepareAsync; release clears
 * it.
 */
package com.nornenix.hhvideo.dkplayer.exo3;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.net.Uri;
import android.view.Surface;
import android.view.SurfaceHolder;

import androidx.annotation.OptIn;
import androidx.media3.common.MediaItem;
import androidx.media3.common.PlaybackException;
import androidx.media3.common.PlaybackParameters;
import androidx.media3.common.Player;
import androidx.media3.common.VideoSize;
import androidx.media3.common.util.Clock;
import androidx.media3.common.util.UnstableApi;
import androidx.media3.exoplayer.DefaultLoadControl;
import androidx.media3.exoplayer.DefaultRenderersFactory;
import androidx.media3.exoplayer.ExoPlayer;
import androidx.media3.exoplayer.LoadControl;
import androidx.media3.exoplayer.RenderersFactory;
import androidx.media3.exoplayer.analytics.DefaultAnalyticsCollector;
import androidx.media3.exoplayer.source.DefaultMediaSourceFactory;
import androidx.media3.exoplayer.trackselection.DefaultTrackSelector;
import androidx.media3.exoplayer.trackselection.MappingTrackSelector;
import androidx.media3.exoplayer.trackselection.TrackSelector;
import androidx.media3.exoplayer.upstream.DefaultBandwidthMeter;
import androidx.media3.exoplayer.util.EventLogger;

import com.nornenix.hhvideo.downoadvideo.DownloadUtil;
import com.nornenix.hhvideo.ui.vodownload.Download;

import java.util.Map;

import xyz.doikki.videoplayer.player.AbstractPlayer;
import xyz.doikki.videoplayer.player.VideoViewManager;

@UnstableApi
public class ExoMedia3Player extends AbstractPlayer implements Player.Listener {
    /**
     * Holds the application context, so the player does not keep an Activity alive.
     */
    protected Context context;
    protected ExoMedia3SourceHelper sourceHelper;
    protected ExoPlayer player;
    protected MediaItem mediaItem;

    /**
     * The last speed passed to setSpeed. Null means none was set, and getSpeed then reports 1.
     */
    private PlaybackParameters playbackParameters;
    /**
     * This field, trackSelector and loadControl are optional overrides. initPlayer uses them if
     * they are set beforehand; otherwise it creates defaults and stores them here, so a later
     * initPlayer reuses the same objects.
     */
    private RenderersFactory renderersFactory;
    private TrackSelector trackSelector;
    private LoadControl loadControl;

    /**
     * True from prepareAsync until the first STATE_READY arrives; release and reset also clear it.
     */
    private boolean preparing;

    public ExoMedia3Player(Context context) {
        this.context = context.getApplicationContext();
        sourceHelper = ExoMedia3SourceHelper.getInstance(context);
    }

    @Override
    public void onPlayerError( PlaybackException error) {
        if (mPlayerEventListener != null) {
            mPlayerEventListener.onError();
        }
    }

    @Override
    public int getBufferedPercentage() {
        // Returns 0 before initPlayer and after release, when player is null.
        return player == null ? 0 : player.getBufferedPercentage();
    }

    @Override
    public long getCurrentPosition() {
        if (player == null) return 0;
        return player.getCurrentPosition();
    }

    @Override
    public long getDuration() {
        if (player == null) return 0;
        return player.getDuration();
    }

    @Override
    public float getSpeed() {
        // Without a prior setSpeed this reports normal speed, 1.
        if (playbackParameters != null) {
            return playbackParameters.a;
        }
        return 1f;
    }

    @Override
    public long getTcpSpeed() {
        // Always 0; this player reports no network speed.
        return 0;
    }

    @OptIn
    @Override
    public void initPlayer() {
        Context context = this.context;
        RenderersFactory renderersFactory = this.renderersFactory;
        if (renderersFactory == null) {
            renderersFactory = new DefaultRenderersFactory(context);
            this.renderersFactory = renderersFactory;
        }
        // A new media source factory is built on each initPlayer call, reading through the data
        // source factory that DownloadUtil supplies.
        DefaultMediaSourceFactory mediaSourceFactory = new DefaultMediaSourceFactory(DownloadUtil.INSTANCE.getDataSourceFactory(this.context));
        TrackSelector trackSelector = this.trackSelector;
        if (trackSelector == null) {
            trackSelector = new DefaultTrackSelector(context);
            this.trackSelector = trackSelector;
        }
        LoadControl loadControl = this.loadControl;
        if (loadControl == null) {
            loadControl = new DefaultLoadControl();
            this.loadControl = loadControl;
        }
        // A process-wide singleton meter, shared by every player instance.
        DefaultBandwidthMeter bandwidthMeter = DefaultBandwidthMeter.getSingletonInstance(this.context);

        player = new ExoPlayer.Builder(
                context,
                renderersFactory,
                mediaSourceFactory,
                trackSelector,
                loadControl,
                bandwidthMeter,
                new DefaultAnalyticsCollector(Clock.DEFAULT)
        ).m();
        // Must follow the assignment above because setOptions uses player without a null check.
        setOptions();
        // The logger is attached only when library logging is enabled and the selector is a
        // MappingTrackSelector, because the logger's constructor needs that type.
        if (VideoViewManager.getConfig().mIsEnableLog && (this.trackSelector instanceof MappingTrackSelector)) {
            player.P(new EventLogger((MappingTrackSelector) this.trackSelector, "ExoPlayer"));
        }
        player.N(this);
    }

    @Override
    public boolean isPlaying() {
        if (player == null) return false;
        int state = player.getPlaybackState();
        // IDLE and ENDED never count as playing; in BUFFERING and READY the answer comes from the
        // player.
        switch (state) {
            case Player.STATE_BUFFERING:
            case Player.STATE_READY:
                return player.s();
            case Player.STATE_IDLE:
            case Player.STATE_ENDED:
            default:
                return false;
        }
    }

    @Override
    public void onVideoSizeChanged( VideoSize videoSize) {
        if (mPlayerEventListener != null) {
            mPlayerEventListener.onVideoSizeChanged(videoSize.a, videoSize.b);
            final int mVideoRotation = videoSize.c;
            // A rotation of 0 sends no info event; only positive values are reported.
            if (mVideoRotation > 0) {
                // 10001: video rotation info
                mPlayerEventListener.onInfo(10001, mVideoRotation);
            }
        }
    }

    @Override
    public void onPlaybackStateChanged(int playbackState) {
        // With no listener, state changes are dropped, including the READY that would clear
        // preparing, so the flag stays set.
        if (mPlayerEventListener == null) return;
        // During preparation, BUFFERING and ENDED are ignored. For example, prepareAsync then
        // BUFFERING (ignored), READY (onPrepared plus info 3), BUFFERING (701), READY (702).
        if (preparing) {
            if (playbackState == Player.STATE_READY) {
                mPlayerEventListener.onPrepared();
                // 3: rendering started
                mPlayerEventListener.onInfo(3, 0);
                preparing = false;
            }
            return;
        }
        switch (playbackState) {
            case Player.STATE_BUFFERING:
                // 701: buffering started
                mPlayerEventListener.onInfo(701, getBufferedPercentage());
                break;
            case Player.STATE_READY:
                // 702: buffering ended
                mPlayerEventListener.onInfo(702, getBufferedPercentage());
                break;
            case Player.STATE_ENDED:
                mPlayerEventListener.onCompletion();
                break;
        }
    }

    @Override
    public void pause() {
        if (player == null) return;
        player.k(false);
    }

    @Override
    public void prepareAsync() {
        if (player == null) return;
        if (mediaItem == null) return;
        // Applies a speed that was set before the player existed.
        if (playbackParameters != null) {
            player.setPlaybackParameters(playbackParameters);
        }
        // Set before prepare so that state callbacks caused by preparing are treated as
        // preparation.
        preparing = true;
        player.J(mediaItem);
        player.prepare();
    }

    /**
     * Read only in initPlayer, so it has an effect only if called before that.
     */
    public void setLoadControl(LoadControl loadControl) {
        this.loadControl = loadControl;
    }

    @Override
    public void release() {
        if (player != null) {
            player.L(this);
            player.release();
            // Once player is null, every null-guarded method becomes a no-op until initPlayer runs
            // again.
            player = null;
        }
        preparing = false;
        // Clearing the stored speed means the next playback starts at 1 unless setSpeed is called
        // again.
        playbackParameters = null;
    }

    @Override
    public void reset() {
        // Unlike release, the player instance and the stored speed are kept, so the same player
        // can be prepared again.
        if (player != null) {
            player.stop();
            player.i();
            player.f(null);
            preparing = false;
        }
    }

    @Override
    public void seekTo(long time) {
        if (player == null) return;
        player.seekTo(time);
    }

    @Override
    public void setDataSource(AssetFileDescriptor fd) {

    }

    @Override
    public void setDataSource(String path, Map<String, String> headers) {
        // Builds a MediaItem from the path with a cache key derived from it. DownloadUtil then
        // produces the item that is actually played, using any download request the tracker holds
        // for the same URI.
        String cacheKey = Download.INSTANCE.getCacheKey(path);
        MediaItem mediaItem = new MediaItem.Builder()
                .k(Uri.parse(path)).g(cacheKey).a();
        DownloadUtil downloadUtil = DownloadUtil.INSTANCE;
        this.mediaItem = downloadUtil.getMediaItem(mediaItem, downloadUtil.getDownloadTracker(context).getDownloadRequest(Uri.parse(path)));
    }

    @Override
    public void setDisplay(SurfaceHolder holder) {
        // A null holder clears the output by passing a null surface on.
        setSurface(holder == null ? null : holder.getSurface());
    }

    @Override
    public void setLooping(boolean isLooping) {
        // Has no effect before initPlayer; the looping choice is not stored.
        if (player != null) {
            player.setRepeatMode(isLooping ? Player.REPEAT_MODE_ALL : Player.REPEAT_MODE_OFF);
        }
    }

    @Override
    public void setOptions() {
        // Called only from initPlayer, right after the player is built. It makes the same call
        // with true that start makes.
        player.k(true);
    }

    @Override
    public void setSpeed(float speed) {
        // Stored even when player is null, so prepareAsync can apply it later.
        playbackParameters = new PlaybackParameters(speed);
        if (player != null) {
            player.setPlaybackParameters(playbackParameters);
        }
    }

    @Override
    public void setSurface(Surface surface) {
        if (player != null) {
            player.f(surface);
        }
    }

    @Override
    public void setVolume(float v1, float v2) {
        if (player != null) {
            // The two channel volumes are averaged into one value, so 1.0 and 0.5 give 0.75.
            player.setVolume((v1 + v2) / 2);
        }
    }

    @Override
    public void start() {
        if (player == null) return;
        player.k(true);
    }

    @Override
    public void stop() {
        if (player == null) return;
        player.stop();
    }

    /**
     * Has an effect only if called before initPlayer; this also applies to setTrackSelector.
     */
    public void setRenderersFactory(RenderersFactory renderersFactory) {
        this.renderersFactory = renderersFactory;
    }

    public void setTrackSelector(TrackSelector trackSelector) {
        this.trackSelector = trackSelector;
    }
}
