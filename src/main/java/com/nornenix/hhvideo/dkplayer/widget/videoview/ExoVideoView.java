/*
 * Plays media through CustomExoMediaPlayer within the BaseVideoView player lifecycle, using an
 * ExoPlayer 2 MediaSource. Each constructor installs a factory for that player and fetches
 * ExoMediaSourceHelper through getInstance. setUrl turns the url and headers into a MediaSource at
 * call time, using whatever cacheEnabled value is set at that moment; setMediaSource supplies a
 * source directly instead. prepareDataSource passes the stored source to the player, and
 * setInitOptions pushes the load control, renderers factory and track selector onto the newly
 * created player.
 */
package com.nornenix.hhvideo.dkplayer.widget.videoview;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.exoplayer2.LoadControl;
import com.google.android.exoplayer2.RenderersFactory;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.trackselection.TrackSelector;
import com.nornenix.hhvideo.dkplayer.widget.player.CustomExoMediaPlayer;

import java.util.Map;

import xyz.doikki.videoplayer.exo.ExoMediaSourceHelper;
import xyz.doikki.videoplayer.player.BaseVideoView;
import xyz.doikki.videoplayer.player.PlayerFactory;

/**
 * ExoPlayer实现类
 */
public class ExoVideoView extends BaseVideoView<CustomExoMediaPlayer> {

    /**
     * 是否对播放链接做缓存处理
     */
    private boolean cacheEnabled;
    private MediaSource mediaSource;
    private final ExoMediaSourceHelper mediaSourceHelper;

    private LoadControl loadControl;
    private RenderersFactory renderersFactory;
    private TrackSelector trackSelector;
    public ExoVideoView(Context context) {
        super(context);

        setPlayerFactory(new PlayerFactory<CustomExoMediaPlayer>() {
            @Override
            public CustomExoMediaPlayer createPlayer(Context context) {
                return new CustomExoMediaPlayer(context);
            }

        });
        // The helper is kept in a final field so every later setUrl call builds its source with
        // it.
        mediaSourceHelper = ExoMediaSourceHelper.getInstance(getContext());
    }

    public ExoVideoView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

        setPlayerFactory(new PlayerFactory<CustomExoMediaPlayer>() {
            @Override
            public CustomExoMediaPlayer createPlayer(Context context) {
                return new CustomExoMediaPlayer(context);
            }

        });
        mediaSourceHelper = ExoMediaSourceHelper.getInstance(getContext());
    }

    public ExoVideoView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        setPlayerFactory(new PlayerFactory<CustomExoMediaPlayer>() {
            @Override
            public CustomExoMediaPlayer createPlayer(Context context) {
                return new CustomExoMediaPlayer(context);
            }

        });
        mediaSourceHelper = ExoMediaSourceHelper.getInstance(getContext());
    }

    /**
     * Returns false while no source has been set, so setUrl or setMediaSource must run before the
     * base class prepares the player.
     */
    @Override
    protected boolean prepareDataSource() {
        if (mediaSource != null) {
            mMediaPlayer.setDataSource(mediaSource);
            return true;
        }
        return false;
    }

    /**
     * Read only inside setUrl, so it must be set before the url. Changing it afterwards does not
     * rebuild a source that was already stored.
     */
    public void setCacheEnabled(boolean cacheEnabled) {
        this.cacheEnabled = cacheEnabled;
    }

    @Override
    protected void setInitOptions() {
        super.setInitOptions();
        // Copied to the player only at this point, so setters called later do not affect the
        // current player. Values that were never set go through as null.
        mMediaPlayer.setLoadControl(loadControl);
        mMediaPlayer.setRenderersFactory(renderersFactory);
        mMediaPlayer.setTrackSelector(trackSelector);
    }

    public void setLoadControl(LoadControl loadControl) {
        this.loadControl = loadControl;
    }

    /**
     * Overwrites a source built by an earlier setUrl, and the reverse also holds, so the last call
     * wins.
     */
    public void setMediaSource(MediaSource mediaSource) {
        this.mediaSource = mediaSource;
    }

    /**
     * Does nothing until a player exists; once one does, the color goes unchanged to
     * setPlayerBackgroundColor.
     */
    public void setPlayerBackground(int color) {
        if (mMediaPlayer != null) {
            setPlayerBackgroundColor(color);
        }
    }

    public void setRenderersFactory(RenderersFactory renderersFactory) {
        this.renderersFactory = renderersFactory;
    }

    public void setTrackSelector(TrackSelector trackSelector) {
        this.trackSelector = trackSelector;
    }


    @Override
    public void setUrl(String url, Map<String, String> headers) {
        // The headers are forwarded to the helper. The source is only stored here, not handed to
        // an existing player, so it takes effect at the next prepareDataSource.
        mediaSource = mediaSourceHelper.getMediaSource(url, headers, cacheEnabled);
    }
}
