// Stand-in for the Tencent SuperPlayer demo module's volume/brightness indicator (com.tencent.liteav.demo.superplayer.ui.view).
package com.tencent.liteav.demo.superplayer.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

/** An icon over a bar; show() makes it visible for HIDE_DELAY_MS. */
public class VolumeBrightnessProgressLayout extends LinearLayout {

    private static final long HIDE_DELAY_MS = 1000;

    private final ImageView image;
    private final ProgressBar bar;
    private final Runnable hide = () -> setVisibility(GONE);

    public VolumeBrightnessProgressLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        image = new ImageView(context);
        bar = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
        addView(image);
        addView(bar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        setVisibility(GONE);
    }

    public void setImageResource(int resId) {
        image.setImageResource(resId);
    }

    public void setProgress(int progress) {
        bar.setProgress(progress);
    }

    /** Shows the indicator; a volume runs 0 to 100, a brightness 0 to 255. */
    public void show(boolean volume) {
        bar.setMax(volume ? 100 : 255);
        setVisibility(VISIBLE);
        removeCallbacks(hide);
        postDelayed(hide, HIDE_DELAY_MS);
    }
}
