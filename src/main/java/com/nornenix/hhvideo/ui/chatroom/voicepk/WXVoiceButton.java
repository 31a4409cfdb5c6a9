/*
 * Draws a rounded background bar centred in the view, with either a row of white vertical bars or
 * a centred text line on top. All animation runs through one main-looper Handler using message
 * codes. Code 1 advances every bar one 16 ms frame and reschedules itself. Code 2 widens the
 * background every 500 ms. Code 3 carries a volume that either rescales the bars or switches to
 * the idle sweep. Code 4 slides a fixed height pattern across the bars every 100 ms. updateVolume
 * feeds code 3, onSizeChanged starts the frame loop, and release stops everything.
 */
package com.nornenix.hhvideo.ui.chatroom.voicepk;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.BounceInterpolator;
import android.view.animation.Interpolator;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * 仿微信语音录制按钮
 */
public class WXVoiceButton extends View {
    /**
     * Heights for the idle sweep, applied to consecutive bars starting at currentIndex; bars
     * outside the pattern get defaultLineSize.
     */
    private static final int[] HEIGHT_PATTERN = {15, 20, 25, 30, 25, 20, 15};
    private final int lineSpacing = 20;
    List<DrawLine> lines = new ArrayList<>();
    private Paint linePaint, backgroundPaint;
    private final int minLineSize = 10;
    private final int defaultLineSize = 10;
    private Interpolator interpolator = new BounceInterpolator();
    private final float startScale = 0.42f;
    private final float maxScale = 0.8f;
    /**
     * Grows from startScale to maxScale by 0.005 per 500 ms, which is (0.8 - 0.42) / 0.005 = 76
     * steps, about 38 s.
     */
    private float scale = startScale; // 填充宽度百分比
    private int cornerRadius = 15;
    /**
     * Stays 0 until onSizeChanged, so no background is drawn before the first layout.
     */
    private int fillWidth = 0;
    private final Rect textBounds = new Rect();
    /**
     * Read at the start of every handler dispatch, so messages posted after release are dropped
     * too.
     */
    private volatile boolean released = false;
    private final String activeColor = "#f54100";
    private final String cancelColor = "#f54100";
    /**
     * One bar per entry: the ratio scales the bar's peak height and sets its period, e.g. 0.5
     * gives a 10 px start peak and an 800 ms half-cycle.
     */
    float[] waveHeights = {0.2f, 0.3f, 0.4f, 0.5f, 0.6f, 0.7f, 0.5f, 0.3f, 0.5f, 0.8f, 1f, 0.8f, 0.5f, 0.3f, 0.5f, 0.7f, 0.6f, 0.5f, 0.4f, 0.3f, 0.2f};
    private boolean showingText = false;
    private String text = null;
    /**
     * True until the first updateVolume, so the width-growth chain (code 2) is started only once.
     */
    private boolean startPending = true;
    private final int cycleDuration = 400;
    private Paint textPaint;

    public WXVoiceButton(Context context) {
        this(context, null);
    }

    public WXVoiceButton(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        linePaint = new Paint();
        linePaint.setColor(Color.parseColor("#FFFFFF"));
        linePaint.setStyle(Paint.Style.FILL);
        linePaint.setStrokeCap(Paint.Cap.ROUND);
        linePaint.setStrokeJoin(Paint.Join.ROUND);

        backgroundPaint = new Paint();
        backgroundPaint.setColor(Color.parseColor(activeColor));
        backgroundPaint.setStyle(Paint.Style.FILL);
        backgroundPaint.setStrokeCap(Paint.Cap.ROUND);
        backgroundPaint.setStrokeJoin(Paint.Join.ROUND);
        backgroundPaint.setAntiAlias(true);

        // Converts the 15 dp default to pixels once; later draws use the pixel value directly.
        cornerRadius = dpToPx(context, cornerRadius);

        textPaint = new Paint();
        textPaint.setColor(Color.parseColor("#FFFFFF"));
        textPaint.setStyle(Paint.Style.FILL);
        textPaint.setStrokeCap(Paint.Cap.ROUND);
        textPaint.setStrokeJoin(Paint.Join.ROUND);
        textPaint.setTextSize(dpToPx(context, 14));
        textPaint.setAntiAlias(true);


        buildLines();
        // Bound to the main looper, so every bar and width change and every invalidate happens on
        // the UI thread.
        handler = new LineHandler(Looper.getMainLooper());
    }

    /**
     * Rebuilds the bars from waveHeights: peak = lineSpacing * v and period = 400 / v ms, e.g. v =
     * 0.3 gives 6 px and 1333 ms. Random.nextInt needs a positive bound; the smallest ratio, 0.2,
     * still gives 4.
     */
    private void buildLines() {
        lines.clear();
        for (float v : waveHeights) {
            int maxSize = (int) (lineSpacing * v);
            // This asymmetric initial extent is replaced by a symmetric one on the first animation
            // or idle frame.
            RectF bounds = new RectF(-5f, -maxSize / 2, 3f, maxSize / 3);
            DrawLine line = new DrawLine();
            line.maxSize = maxSize;
            line.bounds = bounds;
            line.size = new Random().nextInt(maxSize);
            line.ratio = v;
            line.period = (int) ((1f / v) * cycleDuration);
            lines.add(line);
        }
    }

    /**
     * Rounds to the nearest pixel, e.g. 14 dp at density 2.75 is 38.5 + 0.5, so 39.
     */
    private static int dpToPx(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    private final int bufferSize = 40;

    /**
     * Posts the volume instead of touching bar state here, so only the main looper mutates bars.
     * Removing code 2 before sending it keeps a single growth chain alive.
     */
    public void updateVolume(int volume) {
        Message msg = Message.obtain();
        msg.obj = volume;
        msg.what = 3;
        handler.sendMessage(msg);
        if (startPending) {
            handler.removeMessages(2);
            handler.sendEmptyMessage(2);
            startPending = false;
        }
    }

    private int currentIndex = 0;
    private boolean idleMode = false;

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.save();
        // Moving the origin to the centre makes the background and the bar row symmetric about it.
        canvas.translate(getWidth() / 2, getHeight() / 2);

        canvas.drawRoundRect(
                -fillWidth / 2,
                -getHeight() / 2,
                fillWidth / 2,
                getHeight() / 2,
                cornerRadius,
                cornerRadius,
                backgroundPaint
        );
        if (showingText) {
            // Places the text's left edge at -w and its baseline at half the text height, which
            // roughly centres it; textBounds is filled by setContent.
            int h = textBounds.height() / 2;
            int w = textBounds.width() / 2;
            canvas.drawText(text, -w, h, textPaint);
        } else {
            // Shifts left so the row is centred: 21 bars put the first one at -10 * 20 = -200 px.
            canvas.translate(-((lines.size() - 1f) / 2f) * lineSpacing, 0f);
            for (DrawLine line : lines) {
                canvas.drawRoundRect(line.bounds, 5f, 5f, linePaint);
                canvas.translate(lineSpacing, 0f);
            }
        }
        canvas.restore();
    }

    private class LineHandler extends Handler {
        public LineHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void dispatchMessage(@NonNull Message msg) {
            if (released) {
                return;
            }
            switch (msg.what) {
                case 1: {
                    for (DrawLine line : lines) {
                        // One 16 ms frame of progress: a 400 ms period gives 0.04, so 25 frames
                        // per half-cycle. When progress reaches 1 the direction flips and progress
                        // restarts, so bars alternately grow and shrink.
                        float p = 16f / line.period;
                        float progress = line.progress + p;
                        float loc = interpolator.getInterpolation(progress);
                        if (line.reversed) {
                            loc = 1f - loc;
                        }
                        int size = (int) (loc * line.maxSize);
                        if (progress >= 1f) {
                            line.reversed = !line.reversed;
                            line.progress = 0;
                        } else {
                            line.progress = progress;
                        }
                        // Clamped so a bar never drops below minLineSize, then centred vertically.
                        size = Math.max(size, minLineSize);
                        line.bounds.top = -size * 1f / 2f;
                        line.bounds.bottom = size * 1f / 2f;
                        line.size = size;
                    }
                    invalidate();
                    // Drops any pending frame before rescheduling, because onSizeChanged and code
                    // 3 also send code 1; this keeps a single frame chain.
                    handler.removeMessages(1);
                    handler.sendEmptyMessageDelayed(1, 16);
                    break;
                }
                case 2:
                    // Stops rescheduling once maxScale is reached; the width is recomputed from
                    // the current view width.
                    if (scale < maxScale) {
                        scale += 0.005f;
                        fillWidth = (int) (getWidth() * scale);
                        invalidate();
                        handler.sendEmptyMessageDelayed(2, 500);
                    }
                    break;
                case 3: {
                    int volumeSize = (int) msg.obj;
                    // A quiet volume switches to idle only once, starting the sweep at the last
                    // bar; later quiet volumes change nothing.
                    if (volumeSize < 15) {
                        if (!idleMode) {
                            idleMode = true;
                            currentIndex = lines.size() - 1;
                            handler.sendEmptyMessage(4);
                        }
                        return;
                    }
                    // A loud volume leaves idle and cancels the sweep. Each bar restarts growing
                    // toward ratio * volume, e.g. 0.5 * 40 = 20 px.
                    idleMode = false;
                    removeMessages(4);
                    for (DrawLine line : lines) {
                        line.progress = 0f;
                        line.reversed = false;
                        line.maxSize = (int) (line.ratio * volumeSize);
                    }
                    handler.sendEmptyMessage(1);
                    break;
                }
                case 4: {
                    // A sweep tick queued before a loud volume arrived is dropped here.
                    if (!idleMode) {
                        return;
                    }
                    // Stops the bounce frames while the idle pattern is shown.
                    removeMessages(1);
                    for (int i = 0; i < lines.size(); i++) {
                        DrawLine line = lines.get(i);
                        // Offset of this bar into the pattern. With 21 bars and currentIndex 20,
                        // only bar 20 gets 15 px.
                        int j = i - currentIndex;
                        if (j >= 0 && j < HEIGHT_PATTERN.length) {
                            line.size = HEIGHT_PATTERN[j];
                        } else {
                            line.size = defaultLineSize;
                        }
                        line.bounds.top = -line.size / 2;
                        line.bounds.bottom = line.size / 2;
                    }
                    currentIndex -= 1;
                    // The pattern moves left one bar per tick and, once fully off the left edge at
                    // -7, restarts at the last bar: 27 ticks, or 2.7 s per sweep.
                    if (currentIndex == -HEIGHT_PATTERN.length) {
                        currentIndex = lines.size() - 1;
                    }
                    invalidate();
                    removeMessages(4);
                    handler.sendEmptyMessageDelayed(4, 100);
                    break;
                }
            }
        }
    }

    private LineHandler handler;

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The first layout sets the background width and starts the frame loop before any volume
        // arrives.
        fillWidth = (int) (scale * w);
        handler.sendEmptyMessage(1);
    }

    /**
     * 释放资源
     */
    public void release() {
        // Clearing the queue stops the self-rescheduling chains; the flag then rejects anything
        // posted later, such as by updateVolume.
        handler.removeCallbacksAndMessages(null);
        released = true;
    }

    public void setCancel(boolean isCancel) {
        backgroundPaint.setColor(Color.parseColor(activeColor));
    }

    /**
     * Only this method sets showingText, so once it is called the bars are never drawn again.
     */
    public void setContent(String content) {
        showingText = true;
        text = content;
        textPaint.getTextBounds(content, 0, content.length(), textBounds);
    }

    public void setInterpolator(Interpolator interpolator) {
        this.interpolator = interpolator;
    }

    /**
     * Per-bar state: maxSize is the current peak, progress runs from 0 to 1 over one half-cycle of
     * period ms, and reversed selects shrinking.
     */
    private static class DrawLine {
        int maxSize;
        RectF bounds;
        int size;
        boolean reversed = true;
        float ratio = 1f;
        float progress = 0f;
        int period = 0;
    }
}
