/*
 * Binds the views of the activity_video_player4 layout to typed final fields, so callers reach
 * each widget without doing their own lookups. The two inflate overloads turn the layout resource
 * into a view tree, and both end in bind. bind is also the entry point for a tree that was
 * inflated elsewhere. It looks up each child by resource id in a fixed order, stops at the first
 * id it cannot find and throws with that id's resource name, and otherwise passes every result to
 * the private constructor. The root must be a RelativeLayout; it serves both as getRoot's result
 * and as the rlMainContainer field, and the content_view child is wrapped in its own
 * DialogIntegralPlayurlBinding rather than kept as a plain view.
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
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.airbnb.lottie.LottieAnimationView;
import com.nornenix.hhvideo.R;
import com.nornenix.hhvideo.dkplayer.widget.videoview.ExoVideoView;
import com.tencent.liteav.demo.superplayer.ui.view.DanmuView;
import com.tencent.liteav.demo.superplayer.ui.view.FastForwardFullScreenView;
import com.tencent.liteav.demo.superplayer.ui.view.VodMoreViewFullScreen;
import com.tencent.liteav.demo.superplayer.ui.view.VolumeBrightnessProgressLayout;

import net.lucode.hackware.magicindicator.MagicIndicator;

/**
 * Holds one reference per bound view. Every field is final and is set once by the private
 * constructor, so an instance either has all of its views or was never created. Nothing here
 * re-reads the tree, so a view that is removed or replaced after binding keeps its stale reference
 * in the field.
 */
public final class ActivityVideoPlayer4Binding implements ViewBinding {
  /**
   * Top of the inflated tree, returned by getRoot. bind passes the same cast root for
   * rlMainContainer too, so these two fields always refer to one object.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout backwardRewindLy;

  @NonNull
  public final TextView backwardText;

  /**
   * One of three ProgressBar fields, together with loadingImage and volumeProgressBar; bind fills
   * them from brightnessProgressBar, loading_image and volumeProgressBar, so pick the field by its
   * id and not by its type.
   */
  @NonNull
  public final ProgressBar brightnessProgressBar;

  @NonNull
  public final LinearLayout brightnessSetting;

  @NonNull
  public final LinearLayout centerLy;

  @NonNull
  public final LinearLayout clDown;

  @NonNull
  public final RelativeLayout clDownBg;

  @NonNull
  public final LinearLayout clInfo;

  @NonNull
  public final ConstraintLayout clSkip;

  /**
   * Not a View but the binding object of the subtree found under R.id.content_view. Reach that
   * subtree's widgets through this object instead of looking them up again.
   */
  @NonNull
  public final DialogIntegralPlayurlBinding contentView;

  @NonNull
  public final DanmuView danmukuView;

  @NonNull
  public final ExoVideoView exoplayerView;

  @NonNull
  public final ConstraintLayout emptyCl;

  @NonNull
  public final ImageView fastForwardImg;

  @NonNull
  public final LinearLayout fastForwardLy;

  @NonNull
  public final LinearLayout forwardRewindLy;

  @NonNull
  public final CardView forwardRippleLy;

  @NonNull
  public final TextView forwardSpeedTxt;

  @NonNull
  public final ImageView imgDownClose;

  @NonNull
  public final ImageView imgInfoClose;

  /**
   * Typed as plain View, so bind accepts any widget class under R.id.ivAir; cast it before calling
   * methods of a specific widget class.
   */
  @NonNull
  public final View ivAir;

  /**
   * Also plain View, unlike ivChange just below, which must be an ImageView under R.id.iv_change;
   * the two fields come from different ids.
   */
  @NonNull
  public final View ivChange1;

  @NonNull
  public final ImageView ivChange;

  @NonNull
  public final ImageView ivCollections;

  @NonNull
  public final ImageView ivDescription;

  /**
   * Declared as a LinearLayout and filled from R.id.iv_full_screen, so the view under that id must
   * be a LinearLayout or a subclass, or bind throws ClassCastException.
   */
  @NonNull
  public final LinearLayout ivFullScreen;

  @NonNull
  public final ImageView ivLoad;

  @NonNull
  public final ImageView ivLoadingTop;

  @NonNull
  public final ImageView ivLoadingTopFull;

  @NonNull
  public final ImageView ivNext;

  @NonNull
  public final ImageView ivPlayerLoading;

  @NonNull
  public final ImageView ivPlayerLoadingFull;

  @NonNull
  public final ImageView ivTipsStart;

  /**
   * One of three MagicIndicator fields; bind fills them from list_indicator, magicIndicator and
   * magicIndicator1, so use the field that matches the id in the layout.
   */
  @NonNull
  public final MagicIndicator listIndicator;

  @NonNull
  public final LinearLayout llDownloadSourceName;

  @NonNull
  public final LinearLayout llEp;

  @NonNull
  public final LinearLayout llEpAndSource;

  @NonNull
  public final LinearLayout llErrorButton;

  @NonNull
  public final LinearLayoutCompat llProgressTips;

  @NonNull
  public final LinearLayout llSource;

  /**
   * Holds the FastForwardFullScreenView found under R.id.ll_switch_speed; a plain layout under
   * that id would fail the cast in bind.
   */
  @NonNull
  public final FastForwardFullScreenView llSwitchSpeed;

  @NonNull
  public final LinearLayout llTag;

  /**
   * Comes from R.id.loading_image but is typed ProgressBar, so the view under that id must be a
   * ProgressBar and not an ImageView.
   */
  @NonNull
  public final ProgressBar loadingImage;

  @NonNull
  public final TextView loadingTxt;

  @NonNull
  public final LinearLayout loadingView;

  @NonNull
  public final MagicIndicator magicIndicator;

  @NonNull
  public final MagicIndicator magicIndicator1;

  @NonNull
  public final TextView mobileAlert;

  @NonNull
  public final ImageView noDataImg;

  @NonNull
  public final TextView noDataText;

  @NonNull
  public final LinearLayout overlay;

  @NonNull
  public final ImageView playDLNABack;

  @NonNull
  public final ImageView playErrorBack;

  @NonNull
  public final ImageView playLoadingBack;

  @NonNull
  public final ImageView playLoadingBackFull;

  @NonNull
  public final TextView playLoadingFullTitle;

  /**
   * Typed ImageView, while playLoadingFullTitle above is a TextView; the ids playLoadingFullTitle
   * and playLoadingFullTitle1 must keep those widget classes in the layout.
   */
  @NonNull
  public final ImageView playLoadingFullTitle1;

  @NonNull
  public final ImageView playerLock;

  /**
   * The root itself, not a child found by id. It is the same object as rootView, so layout changes
   * made through either field affect both.
   */
  @NonNull
  public final RelativeLayout rlMainContainer;

  /**
   * Both RecyclerView fields, this one and rvChangeSource, are required children. Removing either
   * id from the layout makes bind throw before any instance exists.
   */
  @NonNull
  public final RecyclerView recyclerViewMembers;

  @NonNull
  public final TextView rewindSpeedTxt;

  @NonNull
  public final RelativeLayout rlPlayerDLNA;

  @NonNull
  public final RelativeLayout rlPlayerError;

  @NonNull
  public final RelativeLayout rlPlayerFinishPreview;

  @NonNull
  public final RelativeLayout rlPlayerLoading;

  @NonNull
  public final RelativeLayout rlPlayerLoadingFull;

  @NonNull
  public final RecyclerView rvChangeSource;

  @NonNull
  public final TextView scrollTxt;

  @NonNull
  public final LinearLayout scrollView;

  @NonNull
  public final LinearLayout settingVertical;

  @NonNull
  public final LinearLayout settingVerticalLy;

  @NonNull
  public final VolumeBrightnessProgressLayout superplayerGestureProgress;

  @NonNull
  public final LinearLayout superplayerLlTitle;

  @NonNull
  public final ImageView superplayerPbLive;

  @NonNull
  public final RelativeLayout superplayerRlTop;

  @NonNull
  public final LinearLayout topView;

  @NonNull
  public final TextView tvCommentCount;

  @NonNull
  public final TextView tvDownloadSourceName;

  @NonNull
  public final TextView tvErrorDesc;

  @NonNull
  public final LinearLayout tvExitTV;

  @NonNull
  public final TextView tvInfoContent;

  @NonNull
  public final TextView tvInfoDes;

  @NonNull
  public final TextView tvInfoHot;

  @NonNull
  public final TextView tvInfoName;

  @NonNull
  public final TextView tvLandscape;

  @NonNull
  public final TextView tvLoadingContent;

  @NonNull
  public final TextView tvLoadingContentFull;

  @NonNull
  public final TextView tvMembers;

  @NonNull
  public final TextView tvPlayLoadingTips;

  @NonNull
  public final TextView tvPlayLoadingTipsFull;

  @NonNull
  public final TextView tvProgressTips;

  @NonNull
  public final TextView tvProgressTips2;

  @NonNull
  public final TextView tvRefresh;

  @NonNull
  public final TextView tvSendDanmaku;

  @NonNull
  public final TextView tvSkipEnd;

  @NonNull
  public final TextView tvSkipStart;

  @NonNull
  public final TextView tvSwichResource;

  @NonNull
  public final LinearLayout tvSwitchTV;

  @NonNull
  public final TextView tvTVName;

  @NonNull
  public final TextView tvTVStatus;

  /**
   * Filled from R.id.vertical_player_lock, an id that does not follow the field name; search the
   * layout for vertical_player_lock when changing this view.
   */
  @NonNull
  public final ImageView tvVertical;

  /**
   * viewDownBg, viewInfoBg, viewTop and refreshTriggerView are typed plain View, so bind only
   * checks that their ids exist and accepts any widget class.
   */
  @NonNull
  public final View viewDownBg;

  @NonNull
  public final View viewInfoBg;

  /**
   * viewPager and viewPager1 come from the ids viewPager and viewPager1 respectively, and each
   * must be a ViewPager or a subclass.
   */
  @NonNull
  public final ViewPager viewPager;

  @NonNull
  public final ViewPager viewPager1;

  @NonNull
  public final View viewTop;

  @NonNull
  public final VodMoreViewFullScreen vodMoreViewFullscreen;

  @NonNull
  public final ProgressBar volumeProgressBar;

  @NonNull
  public final LinearLayout volumeSetting;

  @NonNull
  public final LottieAnimationView windowLottie;

  @NonNull
  public final View refreshTriggerView;

  /**
   * Private so that only bind can build an instance, after every lookup has succeeded. The
   * constructor checks nothing itself. Its parameter order must match the argument list in bind's
   * return statement: many neighbouring parameters share a type, so swapping two of them would
   * still compile but would wire fields to the wrong views.
   */
  private ActivityVideoPlayer4Binding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout backwardRewindLy, @NonNull TextView backwardText,
      @NonNull ProgressBar brightnessProgressBar, @NonNull LinearLayout brightnessSetting,
      @NonNull LinearLayout centerLy, @NonNull LinearLayout clDown, @NonNull RelativeLayout clDownBg,
      @NonNull LinearLayout clInfo, @NonNull ConstraintLayout clSkip,
      @NonNull DialogIntegralPlayurlBinding contentView, @NonNull DanmuView danmukuView,
      @NonNull ExoVideoView exoplayerView, @NonNull ConstraintLayout emptyCl,
      @NonNull ImageView fastForwardImg, @NonNull LinearLayout fastForwardLy,
      @NonNull LinearLayout forwardRewindLy, @NonNull CardView forwardRippleLy,
      @NonNull TextView forwardSpeedTxt, @NonNull ImageView imgDownClose,
      @NonNull ImageView imgInfoClose, @NonNull View ivAir, @NonNull View ivChange1,
      @NonNull ImageView ivChange, @NonNull ImageView ivCollections,
      @NonNull ImageView ivDescription, @NonNull LinearLayout ivFullScreen,
      @NonNull ImageView ivLoad, @NonNull ImageView ivLoadingTop,
      @NonNull ImageView ivLoadingTopFull, @NonNull ImageView ivNext,
      @NonNull ImageView ivPlayerLoading, @NonNull ImageView ivPlayerLoadingFull,
      @NonNull ImageView ivTipsStart, @NonNull MagicIndicator listIndicator,
      @NonNull LinearLayout llDownloadSourceName, @NonNull LinearLayout llEp,
      @NonNull LinearLayout llEpAndSource, @NonNull LinearLayout llErrorButton,
      @NonNull LinearLayoutCompat llProgressTips, @NonNull LinearLayout llSource,
      @NonNull FastForwardFullScreenView llSwitchSpeed, @NonNull LinearLayout llTag,
      @NonNull ProgressBar loadingImage, @NonNull TextView loadingTxt,
      @NonNull LinearLayout loadingView, @NonNull MagicIndicator magicIndicator,
      @NonNull MagicIndicator magicIndicator1, @NonNull TextView mobileAlert,
      @NonNull ImageView noDataImg, @NonNull TextView noDataText, @NonNull LinearLayout overlay,
      @NonNull ImageView playDLNABack, @NonNull ImageView playErrorBack,
      @NonNull ImageView playLoadingBack, @NonNull ImageView playLoadingBackFull,
      @NonNull TextView playLoadingFullTitle, @NonNull ImageView playLoadingFullTitle1,
      @NonNull ImageView playerLock, @NonNull RelativeLayout rlMainContainer,
      @NonNull RecyclerView recyclerViewMembers, @NonNull TextView rewindSpeedTxt,
      @NonNull RelativeLayout rlPlayerDLNA, @NonNull RelativeLayout rlPlayerError,
      @NonNull RelativeLayout rlPlayerFinishPreview, @NonNull RelativeLayout rlPlayerLoading,
      @NonNull RelativeLayout rlPlayerLoadingFull, @NonNull RecyclerView rvChangeSource,
      @NonNull TextView scrollTxt, @NonNull LinearLayout scrollView,
      @NonNull LinearLayout settingVertical, @NonNull LinearLayout settingVerticalLy,
      @NonNull VolumeBrightnessProgressLayout superplayerGestureProgress,
      @NonNull LinearLayout superplayerLlTitle, @NonNull ImageView superplayerPbLive,
      @NonNull RelativeLayout superplayerRlTop, @NonNull LinearLayout topView,
      @NonNull TextView tvCommentCount, @NonNull TextView tvDownloadSourceName,
      @NonNull TextView tvErrorDesc, @NonNull LinearLayout tvExitTV,
      @NonNull TextView tvInfoContent, @NonNull TextView tvInfoDes, @NonNull TextView tvInfoHot,
      @NonNull TextView tvInfoName, @NonNull TextView tvLandscape,
      @NonNull TextView tvLoadingContent, @NonNull TextView tvLoadingContentFull,
      @NonNull TextView tvMembers, @NonNull TextView tvPlayLoadingTips,
      @NonNull TextView tvPlayLoadingTipsFull, @NonNull TextView tvProgressTips,
      @NonNull TextView tvProgressTips2, @NonNull TextView tvRefresh,
      @NonNull TextView tvSendDanmaku, @NonNull TextView tvSkipEnd, @NonNull TextView tvSkipStart,
      @NonNull TextView tvSwichResource, @NonNull LinearLayout tvSwitchTV,
      @NonNull TextView tvTVName, @NonNull TextView tvTVStatus, @NonNull ImageView tvVertical,
      @NonNull View viewDownBg, @NonNull View viewInfoBg, @NonNull ViewPager viewPager,
      @NonNull ViewPager viewPager1, @NonNull View viewTop,
      @NonNull VodMoreViewFullScreen vodMoreViewFullscreen, @NonNull ProgressBar volumeProgressBar,
      @NonNull LinearLayout volumeSetting, @NonNull LottieAnimationView windowLottie,
      @NonNull View refreshTriggerView) {
    // Plain reference assignments with no copying or checks; each field ends up pointing at the
    // exact view object that bind found.
    this.rootView = rootView;
    this.backwardRewindLy = backwardRewindLy;
    this.backwardText = backwardText;
    this.brightnessProgressBar = brightnessProgressBar;
    this.brightnessSetting = brightnessSetting;
    this.centerLy = centerLy;
    this.clDown = clDown;
    this.clDownBg = clDownBg;
    this.clInfo = clInfo;
    this.clSkip = clSkip;
    // Receives the nested binding built in bind, not the raw View that bind found under
    // content_view.
    this.contentView = contentView;
    this.danmukuView = danmukuView;
    this.exoplayerView = exoplayerView;
    this.emptyCl = emptyCl;
    this.fastForwardImg = fastForwardImg;
    this.fastForwardLy = fastForwardLy;
    this.forwardRewindLy = forwardRewindLy;
    this.forwardRippleLy = forwardRippleLy;
    this.forwardSpeedTxt = forwardSpeedTxt;
    this.imgDownClose = imgDownClose;
    this.imgInfoClose = imgInfoClose;
    this.ivAir = ivAir;
    this.ivChange1 = ivChange1;
    this.ivChange = ivChange;
    this.ivCollections = ivCollections;
    this.ivDescription = ivDescription;
    this.ivFullScreen = ivFullScreen;
    this.ivLoad = ivLoad;
    this.ivLoadingTop = ivLoadingTop;
    this.ivLoadingTopFull = ivLoadingTopFull;
    this.ivNext = ivNext;
    this.ivPlayerLoading = ivPlayerLoading;
    this.ivPlayerLoadingFull = ivPlayerLoadingFull;
    this.ivTipsStart = ivTipsStart;
    this.listIndicator = listIndicator;
    this.llDownloadSourceName = llDownloadSourceName;
    this.llEp = llEp;
    this.llEpAndSource = llEpAndSource;
    this.llErrorButton = llErrorButton;
    this.llProgressTips = llProgressTips;
    this.llSource = llSource;
    this.llSwitchSpeed = llSwitchSpeed;
    this.llTag = llTag;
    this.loadingImage = loadingImage;
    this.loadingTxt = loadingTxt;
    this.loadingView = loadingView;
    this.magicIndicator = magicIndicator;
    this.magicIndicator1 = magicIndicator1;
    this.mobileAlert = mobileAlert;
    this.noDataImg = noDataImg;
    this.noDataText = noDataText;
    this.overlay = overlay;
    this.playDLNABack = playDLNABack;
    this.playErrorBack = playErrorBack;
    this.playLoadingBack = playLoadingBack;
    this.playLoadingBackFull = playLoadingBackFull;
    this.playLoadingFullTitle = playLoadingFullTitle;
    this.playLoadingFullTitle1 = playLoadingFullTitle1;
    this.playerLock = playerLock;
    // Gets the cast root that bind passes, so after this line rlMainContainer and rootView are the
    // same object.
    this.rlMainContainer = rlMainContainer;
    this.recyclerViewMembers = recyclerViewMembers;
    this.rewindSpeedTxt = rewindSpeedTxt;
    this.rlPlayerDLNA = rlPlayerDLNA;
    this.rlPlayerError = rlPlayerError;
    this.rlPlayerFinishPreview = rlPlayerFinishPreview;
    this.rlPlayerLoading = rlPlayerLoading;
    this.rlPlayerLoadingFull = rlPlayerLoadingFull;
    this.rvChangeSource = rvChangeSource;
    this.scrollTxt = scrollTxt;
    this.scrollView = scrollView;
    this.settingVertical = settingVertical;
    this.settingVerticalLy = settingVerticalLy;
    this.superplayerGestureProgress = superplayerGestureProgress;
    this.superplayerLlTitle = superplayerLlTitle;
    this.superplayerPbLive = superplayerPbLive;
    this.superplayerRlTop = superplayerRlTop;
    this.topView = topView;
    this.tvCommentCount = tvCommentCount;
    this.tvDownloadSourceName = tvDownloadSourceName;
    this.tvErrorDesc = tvErrorDesc;
    this.tvExitTV = tvExitTV;
    this.tvInfoContent = tvInfoContent;
    this.tvInfoDes = tvInfoDes;
    this.tvInfoHot = tvInfoHot;
    this.tvInfoName = tvInfoName;
    this.tvLandscape = tvLandscape;
    this.tvLoadingContent = tvLoadingContent;
    this.tvLoadingContentFull = tvLoadingContentFull;
    this.tvMembers = tvMembers;
    this.tvPlayLoadingTips = tvPlayLoadingTips;
    this.tvPlayLoadingTipsFull = tvPlayLoadingTipsFull;
    this.tvProgressTips = tvProgressTips;
    this.tvProgressTips2 = tvProgressTips2;
    this.tvRefresh = tvRefresh;
    this.tvSendDanmaku = tvSendDanmaku;
    this.tvSkipEnd = tvSkipEnd;
    this.tvSkipStart = tvSkipStart;
    this.tvSwichResource = tvSwichResource;
    this.tvSwitchTV = tvSwitchTV;
    this.tvTVName = tvTVName;
    this.tvTVStatus = tvTVStatus;
    this.tvVertical = tvVertical;
    this.viewDownBg = viewDownBg;
    this.viewInfoBg = viewInfoBg;
    this.viewPager = viewPager;
    this.viewPager1 = viewPager1;
    this.viewTop = viewTop;
    this.vodMoreViewFullscreen = vodMoreViewFullscreen;
    this.volumeProgressBar = volumeProgressBar;
    this.volumeSetting = volumeSetting;
    this.windowLottie = windowLottie;
    // Last assignment; from here on, every field refers to a view that existed in the tree when
    // bind ran.
    this.refreshTriggerView = refreshTriggerView;
  }

  /**
   * Overrides the ViewBinding method with the narrower RelativeLayout return type, so callers need
   * no cast to use RelativeLayout methods on the root.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the stored root without touching the tree, so repeated calls give the same object.
    return rootView;
  }

  /**
   * Inflates with no parent and no attaching. With a null parent the inflater has no container for
   * which to build layout params, so the root element's layout_ attributes only take effect once
   * the caller adds the root to a parent.
   */
  @NonNull
  public static ActivityVideoPlayer4Binding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with attachToParent false, which keeps the three-argument form from calling
    // addView on the null parent.
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false; when it is true, addView is called on
   * parent directly.
   */
  @NonNull
  public static ActivityVideoPlayer4Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so inflate returns the layout's own root and not parent,
    // which is what bind needs to cast to RelativeLayout. Passing parent still lets the inflater
    // build layout params for the root that match parent's type.
    View root = inflater.inflate(R.layout.activity_video_player4, parent, false);
    // The root is added to parent before bind runs, so if bind throws for a missing or mistyped
    // child, the root remains attached to parent even though no binding is returned.
    if (attachToParent) {
      parent.addView(root);
    }
    // Any missing child or wrong widget class shows up here as an exception from bind; no partial
    // binding is returned.
    return bind(root);
  }

  /**
   * Does not inflate anything; it works on any existing tree whose root is a RelativeLayout and
   * which contains every listed id. Lookups run in the declared order, and nothing is constructed
   * unless all of them succeed.
   */
  @NonNull
  public static ActivityVideoPlayer4Binding bind(@NonNull View rootView) {
    // Every child is required; the first missing one is reported by its resource name.
    int id;
    // Labeled block: each break missingId jumps past the return to the code after the block, with
    // id still set to the lookup that failed. The block ends in a return, so control can only
    // reach the code after it through a break.
    missingId: {
      // id is assigned before each lookup, so it always names the most recent attempt. For
      // example, if backward_rewind_ly is present but backwardText is absent, id holds
      // R.id.backwardText when the break runs.
      id = R.id.backward_rewind_ly;
      // findChildViewById searches the descendants of rootView but not rootView itself, and
      // returns null when rootView is not a ViewGroup, so such a root is reported as missing this
      // first id. The generic result is cast to LinearLayout on assignment, so a view of another
      // class under this id throws ClassCastException instead of taking the break.
      LinearLayout backwardRewindLy = ViewBindings.findChildViewById(rootView, id);
      // Only a null result takes the missing-view path. If the same id appears more than once in
      // the tree, the first match found is bound and any later ones are ignored.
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

      id = R.id.center_ly;
      // Same pattern as above: the lookup is cast on assignment, a null result breaks out with id
      // set to R.id.center_ly, and success moves on to the next id.
      LinearLayout centerLy = ViewBindings.findChildViewById(rootView, id);
      if (centerLy == null) {
        break missingId;
      }

      id = R.id.cl_down;
      LinearLayout clDown = ViewBindings.findChildViewById(rootView, id);
      if (clDown == null) {
        break missingId;
      }

      id = R.id.cl_down_bg;
      RelativeLayout clDownBg = ViewBindings.findChildViewById(rootView, id);
      if (clDownBg == null) {
        break missingId;
      }

      id = R.id.cl_info;
      LinearLayout clInfo = ViewBindings.findChildViewById(rootView, id);
      if (clInfo == null) {
        break missingId;
      }

      id = R.id.cl_skip;
      ConstraintLayout clSkip = ViewBindings.findChildViewById(rootView, id);
      if (clSkip == null) {
        break missingId;
      }

      id = R.id.content_view;
      // Looked up as a plain View because only its presence is checked here; any widget class
      // under content_view passes this step.
      View contentView = ViewBindings.findChildViewById(rootView, id);
      if (contentView == null) {
        break missingId;
      }
      // Called at this point, ahead of all the remaining lookups. The binding it returns, not the
      // raw View, is what the constructor later receives for contentView.
      DialogIntegralPlayurlBinding binding_contentView = DialogIntegralPlayurlBinding.bind(contentView);

      id = R.id.danmuku_view;
      DanmuView danmukuView = ViewBindings.findChildViewById(rootView, id);
      if (danmukuView == null) {
        break missingId;
      }

      id = R.id.exoplayer_view;
      ExoVideoView exoplayerView = ViewBindings.findChildViewById(rootView, id);
      if (exoplayerView == null) {
        break missingId;
      }

      id = R.id.emptyCl;
      ConstraintLayout emptyCl = ViewBindings.findChildViewById(rootView, id);
      if (emptyCl == null) {
        break missingId;
      }

      id = R.id.fast_forward_img;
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

      id = R.id.forward_ripple_ly;
      CardView forwardRippleLy = ViewBindings.findChildViewById(rootView, id);
      if (forwardRippleLy == null) {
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

      id = R.id.img_info_close;
      ImageView imgInfoClose = ViewBindings.findChildViewById(rootView, id);
      if (imgInfoClose == null) {
        break missingId;
      }

      id = R.id.ivAir;
      // Typed View, so this step only proves that the id exists; any widget class under ivAir
      // passes.
      View ivAir = ViewBindings.findChildViewById(rootView, id);
      if (ivAir == null) {
        break missingId;
      }

      id = R.id.ivChange1;
      // Also typed View, so any widget class under ivChange1 passes, unlike the ImageView check
      // for iv_change just below.
      View ivChange1 = ViewBindings.findChildViewById(rootView, id);
      if (ivChange1 == null) {
        break missingId;
      }

      id = R.id.iv_change;
      ImageView ivChange = ViewBindings.findChildViewById(rootView, id);
      if (ivChange == null) {
        break missingId;
      }

      id = R.id.iv_collections;
      ImageView ivCollections = ViewBindings.findChildViewById(rootView, id);
      if (ivCollections == null) {
        break missingId;
      }

      id = R.id.ivDescription;
      ImageView ivDescription = ViewBindings.findChildViewById(rootView, id);
      if (ivDescription == null) {
        break missingId;
      }

      id = R.id.iv_full_screen;
      // The view under iv_full_screen must be a LinearLayout or a subclass; an ImageView there
      // would fail the implicit cast.
      LinearLayout ivFullScreen = ViewBindings.findChildViewById(rootView, id);
      if (ivFullScreen == null) {
        break missingId;
      }

      id = R.id.ivLoad;
      ImageView ivLoad = ViewBindings.findChildViewById(rootView, id);
      if (ivLoad == null) {
        break missingId;
      }

      id = R.id.iv_loading_top;
      ImageView ivLoadingTop = ViewBindings.findChildViewById(rootView, id);
      if (ivLoadingTop == null) {
        break missingId;
      }

      id = R.id.iv_loading_top_full;
      ImageView ivLoadingTopFull = ViewBindings.findChildViewById(rootView, id);
      if (ivLoadingTopFull == null) {
        break missingId;
      }

      id = R.id.iv_next;
      ImageView ivNext = ViewBindings.findChildViewById(rootView, id);
      if (ivNext == null) {
        break missingId;
      }

      id = R.id.ivPlayerLoading;
      ImageView ivPlayerLoading = ViewBindings.findChildViewById(rootView, id);
      if (ivPlayerLoading == null) {
        break missingId;
      }

      id = R.id.ivPlayerLoadingFull;
      ImageView ivPlayerLoadingFull = ViewBindings.findChildViewById(rootView, id);
      if (ivPlayerLoadingFull == null) {
        break missingId;
      }

      id = R.id.iv_tips_start;
      ImageView ivTipsStart = ViewBindings.findChildViewById(rootView, id);
      if (ivTipsStart == null) {
        break missingId;
      }

      id = R.id.list_indicator;
      MagicIndicator listIndicator = ViewBindings.findChildViewById(rootView, id);
      if (listIndicator == null) {
        break missingId;
      }

      id = R.id.llDownloadSourceName;
      LinearLayout llDownloadSourceName = ViewBindings.findChildViewById(rootView, id);
      if (llDownloadSourceName == null) {
        break missingId;
      }

      id = R.id.llEp;
      LinearLayout llEp = ViewBindings.findChildViewById(rootView, id);
      if (llEp == null) {
        break missingId;
      }

      id = R.id.llEpAndSource;
      LinearLayout llEpAndSource = ViewBindings.findChildViewById(rootView, id);
      if (llEpAndSource == null) {
        break missingId;
      }

      id = R.id.llErrorButton;
      LinearLayout llErrorButton = ViewBindings.findChildViewById(rootView, id);
      if (llErrorButton == null) {
        break missingId;
      }

      id = R.id.llProgressTips;
      LinearLayoutCompat llProgressTips = ViewBindings.findChildViewById(rootView, id);
      if (llProgressTips == null) {
        break missingId;
      }

      id = R.id.llSource;
      LinearLayout llSource = ViewBindings.findChildViewById(rootView, id);
      if (llSource == null) {
        break missingId;
      }

      id = R.id.ll_switch_speed;
      // Must be a FastForwardFullScreenView or a subclass; any other class under ll_switch_speed
      // throws ClassCastException at this assignment.
      FastForwardFullScreenView llSwitchSpeed = ViewBindings.findChildViewById(rootView, id);
      if (llSwitchSpeed == null) {
        break missingId;
      }

      id = R.id.ll_tag;
      LinearLayout llTag = ViewBindings.findChildViewById(rootView, id);
      if (llTag == null) {
        break missingId;
      }

      id = R.id.loading_image;
      // loading_image is cast to ProgressBar here, so the layout must keep a ProgressBar under
      // that id.
      ProgressBar loadingImage = ViewBindings.findChildViewById(rootView, id);
      if (loadingImage == null) {
        break missingId;
      }

      id = R.id.loading_txt;
      TextView loadingTxt = ViewBindings.findChildViewById(rootView, id);
      if (loadingTxt == null) {
        break missingId;
      }

      id = R.id.loadingView;
      LinearLayout loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.magicIndicator;
      MagicIndicator magicIndicator = ViewBindings.findChildViewById(rootView, id);
      if (magicIndicator == null) {
        break missingId;
      }

      id = R.id.magicIndicator1;
      MagicIndicator magicIndicator1 = ViewBindings.findChildViewById(rootView, id);
      if (magicIndicator1 == null) {
        break missingId;
      }

      id = R.id.mobile_alert;
      TextView mobileAlert = ViewBindings.findChildViewById(rootView, id);
      if (mobileAlert == null) {
        break missingId;
      }

      id = R.id.noDataImg;
      ImageView noDataImg = ViewBindings.findChildViewById(rootView, id);
      if (noDataImg == null) {
        break missingId;
      }

      id = R.id.noDataText;
      TextView noDataText = ViewBindings.findChildViewById(rootView, id);
      if (noDataText == null) {
        break missingId;
      }

      id = R.id.overlay;
      LinearLayout overlay = ViewBindings.findChildViewById(rootView, id);
      if (overlay == null) {
        break missingId;
      }

      id = R.id.playDLNABack;
      ImageView playDLNABack = ViewBindings.findChildViewById(rootView, id);
      if (playDLNABack == null) {
        break missingId;
      }

      id = R.id.playErrorBack;
      ImageView playErrorBack = ViewBindings.findChildViewById(rootView, id);
      if (playErrorBack == null) {
        break missingId;
      }

      id = R.id.playLoadingBack;
      ImageView playLoadingBack = ViewBindings.findChildViewById(rootView, id);
      if (playLoadingBack == null) {
        break missingId;
      }

      id = R.id.playLoadingBackFull;
      ImageView playLoadingBackFull = ViewBindings.findChildViewById(rootView, id);
      if (playLoadingBackFull == null) {
        break missingId;
      }

      id = R.id.playLoadingFullTitle;
      TextView playLoadingFullTitle = ViewBindings.findChildViewById(rootView, id);
      if (playLoadingFullTitle == null) {
        break missingId;
      }

      id = R.id.playLoadingFullTitle1;
      // The view under playLoadingFullTitle1 must be an ImageView, even though the similarly named
      // playLoadingFullTitle above must be a TextView.
      ImageView playLoadingFullTitle1 = ViewBindings.findChildViewById(rootView, id);
      if (playLoadingFullTitle1 == null) {
        break missingId;
      }

      id = R.id.player_lock;
      ImageView playerLock = ViewBindings.findChildViewById(rootView, id);
      if (playerLock == null) {
        break missingId;
      }

      // The root is not searched by id, because findChildViewById skips the root, so the container
      // is obtained by casting rootView. A root of another class throws ClassCastException here,
      // after the earlier lookups have run and before the remaining ones.
      RelativeLayout rlMainContainer = (RelativeLayout) rootView;

      id = R.id.recyclerView_members;
      RecyclerView recyclerViewMembers = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewMembers == null) {
        break missingId;
      }

      id = R.id.rewindSpeedTxt;
      TextView rewindSpeedTxt = ViewBindings.findChildViewById(rootView, id);
      if (rewindSpeedTxt == null) {
        break missingId;
      }

      id = R.id.rlPlayerDLNA;
      RelativeLayout rlPlayerDLNA = ViewBindings.findChildViewById(rootView, id);
      if (rlPlayerDLNA == null) {
        break missingId;
      }

      id = R.id.rlPlayerError;
      RelativeLayout rlPlayerError = ViewBindings.findChildViewById(rootView, id);
      if (rlPlayerError == null) {
        break missingId;
      }

      id = R.id.rlPlayerFinishPreview;
      RelativeLayout rlPlayerFinishPreview = ViewBindings.findChildViewById(rootView, id);
      if (rlPlayerFinishPreview == null) {
        break missingId;
      }

      id = R.id.rlPlayerLoading;
      RelativeLayout rlPlayerLoading = ViewBindings.findChildViewById(rootView, id);
      if (rlPlayerLoading == null) {
        break missingId;
      }

      id = R.id.rlPlayerLoadingFull;
      RelativeLayout rlPlayerLoadingFull = ViewBindings.findChildViewById(rootView, id);
      if (rlPlayerLoadingFull == null) {
        break missingId;
      }

      id = R.id.rv_change_source;
      RecyclerView rvChangeSource = ViewBindings.findChildViewById(rootView, id);
      if (rvChangeSource == null) {
        break missingId;
      }

      id = R.id.scroll_txt;
      TextView scrollTxt = ViewBindings.findChildViewById(rootView, id);
      if (scrollTxt == null) {
        break missingId;
      }

      id = R.id.scrollView;
      LinearLayout scrollView = ViewBindings.findChildViewById(rootView, id);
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

      id = R.id.superplayer_gesture_progress;
      // Must be a VolumeBrightnessProgressLayout or a subclass; a plain layout under
      // superplayer_gesture_progress fails the cast.
      VolumeBrightnessProgressLayout superplayerGestureProgress = ViewBindings.findChildViewById(rootView, id);
      if (superplayerGestureProgress == null) {
        break missingId;
      }

      id = R.id.superplayer_ll_title;
      LinearLayout superplayerLlTitle = ViewBindings.findChildViewById(rootView, id);
      if (superplayerLlTitle == null) {
        break missingId;
      }

      id = R.id.superplayer_pb_live;
      ImageView superplayerPbLive = ViewBindings.findChildViewById(rootView, id);
      if (superplayerPbLive == null) {
        break missingId;
      }

      id = R.id.superplayer_rl_top;
      RelativeLayout superplayerRlTop = ViewBindings.findChildViewById(rootView, id);
      if (superplayerRlTop == null) {
        break missingId;
      }

      id = R.id.top_view;
      LinearLayout topView = ViewBindings.findChildViewById(rootView, id);
      if (topView == null) {
        break missingId;
      }

      id = R.id.tvCommentCount;
      TextView tvCommentCount = ViewBindings.findChildViewById(rootView, id);
      if (tvCommentCount == null) {
        break missingId;
      }

      id = R.id.tvDownloadSourceName;
      TextView tvDownloadSourceName = ViewBindings.findChildViewById(rootView, id);
      if (tvDownloadSourceName == null) {
        break missingId;
      }

      id = R.id.tvErrorDesc;
      TextView tvErrorDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvErrorDesc == null) {
        break missingId;
      }

      id = R.id.tvExitTV;
      // tvExitTV is cast to LinearLayout here, as is tvSwitchTV below, so both ids must stay
      // containers in the layout and not TextViews.
      LinearLayout tvExitTV = ViewBindings.findChildViewById(rootView, id);
      if (tvExitTV == null) {
        break missingId;
      }

      id = R.id.tv_info_content;
      TextView tvInfoContent = ViewBindings.findChildViewById(rootView, id);
      if (tvInfoContent == null) {
        break missingId;
      }

      id = R.id.tv_info_des;
      TextView tvInfoDes = ViewBindings.findChildViewById(rootView, id);
      if (tvInfoDes == null) {
        break missingId;
      }

      id = R.id.tvInfoHot;
      TextView tvInfoHot = ViewBindings.findChildViewById(rootView, id);
      if (tvInfoHot == null) {
        break missingId;
      }

      id = R.id.tv_info_name;
      TextView tvInfoName = ViewBindings.findChildViewById(rootView, id);
      if (tvInfoName == null) {
        break missingId;
      }

      id = R.id.tvLandscape;
      TextView tvLandscape = ViewBindings.findChildViewById(rootView, id);
      if (tvLandscape == null) {
        break missingId;
      }

      id = R.id.tv_loading_content;
      TextView tvLoadingContent = ViewBindings.findChildViewById(rootView, id);
      if (tvLoadingContent == null) {
        break missingId;
      }

      id = R.id.tv_loading_content_full;
      TextView tvLoadingContentFull = ViewBindings.findChildViewById(rootView, id);
      if (tvLoadingContentFull == null) {
        break missingId;
      }

      id = R.id.tvMembers;
      TextView tvMembers = ViewBindings.findChildViewById(rootView, id);
      if (tvMembers == null) {
        break missingId;
      }

      id = R.id.tv_play_loading_tips;
      TextView tvPlayLoadingTips = ViewBindings.findChildViewById(rootView, id);
      if (tvPlayLoadingTips == null) {
        break missingId;
      }

      id = R.id.tv_play_loading_tips_full;
      TextView tvPlayLoadingTipsFull = ViewBindings.findChildViewById(rootView, id);
      if (tvPlayLoadingTipsFull == null) {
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

      id = R.id.tvRefresh;
      TextView tvRefresh = ViewBindings.findChildViewById(rootView, id);
      if (tvRefresh == null) {
        break missingId;
      }

      id = R.id.tv_send_danmaku;
      TextView tvSendDanmaku = ViewBindings.findChildViewById(rootView, id);
      if (tvSendDanmaku == null) {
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

      id = R.id.tvSwichResource;
      TextView tvSwichResource = ViewBindings.findChildViewById(rootView, id);
      if (tvSwichResource == null) {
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
      // Looked up under R.id.vertical_player_lock and stored as tvVertical; the view under that id
      // must be an ImageView.
      ImageView tvVertical = ViewBindings.findChildViewById(rootView, id);
      if (tvVertical == null) {
        break missingId;
      }

      id = R.id.view_down_bg;
      // Typed View, so only existence is checked; the same holds for view_info_bg, viewTop and
      // refreshTriggerView below.
      View viewDownBg = ViewBindings.findChildViewById(rootView, id);
      if (viewDownBg == null) {
        break missingId;
      }

      id = R.id.view_info_bg;
      View viewInfoBg = ViewBindings.findChildViewById(rootView, id);
      if (viewInfoBg == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      id = R.id.viewPager1;
      ViewPager viewPager1 = ViewBindings.findChildViewById(rootView, id);
      if (viewPager1 == null) {
        break missingId;
      }

      id = R.id.viewTop;
      View viewTop = ViewBindings.findChildViewById(rootView, id);
      if (viewTop == null) {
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

      id = R.id.window_lottie;
      // Must be a LottieAnimationView or a subclass; the view under window_lottie is cast on
      // assignment like the others.
      LottieAnimationView windowLottie = ViewBindings.findChildViewById(rootView, id);
      if (windowLottie == null) {
        break missingId;
      }

      id = R.id.refreshTriggerView;
      // Last lookup. Once it succeeds, every required id has been found under the root, and the
      // block returns.
      View refreshTriggerView = ViewBindings.findChildViewById(rootView, id);
      if (refreshTriggerView == null) {
        break missingId;
      }

      // The argument order mirrors the constructor's parameter list. rlMainContainer and the cast
      // rootView are the same object, and binding_contentView fills the contentView slot.
      return new ActivityVideoPlayer4Binding((RelativeLayout) rootView, backwardRewindLy,
          backwardText, brightnessProgressBar, brightnessSetting, centerLy, clDown, clDownBg,
          clInfo, clSkip, binding_contentView, danmukuView, exoplayerView, emptyCl, fastForwardImg,
          fastForwardLy, forwardRewindLy, forwardRippleLy, forwardSpeedTxt, imgDownClose,
          imgInfoClose, ivAir, ivChange1, ivChange, ivCollections, ivDescription, ivFullScreen,
          ivLoad, ivLoadingTop, ivLoadingTopFull, ivNext, ivPlayerLoading, ivPlayerLoadingFull,
          ivTipsStart, listIndicator, llDownloadSourceName, llEp, llEpAndSource, llErrorButton,
          llProgressTips, llSource, llSwitchSpeed, llTag, loadingImage, loadingTxt, loadingView,
          magicIndicator, magicIndicator1, mobileAlert, noDataImg, noDataText, overlay, playDLNABack,
          playErrorBack, playLoadingBack, playLoadingBackFull, playLoadingFullTitle,
          playLoadingFullTitle1, playerLock, rlMainContainer, recyclerViewMembers, rewindSpeedTxt,
          rlPlayerDLNA, rlPlayerError, rlPlayerFinishPreview, rlPlayerLoading, rlPlayerLoadingFull,
          rvChangeSource, scrollTxt, scrollView, settingVertical, settingVerticalLy,
          superplayerGestureProgress, superplayerLlTitle, superplayerPbLive, superplayerRlTop,
          topView, tvCommentCount, tvDownloadSourceName, tvErrorDesc, tvExitTV, tvInfoContent,
          tvInfoDes, tvInfoHot, tvInfoName, tvLandscape, tvLoadingContent, tvLoadingContentFull,
          tvMembers, tvPlayLoadingTips, tvPlayLoadingTipsFull, tvProgressTips, tvProgressTips2,
          tvRefresh, tvSendDanmaku, tvSkipEnd, tvSkipStart, tvSwichResource, tvSwitchTV, tvTVName,
          tvTVStatus, tvVertical, viewDownBg, viewInfoBg, viewPager, viewPager1, viewTop,
          vodMoreViewFullscreen, volumeProgressBar, volumeSetting, windowLottie,
          refreshTriggerView);
    }
    // Reached only through a break. getResourceName turns the failed id into a package:type/entry
    // string, so a missing cl_info gives a name ending in id/cl_info.
    String missingId = rootView.getResources().getResourceName(id);
    // Missing views are reported as NullPointerException; a caller that catches other exception
    // types will not intercept it. concat appends the resource name to the fixed prefix.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
