/*
 * Holds one app-wide MediaPlayer and a completion listener in static fields.
 */
package com.nornenix.hhvideo.ui.chatroom.voicepk;

import android.media.MediaPlayer;

public class MediaManager {
    public static MediaPlayer player;
    private static MediaPlayer.OnCompletionListener completionListener;

    public static void stop() {
        // Only a player that is playing is reset. The completion listener then gets a null player,
        // so it must not use its argument.
        if (player != null && player.isPlaying()) {
            player.reset();
            if (completionListener != null) {
                completionListener.onCompletion(null);
            }
        }
    }
}
