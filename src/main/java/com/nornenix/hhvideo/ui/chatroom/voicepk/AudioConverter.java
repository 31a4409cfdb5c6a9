/*
 * Placeholder namespace holding an empty callback interface and the two audio format names.
 */
package com.nornenix.hhvideo.ui.chatroom.voicepk;

public class AudioConverter {

    public interface ConversionCallback {
    }

    public enum AudioFormat {
        AMR, MP3
    }

}
