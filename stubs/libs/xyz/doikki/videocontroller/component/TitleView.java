// Stand-in for the dkplayer-ui fork's full-screen title bar (xyz.doikki.videocontroller.component).
package xyz.doikki.videocontroller.component;

import android.content.Context;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import xyz.doikki.videoplayer.player.VideoView;

/** The top bar in full screen: back, title, scale switch, and a mobile-data notice. */
public class TitleView extends ComponentView {

    private static final long ALERT_MS = 3000;

    public interface TitleViewCallback {
        void onBack();

        void onScaleClick();
    }

    private final LinearLayout bar;
    private final TextView title;
    private final TextView scale;
    private final TextView alert;
    private final Runnable hideAlert;
    private TitleViewCallback callback;
    private boolean fullScreen;

    public TitleView(Context context) {
        super(context);
        bar = new LinearLayout(context);
        bar.setGravity(Gravity.CENTER_VERTICAL);
        bar.setBackgroundColor(0x66000000);
        TextView back = label("返回");
        back.setOnClickListener(v -> {
            if (mControlWrapper.isFullScreen()) mControlWrapper.stopFullScreen();
            if (callback != null) callback.onBack();
        });
        title = label("");
        scale = label("");
        scale.setOnClickListener(v -> {
            if (callback != null) callback.onScaleClick();
        });
        bar.addView(back);
        bar.addView(title, new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        bar.addView(scale);
        addView(bar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.TOP));
        alert = label("");
        alert.setBackgroundColor(0x99000000);
        addView(alert, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        hideAlert = () -> alert.setVisibility(GONE);
        alert.setVisibility(GONE);
        bar.setVisibility(GONE);
        switchScaleType(true);
    }

    public void setCallback(TitleViewCallback callback) {
        this.callback = callback;
    }

    public void setTitle(String text) {
        title.setText(text);
    }

    /** crop: whether the next tap crops the picture to fill (else it fits it again). */
    public void switchScaleType(boolean crop) {
        scale.setText(crop ? "铺满" : "适应");
    }

    /** Shows the bar as the full-screen bar. */
    public void switchVerticalFullScreen() {
        fullScreen = true;
        bar.setVisibility(VISIBLE);
    }

    /** Narrow side margins, for a vertical video. */
    public void adjustVerticalTitleView() {
        bar.setPadding(dp(8), 0, dp(8), 0);
    }

    /** Wide side margins, clear of a landscape screen's cutout. */
    public void adjustFullScreenTitleView() {
        bar.setPadding(dp(40), 0, dp(40), 0);
    }

    /** Shows text for ALERT_MS. */
    public void showMobileAlert(String text) {
        alert.setText(text);
        alert.setVisibility(VISIBLE);
        removeCallbacks(hideAlert);
        postDelayed(hideAlert, ALERT_MS);
    }

    @Override
    public void onVisibilityChanged(boolean isVisible, android.view.animation.Animation anim) {
        bar.setVisibility(fullScreen && isVisible ? VISIBLE : GONE);
    }

    @Override
    public void onPlayerStateChanged(int playerState) {
        fullScreen = playerState == VideoView.PLAYER_FULL_SCREEN;
        bar.setVisibility(fullScreen && mControlWrapper.isShowing() ? VISIBLE : GONE);
    }

    @Override
    public void onLockStateChanged(boolean isLocked) {
        if (isLocked) bar.setVisibility(GONE);
    }
}
