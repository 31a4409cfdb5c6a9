// Stand-in for the dkplayer-ui fork's playback-complete view (xyz.doikki.videocontroller.component).
package xyz.doikki.videocontroller.component;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.TextView;

import xyz.doikki.videoplayer.player.VideoView;

/** Covers the video when playback completes, with a replay button. */
public class CompleteView extends ComponentView {

    public interface CompleteCallback {
        void onReplay();
    }

    private CompleteCallback callback;

    public CompleteView(Context context) {
        super(context);
        setBackgroundColor(Color.parseColor("#99000000"));
        TextView replay = label("重播");
        replay.setOnClickListener(v -> {
            mControlWrapper.replay(true);
            if (callback != null) callback.onReplay();
        });
        addView(replay, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        setVisibility(GONE);
    }

    public void setCallback(CompleteCallback callback) {
        this.callback = callback;
    }

    public void showCompleteView() {
        setVisibility(VISIBLE);
        bringToFront();
    }

    @Override
    public void onPlayStateChanged(int playState) {
        if (playState == VideoView.STATE_PLAYBACK_COMPLETED) showCompleteView();
        else setVisibility(GONE);
    }
}
