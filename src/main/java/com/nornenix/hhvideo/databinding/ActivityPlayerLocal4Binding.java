/*
 * Binds the views of the activity_player_local4 layout to typed, non-null fields so callers can
 * reach each child without calling findViewById themselves. Callers get an instance either from
 * inflate, which inflates the layout and passes the new tree to bind, or by calling bind on a tree
 * that is already inflated. bind looks up each required ID under the root in a fixed order and
 * builds the object only if every lookup succeeds; otherwise it throws, naming the first ID it
 * could not find. Apart from these view references, which the private constructor sets once, the
 * object holds no state.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.nornenix.hhvideo.R;
import com.nornenix.hhvideo.dkplayer.widget.videoview.Exo3VideoView;
import com.tencent.liteav.demo.superplayer.ui.view.FastForwardFullScreenView;
import com.tencent.liteav.demo.superplayer.ui.view.VodMoreViewFullScreen;
import com.tencent.liteav.demo.superplayer.ui.view.VolumeBrightnessProgressLayout;

import net.lucode.hackware.magicindicator.MagicIndicator;

/**
 * Implements ViewBinding so that generic code can reach the layout root through getRoot. Instances
 * never change after construction, and because the constructor is private, bind is the only way to
 * create one.
 */
public final class ActivityPlayerLocal4Binding implements ViewBinding {
  /**
   * Exposed only through getRoot. bind casts the root it is given to RelativeLayout, so the
   * layout's top element must be that class or bind throws ClassCastException before any object
   * exists.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Every public field is final and holds the view that bind found under the matching R.id.
   * Because bind stops at the first null lookup, no instance can exist with one of these fields
   * null, which is what the NonNull annotations promise callers.
   */
  @NonNull
  public final ImageView adsImgRec;

  @NonNull
  public final LinearLayout backwardRewindLy;

  @NonNull
  public final TextView backwardText;

  @NonNull
  public final ProgressBar brightnessProgressBar;

  @NonNull
  public final LinearLayout brightnessSetting;

  @NonNull
  public final LinearLayout clDown;

  @NonNull
  public final ConstraintLayout clResources;

  @NonNull
  public final ConstraintLayout clSkip;

  /**
   * Typed with the app's Exo3VideoView. If the layout puts a different class under
   * R.id.exo3Video_rec, the typed assignment in bind throws ClassCastException instead of storing
   * a wrongly typed view here.
   */
  @NonNull
  public final Exo3VideoView exo3VideoRec;

  @NonNull
  public final ImageView fastForwardImg;

  @NonNull
  public final LinearLayout fastForwardLy;

  @NonNull
  public final LinearLayout forwardRewindLy;

  @NonNull
  public final TextView forwardSpeedTxt;

  @NonNull
  public final ImageView imgDownClose;

  @NonNull
  public final ImageView ivChange;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivCollections;

  /**
   * Typed LinearLayout, so callers must treat it as a LinearLayout whatever its name suggests, and
   * the layout entry under R.id.iv_full_screen must be a LinearLayout or a subclass for bind to
   * succeed.
   */
  @NonNull
  public final LinearLayout ivFullScreen;

  @NonNull
  public final ImageView ivNext;

  @NonNull
  public final LinearLayout llDownloadSourceName;

  @NonNull
  public final LinearLayoutCompat llProgressTips;

  @NonNull
  public final RelativeLayout llSeveral;

  /**
   * Like superplayerGestureProgress and vodMoreViewFullscreen, this field is typed with a class
   * from the com.tencent.liteav.demo.superplayer.ui.view package, so that package is needed to
   * compile this class. magicIndicator depends on the net.lucode package in the same way.
   */
  @NonNull
  public final FastForwardFullScreenView llSwitchSpeed;

  @NonNull
  public final MagicIndicator magicIndicator;

  @NonNull
  public final ImageView playDlnaBack;

  @NonNull
  public final ImageView playerLock;

  /**
   * Refers to the same object as rootView. bind does not search for it but casts the root it was
   * given, so a change made through playerView is visible through getRoot, and the reverse also
   * holds.
   */
  @NonNull
  public final RelativeLayout playerView;

  @NonNull
  public final RecyclerView recyclerViewMovieSeveral;

  @NonNull
  public final RecyclerView recyclerViewResources;

  @NonNull
  public final TextView rewindSpeedTxt;

  @NonNull
  public final RelativeLayout rlPlayerDlna;

  @NonNull
  public final TextView scrollTxt;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final LinearLayout settingVertical;

  @NonNull
  public final LinearLayout settingVerticalLy;

  @NonNull
  public final ImageView severalArrow;

  @NonNull
  public final VolumeBrightnessProgressLayout superplayerGestureProgress;

  @NonNull
  public final ImageView superplayerPbLive;

  @NonNull
  public final TextView tvDownloadSourceName;

  @NonNull
  public final LinearLayout tvExitTV;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvProgressTips;

  @NonNull
  public final TextView tvProgressTips2;

  @NonNull
  public final TextView tvResourcesTitle;

  @NonNull
  public final TextView tvSeveralMore;

  @NonNull
  public final TextView tvSkipEnd;

  @NonNull
  public final TextView tvSkipStart;

  @NonNull
  public final LinearLayout tvSwitchTV;

  @NonNull
  public final TextView tvTVName;

  @NonNull
  public final TextView tvTVStatus;

  @NonNull
  public final ImageView verticalPlayerLock;

  /**
   * Declared as plain View, so whatever widget class sits under R.id.view_down_bg passes bind's
   * cast. viewSpaceTop is declared the same way and accepts any view class too.
   */
  @NonNull
  public final View viewDownBg;

  @NonNull
  public final ViewPager viewPager;

  @NonNull
  public final View viewSpaceTop;

  @NonNull
  public final VodMoreViewFullScreen vodMoreViewFullscreen;

  @NonNull
  public final ProgressBar volumeProgressBar;

  @NonNull
  public final LinearLayout volumeSetting;

  /**
   * Private, and called only from bind after every lookup has returned non-null, so it does no
   * checks of its own. Its parameters follow the field order, and bind must pass its arguments in
   * exactly that order; two arguments of the same type that are swapped would still compile but
   * would wire the wrong views.
   */
  private ActivityPlayerLocal4Binding(@NonNull RelativeLayout rootView,
      @NonNull ImageView adsImgRec, @NonNull LinearLayout backwardRewindLy,
      @NonNull TextView backwardText, @NonNull ProgressBar brightnessProgressBar,
      @NonNull LinearLayout brightnessSetting, @NonNull LinearLayout clDown,
      @NonNull ConstraintLayout clResources, @NonNull ConstraintLayout clSkip,
      @NonNull Exo3VideoView exo3VideoRec, @NonNull ImageView fastForwardImg,
      @NonNull LinearLayout fastForwardLy, @NonNull LinearLayout forwardRewindLy,
      @NonNull TextView forwardSpeedTxt, @NonNull ImageView imgDownClose,
      @NonNull ImageView ivChange, @NonNull ImageView ivClose, @NonNull ImageView ivCollections,
      @NonNull LinearLayout ivFullScreen, @NonNull ImageView ivNext,
      @NonNull LinearLayout llDownloadSourceName, @NonNull LinearLayoutCompat llProgressTips,
      @NonNull RelativeLayout llSeveral, @NonNull FastForwardFullScreenView llSwitchSpeed,
      @NonNull MagicIndicator magicIndicator, @NonNull ImageView playDlnaBack,
      @NonNull ImageView playerLock, @NonNull RelativeLayout playerView,
      @NonNull RecyclerView recyclerViewMovieSeveral,
      @NonNull RecyclerView recyclerViewResources, @NonNull TextView rewindSpeedTxt,
      @NonNull RelativeLayout rlPlayerDlna, @NonNull TextView scrollTxt,
      @NonNull NestedScrollView scrollView, @NonNull LinearLayout settingVertical,
      @NonNull LinearLayout settingVerticalLy, @NonNull ImageView severalArrow,
      @NonNull VolumeBrightnessProgressLayout superplayerGestureProgress,
      @NonNull ImageView superplayerPbLive, @NonNull TextView tvDownloadSourceName,
      @NonNull LinearLayout tvExitTV, @NonNull TextView tvName,
      @NonNull TextView tvProgressTips, @NonNull TextView tvProgressTips2,
      @NonNull TextView tvResourcesTitle, @NonNull TextView tvSeveralMore,
      @NonNull TextView tvSkipEnd, @NonNull TextView tvSkipStart,
      @NonNull LinearLayout tvSwitchTV, @NonNull TextView tvTVName, @NonNull TextView tvTVStatus,
      @NonNull ImageView verticalPlayerLock, @NonNull View viewDownBg, @NonNull ViewPager viewPager,
      @NonNull View viewSpaceTop, @NonNull VodMoreViewFullScreen vodMoreViewFullscreen,
      @NonNull ProgressBar volumeProgressBar, @NonNull LinearLayout volumeSetting) {
    // Each argument is stored as given, with no copy or wrapping, so every field shares the view
    // instance that lives in the inflated tree.
    this.rootView = rootView;
    this.adsImgRec = adsImgRec;
    this.backwardRewindLy = backwardRewindLy;
    this.backwardText = backwardText;
    this.brightnessProgressBar = brightnessProgressBar;
    this.brightnessSetting = brightnessSetting;
    this.clDown = clDown;
    this.clResources = clResources;
    this.clSkip = clSkip;
    this.exo3VideoRec = exo3VideoRec;
    this.fastForwardImg = fastForwardImg;
    this.fastForwardLy = fastForwardLy;
    this.forwardRewindLy = forwardRewindLy;
    this.forwardSpeedTxt = forwardSpeedTxt;
    this.imgDownClose = imgDownClose;
    this.ivChange = ivChange;
    this.ivClose = ivClose;
    this.ivCollections = ivCollections;
    this.ivFullScreen = ivFullScreen;
    this.ivNext = ivNext;
    this.llDownloadSourceName = llDownloadSourceName;
    this.llProgressTips = llProgressTips;
    this.llSeveral = llSeveral;
    this.llSwitchSpeed = llSwitchSpeed;
    this.magicIndicator = magicIndicator;
    this.playDlnaBack = playDlnaBack;
    this.playerLock = playerLock;
    this.playerView = playerView;
    this.recyclerViewMovieSeveral = recyclerViewMovieSeveral;
    this.recyclerViewResources = recyclerViewResources;
    this.rewindSpeedTxt = rewindSpeedTxt;
    this.rlPlayerDlna = rlPlayerDlna;
    this.scrollTxt = scrollTxt;
    this.scrollView = scrollView;
    this.settingVertical = settingVertical;
    this.settingVerticalLy = settingVerticalLy;
    this.severalArrow = severalArrow;
    this.superplayerGestureProgress = superplayerGestureProgress;
    this.superplayerPbLive = superplayerPbLive;
    this.tvDownloadSourceName = tvDownloadSourceName;
    this.tvExitTV = tvExitTV;
    this.tvName = tvName;
    this.tvProgressTips = tvProgressTips;
    this.tvProgressTips2 = tvProgressTips2;
    this.tvResourcesTitle = tvResourcesTitle;
    this.tvSeveralMore = tvSeveralMore;
    this.tvSkipEnd = tvSkipEnd;
    this.tvSkipStart = tvSkipStart;
    this.tvSwitchTV = tvSwitchTV;
    this.tvTVName = tvTVName;
    this.tvTVStatus = tvTVStatus;
    this.verticalPlayerLock = verticalPlayerLock;
    this.viewDownBg = viewDownBg;
    this.viewPager = viewPager;
    this.viewSpaceTop = viewSpaceTop;
    this.vodMoreViewFullscreen = vodMoreViewFullscreen;
    this.volumeProgressBar = volumeProgressBar;
    this.volumeSetting = volumeSetting;
  }

  /**
   * Part of the ViewBinding contract, usually handed to setContentView or returned from a
   * fragment's view creation.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the same object that the public playerView field holds.
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment, so the layout_ attributes on the layout's root
   * element have no parent to produce LayoutParams, and the caller or setContentView decides the
   * root's size.
   */
  @NonNull
  public static ActivityPlayerLocal4Binding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and attachToParent false, which keeps the null parent away from
    // the addView branch.
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null because addView is called on it. When it
   * is false, parent may still be given so the inflater can build fitting LayoutParams, and the
   * caller attaches the root later.
   */
  @NonNull
  public static ActivityPlayerLocal4Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false for attachment, even when attachToParent is true. inflate then returns
    // the layout's own root rather than the parent, and bind needs that root because it casts it
    // to RelativeLayout and searches beneath it.
    View root = inflater.inflate(R.layout.activity_player_local4, parent, false);
    // Attaches only after inflation, so the root is added with the LayoutParams built against
    // parent, in the same place that attachToRoot true would have put it.
    if (attachToParent) {
      parent.addView(root);
    }
    // Any missing view makes bind throw here, after the root has already been added to parent when
    // attachToParent was true.
    return bind(root);
  }

  /**
   * Works on any view tree that comes from activity_player_local4, whether inflate built it or
   * another inflater or include did. The root must be a RelativeLayout, and every listed ID must
   * exist beneath it with a matching class.
   */
  @NonNull
  public static ActivityPlayerLocal4Binding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup below jumps out of this labeled block as soon as it gets null, so the code after
    // the block runs only on failure, and the id variable still holds the ID that failed.
    missingId: {
      // id is written before every lookup so that, on a break, it names exactly the ID just tried.
      // For example, if the views up to cl_resources are present but cl_skip is missing, seven
      // lookups succeed and the eighth breaks with id equal to R.id.cl_skip.
      id = R.id.adsImgRec;
      // ViewBindings.findChildViewById searches the children of rootView and their descendants,
      // not rootView itself. The generic result is cast to the declared local type on assignment,
      // so a view of the wrong class under this ID throws ClassCastException rather than being
      // stored as null.
      ImageView adsImgRec = ViewBindings.findChildViewById(rootView, id);
      // Lookups stop at the first miss, so the reported ID depends on the order of these blocks.
      // Moving a block changes which ID the message names when several are missing, but not
      // whether bind throws.
      if (adsImgRec == null) {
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

      id = R.id.exo3Video_rec;
      Exo3VideoView exo3VideoRec = ViewBindings.findChildViewById(rootView, id);
      if (exo3VideoRec == null) {
        break missingId;
      }

      id = R.id.fast_forward_Img;
      ImageView fastForwardImg = ViewBindings.findChildViewById(rootView, id);
      if (fastForwardImg == null) {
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

      id = R.id.img_down_close;
      ImageView imgDownClose = ViewBindings.findChildViewById(rootView, id);
      if (imgDownClose == null) {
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

      id = R.id.iv_full_screen;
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
      ImageView playDlnaBack = ViewBindings.findChildViewById(rootView, id);
      if (playDlnaBack == null) {
        break missingId;
      }

      id = R.id.player_lock;
      ImageView playerLock = ViewBindings.findChildViewById(rootView, id);
      if (playerLock == null) {
        break missingId;
      }

      // The root gets no lookup and no null check, because findChildViewById never matches the
      // root itself. The cast is the same as the one in the final return, so both fields point at
      // one object.
      RelativeLayout playerView = (RelativeLayout) rootView;

      // The lookups resume after the root cast, and id still holds R.id.player_lock until this
      // line overwrites it; no break can happen in between.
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

      id = R.id.rewindSpeedTxt;
      TextView rewindSpeedTxt = ViewBindings.findChildViewById(rootView, id);
      if (rewindSpeedTxt == null) {
        break missingId;
      }

      id = R.id.rlPlayerDLNA;
      RelativeLayout rlPlayerDlna = ViewBindings.findChildViewById(rootView, id);
      if (rlPlayerDlna == null) {
        break missingId;
      }

      id = R.id.scroll_txt;
      TextView scrollTxt = ViewBindings.findChildViewById(rootView, id);
      if (scrollTxt == null) {
        break missingId;
      }

      id = R.id.scrollView;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.setting_vertical;
      LinearLayout settingVertical = ViewBindings.findChildViewById(rootView, id);
      if (settingVertical == null) {
        break missingId;
      }

      id = R.id.setting_vertical_ly;
      LinearLayout settingVerticalLy = ViewBindings.findChildViewById(rootView, id);
      if (settingVerticalLy == null) {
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

      id = R.id.superplayer_pb_live;
      ImageView superplayerPbLive = ViewBindings.findChildViewById(rootView, id);
      if (superplayerPbLive == null) {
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

      id = R.id.vertical_player_lock;
      ImageView verticalPlayerLock = ViewBindings.findChildViewById(rootView, id);
      if (verticalPlayerLock == null) {
        break missingId;
      }

      // Because the local is plain View, this lookup can fail only when the ID is absent, never on
      // a class mismatch.
      id = R.id.view_down_bg;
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

      // Reached only when every lookup returned non-null, so the return leaves the labeled block
      // and skips the exception below. The root is cast to RelativeLayout again to fill rootView,
      // matching playerView.
      return new ActivityPlayerLocal4Binding((RelativeLayout) rootView, adsImgRec,
          backwardRewindLy, backwardText, brightnessProgressBar, brightnessSetting, clDown,
          clResources, clSkip, exo3VideoRec, fastForwardImg, fastForwardLy, forwardRewindLy,
          forwardSpeedTxt, imgDownClose, ivChange, ivClose, ivCollections, ivFullScreen, ivNext,
          llDownloadSourceName, llProgressTips, llSeveral, llSwitchSpeed, magicIndicator,
          playDlnaBack, playerLock, playerView, recyclerViewMovieSeveral, recyclerViewResources,
          rewindSpeedTxt, rlPlayerDlna, scrollTxt, scrollView, settingVertical, settingVerticalLy,
          severalArrow, superplayerGestureProgress, superplayerPbLive, tvDownloadSourceName,
          tvExitTV, tvName, tvProgressTips, tvProgressTips2, tvResourcesTitle, tvSeveralMore,
          tvSkipEnd, tvSkipStart, tvSwitchTV, tvTVName, tvTVStatus, verticalPlayerLock, viewDownBg,
          viewPager, viewSpaceTop, vodMoreViewFullscreen, volumeProgressBar, volumeSetting);
    }
    // Reached only through a break, so id is the first ID that was not found. getResourceName
    // gives the package:type/entry form, for example "com.nornenix.hhvideo:id/adsImgRec" if the first
    // lookup failed.
    String missingId = rootView.getResources().getResourceName(id);
    // NullPointerException is thrown on purpose with the resource name attached, so a layout that
    // lacks a required view fails at bind time with a message such as "Missing required view with
    // ID: com.nornenix.hhvideo:id/cl_skip", instead of failing later when a caller touches the
    // absent view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
