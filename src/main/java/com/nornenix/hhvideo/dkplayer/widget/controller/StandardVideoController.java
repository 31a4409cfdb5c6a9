/*
 * Full-featured video controller built on GestureVideoController. initView binds the standard
 * layout's views and registers a RotationLockObserver, which switches orientation following on or
 * off as the system rotation lock changes. setupControls then creates the title, complete, gesture
 * and VOD or live components, plus the error and prepare components when full controls are on,
 * applying whatever callbacks the setters stored beforehand. Play and player state callbacks drive
 * the loading bar, the lock button and its margins around display cutouts, and lock toggles show a
 * toast text that a Handler hides after a delay. Setters must run before setupControls, and
 * setupControls before methods that use the components it creates.
 */
package com.nornenix.hhvideo.dkplayer.widget.controller;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.AttrRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;

import com.nornenix.hhvideo.R;
import com.nornenix.hhvideo.dkplayer.widget.component.MyDanmakuView;

import xyz.doikki.videocontroller.component.CompleteView;
import xyz.doikki.videocontroller.component.ErrorView;
import xyz.doikki.videocontroller.component.GestureView;
import xyz.doikki.videocontroller.component.LiveControlView;
import xyz.doikki.videocontroller.component.PrepareView;
import xyz.doikki.videocontroller.component.TitleView;
import xyz.doikki.videocontroller.component.VodControlView;
import xyz.doikki.videocontroller.delegate.BottomViewClickListener;
import xyz.doikki.videocontroller.delegate.PlayLoadingAnimation;
import xyz.doikki.videocontroller.delegate.VerticalSettingCallback;
import xyz.doikki.videocontroller.util.ErrorType;
import xyz.doikki.videoplayer.controller.GestureVideoController;
import xyz.doikki.videoplayer.player.VideoViewManager;
import xyz.doikki.videoplayer.util.PlayerUtils;

/**
 * 标准视频播放控制器
 */
public class StandardVideoController extends GestureVideoController
        implements View.OnClickListener, OrientationLockListener {
    /**
     * Main-looper handler created in onAttachedToWindow; the lock-tip hide runnable is posted to
     * it and removed from it.
     */
    private Handler handler;
    /**
     * Most recently scheduled lock-tip hide, kept so it can be cancelled on detach or before a new
     * one is scheduled.
     */
    private Runnable hideRunnable;

    /**
     * Created and registered in initView; nothing in this class unregisters it, and
     * unregisterRotationObserver is there for the owner to call.
     */
    private RotationLockObserver rotationLockObserver;
    private TextView toastText;
    /**
     * Delayed loading-bar display posted to mainHandler in states 1 and 6 when seeking is enabled;
     * states -1, 2, 3, 4 and 7 remove it unless tips are suppressed.
     */
    private Runnable showLoadingRunnable;
    /**
     * True after a non-STOP animation is set, and false after STOP; on player state 10 it causes
     * the stored animation to be applied again.
     */
    private boolean isPlayerLoadingShown = false;

    private PlayLoadingAnimation playerLoadingAnimation = PlayLoadingAnimation.NORMAL;

    private TitleView titleView;
    private GestureView.GestureCallback gestureCallback;
    private BottomViewClickListener bottomViewClickListener;
    private VerticalSettingCallback verticalSettingCallback;
    private TitleView.TitleViewCallback titleViewCallback;
    private ControllerGestureCallback controllerGestureCallback;
    private PrepareView.PrepareTitleCallback prepareTitleCallback;
    private CompleteView.CompleteCallback completeCallback;
    private ErrorView.ErrorViewCallback errorViewCallback;
    private GestureView gestureView;
    private MyDanmakuView danmakuView;
    private LinearLayoutCompat progressTipsLayout;
    private TextView progressTipsText;
    private TextView progressTipsText2;
    private CompleteView completeView;
    private ErrorView errorView;
    private PrepareView prepareView;
    private VodControlView vodControlView;
    private ProgressBar loadingBar;
    /**
     * True while scale type 0 is in use, meaning the next toggleScaleType may switch to type 5.
     */
    private Boolean cropScale = true;

    protected ImageView lockButton;
    private ImageView tipsStartImage;

    @Override
    public void onOrientationLockChanged(boolean isLocked) {
        Log.d("TAG_lock", String.valueOf(isLocked));
        if (!getIsVertical()) {
            setEnableOrientation(!isLocked);
        }
    }

    private void registerRotationObserver() {
        // Observes this exact setting URI without descendants, and changes arrive through the
        // handler given to the observer.
        Uri uri = Settings.System.getUriFor(Settings.System.ACCELEROMETER_ROTATION);
        getContext().getContentResolver().registerContentObserver(uri, false, rotationLockObserver);
    }

    public void unregisterRotationObserver() {
        getContext().getContentResolver().unregisterContentObserver(rotationLockObserver);
    }

    /**
     * Deferred form of showing the loading bar; it still checks showFullControls, so compact mode
     * never shows the bar.
     */
    private void showLoadingBar() {
        if (showFullControls) {
            loadingBar.setVisibility(VISIBLE);
        }
    }

    /**
     * Set by play state 6 and cleared by state 7. While it is set, states -1, 2, 3 and 4 return
     * early, leaving both the pending loading display and the loading bar as they are.
     */
    private boolean progressTipsSuppressed;
    /**
     * Bound to the looper of the thread that constructs the controller, and used only for the
     * delayed loading-bar runnable.
     */
    private Handler mainHandler = new Handler();

    public StandardVideoController(@NonNull Context context) {
        this(context, null);
    }

    public StandardVideoController(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public StandardVideoController(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dkplayer_layout_standard_controller;
    }

    @Override
    protected void initView() {
        super.initView();
        toastText = findViewById(R.id.toast_tv);
        lockButton = findViewById(R.id.lock);
        lockButton.setOnClickListener(this);
        loadingBar = findViewById(R.id.def_loading);
        progressTipsText = findViewById(R.id.tvProgressTips);
        progressTipsText2 = findViewById(R.id.tvProgressTips2);
        progressTipsLayout = findViewById(R.id.llProgressTips);
        progressTipsLayout.setOnClickListener(this);
        tipsStartImage = findViewById(R.id.iv_tips_start);
        // The observer's handler uses the looper of the current thread, so rotation-lock callbacks
        // are delivered on that thread.
        Handler handler = new Handler();
        rotationLockObserver = new RotationLockObserver(handler, getContext(), this);
        registerRotationObserver();

    }
    public void refreshFullScreenState(){
        errorView.fullScreenRefresh();
    }
    public void replayVideo(){
        mControlWrapper.replay(true);
    }
    /**
     * Forces scale type 0 and sets cropScale back to true, so the next toggle goes to type 5 if
     * the global config reads 0.
     */
    public void resetScaleType() {
        cropScale = true;
        mControlWrapper.setScreenScaleType(0);
        titleView.switchScaleType(true);
    }
    public boolean getIsVertical(){
        // Reads from vodControlView, so it needs setupControls to have run first.
        return vodControlView.getIsVerticalScreen();
    }
    public Float getSpeed(){
        return mControlWrapper.getSpeed();
    }
    public Long getCurrentPosition(){
        return mControlWrapper.getCurrentPosition();
    }
    public Long getTotalDuration(){
        return mControlWrapper.getDuration();
    }
    public void toggleDanmaku(){
        vodControlView.setDanmakuControl();
    }
    public void setErrorText(String text, ErrorType errorType){
        errorView.setTvError(text,errorType);
    }
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        handler = new Handler(Looper.getMainLooper());
    }

    @Override
    public boolean onBackPressed() {
        // While locked, back is consumed: the controls are shown with a lock hint instead of
        // leaving. Otherwise back first exits full screen, and only outside full screen does the
        // parent handle it.
        if (isLocked()) {
            show();
            Toast.makeText(getContext(), R.string.dkplayer_lock_tip, Toast.LENGTH_SHORT).show();
            return true;
        }
        if (mControlWrapper.isFullScreen()) {
            return stopFullScreen();
        }
        return super.onBackPressed();
    }

    @Override
    public void onClick(View v) {
        // Only the lock id is acted on; any other view routed to this listener is ignored.
        int id = v.getId();
        if (id == R.id.lock) {
            mControlWrapper.toggleLockState();
        }
    }


    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Cancels a pending lock-tip hide so it cannot run after detaching.
        if (hideRunnable != null) handler.removeCallbacks(hideRunnable);
    }

    @Override
    protected void onPlayStateChanged(int playState) {
        super.onPlayStateChanged(playState);
        Log.d("TAG_state", String.valueOf(playState));
        // States 2, 3 and 4 first re-layout for vertical when in full screen, then fall into the
        // -1/7 branch. That branch returns early while suppressed; otherwise it cancels the
        // delayed loading display and, after the switch, hides the loading bar.
        switch (playState) {
            case 2:
            case 3:
            case 4:
                if (mControlWrapper.isFullScreen()) {
                    adjustLayoutForVertical();
                }
                // fall through
            case -1:
            case 7:
                // Clearing the flag before the check means state 7 always reaches the
                // cancel-and-hide path.
                if (playState == 7) {
                    progressTipsSuppressed = false;
                }
                if (progressTipsSuppressed) {
                    return;
                }
                mainHandler.removeCallbacks(showLoadingRunnable);
                break;
            case 0:
                // State 0 only resets the lock button and does not touch the loading bar.
                lockButton.setSelected(false);
                break;
            case 1:
            case 6:
                // With seeking enabled, the bar appears only if no state that cancels the runnable
                // arrives within 700 ms. Any earlier post is removed first, so at most one is
                // queued. Without seeking, the bar shows at once when full controls are on.
                if (getChangePosition()) {
                    mainHandler.removeCallbacks(showLoadingRunnable);
                    showLoadingRunnable = () -> showLoadingBar();
                    mainHandler.postDelayed(showLoadingRunnable, 700);
                } else if (showFullControls) {
                    loadingBar.setVisibility(View.VISIBLE);
                }
                if (playState == 6) {
                    // State 6 then keeps states -1, 2, 3 and 4 from hiding the bar until state 7
                    // arrives.
                    progressTipsSuppressed = true;
                }
                return;
            case 5:
                // State 5 hides the bar and lock button outright; the default case returns and
                // leaves everything unchanged.
                loadingBar.setVisibility(View.GONE);
                lockButton.setVisibility(View.GONE);
                lockButton.setSelected(false);
                return;
            default:
                return;
        }
        loadingBar.setVisibility(View.GONE);
    }

    @Override
    protected void onPlayerStateChanged(int playerState) {
        super.onPlayerStateChanged(playerState);
        switch (playerState) {
            case 10:
                // State 10 makes the controller fill its parent, hides the lock button, clears the
                // toast padding and reapplies the stored loading animation if one is active.
                setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
                lockButton.setVisibility(View.GONE);
                toastText.setPadding(0, 0, 0, 0);
                if (isPlayerLoadingShown && showFullControls) {
                    setPlayerLoading(playerLoadingAnimation);
                }
                break;
            case 11:
                // State 11 shows the lock button only while the controls are showing.
                if (isShowing()) {
                    lockButton.setVisibility(View.VISIBLE);
                } else {
                    lockButton.setVisibility(View.GONE);
                }
                break;
        }

        // Runs after the switch for every player state. statusBarHeight is dp2px of 26. If that
        // gives 78 px and the cutout is 90 px, landscape sets margins of 168 px on the left and
        // right. Portrait uses only a left margin, and in full screen it pads the toast top by 60
        // px and returns. Reverse landscape uses 142 px on the left.
        if (mActivity != null && hasCutout()) {
            int orientation = mActivity.getRequestedOrientation();
            int statusBarHeight = PlayerUtils.dp2px(getContext(), 26);
            int cutoutHeight = getCutoutHeight();
            if (orientation == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
                FrameLayout.LayoutParams lblp = (FrameLayout.LayoutParams) lockButton.getLayoutParams();
                lblp.setMargins(statusBarHeight, 0, 0, 0);
                if (mControlWrapper.isFullScreen()) {//竖屏全面屏
                    toastText.setPadding(0, 60, 0, 0);
                    return;
                }
            } else if (orientation == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
                FrameLayout.LayoutParams lblp = (FrameLayout.LayoutParams) lockButton.getLayoutParams();
                int margin = statusBarHeight + cutoutHeight;
                lblp.setMargins(margin, 0, margin, 0);
            } else if (orientation == ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE) {
                FrameLayout.LayoutParams lblp = (FrameLayout.LayoutParams) lockButton.getLayoutParams();
                lblp.setMargins(142, 0, statusBarHeight, 0);
            } else {
                // Any other orientation returns without resetting the toast padding.
                return;
            }
            // Reached by portrait outside full screen, landscape and reverse landscape.
            toastText.setPadding(0, 0, 0, 0);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The gesture callback sees touches only while unlocked, but the parent always receives
        // them; controllerGestureCallback must be set before any touch arrives.
        if (!isLocked()) controllerGestureCallback.onTouchEvent(event);
        return super.onTouchEvent(event);
    }

    @Override
    public void onLongPress(MotionEvent e) {
        // The long press goes to the parent and to the callback only when the controller is
        // unlocked and playing.
        if (!isLocked()) {
            if (mControlWrapper.isPlaying()) {
                super.onLongPress(e);
                controllerGestureCallback.onLongPress2(e);
            }
        }
    }

    /**
     * Every lock change updates the button and fades in the toast text. A hide is scheduled only
     * when none is pending, so rapid toggles share the first 1500 ms timer instead of extending
     * it.
     */
    @Override
    protected void onLockStateChanged(boolean isLocked) {
        if (isLocked) {
            lockButton.setSelected(true);
            toastText.setText(R.string.dkplayer_locked);
        } else {
            lockButton.setSelected(false);
            toastText.setText(R.string.dkplayer_unlocked);
        }
        toastText.setVisibility(View.VISIBLE);
        fadeIn(toastText);
        if (!lockTipShown) {
            lockTipShown = true;
            if (hideRunnable != null) handler.removeCallbacks(hideRunnable);
            scheduleHide(toastText);
        }
    }

    /**
     * True from the moment a hide is scheduled until hideTipView runs, so hide runnables do not
     * stack.
     */
    private boolean lockTipShown = false;

    /**
     * Visibility is set right after the 200 ms alpha animation starts; fadeOut below does the same
     * with GONE.
     */
    private void fadeIn(View view) {
        AlphaAnimation alphaAnimation = new AlphaAnimation(0, 1);
        alphaAnimation.setDuration(200);
        view.startAnimation(alphaAnimation);
        view.setVisibility(View.VISIBLE);
    }

    private void fadeOut(View view) {
        AlphaAnimation alphaAnimation = new AlphaAnimation(1, 0);
        alphaAnimation.setDuration(200);
        view.startAnimation(alphaAnimation);
        view.setVisibility(View.GONE);
    }

    /**
     * Replaces hideRunnable with a new 1500 ms hide on handler, which onAttachedToWindow must have
     * created.
     */
    private void scheduleHide(View view) {
        hideRunnable = () -> hideTipView(view);
        handler.postDelayed(hideRunnable, 1500);
    }

    private void hideTipView(View view) {
        fadeOut(view);
        lockTipShown = false;
    }


    @Override
    protected void onVisibilityChanged(boolean isVisible, Animation anim) {
        // The lock button follows control visibility only in full screen and is left as is
        // otherwise. Showing animates only when the button was GONE, while hiding always applies
        // the animation.
        if (mControlWrapper.isFullScreen()) {
            if (isVisible) {
                if (lockButton.getVisibility() == View.GONE) {
                    lockButton.setVisibility(View.VISIBLE);
                    if (anim != null) {
                        lockButton.startAnimation(anim);
                    }
                }
            } else {
                lockButton.setVisibility(View.GONE);
                if (anim != null) {
                    lockButton.startAnimation(anim);
                }
            }
        }
    }
    /**
     * Set by setupControls. When false, no error or prepare view is created and the loading bar is
     * never made visible.
     */
    private Boolean showFullControls = true;

    /**
     * Creates fresh components on every call and applies only the callbacks stored so far, so
     * setters called afterwards do not reach these instances. Live content attaches
     * LiveControlView and disables seeking; otherwise vodControlView is attached. vodControlView
     * and titleView are created in both cases.
     */
    public void setupControls(String title, boolean isLive, boolean showFullControls) {
        this.showFullControls = showFullControls;
        completeView = new CompleteView(getContext());
        gestureView = new GestureView(getContext());
        if (showFullControls) {
            errorView = new ErrorView(getContext());
            prepareView = new PrepareView(getContext());
            if (this.errorViewCallback != null) {
                errorView.setCallback(this.errorViewCallback);
            }
            if (this.prepareTitleCallback != null) {
                prepareView.setCallback(this.prepareTitleCallback);
            }
            prepareView.setClickStart();
        }
        if (this.gestureCallback != null) {
            gestureView.setCallback(this.gestureCallback);
        }
        vodControlView = new VodControlView(getContext());
        danmakuView = new MyDanmakuView(getContext());
        titleView = new TitleView(getContext());
        if (this.titleViewCallback != null) {
            titleView.setCallback(this.titleViewCallback);
        }
        if (this.bottomViewClickListener != null) {
            vodControlView.setCallback(this.bottomViewClickListener);
        }
        if (this.verticalSettingCallback != null) {
            vodControlView.setVerticalSettingCallback(this.verticalSettingCallback);
        }
        if (this.completeCallback != null) {
            completeView.setCallback(this.completeCallback);
        }

        titleView.setTitle(title);
        if (showFullControls) {
            addControlComponent(completeView, errorView, prepareView, titleView);
        } else {
            addControlComponent(completeView, titleView);
        }
        if (isLive) {
            addControlComponent(new LiveControlView(getContext()));
        } else {
            addControlComponent(vodControlView);
        }
        addControlComponent(gestureView);
        setCanChangePosition(!isLive);
        setEnableInNormal(true);
    }

    /**
     * 设置加载动画
     */
    public void setPlayerLoading(PlayLoadingAnimation playLoadingAnimation) {
        // STOP only clears the flag and keeps the previous animation. Any other value is stored
        // and passed to prepareView, which exists only after setupControls with full controls.
        if (playLoadingAnimation == PlayLoadingAnimation.STOP) {
            isPlayerLoadingShown = false;
        } else {
            playerLoadingAnimation = playLoadingAnimation;
            isPlayerLoadingShown = true;
            prepareView.setLoadingImage(playerLoadingAnimation);
        }
    }

    // 显示进度提示
    public void showProgressTip(PlayLoadingAnimation playLoadingAnimation, String tipText1, String tipText2, Integer tipCount) {
        vodControlView.handleProgressTip(playLoadingAnimation, tipText1, tipText2, tipCount);
    }

    /**
     * Switches to type 5 only when the global config reads 0 and cropScale is true; every other
     * case goes back to 0. For example, with the config at 0, calls alternate between 5, 0 and 5.
     */
    public void toggleScaleType() {
        if (VideoViewManager.getConfig().mScreenScaleType == 0 && cropScale) {
            cropScale = false;
            mControlWrapper.setScreenScaleType(5);
        } else {
            cropScale = true;
            mControlWrapper.setScreenScaleType(0);
        }
        // titleView receives true whenever type 0 has just been applied.
        titleView.switchScaleType(cropScale);
    }

    public void showSpeedText(Float speed, Boolean allowChange) {
        vodControlView.setSpeedText(speed, allowChange);
    }

    public boolean getTipVisibility() {
        return vodControlView.getTipsVisibility();
    }

    public void setTitle(String title) {
        // An empty string leaves the current title unchanged; a null argument throws when isEmpty
        // is called on it.
        if (!title.isEmpty()) {
            titleView.setTitle(title);
        }
    }
    public void setMobileAlert(String text) {
        if (!text.isEmpty()) {
            titleView.showMobileAlert(text);
        }
    }

    public void setPipTipShowHide(Boolean shouldShow) {
        vodControlView.showHideTips(shouldShow);
    }

    public void showCompleteView() {
        completeView.showCompleteView();
    }

    public void exitFullScreen() {
        stopFullScreen();
    }

    /**
     * In horizontal mode the lock button gets 142 px side margins and the title takes its
     * full-screen style; in vertical mode the margins are 30 px and the vertical title layout is
     * used. onPlayStateChanged calls this for states 2 to 4 while in full screen.
     */
    public void adjustLayoutForVertical() {
        if (!getIsVertical()) {
            titleView.switchVerticalFullScreen();
            FrameLayout.LayoutParams lblp = (FrameLayout.LayoutParams) lockButton.getLayoutParams();
            lblp.setMargins(142, 0, 142, 0);
        } else {
            titleView.adjustVerticalTitleView();
            FrameLayout.LayoutParams lblp = (FrameLayout.LayoutParams) lockButton.getLayoutParams();
            lblp.setMargins(30, 0, 30, 0);
        }
    }
    public void enterFullScreen() {
        // Only requests landscape and adjusts the lock margins and the title; the wrapper's
        // startFullScreen is not called. It does nothing if no activity is found or the activity
        // is finishing.
        Activity activity = PlayerUtils.scanForActivity(getContext());
        if (activity != null && !activity.isFinishing()) {
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            FrameLayout.LayoutParams lblp = (FrameLayout.LayoutParams) lockButton.getLayoutParams();
            lblp.setMargins(142, 0, 142, 0);
            titleView.switchVerticalFullScreen();
            titleView.adjustFullScreenTitleView();
        }
    }
    /**
     * This setter and the ones below only store the callback, which setupControls applies when it
     * next runs.
     */
    public void setVerticalSettingCallback(VerticalSettingCallback verticalSettingCallback) {
        this.verticalSettingCallback = verticalSettingCallback;
    }

    public void setCompleteCallback(CompleteView.CompleteCallback completeCallback) {
        this.completeCallback = completeCallback;
    }

    public void setBottomViewCallback(BottomViewClickListener bottomViewClickListener) {
        this.bottomViewClickListener = bottomViewClickListener;
    }

    public void setGestureCallback(GestureView.GestureCallback gestureCallback) {
        this.gestureCallback = gestureCallback;
    }

    public void setErrorViewCallback(ErrorView.ErrorViewCallback errorViewCallback) {
        this.errorViewCallback = errorViewCallback;
    }

    public void setPrepareCallback(PrepareView.PrepareTitleCallback prepareTitleCallback) {
        this.prepareTitleCallback = prepareTitleCallback;
    }

    public void setCallback(TitleView.TitleViewCallback titleViewCallback) {
        this.titleViewCallback = titleViewCallback;
    }

    /**
     * Used directly by onTouchEvent and onLongPress, so it must be set before touch input arrives.
     */
    public void setControllerGestureCallback(ControllerGestureCallback controllerGestureCallback) {
        this.controllerGestureCallback = controllerGestureCallback;
    }


    /**
     * Receives raw touches and long presses from this controller only while it is unlocked; long
     * presses also require playback to be running.
     */
    public interface ControllerGestureCallback {
        void onTouchEvent(MotionEvent event);

        void onLongPress2(MotionEvent event);

    }
}
