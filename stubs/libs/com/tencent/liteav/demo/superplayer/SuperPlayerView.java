/*
 * Stand-in for the Tencent SuperPlayer demo module's player view (com.tencent.liteav.demo.superplayer):
 * a plain view whose playback hands on to the served media3 ExoPlayer, shown in a PlayerView.
 */
package com.tencent.liteav.demo.superplayer;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.media3.common.MediaItem;
import androidx.media3.exoplayer.ExoPlayer;
import androidx.media3.ui.PlayerView;

public class SuperPlayerView extends FrameLayout {

    private final PlayerView playerView;
    private ExoPlayer player;
    private SuperPlayerDef.PlayerMode playerMode = SuperPlayerDef.PlayerMode.WINDOW;

    public SuperPlayerView(Context context) {
        this(context, null);
    }

    public SuperPlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        playerView = new PlayerView(context);
        addView(playerView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /** Plays model.url from the start. */
    public void playWithModel(SuperPlayerModel model) {
        if (player == null) {
            player = new ExoPlayer.Builder(getContext()).build();
            playerView.setPlayer(player);
        }
        player.setMediaItem(MediaItem.fromUri(model.url));
        player.prepare();
        player.play();
    }

    /** Stops playback and lets the player go. */
    public void resetPlayer() {
        if (player == null) return;
        playerView.setPlayer(null);
        player.release();
        player = null;
    }

    public SuperPlayerDef.PlayerMode getPlayerMode() {
        return playerMode;
    }

    public void switchPlayMode(SuperPlayerDef.PlayerMode playerMode) {
        this.playerMode = playerMode;
    }
}
