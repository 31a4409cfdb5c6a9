/*
 * On a playback error it resets the shared MediaManager player. Returning false tells MediaPlayer
 * the error was not handled, so the completion listener is then called.
 */
package com.nornenix.hhvideo.ui.chatroom.voicepk;

import android.media.MediaPlayer;

class MediaErrorListener implements MediaPlayer.OnErrorListener {

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        MediaManager.player.reset();
        return false;
    }

}
