/*
 * A full-screen settings panel for a video player that lets the user change playback speed,
 * volume, brightness, mirroring, hardware acceleration and skip-intro/outro points. It inflates
 * one layout and wires each widget to a listener. Speed, mirror and acceleration changes go out
 * through Callback. Skip positions go out through SkipCallBack. Volume is written to AudioManager,
 * and brightness is written to the host Activity's window. Brightness is shared with AbsPlayer
 * through its static mScreenBrightness field, and the acceleration flag through the
 * SuperPlayerGlobalConfig singleton. Calling setVisibility(VISIBLE) refreshes the sliders and
 * registers a volume receiver and a brightness observer; any other visibility unregisters them, so
 * show and hide calls should alternate.
 */
package com.tencent.liteav.demo.superplayer.ui.view;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.database.ContentObserver;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Handler;
import android.provider.Settings;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.Switch;
import android.widget.TextView;

import com.tencent.liteav.demo.superplayer.R;
import com.tencent.liteav.demo.superplayer.SuperPlayerDef;
import com.tencent.liteav.demo.superplayer.SuperPlayerGlobalConfig;
import com.tencent.liteav.demo.superplayer.ui.player.AbsPlayer;
import com.tencent.liteav.demo.superplayer.ui.player.WindowPlayerSettingsPop;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * The panel is its own listener for the speed radio group and for both switches, so the two
 * onCheckedChanged overloads route every toggle.
 */
public class VodMoreViewFullScreen extends RelativeLayout implements RadioGroup.OnCheckedChangeListener, CompoundButton.OnCheckedChangeListener {
    private static final String EXTRA_VOLUME_STREAM_TYPE = "android.media.EXTRA_VOLUME_STREAM_TYPE";
    private static final String VOLUME_CHANGED_ACTION = "android.media.VOLUME_CHANGED_ACTION";
    /**
     * Created afresh each time the panel becomes visible, and null until the first show, which is
     * why the hide path checks it.
     */
    private         BrightnessObserver brightnessObserver;
    /**
     * Obtained in init; every read and write here uses stream type 3, the music stream.
     */
    private         AudioManager mAudioManager;
    /**
     * Cast to Activity by the brightness code, so the view must be built with an Activity context.
     */
    private         Context      mContext;
    private         Callback               mCallback;
    private         LinearLayout           mLayoutMirror;
    private         LinearLayout           mLayoutSpeed;
    private         RadioGroup             mRadioGroup;
    private         RadioButton            mRbSpeed1;
    private         RadioButton            mRbSpeed125;
    private         RadioButton            mRbSpeed15;
    private         RadioButton            mRbSpeed2;
    private         RadioButton            mRbSpeed3;
    private         RadioButton            mRbSpeed4;
    private         Switch                 mSwitchAccelerate;
    private         Switch                 mSwitchMirror;
    private         VolumeBroadcastReceiver     mVolumeBroadcastReceiver;
    /**
     * Ascending labels for the speed stepper. The text in tv_speed_value must equal an entry
     * exactly for the minus and plus buttons to find their position.
     */
    private final   ArrayList<String> speedList    = new ArrayList<>(Arrays.asList("1.25X", "1.5X", "2X", "3X", "4X"));
    /**
     * Progress is read as a count of seconds and shown through formattedTime.
     */
    private         SeekBar superplayer_sb_end;
    private         SeekBar superplayer_sb_start;

    /**
     * Implemented by the panel's owner; every call made from this class first checks that a
     * callback has been set.
     */
    public interface Callback {
        void onDoubleSpeedChange(float f);

        void onHWAcceleration(boolean z);

        void onMirrorChange(boolean z);

        void onSpeedChange(float f);
    }

    /**
     * Reacts only to volume broadcasts for stream type 3, re-reading the volume so that changes
     * from hardware keys show on the slider.
     */
    private class VolumeBroadcastReceiver extends BroadcastReceiver {
        private VolumeBroadcastReceiver() {
        }

        public void onReceive(Context context, Intent intent) {
            // The -1 default means a broadcast without a stream-type extra is ignored.
            if ("android.media.VOLUME_CHANGED_ACTION".equals(intent.getAction()) && intent.getIntExtra("android.media.EXTRA_VOLUME_STREAM_TYPE", -1) == 3) {
                updateCurrentVolume();
            }
        }
    }

    /**
     * Only user drags (z true) are forwarded, so the setProgress calls in updateCurrentVolume do
     * not write back into AudioManager.
     */
    private final SeekBar.OnSeekBarChangeListener mVolumeChangeListener  = new SeekBar.OnSeekBarChangeListener() {
        public void onProgressChanged(SeekBar seekBar, int i, boolean z) {
            if (z) {
                updateVolumeProgress(i);
            }
        }

        public void onStartTrackingTouch(SeekBar seekBar) {
        }

        public void onStopTrackingTouch(SeekBar seekBar) {
        }
    };
    /**
     * Like the volume listener, only user drags are handled; negative progress is clamped to 0
     * before the window is updated.
     */
    private final SeekBar.OnSeekBarChangeListener mLightChangeListener   = new SeekBar.OnSeekBarChangeListener() {
        public void onProgressChanged(SeekBar seekBar, int i, boolean z) {
            if (z) {
                updateBrightProgress(Math.max(i, 0));
            }
        }

        public void onStartTrackingTouch(SeekBar seekBar) {
        }

        public void onStopTrackingTouch(SeekBar seekBar) {
        }
    };
    private         SeekBar                mSeekBarVolume;
    private         SeekBar                mSeekBarLight;
    /**
     * Kept in step with the tv_speed_value label by the constructors, setDoublePlaySpeed and both
     * stepper clicks.
     */
    public          Float                  doublePlaySpeed;
    private         TextView tv_light;
    private         ImageView iv_speed_resuce;
    private         ImageView tv_speed_add;
    private         TextView tv_speed_value;
    private         TextView tv_voice;
    /**
     * Last skip-start position in seconds, set by the start slider or by the setters below;
     * endValue is the matching end position.
     */
    private         int      startValue;
    private         int      endValue;
    private         TextView tvStartValue;
    private         TextView tvEndValue;
    private         SkipCallBack   skipCallBack;
    private         WindowPlayerSettingsPop.CloseListener  mCloseListener;

    /**
     * Both methods fire on every progress change of the skip sliders, including programmatic ones,
     * because those listeners do not check whether the user made the change.
     */
    public interface SkipCallBack {
        void skipStart(int startValue);

        void skipEnd(int endValue);
    }

    public void setSkipCallBack(SkipCallBack callBack) {
        this.skipCallBack = callBack;
    }

    /**
     * Writes the raw numbers as label text and leaves the sliders where they are. For example, 90
     * shows "90" here, whereas setSkipStartValue(90) shows "01:30".
     */
    public void setSkipValue(int startValue, int endValue) {
        this.startValue = startValue;
        this.endValue = endValue;
        tvStartValue.setText(String.valueOf(startValue));
        tvEndValue.setText(String.valueOf(endValue));
    }

    /**
     * setProgress reaches the slider listener only if the progress actually changes. In that case
     * the listener calls skipStart again and stores the progress, clamped to the slider's max,
     * back into startValue.
     */
    public void setSkipStartValue(int startValue) {
        this.startValue = startValue;
        tvStartValue.setText(formattedTime(startValue));
        superplayer_sb_start.setProgress(startValue);
    }

    public void setSkipEndValue(int endValue) {
        this.endValue = endValue;
        tvEndValue.setText(formattedTime(endValue));
        superplayer_sb_end.setProgress(endValue);
    }

    /**
     * Detaches the group listener while resetting to 1X, so no onSpeedChange reaches the callback.
     * The mirror switch is reset the same way, and only when it is on, so onMirrorChange is not
     * sent either.
     */
    public void revertUI() {
        this.mRadioGroup.setOnCheckedChangeListener(null);
        this.mRbSpeed1.setChecked(true);
        this.mRbSpeed125.setChecked(false);
        this.mRbSpeed15.setChecked(false);
        this.mRbSpeed2.setChecked(false);
        this.mRbSpeed3.setChecked(false);
        this.mRbSpeed4.setChecked(false);
        this.mRadioGroup.setOnCheckedChangeListener(this);
        if (this.mSwitchMirror.isChecked()) {
            this.mSwitchMirror.setOnCheckedChangeListener(null);
            this.mSwitchMirror.setChecked(false);
            this.mSwitchMirror.setOnCheckedChangeListener(this);
        }
    }

    public void setDoublePlaySpeed(Float f) {
        this.doublePlaySpeed = f;
        // Removes ".0" from the label: 2.0f becomes "2.0X" and then "2X", matching the speedList
        // entry; 1.25f stays "1.25X".
        this.tv_speed_value.setText((this.doublePlaySpeed + "X").replace(".0", ""));
    }


    public void setCallback(Callback callback) {
        this.mCallback = callback;
    }

    /**
     * Pads single digits: 7 gives "07" and 42 gives "42"; values of 100 or more pass through
     * unchanged.
     */
    private String asTwoDigit(long j) {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append(j < 10 ? "0" : "");
        stringBuilder.append(String.valueOf(j));
        return stringBuilder.toString();
    }

    /**
     * Parses the label rather than returning the field: "1.25X" gives 1.25f. A label that is not a
     * number followed by X throws NumberFormatException.
     */
    public Float getDoublePlaySpeed() {
        this.speedList.indexOf(this.tv_speed_value.getText());
        return Float.parseFloat(String.valueOf(this.tv_speed_value.getText()).replace("X", ""));
    }

    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int i) {
        float parseFloat = 0;
        if (i == R.id.superplayer_rb_speed1) {
            selectSpeedLevel1();
            parseFloat = 1.0f;
            if (mCallback == null) {
                return;
            }
        } else if (i == R.id.superplayer_rb_speed125) {
            selectSpeedLevel2();
            parseFloat = 1.25f;
            if (mCallback == null) {
                return;
            }
        } else if (i == R.id.superplayer_rb_speed15) {
            selectSpeedLevel3();
            parseFloat = 1.5f;
            if (mCallback == null) {
                return;
            }
        } else if (i == R.id.superplayer_rb_speed2) {
            selectSpeedLevel4();
            parseFloat = 2.0f;
            if (mCallback == null) {
                return;
            }
        } else if (i == R.id.superplayer_rb_speed3) {
            selectSpeedLevel5();
            parseFloat = 3.0f;
            if (mCallback == null) {
                return;
            }
        } else if (i != R.id.superplayer_rb_speed4) {
            return;
        } else {
            selectSpeedLevel6();
            parseFloat = 4.0f;
            if (mCallback == null) {
                return;
            }
        }
        mCallback.onSpeedChange(parseFloat);
    }

    /**
     * Mirror passes the switch state straight through. Acceleration is handled differently, below.
     */
    public void onCheckedChanged(CompoundButton compoundButton, boolean z) {
        if (compoundButton.getId() == R.id.superplayer_switch_mirror) {
            if (mCallback != null) {
                mCallback.onMirrorChange(z);
            }
        } else if (compoundButton.getId() == R.id.superplayer_switch_accelerate) {
            // Toggles the global flag instead of reading z, then sets the switch to the new value.
            // Because init and setVisibility keep the switch and the flag in step, this setChecked
            // is normally a no-op and does not re-enter this method.
            SuperPlayerGlobalConfig.getInstance().enableHWAcceleration = !SuperPlayerGlobalConfig.getInstance().enableHWAcceleration;
            mSwitchAccelerate.setChecked(SuperPlayerGlobalConfig.getInstance().enableHWAcceleration);
            if (mCallback != null) {
                mCallback.onHWAcceleration(SuperPlayerGlobalConfig.getInstance().enableHWAcceleration);
            }
        }
    }

    /**
     * Both layout-inflation constructors pass a null speed, so the stepper label comes from shared
     * preferences.
     */
    public VodMoreViewFullScreen(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
        init(context, null);
    }

    /**
     * For creating the panel in code with an explicit stepper speed, which skips the preference
     * lookup.
     */
    public VodMoreViewFullScreen(Context context, Float doublePlaySpeed) {
        super(context);
        this.doublePlaySpeed = doublePlaySpeed;
        init(context, doublePlaySpeed);
    }

    public VodMoreViewFullScreen(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        init(context, null);
    }

    /**
     * Finds and wires every widget, picks the initial stepper speed, then reads the current volume
     * and brightness. The AudioManager and the labels are assigned before updateCurrentVolume and
     * updateCurrentLight run, because both methods use them.
     */
    private void init(Context context, Float f) {
        this.mContext = context;
        LayoutInflater.from(context).inflate(R.layout.superplayer_more_fullscreen_popup_view, this);
        this.mLayoutSpeed = findViewById(R.id.superplayer_ll_speed);
        this.mRadioGroup = findViewById(R.id.superplayer_rg);
        this.mRbSpeed1 = findViewById(R.id.superplayer_rb_speed1);
        this.mRbSpeed125 = findViewById(R.id.superplayer_rb_speed125);
        this.mRbSpeed15 = findViewById(R.id.superplayer_rb_speed15);
        this.mRbSpeed2 = findViewById(R.id.superplayer_rb_speed2);
        this.mRbSpeed3 = findViewById(R.id.superplayer_rb_speed3);
        this.mRbSpeed4 = findViewById(R.id.superplayer_rb_speed4);
        this.mSeekBarVolume = findViewById(R.id.superplayer_sb_audio);
        this.mSeekBarLight = findViewById(R.id.superplayer_sb_light);
        this.mRadioGroup.setOnCheckedChangeListener(this);
        this.mLayoutMirror = findViewById(R.id.superplayer_ll_mirror);
        this.mSwitchMirror = findViewById(R.id.superplayer_switch_mirror);
        this.mSwitchAccelerate = findViewById(R.id.superplayer_switch_accelerate);
        if (SuperPlayerGlobalConfig.getInstance().enableHWAcceleration) {
            this.mSwitchAccelerate.setChecked(true);
        } else {
            this.mSwitchAccelerate.setChecked(false);
        }
        this.mSeekBarVolume.setOnSeekBarChangeListener(this.mVolumeChangeListener);
        this.mSeekBarLight.setOnSeekBarChangeListener(this.mLightChangeListener);
        this.mSwitchMirror.setOnCheckedChangeListener(this);
        this.mSwitchAccelerate.setOnCheckedChangeListener(this);
        // "audio" is the value of Context.AUDIO_SERVICE.
        this.mAudioManager = (AudioManager) context.getSystemService("audio");
        this.tvStartValue = findViewById(R.id.tv_start_value);
        this.tvEndValue = findViewById(R.id.tv_end_value);
        this.tv_voice = findViewById(R.id.tv_voice);
        this.tv_light = findViewById(R.id.tv_light);
        this.iv_speed_resuce = findViewById(R.id.iv_speed_resuce);
        // Mode 0 is MODE_PRIVATE. "2X" is used when no speed has been saved yet.
        String string = context.getSharedPreferences("setting", 0).getString("speed", "2X");
        string.replace("x", "X");
        this.tv_speed_value = findViewById(R.id.tv_speed_value);
        // The null branch parses the saved label, so "1.5X" gives 1.5f. The other branch builds
        // the label from the float without stripping ".0", so 2.0f shows "2.0X".
        if (f == null) {
            this.tv_speed_value.setText(string);
            this.doublePlaySpeed = Float.parseFloat(string.replace("X", ""));
        } else {
            this.doublePlaySpeed = f;
            StringBuilder stringBuilder = new StringBuilder();
            stringBuilder.append(this.doublePlaySpeed);
            stringBuilder.append("X");
            this.tv_speed_value.setText(stringBuilder.toString());
        }
        this.tv_speed_add = findViewById(R.id.tv_speed_add);
        this.updateCurrentVolume();
        this.updateCurrentLight();
        // Steps down one entry. For example, "2X" at index 2 becomes "1.5X", which is saved with a
        // synchronous commit and parsed into doublePlaySpeed. At index 0, or when the label is not
        // in the list (index -1), nothing happens.
        this.iv_speed_resuce.setOnClickListener(new OnClickListener() {
            public void onClick(View view) {
                int indexOf = speedList.indexOf(tv_speed_value.getText());
                if (indexOf <= 0) {
                    return;
                }
                tv_speed_value.setText(speedList.get(indexOf - 1));
                SharedPreferences.Editor edit = context.getSharedPreferences("setting", 0).edit();
                edit.putString("speed", speedList.get(indexOf - 1));
                edit.commit();
                doublePlaySpeed = Float.parseFloat(speedList.get(indexOf - 1).replace("X", ""));
            }
        });
        // Steps up one entry and stops at "4X". A label not in the list gives index -1, which is
        // not the last index, so the next label becomes entry 0, "1.25X".
        this.tv_speed_add.setOnClickListener(new OnClickListener() {
            public void onClick(View view) {
                int indexOf = speedList.indexOf(tv_speed_value.getText());
                if (indexOf == speedList.size() - 1) {
                    return;
                }
                tv_speed_value.setText(speedList.get(indexOf + 1));
                SharedPreferences.Editor edit = context.getSharedPreferences("setting", 0).edit();
                edit.putString("speed", speedList.get(indexOf + 1));
                edit.commit();
                doublePlaySpeed = Float.parseFloat(speedList.get(indexOf + 1).replace("X", ""));
            }
        });
        this.superplayer_sb_start = findViewById(R.id.superplayer_sb_start);
        // Handles both user and programmatic changes: it stores the value, forwards it and
        // reformats the label.
        this.superplayer_sb_start.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            public void onStopTrackingTouch(SeekBar seekBar) {
            }

            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            public void onProgressChanged(SeekBar seekBar, int i, boolean z) {
                startValue = i;
                if (skipCallBack != null) {
                    skipCallBack.skipStart(startValue);
                }
                tvStartValue.setText(formattedTime(i));
            }
        });
        this.superplayer_sb_end = findViewById(R.id.superplayer_sb_end);
        this.superplayer_sb_end.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            public void onStopTrackingTouch(SeekBar seekBar) {
            }

            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            public void onProgressChanged(SeekBar seekBar, int i, boolean z) {
                endValue = i;
                if (skipCallBack != null) {
                    skipCallBack.skipEnd(endValue);
                }
                tvEndValue.setText(formattedTime(i));
            }
        });
    }

    /**
     * Converts seconds to [HH:]MM:SS, leaving out hours when they are zero. For example, 90 gives
     * "01:30" and 3725 gives 1 h, 2 min and 5 s, which is "01:02:05". Negative input gives
     * "00:00".
     */
    private String formattedTime(long j) {
        if (j < 0) {
            return "00:00";
        }
        long j2 = j / 3600;
        j %= 3600;
        long j3 = j / 60;
        j %= 60;
        StringBuilder stringBuilder;
        if (j2 == 0) {
            stringBuilder = new StringBuilder();
        } else {
            stringBuilder = new StringBuilder();
            stringBuilder.append(asTwoDigit(j2));
            stringBuilder.append(":");
        }
        stringBuilder.append(asTwoDigit(j3));
        stringBuilder.append(":");
        stringBuilder.append(asTwoDigit(j));
        return stringBuilder.toString();
    }

    /**
     * The fraction is scaled by the slider's max as it stands before setMax(100), which on the
     * first call is the layout's max. For example, volume 9 of 15 with max 100 gives 0.6, so the
     * progress and label are 60. When the result exceeds 100, the branch below shows scaledVolume
     * instead, and its integer division gives 0 for any volume under 15.
     */
    private void updateCurrentVolume() {
        int streamVolume = this.mAudioManager.getStreamVolume(3);
        SeekBar seekBar = this.mSeekBarVolume;
        float max = (float) streamVolume / this.mAudioManager.getStreamMaxVolume(3);
        int scaledVolume = streamVolume / 15 * 10;
        int i = (int) (max * seekBar.getMax());
        this.mSeekBarVolume.setMax(100);
        TextView textView;
        StringBuilder stringBuilder;
        if (i > 100) {
            this.mSeekBarVolume.setProgress(scaledVolume);
            textView = this.tv_voice;
            stringBuilder = new StringBuilder();
            stringBuilder.append("声音 ");
            stringBuilder.append(scaledVolume - 100);
            textView.setText(stringBuilder.toString());
            return;
        }
        this.mSeekBarVolume.setProgress(i);
        textView = this.tv_voice;
        stringBuilder = new StringBuilder();
        stringBuilder.append("声音 ");
        stringBuilder.append(i);
        textView.setText(stringBuilder.toString());
    }

    /**
     * Maps slider progress to a stream index by truncation. For example, 50 of 100 with a stream
     * max of 15 gives 7. Flag 0 means no system volume UI is shown. A fraction outside 0 to 1
     * changes nothing.
     */
    private void updateVolumeProgress(int i) {
        float max = (float) i / this.mSeekBarVolume.getMax();
        if (!(max < 0.0f) && !(max > 1.0f)) {
            if (this.mAudioManager != null) {
                this.mAudioManager.setStreamVolume(3, (int) (max * this.mAudioManager.getStreamMaxVolume(3)), 0);
            }
            TextView textView = this.tv_voice;
            StringBuilder stringBuilder = new StringBuilder();
            stringBuilder.append("声音 ");
            stringBuilder.append(i);
            textView.setText(stringBuilder.toString());
        }
    }

    /**
     * Finds brightness in order: the shared AbsPlayer value, then the window's own override, then
     * the system setting, treating -1 at each step as unknown. Values above 100 are taken as the 0
     * to 255 system scale and mapped by *10/25 with a cap of 100: 200 gives 80, and 255 gives 102,
     * which is capped to 100. Values up to 100 are used as percentages.
     */
    private void updateCurrentLight() {
        TextView textView;
        StringBuilder stringBuilder;
        if (AbsPlayer.mScreenBrightness == -1.0f) {
            AbsPlayer.mScreenBrightness = getActivityBrightness((Activity) mContext);
        }
        if (AbsPlayer.mScreenBrightness == -1.0f) {
            AbsPlayer.mScreenBrightness = (float) getSystemBrightness(mContext);
        }
        int max = Math.max((int) AbsPlayer.mScreenBrightness, 0);
        Log.d("progressCur", Integer.toString(max));
        int min = Integer.min((max * 10) / 25, 100);
        this.mSeekBarLight.setMax(100);
        if (max > 100) {
            this.mSeekBarLight.setProgress(min);
            textView = this.tv_light;
            stringBuilder = new StringBuilder();
            stringBuilder.append("亮度 ");
            stringBuilder.append(min);
            textView.setText(stringBuilder.toString());
            return;
        }
        this.mSeekBarLight.setProgress(max);
        textView = this.tv_light;
        stringBuilder = new StringBuilder();
        stringBuilder.append("亮度 ");
        stringBuilder.append(max);
        textView.setText(stringBuilder.toString());
    }

    /**
     * Converts a percentage to the window's 0 to 1 brightness, so 40 gives 0.4f. Only this
     * Activity's window changes, not the system setting. The percentage is stored in AbsPlayer so
     * that the next updateCurrentLight reads it first.
     */
    private void updateBrightProgress(int i) {
        Activity activity = (Activity) this.mContext;
        Window window = activity.getWindow();
        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.screenBrightness = ((float) i) / 100.0f;
        AbsPlayer.mScreenBrightness = (float) i;
        window.setAttributes(attributes);
        this.mSeekBarLight.setProgress(i);
        TextView textView = this.tv_light;
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("亮度 ");
        stringBuilder.append(i);
        textView.setText(stringBuilder.toString());
    }

    /**
     * This method and the five that follow each check one button and swap the background drawables
     * so that only that button is highlighted.
     */
    private void selectSpeedLevel1() {
        this.mRbSpeed1.setChecked(true);
        this.mRbSpeed1.setBackgroundResource(R.drawable.superplayer_window_settings_speed_select);
        this.mRbSpeed125.setBackgroundResource(R.drawable.superplayer_window_settings_speed);
        this.mRbSpeed15.setBackgroundResource(R.drawable.superplayer_window_settings_speed);
        this.mRbSpeed2.setBackgroundResource(R.drawable.superplayer_window_settings_speed);
        this.mRbSpeed3.setBackgroundResource(R.drawable.superplayer_window_settings_speed);
        this.mRbSpeed4.setBackgroundResource(R.drawable.superplayer_window_settings_speed);
    }

    private void selectSpeedLevel2() {
        this.mRbSpeed125.setChecked(true);
        this.mRbSpeed1.setBackgroundResource(R.drawable.superplayer_window_settings_speed);
        this.mRbSpeed125.setBackgroundResource(R.drawable.superplayer_window_settings_speed_select);
        this.mRbSpeed15.setBackgroundResource(R.drawable.superplayer_window_settings_speed);
        this.mRbSpeed2.setBackgroundResource(R.drawable.superplayer_window_settings_speed);
        this.mRbSpeed3.setBackgroundResource(R.drawable.superplayer_window_settings_speed);
        this.mRbSpeed4.setBackgroundResource(R.drawable.superplayer_window_settings_speed);
    }

    private void selectSpeedLevel3() {
        this.mRbSpeed15.setChecked(true);
        this.mRbSpeed1.setBackgroundResource(R.drawable.superplayer_window_settings_speed);
        this.mRbSpeed125.setBackgroundResource(R.drawable.superplayer_window_settings_speed);
        this.mRbSpeed15.setBackgroundResource(R.drawable.superplayer_window_settings_speed_select);
        this.mRbSpeed2.setBackgroundResource(R.drawable.superplayer_window_settings_speed);
        this.mRbSpeed3.setBackgroundResource(R.drawable.superplayer_window_settings_speed);
        this.mRbSpeed4.setBackgroundResource(R.drawable.superplayer_window_settings_speed);
    }

    private void selectSpeedLevel4() {
        this.mRbSpeed2.setChecked(true);
        this.mRbSpeed1.setBackgroundResource(R.drawable.superplayer_window_settings_speed);
        this.mRbSpeed125.setBackgroundResource(R.drawable.superplayer_window_settings_speed);
        this.mRbSpeed15.setBackgroundResource(R.drawable.superplayer_window_settings_speed);
        this.mRbSpeed2.setBackgroundResource(R.drawable.superplayer_window_settings_speed_select);
        this.mRbSpeed3.setBackgroundResource(R.drawable.superplayer_window_settings_speed);
        this.mRbSpeed4.setBackgroundResource(R.drawable.superplayer_window_settings_speed);
    }

    private void selectSpeedLevel5() {
        this.mRbSpeed3.setChecked(true);
        this.mRbSpeed1.setBackgroundResource(R.drawable.superplayer_window_settings_speed);
        this.mRbSpeed125.setBackgroundResource(R.drawable.superplayer_window_settings_speed);
        this.mRbSpeed15.setBackgroundResource(R.drawable.superplayer_window_settings_speed);
        this.mRbSpeed2.setBackgroundResource(R.drawable.superplayer_window_settings_speed);
        this.mRbSpeed3.setBackgroundResource(R.drawable.superplayer_window_settings_speed_select);
        this.mRbSpeed4.setBackgroundResource(R.drawable.superplayer_window_settings_speed);
    }

    private void selectSpeedLevel6() {
        this.mRbSpeed4.setChecked(true);
        this.mRbSpeed1.setBackgroundResource(R.drawable.superplayer_window_settings_speed);
        this.mRbSpeed125.setBackgroundResource(R.drawable.superplayer_window_settings_speed);
        this.mRbSpeed15.setBackgroundResource(R.drawable.superplayer_window_settings_speed);
        this.mRbSpeed2.setBackgroundResource(R.drawable.superplayer_window_settings_speed);
        this.mRbSpeed3.setBackgroundResource(R.drawable.superplayer_window_settings_speed);
        this.mRbSpeed4.setBackgroundResource(R.drawable.superplayer_window_settings_speed_select);
    }

    /**
     * Builds a new receiver on every call. setVisibility pairs each registration with
     * unregisterReceiver when the panel is hidden.
     */
    public void registerReceiver() {
        this.mVolumeBroadcastReceiver = new VolumeBroadcastReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("android.media.VOLUME_CHANGED_ACTION");
        this.mContext.registerReceiver(this.mVolumeBroadcastReceiver, intentFilter);
    }

    /**
     * The exception is caught so that hiding before any registration does not crash, since
     * unregistering a receiver that is not registered throws.
     */
    public void unregisterReceiver() {
        try {
            this.mContext.unregisterReceiver(this.mVolumeBroadcastReceiver);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Uses exact float comparison, so a value not in the six listed leaves the buttons as they
     * are. Because the buttons sit in mRadioGroup, checking one can reach onCheckedChanged and
     * from there the callback.
     */
    public void setSpeedLevel(float f) {
        if (f == 1.0f) {
            selectSpeedLevel1();
        } else if (f == 1.25f) {
            selectSpeedLevel2();
        } else if (f == 1.5f) {
            selectSpeedLevel3();
        } else if (f == 2.0f) {
            selectSpeedLevel4();
        } else if (f == 3.0f) {
            selectSpeedLevel5();
        } else if (f == 4.0f) {
            selectSpeedLevel6();
        }
    }

    /**
     * On VISIBLE, the sliders are re-read and a new receiver and observer are started; every other
     * value stops them. The acceleration switch is synced with its listener detached so that the
     * global flag is not toggled.
     */
    public void setVisibility(int i) {
        super.setVisibility(i);
        if (i == View.VISIBLE) {
            this.updateCurrentVolume();
            this.updateCurrentLight();
            SuperPlayerGlobalConfig instance = SuperPlayerGlobalConfig.getInstance();
            this.mSwitchAccelerate.setOnCheckedChangeListener(null);
            this.mSwitchAccelerate.setChecked(instance.enableHWAcceleration);
            this.mSwitchAccelerate.setOnCheckedChangeListener(this);
            this.registerReceiver();
            this.brightnessObserver = new BrightnessObserver(this.mContext);
            this.brightnessObserver.startObservingBrightnessChanges();
        } else {
            this.unregisterReceiver();
            if (this.brightnessObserver != null) {
                this.brightnessObserver.stopObservingBrightnessChanges();
            }
        }
    }

    /**
     * Hides the speed and mirror rows whatever player type is passed in.
     */
    public void updatePlayType(SuperPlayerDef.PlayerType playerType) {
        this.mLayoutSpeed.setVisibility(GONE);
        this.mLayoutMirror.setVisibility(GONE);
    }

    /**
     * Returns -1 when the context is null or the setting is missing; updateCurrentLight treats -1
     * as unknown.
     */
    public static int getSystemBrightness(Context context) {
        if (context != null) {
            try {
                return Settings.System.getInt(context.getContentResolver(), "screen_brightness");
            } catch (Settings.SettingNotFoundException e) {
                e.printStackTrace();
            }
        }
        return -1;
    }

    /**
     * Returns the window's own brightness override, which Android reports as -1 when the window
     * follows the system setting.
     */
    public static float getActivityBrightness(Activity activity) {
        return activity.getWindow().getAttributes().screenBrightness;
    }

    /**
     * Watches the system brightness setting, including descendant URIs, and refreshes the slider.
     * The Handler is bound to the constructing thread's Looper, so the observer should be built on
     * the main thread.
     */
    public class BrightnessObserver {
        private final BrightnessContentObserver brightnessContentObserver;
        private final Context                   context;

        public class BrightnessContentObserver extends ContentObserver {
            public BrightnessContentObserver(Handler handler) {
                super(handler);
            }

            /**
             * Refreshes only when the reported URI equals the brightness-mode setting's URI.
             */
            public void onChange(boolean selfChange, Uri uri) {
                super.onChange(selfChange, uri);
                if (uri.equals(Settings.System.getUriFor(Settings.System.SCREEN_BRIGHTNESS_MODE))) {
                    Log.d("okkha", "llll");
                    updateCurrentLight();
                }
            }
        }
        public BrightnessObserver(Context context) {
            this.context = context;
            brightnessContentObserver = new BrightnessContentObserver(new Handler());
        }

        public void startObservingBrightnessChanges() {
            context.getContentResolver().registerContentObserver(
                    Settings.System.getUriFor(Settings.System.SCREEN_BRIGHTNESS), true, brightnessContentObserver
            );
        }

        public void stopObservingBrightnessChanges() {
            context.getContentResolver().unregisterContentObserver(brightnessContentObserver);
        }
    }

    // Consume all touches so they don't reach the views underneath.
    public boolean onTouchEvent(MotionEvent motionEvent) {
        return true;
    }

    /**
     * Public entry to the same path the brightness slider uses.
     */
    public void setBrightProgress(int i) {
        this.updateBrightProgress(i);
    }

    public void setCloseListener(WindowPlayerSettingsPop.CloseListener closeListener) {
        this.mCloseListener = closeListener;
    }
}
