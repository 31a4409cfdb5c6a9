/*
 * Stand-in for the dkplayer-ui fork's on-demand control bar (xyz.doikki.videocontroller.component):
 * play/pause, times, a seek bar, speed, danmaku, settings and full-screen buttons, a thin progress
 * line while the bar is hidden, and a tips line above it. The full-screen button carries the app's
 * id "fullscreen" so callers can find it.
 */
package xyz.doikki.videocontroller.component;

import android.content.Context;
import android.view.Gravity;
import android.view.animation.Animation;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import xyz.doikki.videocontroller.delegate.BottomViewClickListener;
import xyz.doikki.videocontroller.delegate.PlayLoadingAnimation;
import xyz.doikki.videocontroller.delegate.VerticalSettingCallback;
import xyz.doikki.videoplayer.player.VideoView;
import xyz.doikki.videoplayer.util.PlayerUtils;

public class VodControlView extends ComponentView {

    private final LinearLayout bar;
    private final TextView play;
    private final TextView current;
    private final SeekBar seekBar;
    private final TextView total;
    private final TextView speed;
    private final TextView danmaku;
    private final TextView settings;
    private final ProgressBar bottomProgress;
    private final TextView tips;
    private final Runnable hideTips;
    private BottomViewClickListener callback;
    private VerticalSettingCallback verticalSettingCallback;
    private boolean showBottomProgress = true;
    private boolean danmakuShown = true;
    private boolean dragging;

    public VodControlView(Context context) {
        super(context);
        bar = new LinearLayout(context);
        bar.setGravity(Gravity.CENTER_VERTICAL);
        bar.setBackgroundColor(0x66000000);
        play = label("播放");
        play.setOnClickListener(v -> mControlWrapper.togglePlay());
        current = label("00:00");
        total = label("00:00");
        seekBar = new SeekBar(context);
        seekBar.setMax(1000);
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar bar, int progress, boolean fromUser) {
                if (fromUser) current.setText(PlayerUtils.stringForTime((int) (mControlWrapper.getDuration() * progress / bar.getMax())));
            }

            @Override
            public void onStartTrackingTouch(SeekBar bar) {
                dragging = true;
                mControlWrapper.stopProgress();
                mControlWrapper.stopFadeOut();
            }

            @Override
            public void onStopTrackingTouch(SeekBar bar) {
                mControlWrapper.seekTo(mControlWrapper.getDuration() * bar.getProgress() / bar.getMax());
                dragging = false;
                mControlWrapper.startProgress();
                mControlWrapper.startFadeOut();
            }
        });
        speed = label("1.0X");
        speed.setOnClickListener(v -> {
            if (callback != null) callback.onSpeedClick();
        });
        danmaku = label("弹幕开");
        danmaku.setOnClickListener(v -> setDanmakuControl());
        settings = label("设置");
        settings.setOnClickListener(v -> {
            if (verticalSettingCallback != null) verticalSettingCallback.onVerticalSetting();
        });
        settings.setVisibility(GONE);
        TextView fullScreen = label("全屏");
        fullScreen.setId(getResources().getIdentifier("fullscreen", "id", context.getPackageName()));
        fullScreen.setOnClickListener(v -> mControlWrapper.toggleFullScreen(PlayerUtils.scanForActivity(getContext())));
        bar.addView(play);
        bar.addView(current);
        bar.addView(seekBar, new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        bar.addView(total);
        bar.addView(speed);
        bar.addView(danmaku);
        bar.addView(settings);
        bar.addView(fullScreen);
        addView(bar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        bottomProgress = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
        bottomProgress.setMax(1000);
        addView(bottomProgress, new LayoutParams(LayoutParams.MATCH_PARENT, dp(2), Gravity.BOTTOM));
        tips = label("");
        tips.setBackgroundColor(0x99000000);
        LayoutParams tipsParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.START);
        tipsParams.bottomMargin = dp(56);
        addView(tips, tipsParams);
        hideTips = () -> tips.setVisibility(GONE);
        tips.setVisibility(GONE);
        bar.setVisibility(GONE);
    }

    public void setCallback(BottomViewClickListener callback) {
        this.callback = callback;
    }

    public void setVerticalSettingCallback(VerticalSettingCallback verticalSettingCallback) {
        this.verticalSettingCallback = verticalSettingCallback;
    }

    /** Whether the video is taller than wide. */
    public boolean getIsVerticalScreen() {
        if (mControlWrapper == null) return false;
        int[] size = mControlWrapper.getVideoSize();
        return size != null && size.length > 1 && size[1] > size[0];
    }

    /** Switches danmaku on or off and tells the listener. */
    public void setDanmakuControl() {
        danmakuShown = !danmakuShown;
        danmaku.setText(danmakuShown ? "弹幕开" : "弹幕关");
        if (callback != null) callback.onDanmakuClick(danmakuShown);
    }

    /** Shows the two tip texts above the bar, for count seconds when given; STOP hides them. */
    public void handleProgressTip(PlayLoadingAnimation animation, String text1, String text2, Integer count) {
        removeCallbacks(hideTips);
        if (animation == PlayLoadingAnimation.STOP) {
            tips.setVisibility(GONE);
            return;
        }
        tips.setText(text1 + (text2 == null ? "" : " " + text2));
        tips.setVisibility(VISIBLE);
        if (count != null && count > 0) postDelayed(hideTips, count * 1000L);
    }

    /** Shows the speed, e.g. "1.5X"; the button works only when changes are allowed. */
    public void setSpeedText(Float value, Boolean allowChange) {
        speed.setText(value + "X");
        speed.setEnabled(allowChange == null || allowChange);
    }

    public boolean getTipsVisibility() {
        return tips.getVisibility() == VISIBLE;
    }

    public void showHideTips(Boolean show) {
        tips.setVisibility(show != null && show ? VISIBLE : GONE);
    }

    /** Whether the thin progress line shows while the bar is hidden. */
    public void showBottomProgress(boolean show) {
        showBottomProgress = show;
        bottomProgress.setVisibility(show && bar.getVisibility() != VISIBLE ? VISIBLE : GONE);
    }

    @Override
    public void onVisibilityChanged(boolean isVisible, Animation anim) {
        bar.setVisibility(isVisible ? VISIBLE : GONE);
        bottomProgress.setVisibility(showBottomProgress && !isVisible ? VISIBLE : GONE);
        boolean vertical = isVisible && mControlWrapper.isFullScreen() && getIsVerticalScreen();
        settings.setVisibility(vertical && verticalSettingCallback != null ? VISIBLE : GONE);
    }

    @Override
    public void onPlayStateChanged(int playState) {
        play.setText(playState == VideoView.STATE_PLAYING || playState == VideoView.STATE_BUFFERED ? "暂停" : "播放");
        switch (playState) {
            case VideoView.STATE_IDLE:
            case VideoView.STATE_PLAYBACK_COMPLETED:
                setVisibility(GONE);
                seekBar.setProgress(0);
                bottomProgress.setProgress(0);
                break;
            case VideoView.STATE_PLAYING:
                setVisibility(VISIBLE);
                mControlWrapper.startProgress();
                break;
            case VideoView.STATE_PAUSED:
                mControlWrapper.stopProgress();
                break;
            default:
        }
    }

    @Override
    public void setProgress(int duration, int position) {
        // When the duration is zero or less, this stub returns at once and leaves the seek bar,
        // both times and the buffer line as they were. dkplayer's VodControlView instead disables
        // the seek bar in that case and still writes the current and total times.
        if (dragging || duration <= 0) return;
        int progress = (int) (position * 1000L / duration);
        seekBar.setProgress(progress);
        bottomProgress.setProgress(progress);
        int buffered = mControlWrapper.getBufferedPercentage();
        // This stub always sets the buffer line to the percentage times 10, so 95 % shows as 950
        // of 1000. dkplayer sets it to the bar's maximum once the buffered percentage reaches 95.
        seekBar.setSecondaryProgress(buffered * 10);
        bottomProgress.setSecondaryProgress(buffered * 10);
        current.setText(PlayerUtils.stringForTime(position));
        total.setText(PlayerUtils.stringForTime(duration));
    }

    @Override
    public void onLockStateChanged(boolean isLocked) {
        onVisibilityChanged(!isLocked, null);
    }
}
