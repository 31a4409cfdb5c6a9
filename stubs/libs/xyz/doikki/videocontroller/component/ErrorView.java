// Stand-in for the dkplayer-ui fork's playback-error view (xyz.doikki.videocontroller.component).
package xyz.doikki.videocontroller.component;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import xyz.doikki.videocontroller.util.ErrorType;
import xyz.doikki.videoplayer.player.VideoView;

/** Covers the video on a playback error with its message and a retry button. */
public class ErrorView extends ComponentView {

    public interface ErrorViewCallback {
        void onRetry(ErrorType errorType);
    }

    private final TextView message;
    private ErrorViewCallback callback;
    private ErrorType errorType = ErrorType.SOURCE;

    public ErrorView(Context context) {
        super(context);
        setBackgroundColor(Color.BLACK);
        LinearLayout box = new LinearLayout(context);
        box.setOrientation(LinearLayout.VERTICAL);
        box.setGravity(Gravity.CENTER);
        message = label("视频播放异常");
        TextView retry = label("重试");
        retry.setOnClickListener(v -> {
            setVisibility(GONE);
            mControlWrapper.replay(false);
            if (callback != null) callback.onRetry(errorType);
        });
        box.addView(message);
        box.addView(retry);
        addView(box, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        setVisibility(GONE);
    }

    public void setCallback(ErrorViewCallback callback) {
        this.callback = callback;
    }

    public void setTvError(String text, ErrorType errorType) {
        message.setText(text);
        this.errorType = errorType;
    }

    /** Lays the view out again after the player entered or left full screen. */
    public void fullScreenRefresh() {
        requestLayout();
    }

    @Override
    public void onPlayStateChanged(int playState) {
        if (playState == VideoView.STATE_ERROR) {
            bringToFront();
            setVisibility(VISIBLE);
        } else if (playState == VideoView.STATE_IDLE) {
            setVisibility(GONE);
        }
    }
}
