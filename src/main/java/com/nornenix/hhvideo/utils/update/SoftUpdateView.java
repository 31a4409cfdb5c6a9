/*
 * A ProgressBar that draws its own percentage, in red, centred over the bar. setProgress refreshes
 * the text before handing the value to ProgressBar.
 */
package com.nornenix.hhvideo.utils.update;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.widget.ProgressBar;

public class SoftUpdateView extends ProgressBar {
    private Paint paint;
    private String text;
    private boolean textVisible = true;

    public SoftUpdateView(Context context) {
        super(context);
        initPaint();
    }

    public SoftUpdateView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaint();
    }

    public SoftUpdateView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initPaint();
    }

    private void initPaint() {
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setTextSize(25.0f);
        paint.setColor(Color.RED);
    }

    /**
     * Formats progress as a share of getMax with two decimals, for example 250 of 1000 gives
     * "25.00%". When text is hidden, an empty string is used, so nothing visible is drawn.
     */
    private void setText(int progress) {
        if (this.textVisible) {
            float num = ((float) progress / (float) getMax()) * 100;
            this.text = String.format("%.2f%%", num);
        } else this.text = "";
    }

    @Override
    protected synchronized void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        Rect rect = new Rect();
        this.paint.getTextBounds(this.text, 0, this.text.length(), rect);
        // The text bounds' centre is subtracted from the view's centre, so the string sits in the
        // middle both across and down.
        int x = (getWidth() / 2) - rect.centerX();
        int y = (getHeight() / 2) - rect.centerY();
        canvas.drawText(this.text, x, y, this.paint);
    }

    @Override
    public void setProgress(int progress) {
        // The text is set first so the redraw that follows the progress change shows the new
        // value.
        setText(progress);
        super.setProgress(progress);
    }

    /**
     * Takes effect at the next setProgress call, since the text is only rebuilt there.
     */
    public void setTextVisibility(boolean visibility) {
        this.textVisible = visibility;
    }
}
