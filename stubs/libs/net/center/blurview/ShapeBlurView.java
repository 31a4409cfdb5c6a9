// Stand-in for ShapeBlurView (net.center.blurview): shows a blurred copy of what lies behind it,
// made by drawing the window's views into a small bitmap and stretching it over this view.
package net.center.blurview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

public class ShapeBlurView extends View {
    private static final int DOWNSAMPLE = 8;
    private final Paint mBitmapPaint = new Paint(Paint.FILTER_BITMAP_FLAG);
    private final Rect mDest = new Rect();
    private final int mOverlayColor = 0x66000000;
    private boolean mCapturing;

    public ShapeBlurView(Context context) {
        this(context, null);
    }

    public ShapeBlurView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (mCapturing || getWidth() == 0 || getHeight() == 0) return;
        View root = getRootView();
        // Downsampling by 8 and stretching back under a fixed dark overlay is all the softening
        // here; the library also runs a blur over the small bitmap.
        Bitmap small = Bitmap.createBitmap(Math.max(1, getWidth() / DOWNSAMPLE),
                Math.max(1, getHeight() / DOWNSAMPLE), Bitmap.Config.ARGB_8888);
        Canvas smallCanvas = new Canvas(small);
        int[] rootAt = new int[2];
        int[] at = new int[2];
        root.getLocationInWindow(rootAt);
        getLocationInWindow(at);
        smallCanvas.scale(1f / DOWNSAMPLE, 1f / DOWNSAMPLE);
        smallCanvas.translate(rootAt[0] - at[0], rootAt[1] - at[1]);
        mCapturing = true;
        try {
            root.draw(smallCanvas);
        } finally {
            mCapturing = false;
        }
        mDest.set(0, 0, getWidth(), getHeight());
        canvas.drawBitmap(small, null, mDest, mBitmapPaint);
        canvas.drawColor(mOverlayColor);
        small.recycle();
    }
}
