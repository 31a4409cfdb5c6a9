/*
 * Makes full screen a portrait-or-landscape toggle rather than an exit: a single tap first enters
 * full screen, and the fullscreen button then switches the activity between portrait and
 * landscape. initView adds a VodControlView, and its fullscreen button is wired to
 * toggleFullScreen. That method sets the requested orientation, marks the button as selected and
 * reapplies cutout padding. onPlayerStateChanged uses the same padding helper, so the padding
 * follows whichever orientation was last requested. setMediaPlayer removes the orientation
 * helper's listener after the parent's setup has run.
 */
package com.nornenix.hhvideo.dkplayer.widget.controller;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.nornenix.hhvideo.R;

import xyz.doikki.videocontroller.component.VodControlView;
import xyz.doikki.videoplayer.controller.MediaPlayerControl;

/**
 * 全屏的时候，时竖屏
 */
public class PortraitWhenFullScreenController extends StandardVideoController {

    /**
     * Fullscreen button taken from the VodControlView added in initView; it is selected exactly
     * when the last toggle requested landscape.
     */
    private View fullScreenButton;

    public PortraitWhenFullScreenController(@NonNull Context context) {
        this(context, null);
    }

    public PortraitWhenFullScreenController(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PortraitWhenFullScreenController(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void initView() {
        super.initView();
        VodControlView vodControlView = new VodControlView(getContext());
        vodControlView.showBottomProgress(false);
        // Must be assigned here before any player state change or toggle, because both of those
        // use this button.
        fullScreenButton = vodControlView.findViewById(R.id.fullscreen);
        fullScreenButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                toggleFullScreen();
            }
        });
        addControlComponent(vodControlView);
    }

    @Override
    public void onClick(View v) {
        // Routes clicks by view id, and ids not listed are ignored; thumb and replay both enter
        // full screen after they start playback.
        int i = v.getId();
        if (i == R.id.back) {
            stopFullScreen();
        } else if (i == R.id.lock) {
            mControlWrapper.toggleLockState();
        } else if (i == R.id.iv_play) {
            togglePlay();
        } else if (i == R.id.fullscreen) {
            toggleFullScreen();
        } else if (i == R.id.thumb) {
            mControlWrapper.start();
            mControlWrapper.startFullScreen();
        } else if (i == R.id.iv_replay) {
            mControlWrapper.replay(true);
            mControlWrapper.startFullScreen();
        }
    }

    @Override
    protected void onPlayerStateChanged(int playerState) {
        super.onPlayerStateChanged(playerState);
        // State 11 only deselects the fullscreen button; every other state hides the controls.
        if (playerState == 11) {
            fullScreenButton.setSelected(false);
        } else {
            hide();
        }

        // Runs for every state, so the padding always matches the orientation currently requested.
        updatePaddingForCutout();
    }

    private void updatePaddingForCutout() {
        // With no activity or no cutout nothing changes, and any padding set earlier stays.
        if (mActivity == null || !hasCutout()) return;
        int orientation = mActivity.getRequestedOrientation();
        int cutoutHeight = getCutoutHeight();
        // Portrait pads the top by the cutout height and landscape pads the left; any other
        // orientation keeps the existing padding. For example, an 80 px cutout gives (0,80,0,0) in
        // portrait and (80,0,0,0) in landscape.
        if (orientation == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
            setPadding(0, cutoutHeight, 0, 0);
        } else if (orientation == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
            setPadding(cutoutHeight, 0, 0, 0);
        }
    }

    @Override
    public boolean onSingleTapConfirmed(MotionEvent e) {
        // Outside full screen a tap only enters full screen and consumes the event; inside full
        // screen it toggles whether the controls are shown.
        if (!mControlWrapper.isFullScreen()) {
            mControlWrapper.startFullScreen();
            return true;
        }
        mControlWrapper.toggleShowState();
        return true;
    }

    @Override
    public void setMediaPlayer(MediaPlayerControl mediaPlayerControl) {
        super.setMediaPlayer(mediaPlayerControl);
        // Runs after super so that any listener set during the parent's setup is cleared.
        mOrientationHelper.setOnOrientationChangeListener(null);
    }

    @Override
    protected void toggleFullScreen() {
        if (mActivity == null) {
            return;
        }
        // Landscape goes to portrait; every other value, including unspecified, goes to landscape.
        int o = mActivity.getRequestedOrientation();
        if (o == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
            mActivity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        } else {
            mActivity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }
        // True exactly when the previous orientation o was not landscape, which means landscape
        // was just requested.
        fullScreenButton.setSelected(o != ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        updatePaddingForCutout();
    }
}
