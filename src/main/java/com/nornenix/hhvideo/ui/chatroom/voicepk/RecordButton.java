/*
 * A press drives one recording. ACTION_DOWN calls startRecording, which opens the recorder and
 * notes the start time. ACTION_UP or ACTION_CANCEL call finishRecording, which stops the recorder
 * and then either reports the file or deletes it. The fields recorder, file and startTime carry
 * one recording between those two calls, and a non-null recorder means one is running.
 */
package com.nornenix.hhvideo.ui.chatroom.voicepk;

import android.annotation.SuppressLint;
import android.content.Context;
import android.media.MediaRecorder;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatButton;

import java.io.File;
import java.io.IOException;

/**
 * 按住说话：pressing starts a MediaRecorder into the app's cache dir, releasing stops it and hands
 * the file and its length in whole seconds to the listener. A press shorter than one second, or one
 * slid off the button, is dropped and its file deleted.
 */
public class RecordButton extends AppCompatButton {

    public interface OnFinishedRecordListener {
        void onFinishedRecord(String audioPath, int time);
    }

    /**
     * Presses under this are discarded: 999 ms deletes the file, while 2500 ms is reported as 2
     * seconds.
     */
    private static final long MIN_RECORD_MS = 1000;

    private OnFinishedRecordListener finishedListener;
    private boolean useMP3 = false;
    private MediaRecorder recorder;
    private File file;
    private long startTime;

    public RecordButton(Context context) {
        super(context);
    }

    public RecordButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RecordButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setOnFinishedRecordListener(OnFinishedRecordListener listener) {
        finishedListener = listener;
    }

    /** MediaRecorder writes no MP3: true records AAC in an .mp3-named MPEG-4 file, false AMR-NB (.amr). */
    public void setUseMP3(boolean useMP3) {
        this.useMP3 = useMP3;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // A disabled button takes the default handling and never records.
        if (!isEnabled()) {
            return super.onTouchEvent(event);
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                setPressed(true);
                startRecording();
                // Consuming DOWN is what makes the later UP and CANCEL arrive here.
                return true;
            case MotionEvent.ACTION_UP:
                setPressed(false);
                // Coordinates are relative to the button, so a release at x = -5 or past the width
                // counts as slid off and cancels.
                boolean inside = event.getX() >= 0 && event.getX() <= getWidth() && event.getY() >= 0 && event.getY() <= getHeight();
                finishRecording(!inside);
                return true;
            case MotionEvent.ACTION_CANCEL:
                setPressed(false);
                finishRecording(true);
                return true;
            default:
                // Moves are consumed with no effect; leaving the button is judged only at release.
                return true;
        }
    }

    private void startRecording() {
        // The millisecond timestamp gives each press its own file in the cache dir.
        file = new File(getContext().getCacheDir(), "voice_" + System.currentTimeMillis() + (useMP3 ? ".mp3" : ".amr"));
        recorder = new MediaRecorder();
        try {
            // The calls run in the order MediaRecorder's states require: source, format, encoder,
            // output file, prepare, start. Another order throws.
            recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            recorder.setOutputFormat(useMP3 ? MediaRecorder.OutputFormat.MPEG_4 : MediaRecorder.OutputFormat.AMR_NB);
            recorder.setAudioEncoder(useMP3 ? MediaRecorder.AudioEncoder.AAC : MediaRecorder.AudioEncoder.AMR_NB);
            recorder.setOutputFile(file.getAbsolutePath());
            recorder.prepare();
            recorder.start();
            // Set only after start succeeds; a recording that failed to start leaves recorder
            // null, so this value is never read for it.
            startTime = SystemClock.elapsedRealtime();
        } catch (IOException | RuntimeException e) {
            Log.e("RecordButton", "record failed", e);
            // Releasing and clearing the recorder makes the coming finishRecording return at once.
            recorder.release();
            recorder = null;
        }
    }

    private void finishRecording(boolean cancel) {
        if (recorder == null) {
            return;
        }
        // Measured before stop, so the time stop takes is not counted.
        long length = SystemClock.elapsedRealtime() - startTime;
        try {
            recorder.stop();
        } catch (RuntimeException e) {
            // stop throws when nothing valid was recorded, typically after a very short press;
            // such a file is then deleted as a cancel.
            cancel = true;
        }
        recorder.release();
        recorder = null;
        if (cancel || length < MIN_RECORD_MS) {
            file.delete();
        } else if (finishedListener != null) {
            // Whole seconds, truncated: 1999 ms reports 1.
            finishedListener.onFinishedRecord(file.getAbsolutePath(), (int) (length / 1000));
        }
    }
}
