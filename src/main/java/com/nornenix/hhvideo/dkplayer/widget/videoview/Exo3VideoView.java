/*
 * Plays media through CustomExo3MediaPlayer within the BaseVideoView player lifecycle, feeding it
 * a media3 MediaItem. Each constructor installs a factory that creates that player and fetches the
 * source helper through getInstance. Callers either set the item directly or call setUrl, which
 * also attaches any download request tracked for that url. prepareDataSource later hands the
 * stored item to the player. Load control, renderers factory and track selector are only held in
 * fields and applied in setInitOptions, so they must be set before that step runs.
 */
package com.nornenix.hhvideo.dkplayer.widget.videoview;

import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.media3.common.MediaItem;
import androidx.media3.common.MediaMetadata;
import androidx.media3.common.util.UnstableApi;
import androidx.media3.exoplayer.LoadControl;
import androidx.media3.exoplayer.RenderersFactory;
import androidx.media3.exoplayer.trackselection.TrackSelector;

import com.nornenix.hhvideo.dkplayer.exo3.ExoMedia3SourceHelper;
import com.nornenix.hhvideo.dkplayer.widget.player.CustomExo3MediaPlayer;
import com.nornenix.hhvideo.downoadvideo.DownloadUtil;
import com.nornenix.hhvideo.ui.vodownload.Download;

import java.util.Map;

import xyz.doikki.videoplayer.player.BaseVideoView;
import xyz.doikki.videoplayer.player.PlayerFactory;

@UnstableApi
public class Exo3VideoView extends BaseVideoView<CustomExo3MediaPlayer> {

    /**
     * 是否对播放链接做缓存处理
     */
    private boolean cacheEnabled;
    private MediaItem mediaItem;
    private final ExoMedia3SourceHelper sourceHelper;

    private LoadControl loadControl;
    private RenderersFactory renderersFactory;
    private TrackSelector trackSelector;
    public Exo3VideoView(Context context) {
        super(context);

        // The factory builds a fresh CustomExo3MediaPlayer from the context the base class passes
        // in, and the same factory is installed by all three constructors.
        setPlayerFactory(new PlayerFactory<CustomExo3MediaPlayer>() {
            @Override
            public CustomExo3MediaPlayer createPlayer(Context context) {
                return new CustomExo3MediaPlayer(context);
            }

        });
        sourceHelper = ExoMedia3SourceHelper.getInstance(getContext());
    }

    public Exo3VideoView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

        setPlayerFactory(new PlayerFactory<CustomExo3MediaPlayer>() {
            @Override
            public CustomExo3MediaPlayer createPlayer(Context context) {
                return new CustomExo3MediaPlayer(context);
            }

        });
        sourceHelper = ExoMedia3SourceHelper.getInstance(getContext());
    }

    public Exo3VideoView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        setPlayerFactory(new PlayerFactory<CustomExo3MediaPlayer>() {
            @Override
            public CustomExo3MediaPlayer createPlayer(Context context) {
                return new CustomExo3MediaPlayer(context);
            }

        });
        sourceHelper = ExoMedia3SourceHelper.getInstance(getContext());
    }

    /**
     * Uses the item from setMediaItem or setUrl and returns false while that is null.
     */
    @Override
    protected boolean prepareDataSource() {
        if (mediaItem != null) {
            mMediaPlayer.setDataSource(mediaItem);
            return true;
        }
        return false;
    }

    public void setCacheEnabled(boolean cacheEnabled) {
        this.cacheEnabled = cacheEnabled;
    }

    @Override
    protected void setInitOptions() {
        super.setInitOptions();
        // These three values reach the player only here, so a setter called after this step leaves
        // the current player unchanged. Fields that were never set are passed on as null.
        mMediaPlayer.setLoadControl(loadControl);
        mMediaPlayer.setRenderersFactory(renderersFactory);
        mMediaPlayer.setTrackSelector(trackSelector);
    }

    public void setLoadControl(LoadControl loadControl) {
        this.loadControl = loadControl;
    }

    /**
     * Replaces any item built by an earlier setUrl, and the reverse also holds, so the last call
     * wins. An item set here reaches the player at the next prepareDataSource.
     */
    public void setMediaItem(MediaItem mediaItem) {
        this.mediaItem = mediaItem;
    }

    public void setRenderersFactory(RenderersFactory renderersFactory) {
        this.renderersFactory = renderersFactory;
    }

    public void setTrackSelector(TrackSelector trackSelector) {
        this.trackSelector = trackSelector;
    }


    /**
     * The header map is not read. The item is stored in the mediaItem field and also goes straight
     * to the player when one already exists.
     */
    @Override
    public void setUrl(String url, Map<String, String> headers) {
        // The media id is derived from the url by the download module, so the item and its
        // download lookup both come from the same url.
        String id = Download.Companion.createMediaId(url);
        // The builder receives the parsed url, the id, and metadata built from the fixed string
        // "Title".
        mediaItem = new MediaItem.Builder().k(Uri.parse(url)).g(id)
                .setMediaMetadata(new MediaMetadata.Builder().o0("Title").build()).build();
        // Attach any existing download request for this url so playback can use the downloaded data
        mediaItem = DownloadUtil.INSTANCE.withDownloadRequest(mediaItem,
                DownloadUtil.INSTANCE.getDownloadTracker(getContext()).getDownloadRequest(Uri.parse(url)));
        // With no player yet, the item waits in the field until prepareDataSource hands it over.
        if (mMediaPlayer != null) {
            mMediaPlayer.setDataSource(mediaItem);
        }
    }
}
