/*
 * Creates a fresh ExoMedia3Player on each call, so the video player library plays media through
 * Media3.
 */
package com.nornenix.hhvideo.dkplayer.exo3;

import android.content.Context;

import xyz.doikki.videoplayer.player.PlayerFactory;

public class ExoMediaPlayerFactory extends PlayerFactory<ExoMedia3Player> {

    @Override
    public ExoMedia3Player createPlayer(Context context) {
        return new ExoMedia3Player(context);
    }
}
