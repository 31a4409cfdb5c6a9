/*
 * Binds the views of the activity_player_local3 layout into one object of typed, final references,
 * so callers reach each child without calling findViewById themselves. The two inflate methods
 * build the view tree from R.layout.activity_player_local3 and hand its root to bind. bind looks
 * up every required child id in a fixed sequence, then passes all of them to the private
 * constructor, or it throws on the first id it cannot find. The constructor only stores what bind
 * found, so every public field is set exactly once and points into the tree returned by getRoot.
 * An instance belongs to that one inflated tree, and inflating again yields a new tree and a new
 * binding.
 */
package com.nornenix.hhvideo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.media3.ui.PlayerView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.nornenix.hhvideo.R;
import com.tencent.liteav.demo.superplayer.ui.view.FastForwardFullScreenView;
import com.tencent.liteav.demo.superplayer.ui.view.PointSeekBar;
import com.tencent.liteav.demo.superplayer.ui.view.VodMoreViewFullScreen;
import com.tencent.liteav.demo.superplayer.ui.view.VolumeBrightnessProgressLayout;

import net.lucode.hackware.magicindicator.MagicIndicator;

/**
 * Implements ViewBinding so generic code can call getRoot. The constructor is private, so
 * instances come only from the static inflate and bind methods, which means a constructed binding
 * never holds a null field.
 */
public final class ActivityPlayerLocal3Binding implements ViewBinding {
  /**
   * Root of the inflated layout as handed to bind. It must be a RelativeLayout, since bind casts
   * it before construction, and the same object is also exposed through the public rootLayout
   * field.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Found under id adsImgRec in bind. Like every public field here it is final and non-null once
   * the object exists, because bind throws before the constructor runs if any lookup returns null.
   */
  @NonNull
  public final ImageView adsImgRec;

  @NonNull
  public final ImageView backBtn;

  @NonNull
  public final LinearLayout backwardRewindLy;

  /**
   * A TextView found under id backwardText. Its near neighbours backwardRewindLy and
   * forwardRewindLy are LinearLayouts, so text must be set on this field and not on those
   * containers.
   */
  @NonNull
  public final TextView backwardText;

  @NonNull
  public final LinearLayout batteryLy;

  @NonNull
  public final LinearLayout bottomView;

  /**
   * A ProgressBar under id brightnessProgressBar. volumeProgressBar further down has the same
   * type, so the two can be passed to the same helper code, and swapping them in the constructor
   * call would still compile.
   */
  @NonNull
  public final ProgressBar brightnessProgressBar;

  @NonNull
  public final LinearLayout brightnessSetting;

  @NonNull
  public final ImageView castBtn;

  /**
   * Typed LinearLayout for id cl_down, while clResources and clSkip below are ConstraintLayouts.
   * If the layout changes the widget at cl_down, this field type and the matching local in bind
   * must change with it.
   */
  @NonNull
  public final LinearLayout clDown;

  @NonNull
  public final ConstraintLayout clResources;

  @NonNull
  public final ConstraintLayout clSkip;

  @NonNull
  public final TextView curProgress;

  @NonNull
  public final TextView episodeName;

  /**
   * Media3 PlayerView found under id exoPlayer. The binding only stores the reference, so
   * attaching a player to it is the caller's job.
   */
  @NonNull
  public final PlayerView exoPlayer;

  @NonNull
  public final LinearLayout fastForwardLy;

  @NonNull
  public final LinearLayout forwardRewindLy;

  @NonNull
  public final TextView forwardSpeedTxt;

  @NonNull
  public final ImageView fullScreen;

  /**
   * RelativeLayout under id fullscreen_controller_view. windowControllerView further down is a
   * ConstraintLayout, so code that handles both can only treat them as ViewGroups without a cast.
   */
  @NonNull
  public final RelativeLayout fullscreenControllerView;

  @NonNull
  public final ImageView imgDownClose;

  /**
   * Typed TextView, so the view under id img_speed must be a TextView or subclass in the layout.
   * Any other widget type there makes the assignment inside bind fail with a ClassCastException,
   * not with the missing-view error.
   */
  @NonNull
  public final TextView imgSpeed;

  @NonNull
  public final ImageView ivBatteryLevel;

  @NonNull
  public final ImageView ivChange;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivCollections;

  @NonNull
  public final ImageView ivFullDanmakuControl;

  /**
   * Typed LinearLayout for id iv_full_screen. The layout must keep a LinearLayout or subclass
   * there for bind to succeed, and ImageView methods are not available on this field.
   */
  @NonNull
  public final LinearLayout ivFullScreen;

  @NonNull
  public final ImageView ivNext;

  @NonNull
  public final LinearLayout llDownloadSourceName;

  /**
   * Uses the AppCompat LinearLayoutCompat class, not the framework LinearLayout, so the layout
   * must declare that class or a subclass at id llProgressTips.
   */
  @NonNull
  public final LinearLayoutCompat llProgressTips;

  @NonNull
  public final RelativeLayout llSeveral;

  /**
   * Custom view class from the superplayer ui package, bound under id ll_switch_speed. The layout
   * must declare exactly this class or a subclass, because the typed local in bind is checked on
   * assignment.
   */
  @NonNull
  public final FastForwardFullScreenView llSwitchSpeed;

  /**
   * MagicIndicator from the magicindicator library, bound under id magicIndicator. The binding
   * neither configures it nor links it to viewPager, so any such wiring has to happen after bind
   * returns.
   */
  @NonNull
  public final MagicIndicator magicIndicator;

  @NonNull
  public final ImageView playDLNABack;

  @NonNull
  public final ImageView playPause;

  @NonNull
  public final ImageView playerLock;

  /**
   * Not looked up by id. bind assigns the root itself here, so rootLayout and getRoot() return the
   * same RelativeLayout, and changes made through one are visible through the other.
   */
  @NonNull
  public final RelativeLayout rootLayout;

  @NonNull
  public final ImageView ptopBtn;

  /**
   * RecyclerView under id recyclerView_movie_several. No adapter or layout manager is set by the
   * binding, so the caller must supply both.
   */
  @NonNull
  public final RecyclerView recyclerViewMovieSeveral;

  @NonNull
  public final RecyclerView recyclerViewResources;

  @NonNull
  public final ImageView resizeBtn;

  @NonNull
  public final TextView rewindSpeedTxt;

  @NonNull
  public final RelativeLayout rlBatteryBg;

  @NonNull
  public final RelativeLayout rlPlayerDLNA;

  @NonNull
  public final TextView scrollTxt;

  /**
   * NestedScrollView under id scrollView. Because bind only finds views, whatever it scrolls is
   * defined entirely by the layout file.
   */
  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final LinearLayout settingVerticalLy;

  @NonNull
  public final ImageView settingsBtn;

  @NonNull
  public final ImageView severalArrow;

  /**
   * Custom superplayer class bound under id superplayer_gesture_progress. Like the other imported
   * custom views, it must match this exact type in the layout.
   */
  @NonNull
  public final VolumeBrightnessProgressLayout superplayerGestureProgress;

  @NonNull
  public final ImageView superplayerIvPause;

  @NonNull
  public final ImageView superplayerIvWindowForward;

  /**
   * Typed ImageView for id superplayer_pb_live, so the layout must put an ImageView or subclass
   * there.
   */
  @NonNull
  public final ImageView superplayerPbLive;

  @NonNull
  public final PointSeekBar superplayerSeekbarProgress;

  @NonNull
  public final ConstraintLayout topView;

  @NonNull
  public final TextView totalProgress;

  @NonNull
  public final TextView tvDownloadSourceName;

  /**
   * Typed LinearLayout for id tvExitTV, as is tvSwitchTV further down. TextView methods are not
   * available on either field without reaching into their children.
   */
  @NonNull
  public final LinearLayout tvExitTV;

  @NonNull
  public final TextView tvFullSendDanmaku;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvProgressTips;

  /**
   * Second TextView under id tvProgressTips2, separate from tvProgressTips. Each field points to
   * its own id, so updating one leaves the other unchanged.
   */
  @NonNull
  public final TextView tvProgressTips2;

  @NonNull
  public final TextView tvResourcesTitle;

  @NonNull
  public final TextView tvSelect;

  @NonNull
  public final TextView tvSeveralMore;

  @NonNull
  public final TextView tvSkipEnd;

  @NonNull
  public final TextView tvSkipStart;

  @NonNull
  public final TextView tvSwitchScreen;

  @NonNull
  public final TextView tvSwitchSource;

  @NonNull
  public final LinearLayout tvSwitchTV;

  @NonNull
  public final TextView tvTVName;

  @NonNull
  public final TextView tvTVStatus;

  @NonNull
  public final TextView tvTimeNow;

  /**
   * Declared as plain View, so bind checks only that a view exists under view_down_bg, whatever
   * its class. Callers get View methods only unless they cast.
   */
  @NonNull
  public final View viewDownBg;

  @NonNull
  public final ViewPager viewPager;

  /**
   * Plain View under id viewSpaceTop. Like viewDownBg, any widget type satisfies bind here.
   */
  @NonNull
  public final View viewSpaceTop;

  @NonNull
  public final VodMoreViewFullScreen vodMoreViewFullscreen;

  @NonNull
  public final ProgressBar volumeProgressBar;

  @NonNull
  public final LinearLayout volumeSetting;

  @NonNull
  public final ConstraintLayout windowControllerView;

  /**
   * This field and the two after it are looked up last in bind. A layout missing any of them still
   * fails after all the earlier lookups have succeeded.
   */
  @NonNull
  public final ImageView noDataImage;

  @NonNull
  public final ImageView secondaryPlayPauseButton;

  @NonNull
  public final LinearLayout topSettingsLayout;

  /**
   * Takes one argument per field, in field declaration order, and stores each one unchanged. It
   * runs no checks because bind has already rejected null lookups. Adding a view means adding a
   * field, a parameter, an assignment and a lookup. The argument order in bind's constructor call
   * must then stay aligned with this list, because many parameters share a type and a swap would
   * still compile.
   */
  private ActivityPlayerLocal3Binding(@NonNull RelativeLayout rootView, @NonNull ImageView adsImgRec,
      @NonNull ImageView backBtn, @NonNull LinearLayout backwardRewindLy,
      @NonNull TextView backwardText, @NonNull LinearLayout batteryLy,
      @NonNull LinearLayout bottomView, @NonNull ProgressBar brightnessProgressBar,
      @NonNull LinearLayout brightnessSetting, @NonNull ImageView castBtn,
      @NonNull LinearLayout clDown, @NonNull ConstraintLayout clResources,
      @NonNull ConstraintLayout clSkip, @NonNull TextView curProgress,
      @NonNull TextView episodeName, @NonNull PlayerView exoPlayer,
      @NonNull LinearLayout fastForwardLy, @NonNull LinearLayout forwardRewindLy,
      @NonNull TextView forwardSpeedTxt, @NonNull ImageView fullScreen,
      @NonNull RelativeLayout fullscreenControllerView, @NonNull ImageView imgDownClose,
      @NonNull TextView imgSpeed, @NonNull ImageView ivBatteryLevel, @NonNull ImageView ivChange,
      @NonNull ImageView ivClose, @NonNull ImageView ivCollections,
      @NonNull ImageView ivFullDanmakuControl, @NonNull LinearLayout ivFullScreen,
      @NonNull ImageView ivNext, @NonNull LinearLayout llDownloadSourceName,
      @NonNull LinearLayoutCompat llProgressTips, @NonNull RelativeLayout llSeveral,
      @NonNull FastForwardFullScreenView llSwitchSpeed, @NonNull MagicIndicator magicIndicator,
      @NonNull ImageView playDLNABack, @NonNull ImageView playPause, @NonNull ImageView playerLock,
      @NonNull RelativeLayout rootLayout, @NonNull ImageView ptopBtn,
      @NonNull RecyclerView recyclerViewMovieSeveral,
      @NonNull RecyclerView recyclerViewResources, @NonNull ImageView resizeBtn,
      @NonNull TextView rewindSpeedTxt, @NonNull RelativeLayout rlBatteryBg,
      @NonNull RelativeLayout rlPlayerDLNA, @NonNull TextView scrollTxt,
      @NonNull NestedScrollView scrollView, @NonNull LinearLayout settingVerticalLy,
      @NonNull ImageView settingsBtn, @NonNull ImageView severalArrow,
      @NonNull VolumeBrightnessProgressLayout superplayerGestureProgress,
      @NonNull ImageView superplayerIvPause, @NonNull ImageView superplayerIvWindowForward,
      @NonNull ImageView superplayerPbLive, @NonNull PointSeekBar superplayerSeekbarProgress,
      @NonNull ConstraintLayout topView, @NonNull TextView totalProgress,
      @NonNull TextView tvDownloadSourceName, @NonNull LinearLayout tvExitTV,
      @NonNull TextView tvFullSendDanmaku, @NonNull TextView tvName,
      @NonNull TextView tvProgressTips, @NonNull TextView tvProgressTips2,
      @NonNull TextView tvResourcesTitle, @NonNull TextView tvSelect,
      @NonNull TextView tvSeveralMore, @NonNull TextView tvSkipEnd,
      @NonNull TextView tvSkipStart, @NonNull TextView tvSwitchScreen,
      @NonNull TextView tvSwitchSource, @NonNull LinearLayout tvSwitchTV,
      @NonNull TextView tvTVName, @NonNull TextView tvTVStatus, @NonNull TextView tvTimeNow,
      @NonNull View viewDownBg, @NonNull ViewPager viewPager, @NonNull View viewSpaceTop,
      @NonNull VodMoreViewFullScreen vodMoreViewFullscreen, @NonNull ProgressBar volumeProgressBar,
      @NonNull LinearLayout volumeSetting, @NonNull ConstraintLayout windowControllerView,
      @NonNull ImageView noDataImage, @NonNull ImageView secondaryPlayPauseButton,
      @NonNull LinearLayout topSettingsLayout) {
    this.rootView = rootView;
    this.adsImgRec = adsImgRec;
    this.backBtn = backBtn;
    this.backwardRewindLy = backwardRewindLy;
    this.backwardText = backwardText;
    this.batteryLy = batteryLy;
    this.bottomView = bottomView;
    this.brightnessProgressBar = brightnessProgressBar;
    this.brightnessSetting = brightnessSetting;
    this.castBtn = castBtn;
    this.clDown = clDown;
    this.clResources = clResources;
    this.clSkip = clSkip;
    this.curProgress = curProgress;
    this.episodeName = episodeName;
    this.exoPlayer = exoPlayer;
    this.fastForwardLy = fastForwardLy;
    this.forwardRewindLy = forwardRewindLy;
    this.forwardSpeedTxt = forwardSpeedTxt;
    this.fullScreen = fullScreen;
    this.fullscreenControllerView = fullscreenControllerView;
    this.imgDownClose = imgDownClose;
    this.imgSpeed = imgSpeed;
    this.ivBatteryLevel = ivBatteryLevel;
    this.ivChange = ivChange;
    this.ivClose = ivClose;
    this.ivCollections = ivCollections;
    this.ivFullDanmakuControl = ivFullDanmakuControl;
    this.ivFullScreen = ivFullScreen;
    this.ivNext = ivNext;
    this.llDownloadSourceName = llDownloadSourceName;
    this.llProgressTips = llProgressTips;
    this.llSeveral = llSeveral;
    this.llSwitchSpeed = llSwitchSpeed;
    this.magicIndicator = magicIndicator;
    this.playDLNABack = playDLNABack;
    this.playPause = playPause;
    this.playerLock = playerLock;
    this.rootLayout = rootLayout;
    this.ptopBtn = ptopBtn;
    this.recyclerViewMovieSeveral = recyclerViewMovieSeveral;
    this.recyclerViewResources = recyclerViewResources;
    this.resizeBtn = resizeBtn;
    this.rewindSpeedTxt = rewindSpeedTxt;
    this.rlBatteryBg = rlBatteryBg;
    this.rlPlayerDLNA = rlPlayerDLNA;
    this.scrollTxt = scrollTxt;
    this.scrollView = scrollView;
    this.settingVerticalLy = settingVerticalLy;
    this.settingsBtn = settingsBtn;
    this.severalArrow = severalArrow;
    this.superplayerGestureProgress = superplayerGestureProgress;
    this.superplayerIvPause = superplayerIvPause;
    this.superplayerIvWindowForward = superplayerIvWindowForward;
    this.superplayerPbLive = superplayerPbLive;
    this.superplayerSeekbarProgress = superplayerSeekbarProgress;
    this.topView = topView;
    this.totalProgress = totalProgress;
    this.tvDownloadSourceName = tvDownloadSourceName;
    this.tvExitTV = tvExitTV;
    this.tvFullSendDanmaku = tvFullSendDanmaku;
    this.tvName = tvName;
    this.tvProgressTips = tvProgressTips;
    this.tvProgressTips2 = tvProgressTips2;
    this.tvResourcesTitle = tvResourcesTitle;
    this.tvSelect = tvSelect;
    this.tvSeveralMore = tvSeveralMore;
    this.tvSkipEnd = tvSkipEnd;
    this.tvSkipStart = tvSkipStart;
    this.tvSwitchScreen = tvSwitchScreen;
    this.tvSwitchSource = tvSwitchSource;
    this.tvSwitchTV = tvSwitchTV;
    this.tvTVName = tvTVName;
    this.tvTVStatus = tvTVStatus;
    this.tvTimeNow = tvTimeNow;
    this.viewDownBg = viewDownBg;
    this.viewPager = viewPager;
    this.viewSpaceTop = viewSpaceTop;
    this.vodMoreViewFullscreen = vodMoreViewFullscreen;
    this.volumeProgressBar = volumeProgressBar;
    this.volumeSetting = volumeSetting;
    this.windowControllerView = windowControllerView;
    this.noDataImage = noDataImage;
    this.secondaryPlayPauseButton = secondaryPlayPauseButton;
    this.topSettingsLayout = topSettingsLayout;
  }

  /**
   * Returns the stored root narrowed to RelativeLayout, which the covariant override of
   * ViewBinding's View return type allows. Callers can use layout methods on it without a cast.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attaching, so the root's layout_ attributes get no parent to
   * produce LayoutParams against. It delegates to the three-argument overload with null and false.
   */
  @NonNull
  public static ActivityPlayerLocal3Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates the layout and binds it. parent may be null only when attachToParent is false,
   * because parent.addView is called without a null check when it is true.
   */
  @NonNull
  public static ActivityPlayerLocal3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the root's layout_ attributes become LayoutParams suited to that parent.
    // attachToRoot stays false so inflate returns the layout's own root instead of parent, which
    // means bind always receives the layout root whether or not it was attached.
    View root = inflater.inflate(R.layout.activity_player_local3, parent, false);
    // With attachToParent true and a null parent, addView throws NullPointerException before any
    // lookup runs.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after attaching, so if an id is missing the exception is thrown while the root
    // is already a child of parent.
    return bind(root);
  }

  /**
   * Accepts a root view whose tree came from this layout. It checks each required id in turn and
   * stops at the first absent one. The ptop_btn lookup and everything after it depend on the root
   * already having passed the RelativeLayout cast below.
   */
  @NonNull
  public static ActivityPlayerLocal3Binding bind(@NonNull View rootView) {
    // Set before every lookup so that, after a break, it still holds the id that was not found.
    // The message at the end relies on this value.
    int id;
    // Labeled block: a break from any null check jumps past the return to the exception code
    // below, so the constructor runs only when every lookup succeeded.
    missingId: {
      id = R.id.adsImgRec;
      // findChildViewById returns null when no view with this id exists beneath rootView, and that
      // null is the only signal used for a missing view. The generic result is cast to the
      // declared local type, so a wrong widget type surfaces as ClassCastException on this
      // assignment instead.
      ImageView adsImgRec = ViewBindings.findChildViewById(rootView, id);
      if (adsImgRec == null) {
        break missingId;
      }

      // Trace: if adsImgRec is found but back_btn is not, id equals R.id.back_btn at the break.
      // The thrown message then ends with the resource name for back_btn.
      id = R.id.back_btn;
      ImageView backBtn = ViewBindings.findChildViewById(rootView, id);
      if (backBtn == null) {
        break missingId;
      }

      id = R.id.backward_rewind_ly;
      LinearLayout backwardRewindLy = ViewBindings.findChildViewById(rootView, id);
      if (backwardRewindLy == null) {
        break missingId;
      }

      id = R.id.backwardText;
      TextView backwardText = ViewBindings.findChildViewById(rootView, id);
      if (backwardText == null) {
        break missingId;
      }

      id = R.id.battery_ly;
      LinearLayout batteryLy = ViewBindings.findChildViewById(rootView, id);
      if (batteryLy == null) {
        break missingId;
      }

      id = R.id.bottom_view;
      LinearLayout bottomView = ViewBindings.findChildViewById(rootView, id);
      if (bottomView == null) {
        break missingId;
      }

      id = R.id.brightnessProgressBar;
      ProgressBar brightnessProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (brightnessProgressBar == null) {
        break missingId;
      }

      id = R.id.brightness_setting;
      LinearLayout brightnessSetting = ViewBindings.findChildViewById(rootView, id);
      if (brightnessSetting == null) {
        break missingId;
      }

      id = R.id.cast_btn;
      ImageView castBtn = ViewBindings.findChildViewById(rootView, id);
      if (castBtn == null) {
        break missingId;
      }

      id = R.id.cl_down;
      LinearLayout clDown = ViewBindings.findChildViewById(rootView, id);
      if (clDown == null) {
        break missingId;
      }

      id = R.id.cl_resources;
      ConstraintLayout clResources = ViewBindings.findChildViewById(rootView, id);
      if (clResources == null) {
        break missingId;
      }

      id = R.id.cl_skip;
      ConstraintLayout clSkip = ViewBindings.findChildViewById(rootView, id);
      if (clSkip == null) {
        break missingId;
      }

      id = R.id.cur_progress;
      TextView curProgress = ViewBindings.findChildViewById(rootView, id);
      if (curProgress == null) {
        break missingId;
      }

      id = R.id.episode_name;
      TextView episodeName = ViewBindings.findChildViewById(rootView, id);
      if (episodeName == null) {
        break missingId;
      }

      id = R.id.exoPlayer;
      // Must resolve to a Media3 PlayerView. A player view of another class under this id fails
      // the typed assignment.
      PlayerView exoPlayer = ViewBindings.findChildViewById(rootView, id);
      if (exoPlayer == null) {
        break missingId;
      }

      id = R.id.fast_forward_ly;
      LinearLayout fastForwardLy = ViewBindings.findChildViewById(rootView, id);
      if (fastForwardLy == null) {
        break missingId;
      }

      id = R.id.forward_rewind_ly;
      LinearLayout forwardRewindLy = ViewBindings.findChildViewById(rootView, id);
      if (forwardRewindLy == null) {
        break missingId;
      }

      id = R.id.forwardSpeedTxt;
      TextView forwardSpeedTxt = ViewBindings.findChildViewById(rootView, id);
      if (forwardSpeedTxt == null) {
        break missingId;
      }

      id = R.id.full_screen;
      ImageView fullScreen = ViewBindings.findChildViewById(rootView, id);
      if (fullScreen == null) {
        break missingId;
      }

      id = R.id.fullscreen_controller_view;
      RelativeLayout fullscreenControllerView = ViewBindings.findChildViewById(rootView, id);
      if (fullscreenControllerView == null) {
        break missingId;
      }

      id = R.id.img_down_close;
      ImageView imgDownClose = ViewBindings.findChildViewById(rootView, id);
      if (imgDownClose == null) {
        break missingId;
      }

      id = R.id.img_speed;
      TextView imgSpeed = ViewBindings.findChildViewById(rootView, id);
      if (imgSpeed == null) {
        break missingId;
      }

      id = R.id.iv_battery_level;
      ImageView ivBatteryLevel = ViewBindings.findChildViewById(rootView, id);
      if (ivBatteryLevel == null) {
        break missingId;
      }

      id = R.id.iv_change;
      ImageView ivChange = ViewBindings.findChildViewById(rootView, id);
      if (ivChange == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_collections;
      ImageView ivCollections = ViewBindings.findChildViewById(rootView, id);
      if (ivCollections == null) {
        break missingId;
      }

      id = R.id.iv_full_danmaku_control;
      ImageView ivFullDanmakuControl = ViewBindings.findChildViewById(rootView, id);
      if (ivFullDanmakuControl == null) {
        break missingId;
      }

      id = R.id.iv_full_screen;
      // The local is a LinearLayout, matching the field type. A layout that puts an image view
      // under iv_full_screen fails here with ClassCastException.
      LinearLayout ivFullScreen = ViewBindings.findChildViewById(rootView, id);
      if (ivFullScreen == null) {
        break missingId;
      }

      id = R.id.iv_next;
      ImageView ivNext = ViewBindings.findChildViewById(rootView, id);
      if (ivNext == null) {
        break missingId;
      }

      id = R.id.llDownloadSourceName;
      LinearLayout llDownloadSourceName = ViewBindings.findChildViewById(rootView, id);
      if (llDownloadSourceName == null) {
        break missingId;
      }

      id = R.id.llProgressTips;
      LinearLayoutCompat llProgressTips = ViewBindings.findChildViewById(rootView, id);
      if (llProgressTips == null) {
        break missingId;
      }

      id = R.id.ll_several;
      // The view under ll_several must be a RelativeLayout or subclass for this assignment to
      // hold.
      RelativeLayout llSeveral = ViewBindings.findChildViewById(rootView, id);
      if (llSeveral == null) {
        break missingId;
      }

      id = R.id.ll_switch_speed;
      FastForwardFullScreenView llSwitchSpeed = ViewBindings.findChildViewById(rootView, id);
      if (llSwitchSpeed == null) {
        break missingId;
      }

      id = R.id.magicIndicator;
      MagicIndicator magicIndicator = ViewBindings.findChildViewById(rootView, id);
      if (magicIndicator == null) {
        break missingId;
      }

      id = R.id.playDLNABack;
      ImageView playDLNABack = ViewBindings.findChildViewById(rootView, id);
      if (playDLNABack == null) {
        break missingId;
      }

      id = R.id.play_pause;
      ImageView playPause = ViewBindings.findChildViewById(rootView, id);
      if (playPause == null) {
        break missingId;
      }

      id = R.id.player_lock;
      ImageView playerLock = ViewBindings.findChildViewById(rootView, id);
      if (playerLock == null) {
        break missingId;
      }

      // The root is cast without a lookup to fill rootLayout. If rootView is not a RelativeLayout,
      // this throws ClassCastException here, after the earlier lookups succeeded and before
      // ptop_btn is checked, rather than the missing-view error.
      RelativeLayout rootLayout = (RelativeLayout) rootView;

      id = R.id.ptop_btn;
      ImageView ptopBtn = ViewBindings.findChildViewById(rootView, id);
      if (ptopBtn == null) {
        break missingId;
      }

      id = R.id.recyclerView_movie_several;
      RecyclerView recyclerViewMovieSeveral = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewMovieSeveral == null) {
        break missingId;
      }

      id = R.id.recyclerView_resources;
      RecyclerView recyclerViewResources = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewResources == null) {
        break missingId;
      }

      id = R.id.resize_Btn;
      ImageView resizeBtn = ViewBindings.findChildViewById(rootView, id);
      if (resizeBtn == null) {
        break missingId;
      }

      id = R.id.rewindSpeedTxt;
      TextView rewindSpeedTxt = ViewBindings.findChildViewById(rootView, id);
      if (rewindSpeedTxt == null) {
        break missingId;
      }

      id = R.id.rl_battery_bg;
      RelativeLayout rlBatteryBg = ViewBindings.findChildViewById(rootView, id);
      if (rlBatteryBg == null) {
        break missingId;
      }

      id = R.id.rlPlayerDLNA;
      RelativeLayout rlPlayerDLNA = ViewBindings.findChildViewById(rootView, id);
      if (rlPlayerDLNA == null) {
        break missingId;
      }

      id = R.id.scroll_txt;
      TextView scrollTxt = ViewBindings.findChildViewById(rootView, id);
      if (scrollTxt == null) {
        break missingId;
      }

      id = R.id.scrollView;
      // NestedScrollView lookup under id scrollView. The local shares its name with the id but is
      // unrelated to the method parameter rootView.
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.setting_vertical_ly;
      LinearLayout settingVerticalLy = ViewBindings.findChildViewById(rootView, id);
      if (settingVerticalLy == null) {
        break missingId;
      }

      id = R.id.settings_btn;
      ImageView settingsBtn = ViewBindings.findChildViewById(rootView, id);
      if (settingsBtn == null) {
        break missingId;
      }

      id = R.id.severalArrow;
      ImageView severalArrow = ViewBindings.findChildViewById(rootView, id);
      if (severalArrow == null) {
        break missingId;
      }

      id = R.id.superplayer_gesture_progress;
      VolumeBrightnessProgressLayout superplayerGestureProgress = ViewBindings.findChildViewById(rootView, id);
      if (superplayerGestureProgress == null) {
        break missingId;
      }

      id = R.id.superplayer_iv_pause;
      ImageView superplayerIvPause = ViewBindings.findChildViewById(rootView, id);
      if (superplayerIvPause == null) {
        break missingId;
      }

      id = R.id.superplayer_iv_window_forward;
      ImageView superplayerIvWindowForward = ViewBindings.findChildViewById(rootView, id);
      if (superplayerIvWindowForward == null) {
        break missingId;
      }

      id = R.id.superplayer_pb_live;
      ImageView superplayerPbLive = ViewBindings.findChildViewById(rootView, id);
      if (superplayerPbLive == null) {
        break missingId;
      }

      id = R.id.superplayer_seekbar_progress;
      PointSeekBar superplayerSeekbarProgress = ViewBindings.findChildViewById(rootView, id);
      if (superplayerSeekbarProgress == null) {
        break missingId;
      }

      id = R.id.topView;
      ConstraintLayout topView = ViewBindings.findChildViewById(rootView, id);
      if (topView == null) {
        break missingId;
      }

      id = R.id.total_progress;
      TextView totalProgress = ViewBindings.findChildViewById(rootView, id);
      if (totalProgress == null) {
        break missingId;
      }

      id = R.id.tvDownloadSourceName;
      TextView tvDownloadSourceName = ViewBindings.findChildViewById(rootView, id);
      if (tvDownloadSourceName == null) {
        break missingId;
      }

      id = R.id.tvExitTV;
      LinearLayout tvExitTV = ViewBindings.findChildViewById(rootView, id);
      if (tvExitTV == null) {
        break missingId;
      }

      id = R.id.tv_full_send_danmaku;
      TextView tvFullSendDanmaku = ViewBindings.findChildViewById(rootView, id);
      if (tvFullSendDanmaku == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvProgressTips;
      TextView tvProgressTips = ViewBindings.findChildViewById(rootView, id);
      if (tvProgressTips == null) {
        break missingId;
      }

      id = R.id.tvProgressTips2;
      TextView tvProgressTips2 = ViewBindings.findChildViewById(rootView, id);
      if (tvProgressTips2 == null) {
        break missingId;
      }

      id = R.id.tv_resources_title;
      TextView tvResourcesTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvResourcesTitle == null) {
        break missingId;
      }

      id = R.id.tv_select;
      TextView tvSelect = ViewBindings.findChildViewById(rootView, id);
      if (tvSelect == null) {
        break missingId;
      }

      id = R.id.tv_several_more;
      TextView tvSeveralMore = ViewBindings.findChildViewById(rootView, id);
      if (tvSeveralMore == null) {
        break missingId;
      }

      id = R.id.tv_skip_end;
      TextView tvSkipEnd = ViewBindings.findChildViewById(rootView, id);
      if (tvSkipEnd == null) {
        break missingId;
      }

      id = R.id.tv_skip_start;
      TextView tvSkipStart = ViewBindings.findChildViewById(rootView, id);
      if (tvSkipStart == null) {
        break missingId;
      }

      id = R.id.tv_switch_screen;
      TextView tvSwitchScreen = ViewBindings.findChildViewById(rootView, id);
      if (tvSwitchScreen == null) {
        break missingId;
      }

      id = R.id.tv_switch_source;
      TextView tvSwitchSource = ViewBindings.findChildViewById(rootView, id);
      if (tvSwitchSource == null) {
        break missingId;
      }

      id = R.id.tvSwitchTV;
      LinearLayout tvSwitchTV = ViewBindings.findChildViewById(rootView, id);
      if (tvSwitchTV == null) {
        break missingId;
      }

      id = R.id.tvTVName;
      TextView tvTVName = ViewBindings.findChildViewById(rootView, id);
      if (tvTVName == null) {
        break missingId;
      }

      id = R.id.tvTVStatus;
      TextView tvTVStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvTVStatus == null) {
        break missingId;
      }

      id = R.id.tv_time_now;
      TextView tvTimeNow = ViewBindings.findChildViewById(rootView, id);
      if (tvTimeNow == null) {
        break missingId;
      }

      id = R.id.view_down_bg;
      // Declared as View, so this check proves only that some view with id view_down_bg exists. No
      // type constraint applies.
      View viewDownBg = ViewBindings.findChildViewById(rootView, id);
      if (viewDownBg == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      id = R.id.viewSpaceTop;
      View viewSpaceTop = ViewBindings.findChildViewById(rootView, id);
      if (viewSpaceTop == null) {
        break missingId;
      }

      id = R.id.vod_more_view_fullscreen;
      VodMoreViewFullScreen vodMoreViewFullscreen = ViewBindings.findChildViewById(rootView, id);
      if (vodMoreViewFullscreen == null) {
        break missingId;
      }

      id = R.id.volumeProgressBar;
      ProgressBar volumeProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (volumeProgressBar == null) {
        break missingId;
      }

      id = R.id.volume_setting;
      LinearLayout volumeSetting = ViewBindings.findChildViewById(rootView, id);
      if (volumeSetting == null) {
        break missingId;
      }

      id = R.id.window_controller_view;
      ConstraintLayout windowControllerView = ViewBindings.findChildViewById(rootView, id);
      if (windowControllerView == null) {
        break missingId;
      }

      id = R.id.noDataImage;
      ImageView noDataImage = ViewBindings.findChildViewById(rootView, id);
      if (noDataImage == null) {
        break missingId;
      }

      id = R.id.secondaryPlayPauseButton;
      ImageView secondaryPlayPauseButton = ViewBindings.findChildViewById(rootView, id);
      if (secondaryPlayPauseButton == null) {
        break missingId;
      }

      // Last lookup. Reaching the return below means every id checked above was found with a
      // compatible type.
      id = R.id.topSettingsLayout;
      LinearLayout topSettingsLayout = ViewBindings.findChildViewById(rootView, id);
      if (topSettingsLayout == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout again for the constructor's first parameter. Every
      // later argument must sit in the same position as its constructor parameter.
      return new ActivityPlayerLocal3Binding((RelativeLayout) rootView, adsImgRec, backBtn,
          backwardRewindLy, backwardText, batteryLy, bottomView, brightnessProgressBar,
          brightnessSetting, castBtn, clDown, clResources, clSkip, curProgress, episodeName,
          exoPlayer, fastForwardLy, forwardRewindLy, forwardSpeedTxt, fullScreen,
          fullscreenControllerView, imgDownClose, imgSpeed, ivBatteryLevel, ivChange, ivClose,
          ivCollections, ivFullDanmakuControl, ivFullScreen, ivNext, llDownloadSourceName,
          llProgressTips, llSeveral, llSwitchSpeed, magicIndicator, playDLNABack, playPause,
          playerLock, rootLayout, ptopBtn, recyclerViewMovieSeveral, recyclerViewResources,
          resizeBtn, rewindSpeedTxt, rlBatteryBg, rlPlayerDLNA, scrollTxt, scrollView,
          settingVerticalLy, settingsBtn, severalArrow, superplayerGestureProgress,
          superplayerIvPause, superplayerIvWindowForward, superplayerPbLive, superplayerSeekbarProgress,
          topView, totalProgress, tvDownloadSourceName, tvExitTV, tvFullSendDanmaku, tvName,
          tvProgressTips, tvProgressTips2, tvResourcesTitle, tvSelect, tvSeveralMore, tvSkipEnd,
          tvSkipStart, tvSwitchScreen, tvSwitchSource, tvSwitchTV, tvTVName, tvTVStatus, tvTimeNow,
          viewDownBg, viewPager, viewSpaceTop, vodMoreViewFullscreen, volumeProgressBar,
          volumeSetting, windowControllerView, noDataImage, secondaryPlayPauseButton,
          topSettingsLayout);
    }
    // Reached only through a break. getResourceName turns the failing id into its full resource
    // name in package:type/entry form, so the message reads like "Missing required view with ID:
    // <package>:id/back_btn". If the id has no name in these resources, it throws
    // Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    // A failure is reported as NullPointerException, so code that wants to tolerate an incomplete
    // layout must catch that type. No partly built binding is ever returned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
