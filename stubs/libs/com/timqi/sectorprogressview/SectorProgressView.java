// Stand-in for SectorProgressView (com.timqi.sectorprogressview): a round progress mark, a filled
// sector of percent/100 of a circle drawn over a background disc.
package com.timqi.sectorprogressview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

public class SectorProgressView extends View {
    private final Paint mBgPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mFgPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mOval = new RectF();
    private float mPercent;
    private float mStartAngle = 270f;

    public SectorProgressView(Context context) {
        this(context, null);
    }

    public SectorProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Colours are fixed and attrs only reach View here, unlike the library, which reads its
        // colours, percent and start angle from XML attributes.
        mBgPaint.setColor(0xFFE0E0E0);
        mFgPaint.setColor(0xFFF54100);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float size = Math.min(getWidth() - getPaddingLeft() - getPaddingRight(),
                getHeight() - getPaddingTop() - getPaddingBottom());
        float left = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight() - size) / 2;
        float top = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom() - size) / 2;
        mOval.set(left, top, left + size, top + size);
        canvas.drawOval(mOval, mBgPaint);
        canvas.drawArc(mOval, mStartAngle, 360f * mPercent / 100f, true, mFgPaint);
    }

    /** Sets the filled part, 0 to 100. */
    public void setPercent(float percent) {
        mPercent = Math.max(0f, Math.min(100f, percent));
        invalidate();
    }
}
