// Stand-in for the dkplayer-ui fork's gesture feedback view (xyz.doikki.videocontroller.component).
package xyz.doikki.videocontroller.component;

import android.content.Context;
import android.view.Gravity;
import android.widget.TextView;

import xyz.doikki.videoplayer.controller.IGestureComponent;
import xyz.doikki.videoplayer.util.PlayerUtils;

/** Shows what a slide on the video changes: position, brightness or volume. */
public class GestureView extends ComponentView implements IGestureComponent {

    public interface GestureCallback {
        void onStartSlide();

        void onStopSlide();
    }

    private final TextView text;
    private GestureCallback callback;

    public GestureView(Context context) {
        super(context);
        text = label("");
        text.setBackgroundColor(0x99000000);
        addView(text, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        setVisibility(GONE);
    }

    public void setCallback(GestureCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onStartSlide() {
        mControlWrapper.hide();
        setVisibility(VISIBLE);
        if (callback != null) callback.onStartSlide();
    }

    @Override
    public void onStopSlide() {
        setVisibility(GONE);
        if (callback != null) callback.onStopSlide();
    }

    @Override
    public void onPositionChange(int slidePosition, int currentPosition, int duration) {
        text.setText(PlayerUtils.stringForTime(slidePosition) + " / " + PlayerUtils.stringForTime(duration));
    }

    @Override
    public void onBrightnessChange(int percent) {
        text.setText("亮度 " + percent + "%");
    }

    @Override
    public void onVolumeChange(int percent) {
        text.setText("音量 " + percent + "%");
    }
}
