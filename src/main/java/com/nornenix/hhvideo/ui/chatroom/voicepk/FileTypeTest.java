/*
 * Pairs audio formats with their header hex and, for a path, logs what FileTypeJudge.getFileType
 * returns, or "unreadable" when it throws IOException. Other exceptions pass to the caller.
 */
package com.nornenix.hhvideo.ui.chatroom.voicepk;

import android.util.Log;

import java.io.IOException;

/**
 * Logs the format of a recorded voice file, told by its first bytes (see FileTypeJudge).
 */
public class FileTypeTest {

    /** File headers in upper-case hex; longer, more specific headers come first. */
    public enum FileType {
        AMR("2321414D520A"),
        WAV("52494646"),
        MP3("494433"),
        M4A("0000002066747970"),
        AAC("FFF1");

        /**
         * Header bytes written as hex text, two characters a byte.
         */
        private final String header;

        FileType(String header) {
            this.header = header;
        }

        public String getHeader() {
            return header;
        }
    }

    public void logFileType(String path) {
        try {
            Log.d("FileTypeTest", path + " -> " + FileTypeJudge.getFileType(path));
        } catch (IOException e) {
            Log.d("FileTypeTest", path + " -> unreadable");
        }
    }
}
