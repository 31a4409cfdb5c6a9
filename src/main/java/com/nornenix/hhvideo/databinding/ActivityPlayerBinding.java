/*
 * Binds the player screen's layout, R.layout.activity_player, to typed references, so callers
 * reach each view through a field instead of repeating id lookups. Either inflate overload creates
 * the view tree and hands its root to bind. bind walks a fixed list of ids under that root, stops
 * at the first one it cannot find, and throws a NullPointerException that names that id. When
 * every lookup succeeds, bind passes the views to the private constructor, which only stores them
 * in final fields and keeps no other state. One section is wrapped in its own
 * DialogIntegralPlayurlBinding, created from the view found under R.id.content_view.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.nornenix.hhvideo.R;
import com.tencent.liteav.demo.superplayer.SuperPlayerView;

import net.lucode.hackware.magicindicator.MagicIndicator;

/**
 * Holds one final reference per required view of the player layout, plus the root. Instances come
 * only from bind, which checks each view for null first, so a constructed instance never has a
 * null field.
 */
public final class ActivityPlayerBinding implements ViewBinding {
  /**
   * The RelativeLayout passed to bind; getRoot returns it, and it is the same object stored in
   * recyclerViewLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout clDown;

  @NonNull
  public final LinearLayout clInfo;

  @NonNull
  public final ConstraintLayout clSkip;

  /**
   * Not a view but a nested binding, built by DialogIntegralPlayurlBinding.bind over the view with
   * id content_view, so the views of that section are reached through this object.
   */
  @NonNull
  public final DialogIntegralPlayurlBinding contentView;

  /**
   * The SuperPlayerView found under R.id.detail_player, not under an id that matches the field
   * name.
   */
  @NonNull
  public final SuperPlayerView contentView1;

  @NonNull
  public final ConstraintLayout emptyCl;

  @NonNull
  public final ImageView imgDownClose;

  @NonNull
  public final ImageView imgInfoClose;

  @NonNull
  public final ImageView ivDanmakuControl;

  @NonNull
  public final ImageView ivLoadingTop;

  @NonNull
  public final ImageView ivLoadingTopFull;

  @NonNull
  public final ImageView ivPlayerLoading;

  @NonNull
  public final ImageView ivPlayerLoadingFull;

  @NonNull
  public final ImageView ivTipsStart;

  @NonNull
  public final LinearLayout llDownloadSourceName;

  @NonNull
  public final LinearLayout llErrorButton;

  @NonNull
  public final LinearLayoutCompat llProgressTips;

  @NonNull
  public final LinearLayout llTag;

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
  public final ImageView noDataImg;

  @NonNull
  public final TextView noDataText;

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
   * Holds the ImageView with id play_pause.
   */
  @NonNull
  public final ImageView imageView;

  /**
   * Same object as rootView, taken by casting the root passed to bind rather than by a child
   * lookup.
   */
  @NonNull
  public final RelativeLayout recyclerViewLayout;

  @NonNull
  public final RecyclerView recyclerViewMembers;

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

  /**
   * Declared as a LinearLayout; bind finds it under R.id.scrollView and casts to this declared
   * type.
   */
  @NonNull
  public final LinearLayout scrollView;

  @NonNull
  public final LinearLayout superplayerLlTitle;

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

  /**
   * A LinearLayout, not a TextView, like tvSwitchTV below; code that treats these two as text
   * views will not compile against these fields.
   */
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

  /**
   * Holds the TextView with id tv_integral_Login.
   */
  @NonNull
  public final TextView textView;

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

  @NonNull
  public final View viewDownBg;

  @NonNull
  public final View viewInfoBg;

  @NonNull
  public final ViewPager viewPager;

  @NonNull
  public final ViewPager viewPager1;

  @NonNull
  public final View viewTop;

  /**
   * Private, so bind is the only way to build an instance; it checks nothing and just stores each
   * argument. Many neighbouring parameters share a type, so reordering them here or in the call
   * inside bind still compiles but wires a view to the wrong field. The two lists must change
   * together.
   */
  private ActivityPlayerBinding(@NonNull RelativeLayout rootView, @NonNull LinearLayout clDown,
      @NonNull LinearLayout clInfo, @NonNull ConstraintLayout clSkip,
      @NonNull DialogIntegralPlayurlBinding contentView,
      @NonNull SuperPlayerView contentView1, @NonNull ConstraintLayout emptyCl,
      @NonNull ImageView imgDownClose, @NonNull ImageView imgInfoClose,
      @NonNull ImageView ivDanmakuControl, @NonNull ImageView ivLoadingTop,
      @NonNull ImageView ivLoadingTopFull, @NonNull ImageView ivPlayerLoading,
      @NonNull ImageView ivPlayerLoadingFull, @NonNull ImageView ivTipsStart,
      @NonNull LinearLayout llDownloadSourceName, @NonNull LinearLayout llErrorButton,
      @NonNull LinearLayoutCompat llProgressTips, @NonNull LinearLayout llTag,
      @NonNull ProgressBar loadingImage, @NonNull TextView loadingTxt,
      @NonNull LinearLayout loadingView, @NonNull MagicIndicator magicIndicator,
      @NonNull MagicIndicator magicIndicator1, @NonNull ImageView noDataImg,
      @NonNull TextView noDataText, @NonNull ImageView playDLNABack,
      @NonNull ImageView playErrorBack, @NonNull ImageView playLoadingBack,
      @NonNull ImageView playLoadingBackFull, @NonNull TextView playLoadingFullTitle,
      @NonNull ImageView imageView,
      @NonNull RelativeLayout recyclerViewLayout, @NonNull RecyclerView recyclerViewMembers,
      @NonNull RelativeLayout rlPlayerDLNA, @NonNull RelativeLayout rlPlayerError,
      @NonNull RelativeLayout rlPlayerFinishPreview, @NonNull RelativeLayout rlPlayerLoading,
      @NonNull RelativeLayout rlPlayerLoadingFull, @NonNull LinearLayout scrollView,
      @NonNull LinearLayout superplayerLlTitle, @NonNull RelativeLayout superplayerRlTop,
      @NonNull LinearLayout topView, @NonNull TextView tvCommentCount,
      @NonNull TextView tvDownloadSourceName, @NonNull TextView tvErrorDesc,
      @NonNull LinearLayout tvExitTV, @NonNull TextView tvInfoContent, @NonNull TextView tvInfoDes,
      @NonNull TextView tvInfoHot, @NonNull TextView tvInfoName, @NonNull TextView textView,
      @NonNull TextView tvLoadingContent, @NonNull TextView tvLoadingContentFull,
      @NonNull TextView tvMembers, @NonNull TextView tvPlayLoadingTips,
      @NonNull TextView tvPlayLoadingTipsFull, @NonNull TextView tvProgressTips,
      @NonNull TextView tvProgressTips2, @NonNull TextView tvRefresh,
      @NonNull TextView tvSendDanmaku, @NonNull TextView tvSkipEnd, @NonNull TextView tvSkipStart,
      @NonNull TextView tvSwichResource, @NonNull LinearLayout tvSwitchTV,
      @NonNull TextView tvTVName, @NonNull TextView tvTVStatus, @NonNull View viewDownBg,
      @NonNull View viewInfoBg, @NonNull ViewPager viewPager, @NonNull ViewPager viewPager1,
      @NonNull View viewTop) {
    // Plain stores with no dependency between them; all fields are final, so they are fixed for
    // the life of the binding.
    this.rootView = rootView;
    this.clDown = clDown;
    this.clInfo = clInfo;
    this.clSkip = clSkip;
    // Stores the nested binding object rather than the raw view found under content_view.
    this.contentView = contentView;
    this.contentView1 = contentView1;
    this.emptyCl = emptyCl;
    this.imgDownClose = imgDownClose;
    this.imgInfoClose = imgInfoClose;
    this.ivDanmakuControl = ivDanmakuControl;
    this.ivLoadingTop = ivLoadingTop;
    this.ivLoadingTopFull = ivLoadingTopFull;
    this.ivPlayerLoading = ivPlayerLoading;
    this.ivPlayerLoadingFull = ivPlayerLoadingFull;
    this.ivTipsStart = ivTipsStart;
    this.llDownloadSourceName = llDownloadSourceName;
    this.llErrorButton = llErrorButton;
    this.llProgressTips = llProgressTips;
    this.llTag = llTag;
    this.loadingImage = loadingImage;
    this.loadingTxt = loadingTxt;
    this.loadingView = loadingView;
    this.magicIndicator = magicIndicator;
    this.magicIndicator1 = magicIndicator1;
    this.noDataImg = noDataImg;
    this.noDataText = noDataText;
    this.playDLNABack = playDLNABack;
    this.playErrorBack = playErrorBack;
    this.playLoadingBack = playLoadingBack;
    this.playLoadingBackFull = playLoadingBackFull;
    this.playLoadingFullTitle = playLoadingFullTitle;
    this.imageView = imageView;
    this.recyclerViewLayout = recyclerViewLayout;
    this.recyclerViewMembers = recyclerViewMembers;
    this.rlPlayerDLNA = rlPlayerDLNA;
    this.rlPlayerError = rlPlayerError;
    this.rlPlayerFinishPreview = rlPlayerFinishPreview;
    this.rlPlayerLoading = rlPlayerLoading;
    this.rlPlayerLoadingFull = rlPlayerLoadingFull;
    this.scrollView = scrollView;
    this.superplayerLlTitle = superplayerLlTitle;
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
    this.textView = textView;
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
    this.viewDownBg = viewDownBg;
    this.viewInfoBg = viewInfoBg;
    this.viewPager = viewPager;
    this.viewPager1 = viewPager1;
    this.viewTop = viewTop;
  }

  /**
   * Satisfies ViewBinding; the returned RelativeLayout is the view to hand to a container or to an
   * activity as its content.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment, so the returned root gets no layout parameters from
   * a parent and is not in any hierarchy until the caller adds it.
   */
  @NonNull
  public static ActivityPlayerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates the layout and binds it; when attachToParent is true the root is added to parent, so
   * parent must then be non-null.
   */
  @NonNull
  public static ActivityPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout parameters from the
    // parent without adding the view, so attachment is decided separately by the flag below.
    View root = inflater.inflate(R.layout.activity_player, parent, false);
    // The root is added before bind runs; the lookups search only below the root, so adding it
    // first does not change which views are found.
    if (attachToParent) {
      parent.addView(root);
    }
    // Any missing id makes bind throw, so when attachToParent is true the root can already be in
    // parent even though no binding is returned.
    return bind(root);
  }

  /**
   * Looks up each required view below rootView in a fixed order and builds the binding. The first
   * id that is absent ends the search and leads to the exception at the end of the method, so
   * views after it are never looked up.
   */
  @NonNull
  public static ActivityPlayerBinding bind(@NonNull View rootView) {
    // Declared outside the labelled block so that after a break it still holds the id whose lookup
    // failed, and that id can be named in the error message.
    int id;
    // Every null check breaks out of this block, and only the return at its end leaves the method
    // normally, so falling past the block always means a view was missing. Example: if cl_down and
    // cl_info are found but cl_skip is not, id equals R.id.cl_skip at the break and the message
    // names that resource.
    missingId: {
      id = R.id.cl_down;
      // findChildViewById is generic and takes its result type from this declaration. A view with
      // this id but an incompatible class therefore fails here with a ClassCastException instead
      // of yielding null.
      LinearLayout clDown = ViewBindings.findChildViewById(rootView, id);
      if (clDown == null) {
        break missingId;
      }

      id = R.id.cl_info;
      // Each lookup follows the same three steps: set id, search, break on null. Keeping the id
      // assignment first is what makes the error message name the view that was actually missing.
      LinearLayout clInfo = ViewBindings.findChildViewById(rootView, id);
      if (clInfo == null) {
        break missingId;
      }

      id = R.id.cl_skip;
      ConstraintLayout clSkip = ViewBindings.findChildViewById(rootView, id);
      if (clSkip == null) {
        break missingId;
      }

      // Found as a plain View because it is not stored directly; only the nested bind call below
      // uses it.
      id = R.id.content_view;
      View contentView = ViewBindings.findChildViewById(rootView, id);
      if (contentView == null) {
        break missingId;
      }
      // Runs only after the null check above, so the nested bind is never given null; the result
      // is what the constructor receives as contentView.
      DialogIntegralPlayurlBinding binding_contentView = DialogIntegralPlayurlBinding.bind(contentView);

      // The player view is found by R.id.detail_player and stored under the name contentView1.
      id = R.id.detail_player;
      SuperPlayerView contentView1 = ViewBindings.findChildViewById(rootView, id);
      if (contentView1 == null) {
        break missingId;
      }

      id = R.id.emptyCl;
      ConstraintLayout emptyCl = ViewBindings.findChildViewById(rootView, id);
      if (emptyCl == null) {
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

      id = R.id.iv_danmaku_control;
      ImageView ivDanmakuControl = ViewBindings.findChildViewById(rootView, id);
      if (ivDanmakuControl == null) {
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

      id = R.id.llDownloadSourceName;
      LinearLayout llDownloadSourceName = ViewBindings.findChildViewById(rootView, id);
      if (llDownloadSourceName == null) {
        break missingId;
      }

      id = R.id.llErrorButton;
      LinearLayout llErrorButton = ViewBindings.findChildViewById(rootView, id);
      if (llErrorButton == null) {
        break missingId;
      }

      // Uses the AppCompat LinearLayoutCompat class, which does not extend LinearLayout; changing
      // its type in the layout means changing this declaration and the field together.
      id = R.id.llProgressTips;
      LinearLayoutCompat llProgressTips = ViewBindings.findChildViewById(rootView, id);
      if (llProgressTips == null) {
        break missingId;
      }

      id = R.id.ll_tag;
      LinearLayout llTag = ViewBindings.findChildViewById(rootView, id);
      if (llTag == null) {
        break missingId;
      }

      id = R.id.loading_image;
      // A ProgressBar, despite the field name; the declared type decides the cast.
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

      // The two MagicIndicator views, like the two ViewPager views further down, have separate
      // ids; nothing in this class links an indicator to a pager.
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

      // The play_pause view is kept in the field imageView.
      id = R.id.play_pause;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      // The root view itself carries this id, so no lookup is needed.
      RelativeLayout recyclerViewLayout = (RelativeLayout) rootView;

      // Lookups resume after the root cast above. That cast throws a ClassCastException if bind is
      // given a root that is not a RelativeLayout, before any of the remaining ids are checked.
      id = R.id.recyclerView_members;
      RecyclerView recyclerViewMembers = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewMembers == null) {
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

      // scrollView is declared as a LinearLayout, so the view under this id must be one.
      id = R.id.scrollView;
      LinearLayout scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.superplayer_ll_title;
      LinearLayout superplayerLlTitle = ViewBindings.findChildViewById(rootView, id);
      if (superplayerLlTitle == null) {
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

      // The view with id tv_integral_Login is stored as textView.
      id = R.id.tv_integral_Login;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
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

      // view_down_bg and view_info_bg, like viewTop below, are found as plain View, so any view
      // class under these ids is accepted.
      id = R.id.view_down_bg;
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

      // Last lookup; if it succeeds, every local passed to the constructor is non-null and control
      // reaches the return.
      id = R.id.viewTop;
      View viewTop = ViewBindings.findChildViewById(rootView, id);
      if (viewTop == null) {
        break missingId;
      }

      // Passes the root twice, first as rootView and again as recyclerViewLayout, and
      // binding_contentView in place of the raw view found under content_view. The argument order
      // must match the constructor's parameter list exactly.
      return new ActivityPlayerBinding(recyclerViewLayout, clDown, clInfo, clSkip,
          binding_contentView, contentView1, emptyCl, imgDownClose,
          imgInfoClose, ivDanmakuControl, ivLoadingTop, ivLoadingTopFull, ivPlayerLoading,
          ivPlayerLoadingFull, ivTipsStart, llDownloadSourceName, llErrorButton, llProgressTips,
          llTag, loadingImage, loadingTxt, loadingView, magicIndicator, magicIndicator1, noDataImg,
          noDataText, playDLNABack, playErrorBack, playLoadingBack, playLoadingBackFull,
          playLoadingFullTitle, imageView, recyclerViewLayout, recyclerViewMembers, rlPlayerDLNA,
          rlPlayerError, rlPlayerFinishPreview, rlPlayerLoading, rlPlayerLoadingFull, scrollView,
          superplayerLlTitle, superplayerRlTop, topView, tvCommentCount, tvDownloadSourceName,
          tvErrorDesc, tvExitTV, tvInfoContent, tvInfoDes, tvInfoHot, tvInfoName, textView,
          tvLoadingContent, tvLoadingContentFull, tvMembers, tvPlayLoadingTips,
          tvPlayLoadingTipsFull, tvProgressTips, tvProgressTips2, tvRefresh, tvSendDanmaku,
          tvSkipEnd, tvSkipStart, tvSwichResource, tvSwitchTV, tvTVName, tvTVStatus, viewDownBg,
          viewInfoBg, viewPager, viewPager1, viewTop);
    }
    // Reached only through a break. getResourceName turns the integer id into its resource name,
    // in the package:type/entry form, so the message shows which layout id was absent.
    String missingId = rootView.getResources().getResourceName(id);
    // Nothing here catches the exception, so it propagates to whoever called bind or either
    // inflate overload, and no partial binding is returned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
