/*
 * Stand-in for the Tencent SuperPlayer demo module's danmaku view (com.tencent.liteav.demo.superplayer.ui.view):
 * a plain renderer. Each danmaku crosses the view right to left in SHOW_MS from its time, on one of
 * LANES rows; the clock runs from seekTo() while the view is prepared (attached) and not paused.
 */
package com.tencent.liteav.demo.superplayer.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;

import com.tencent.liteav.demo.superplayer.model.BarrageBean;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class DanmuView extends View {

    private static final long SHOW_MS = 8000;
    private static final long FRAME_MS = 40;
    private static final int LANES = 5;

    private final List<BarrageBean> items = new ArrayList<>();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Runnable frame = this::onFrame;
    private boolean prepared;
    private boolean paused;
    private boolean shown = true;
    private long positionMs;
    private long lastTick;

    public DanmuView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextSize(16 * context.getResources().getDisplayMetrics().scaledDensity);
        paint.setShadowLayer(2, 1, 1, Color.BLACK);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Here the view counts as prepared as soon as it is attached to a window.
        // DanmakuFlameMaster's DanmakuView, which the real view extends, reports isPrepared() only
        // after its prepare() call has finished setting it up.
        prepared = true;
        tick();
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(frame);
        super.onDetachedFromWindow();
    }

    /** Adds a danmaku; the viewer's own are drawn highlighted. */
    public void addDanmaku(BarrageBean bean, Boolean isSelf) {
        if (bean == null) return;
        if (isSelf != null) bean.isSelf = isSelf;
        items.add(bean);
        invalidate();
    }

    public void seekTo(Long ms) {
        if (ms == null) return;
        positionMs = ms;
        lastTick = SystemClock.uptimeMillis();
        invalidate();
    }

    /** Drops the danmaku on screen now. */
    public void clearDanmakusOnScreen() {
        for (Iterator<BarrageBean> it = items.iterator(); it.hasNext(); ) {
            if (onScreen(it.next())) it.remove();
        }
        invalidate();
    }

    public void toggle(boolean show) {
        shown = show;
        invalidate();
    }

    public boolean isPrepared() {
        return prepared;
    }

    public boolean isPaused() {
        return paused;
    }

    public void pause() {
        paused = true;
    }

    public void resume() {
        paused = false;
        tick();
    }

    public void release() {
        prepared = false;
        removeCallbacks(frame);
        items.clear();
        invalidate();
    }

    private void tick() {
        lastTick = SystemClock.uptimeMillis();
        removeCallbacks(frame);
        if (prepared && !paused) postDelayed(frame, FRAME_MS);
    }

    private void onFrame() {
        long now = SystemClock.uptimeMillis();
        positionMs += now - lastTick;
        lastTick = now;
        invalidate();
        if (prepared && !paused) postDelayed(frame, FRAME_MS);
    }

    private boolean onScreen(BarrageBean bean) {
        long age = positionMs - bean.time * 1000L;
        return age >= 0 && age < SHOW_MS;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (!shown) return;
        float lane = paint.getTextSize() * 1.5f;
        for (int i = 0; i < items.size(); i++) {
            BarrageBean bean = items.get(i);
            if (!onScreen(bean) || bean.content == null) continue;
            float textWidth = paint.measureText(bean.content);
            float x = getWidth() - (getWidth() + textWidth) * (positionMs - bean.time * 1000L) / SHOW_MS;
            paint.setColor(bean.isSelf ? Color.parseColor("#FFD54F") : Color.WHITE);
            // The row comes only from the list index, i % LANES, so two danmaku shown at once can
            // overlap. DanmakuFlameMaster picks a free row for each item instead.
            canvas.drawText(bean.content, x, lane * (i % LANES + 1), paint);
        }
    }
}
