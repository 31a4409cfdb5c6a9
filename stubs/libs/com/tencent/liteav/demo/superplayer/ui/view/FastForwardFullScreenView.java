// Stand-in for the Tencent SuperPlayer demo module's full-screen speed picker (com.tencent.liteav.demo.superplayer.ui.view).
package com.tencent.liteav.demo.superplayer.ui.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

/** A column of playback speeds; the current one is highlighted, a tap reports the chosen one. */
public class FastForwardFullScreenView extends LinearLayout {

    private static final float[] SPEEDS = {0.75f, 1.0f, 1.25f, 1.5f, 2.0f, 3.0f};

    public interface Callback {
        void onSpeedChange(float speed);
    }

    private Callback callback;

    public FastForwardFullScreenView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        int pad = (int) (12 * context.getResources().getDisplayMetrics().density);
        for (float speed : SPEEDS) {
            TextView item = new TextView(context);
            item.setText(speed + "X");
            item.setGravity(Gravity.CENTER);
            item.setPadding(pad, pad, pad, pad);
            item.setOnClickListener(v -> {
                setCurrentSpeed(speed);
                if (callback != null) callback.onSpeedChange(speed);
            });
            addView(item);
        }
        setCurrentSpeed(1.0f);
    }

    public void setSwitchSpeedCallBack(Callback callback) {
        this.callback = callback;
    }

    public void setCurrentSpeed(float speed) {
        for (int i = 0; i < SPEEDS.length; i++) {
            ((TextView) getChildAt(i)).setTextColor(SPEEDS[i] == speed ? Color.parseColor("#FF6A00") : Color.WHITE);
        }
    }
}
