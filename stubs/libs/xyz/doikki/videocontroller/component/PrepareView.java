// Stand-in for the dkplayer-ui fork's before-playback view (xyz.doikki.videocontroller.component).
package xyz.doikki.videocontroller.component;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.ProgressBar;
import android.widget.TextView;

import xyz.doikki.videocontroller.delegate.PlayLoadingAnimation;
import xyz.doikki.videoplayer.player.VideoView;

/** Covers the video before it plays: a start button, then a loading indicator while preparing. */
public class PrepareView extends ComponentView {

    public interface PrepareTitleCallback {
        void onStartClick();
    }

    private final TextView start;
    private final ProgressBar loading;
    private final TextView notice;
    private PrepareTitleCallback callback;

    public PrepareView(Context context) {
        super(context);
        setBackgroundColor(Color.BLACK);
        start = label("播放");
        start.setOnClickListener(v -> startPlay());
        loading = new ProgressBar(context);
        notice = label("积分VIP线路加载中…");
        LayoutParams center = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER);
        addView(start, center);
        addView(loading, new LayoutParams(center));
        LayoutParams below = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM);
        addView(notice, below);
        loading.setVisibility(GONE);
        notice.setVisibility(GONE);
    }

    public void setCallback(PrepareTitleCallback callback) {
        this.callback = callback;
    }

    /** Makes a tap anywhere on the view start playback. */
    public void setClickStart() {
        setOnClickListener(v -> startPlay());
    }

    public void setLoadingImage(PlayLoadingAnimation animation) {
        notice.setVisibility(animation == PlayLoadingAnimation.INTEGRAL_VIP ? VISIBLE : GONE);
    }

    private void startPlay() {
        mControlWrapper.start();
        if (callback != null) callback.onStartClick();
    }

    @Override
    public void onPlayStateChanged(int playState) {
        switch (playState) {
            case VideoView.STATE_IDLE:
                setVisibility(VISIBLE);
                bringToFront();
                start.setVisibility(VISIBLE);
                loading.setVisibility(GONE);
                break;
            case VideoView.STATE_PREPARING:
                setVisibility(VISIBLE);
                start.setVisibility(GONE);
                loading.setVisibility(VISIBLE);
                break;
            default:
                setVisibility(GONE);
        }
    }
}
