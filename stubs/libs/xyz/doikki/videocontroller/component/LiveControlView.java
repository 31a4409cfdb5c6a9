// Stand-in for the dkplayer-ui fork's live-stream control bar (xyz.doikki.videocontroller.component).
package xyz.doikki.videocontroller.component;

import android.content.Context;
import android.view.Gravity;
import android.view.animation.Animation;
import android.widget.LinearLayout;
import android.widget.TextView;

import xyz.doikki.videoplayer.player.VideoView;

/** The bottom bar for a live stream: play/pause, refresh and full screen; no seeking. */
public class LiveControlView extends ComponentView {

    private final LinearLayout bar;
    private final TextView play;

    public LiveControlView(Context context) {
        super(context);
        bar = new LinearLayout(context);
        bar.setBackgroundColor(0x66000000);
        play = label("暂停");
        play.setOnClickListener(v -> mControlWrapper.togglePlay());
        TextView refresh = label("刷新");
        refresh.setOnClickListener(v -> mControlWrapper.replay(true));
        TextView full = label("全屏");
        full.setOnClickListener(v -> mControlWrapper.toggleFullScreen());
        bar.addView(play);
        bar.addView(refresh, new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        bar.addView(full);
        addView(bar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        bar.setVisibility(GONE);
    }

    @Override
    public void onVisibilityChanged(boolean isVisible, Animation anim) {
        bar.setVisibility(isVisible ? VISIBLE : GONE);
    }

    @Override
    public void onPlayStateChanged(int playState) {
        play.setText(playState == VideoView.STATE_PLAYING ? "暂停" : "播放");
        if (playState == VideoView.STATE_IDLE || playState == VideoView.STATE_ERROR) bar.setVisibility(GONE);
    }

    @Override
    public void onLockStateChanged(boolean isLocked) {
        if (isLocked) bar.setVisibility(GONE);
    }
}
