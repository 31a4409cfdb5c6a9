/*
 * Stand-in for the Tencent SuperPlayer demo module's window-mode "more" panel
 * (com.tencent.liteav.demo.superplayer.ui.view), built in code: playback speed, mirror, hardware
 * acceleration, the long-press speed, and the skip-intro/skip-outro points in seconds.
 */
package com.tencent.liteav.demo.superplayer.ui.view;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.SeekBar;
import android.widget.Switch;
import android.widget.TextView;

import com.tencent.liteav.demo.superplayer.SuperPlayerGlobalConfig;

import java.util.Locale;

public class VodMoreView extends LinearLayout {

    private static final float[] SPEEDS = {1.0f, 1.25f, 1.5f, 2.0f, 3.0f, 4.0f};
    private static final float[] DOUBLE_SPEEDS = {1.25f, 1.5f, 2.0f, 3.0f, 4.0f};
    private static final int SKIP_MAX_SECONDS = 300;

    public interface Callback {
        void onSpeedChange(float speed);

        void onMirrorChange(boolean enabled);

        void onHWAcceleration(boolean enabled);

        void onDoubleSpeedChange(float speed);
    }

    public interface SkipCallBack {
        void skipStart(int seconds);

        void skipEnd(int seconds);
    }

    private Callback callback;
    private SkipCallBack skipCallBack;
    private float doublePlaySpeed;
    private final TextView doubleSpeedText;
    private final SeekBar skipStart;
    private final SeekBar skipEnd;

    public VodMoreView(Context context, String currentSpeed, float doublePlaySpeed) {
        super(context);
        setOrientation(VERTICAL);
        setBackgroundColor(Color.parseColor("#E6000000"));
        int pad = (int) (12 * context.getResources().getDisplayMetrics().density);
        setPadding(pad, pad, pad, pad);

        RadioGroup speeds = new RadioGroup(context);
        speeds.setOrientation(HORIZONTAL);
        for (int i = 0; i < SPEEDS.length; i++) {
            RadioButton button = new RadioButton(context);
            button.setId(i + 1);
            button.setText(SPEEDS[i] + "X");
            button.setTextColor(Color.WHITE);
            button.setChecked(String.valueOf(SPEEDS[i]).equals(currentSpeed));
            speeds.addView(button);
        }
        speeds.setOnCheckedChangeListener((group, id) -> {
            if (callback != null && id > 0) callback.onSpeedChange(SPEEDS[id - 1]);
        });
        addView(row(context, "倍速", speeds));

        Switch mirror = new Switch(context);
        mirror.setOnCheckedChangeListener((b, on) -> {
            if (callback != null) callback.onMirrorChange(on);
        });
        addView(row(context, "镜像", mirror));

        Switch accelerate = new Switch(context);
        accelerate.setChecked(SuperPlayerGlobalConfig.getInstance().enableHWAcceleration);
        accelerate.setOnCheckedChangeListener((CompoundButton b, boolean on) -> {
            SuperPlayerGlobalConfig.getInstance().enableHWAcceleration = on;
            if (callback != null) callback.onHWAcceleration(on);
        });
        addView(row(context, "硬件加速", accelerate));

        this.doublePlaySpeed = doublePlaySpeed;
        doubleSpeedText = label(context, "");
        LinearLayout stepper = new LinearLayout(context);
        stepper.setGravity(Gravity.CENTER_VERTICAL);
        stepper.addView(stepButton(context, "-", -1));
        stepper.addView(doubleSpeedText);
        stepper.addView(stepButton(context, "+", 1));
        addView(row(context, "长按倍速", stepper));
        showDoubleSpeed();

        skipStart = skipBar(context, true);
        skipEnd = skipBar(context, false);
        addView(row(context, "跳过片头", skipStart));
        addView(row(context, "跳过片尾", skipEnd));
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    public void setSkipCallBack(SkipCallBack skipCallBack) {
        this.skipCallBack = skipCallBack;
    }

    public Float getDoublePlaySpeed() {
        return doublePlaySpeed;
    }

    public void setSkipStartValue(int seconds) {
        skipStart.setProgress(seconds);
    }

    public void setSkipEndValue(int seconds) {
        skipEnd.setProgress(seconds);
    }

    private void showDoubleSpeed() {
        doubleSpeedText.setText((doublePlaySpeed + "X").replace(".0X", "X"));
    }

    private Button stepButton(Context context, String text, int step) {
        Button button = new Button(context);
        button.setText(text);
        button.setOnClickListener(v -> {
            int at = 0;
            while (at < DOUBLE_SPEEDS.length - 1 && DOUBLE_SPEEDS[at] < doublePlaySpeed) at++;
            int next = Math.max(0, Math.min(DOUBLE_SPEEDS.length - 1, at + step));
            doublePlaySpeed = DOUBLE_SPEEDS[next];
            showDoubleSpeed();
            if (callback != null) callback.onDoubleSpeedChange(doublePlaySpeed);
        });
        return button;
    }

    private SeekBar skipBar(Context context, boolean start) {
        SeekBar bar = new SeekBar(context);
        bar.setMax(SKIP_MAX_SECONDS);
        bar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int seconds, boolean fromUser) {
                ((TextView) ((LinearLayout) seekBar.getParent()).getChildAt(0)).setText(String.format(Locale.US,
                        "%s %02d:%02d", start ? "跳过片头" : "跳过片尾", seconds / 60, seconds % 60));
                if (skipCallBack == null) return;
                if (start) skipCallBack.skipStart(seconds);
                else skipCallBack.skipEnd(seconds);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
        return bar;
    }

    private static LinearLayout row(Context context, String title, android.view.View control) {
        LinearLayout row = new LinearLayout(context);
        row.setGravity(Gravity.CENTER_VERTICAL);
        row.addView(label(context, title));
        row.addView(control, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        return row;
    }

    private static TextView label(Context context, String text) {
        TextView view = new TextView(context);
        view.setText(text);
        view.setTextColor(Color.WHITE);
        return view;
    }
}
