/*
 * Gives typed references to the views of the fg_mine layout, so callers do not look each one up by
 * ID. A caller either calls inflate, which inflates the layout and then hands the root to bind, or
 * calls bind directly on a root that is already inflated. bind looks up each child view by ID in a
 * fixed order. It stops at the first one it cannot find and throws with that ID's resource name.
 * Otherwise it passes every found view to the private constructor. The resulting object only
 * stores these references and keeps no other state.
 */
package com.nornenix.hhvideo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.nornenix.hhvideo.R;

/**
 * Instances come only from bind, because the constructor is private. Every field is final and is
 * set exactly once, during that call.
 */
public final class FgMineBinding implements ViewBinding {
  /**
   * The top view of the bound layout, returned by getRoot. bind casts the same rootView for this
   * field and for coordinatorLayout, so both hold one object.
   */
  @NonNull
  private final CoordinatorLayout rootLayout;

  @NonNull
  public final ImageView aboutImg;

  @NonNull
  public final TextView aboutTv;

  @NonNull
  public final ImageView adsImg;

  /**
   * Holds the view with ID app_bar.
   */
  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final ConstraintLayout chatLayout;

  @NonNull
  public final TextView chatTv;

  /**
   * Holds the view with ID cl_about. llAbout is a different view with its own ID.
   */
  @NonNull
  public final ConstraintLayout clAbout;

  /**
   * Not found by a child lookup: bind fills it by casting the root view itself, so it is always
   * the same object as rootLayout.
   */
  @NonNull
  public final CoordinatorLayout coordinatorLayout;

  /**
   * Bound to the view with ID downloadCount, not to an ID named after this field. tvDownloadCount
   * is a separate TextView with its own ID.
   */
  @NonNull
  public final TextView labelTv;

  /**
   * Holds the RelativeLayout with ID downloadLl. llDownload is a separate LinearLayout.
   */
  @NonNull
  public final RelativeLayout downloadLayout;

  @NonNull
  public final FloatingActionButton fab;

  /**
   * Holds the view with ID feedbackLl.
   */
  @NonNull
  public final LinearLayout feedbackLayout;

  @NonNull
  public final ImageView headImg;

  @NonNull
  public final ImageView helpImg;

  @NonNull
  public final TextView helpTv;

  /**
   * Holds the view with ID helplayout.
   */
  @NonNull
  public final ConstraintLayout helpLayout;

  @NonNull
  public final ImageView imgChat;

  @NonNull
  public final ImageView imgScan;

  @NonNull
  public final ImageView imgSet;

  @NonNull
  public final TextView inviteCount;

  @NonNull
  public final ImageView ivDownload;

  @NonNull
  public final ImageView ivMsgs;

  @NonNull
  public final ImageView ivTitleLevel;

  /**
   * Holds the RecyclerView with ID latestviewd. rvLatest is a second, separate RecyclerView, and
   * the layout must contain both.
   */
  @NonNull
  public final RecyclerView latestViewed;

  @NonNull
  public final LinearLayout llDownload;

  @NonNull
  public final LinearLayout llGetPoint;

  @NonNull
  public final LinearLayout llHistory;

  @NonNull
  public final LinearLayout llIntegralDown;

  @NonNull
  public final LinearLayout llIntegralShop;

  @NonNull
  public final LinearLayout llSave;

  @NonNull
  public final LinearLayout llScoreArea;

  @NonNull
  public final LinearLayout llScoreDetails;

  /**
   * Holds the RelativeLayout with ID messageLl. llMessage is a different LinearLayout.
   */
  @NonNull
  public final RelativeLayout messageLayout;

  @NonNull
  public final TextView nickNameTv;

  @NonNull
  public final TextView scoreDetails;

  /**
   * Holds the view with ID scrollview.
   */
  @NonNull
  public final NestedScrollView scrollView;

  /**
   * Holds the ConstraintLayout with ID shareCl. llShare is a different view.
   */
  @NonNull
  public final ConstraintLayout shareLayout;

  @NonNull
  public final ImageView shareImg;

  @NonNull
  public final TextView shareTv;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final CollapsingToolbarLayout toolbarLayout;

  @NonNull
  public final TextView tvHistoryMore;

  @NonNull
  public final TextView tvHistoryNoLogin;

  /**
   * Holds the view with ID tv_slogan.
   */
  @NonNull
  public final TextView sloganTv;

  /**
   * Holds the view with ID tv_unread_msg_count. tvNoticeCount is a separate TextView.
   */
  @NonNull
  public final TextView unreadMsgCountTv;

  @NonNull
  public final TextView uidTv;

  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final ImageView ivLevel;

  @NonNull
  public final LinearLayout llAbout;

  @NonNull
  public final LinearLayout llCollect;

  @NonNull
  public final LinearLayout llIntegralTask;

  @NonNull
  public final LinearLayout llIntegralVideo;

  @NonNull
  public final LinearLayout llInvitePoint;

  @NonNull
  public final LinearLayout llMessage;

  @NonNull
  public final LinearLayout llService;

  @NonNull
  public final LinearLayout llSetting;

  @NonNull
  public final LinearLayout llShare;

  @NonNull
  public final LinearLayout llUserInfo;

  @NonNull
  public final RecyclerView rvLatest;

  @NonNull
  public final TextView tvDownloadCount;

  @NonNull
  public final TextView tvIntegral;

  @NonNull
  public final TextView tvInviteNum;

  @NonNull
  public final TextView tvNoticeCount;

  @NonNull
  public final TextView tvPlaybackMore;

  /**
   * Stores each argument in the field of the same name and does nothing else. Many parameters
   * share a type, such as the many TextViews and LinearLayouts. A swapped argument in bind's call
   * would still compile and quietly bind the wrong view, so the argument order there must match
   * this list exactly.
   */
  private FgMineBinding(@NonNull CoordinatorLayout rootLayout, @NonNull ImageView aboutImg,
      @NonNull TextView aboutTv, @NonNull ImageView adsImg, @NonNull AppBarLayout appBar,
      @NonNull ConstraintLayout chatLayout, @NonNull TextView chatTv,
      @NonNull ConstraintLayout clAbout, @NonNull CoordinatorLayout coordinatorLayout,
      @NonNull TextView labelTv, @NonNull RelativeLayout downloadLayout,
      @NonNull FloatingActionButton fab, @NonNull LinearLayout feedbackLayout,
      @NonNull ImageView headImg, @NonNull ImageView helpImg, @NonNull TextView helpTv,
      @NonNull ConstraintLayout helpLayout, @NonNull ImageView imgChat, @NonNull ImageView imgScan,
      @NonNull ImageView imgSet, @NonNull TextView inviteCount, @NonNull ImageView ivDownload,
      @NonNull ImageView ivMsgs, @NonNull ImageView ivTitleLevel, @NonNull RecyclerView latestViewed,
      @NonNull LinearLayout llDownload, @NonNull LinearLayout llGetPoint,
      @NonNull LinearLayout llHistory, @NonNull LinearLayout llIntegralDown,
      @NonNull LinearLayout llIntegralShop, @NonNull LinearLayout llSave,
      @NonNull LinearLayout llScoreArea, @NonNull LinearLayout llScoreDetails,
      @NonNull RelativeLayout messageLayout, @NonNull TextView nickNameTv,
      @NonNull TextView scoreDetails, @NonNull NestedScrollView scrollView,
      @NonNull ConstraintLayout shareLayout, @NonNull ImageView shareImg, @NonNull TextView shareTv,
      @NonNull Toolbar toolbar, @NonNull CollapsingToolbarLayout toolbarLayout,
      @NonNull TextView tvHistoryMore, @NonNull TextView tvHistoryNoLogin,
      @NonNull TextView sloganTv, @NonNull TextView unreadMsgCountTv, @NonNull TextView uidTv,
      @NonNull ImageView ivAvatar, @NonNull ImageView ivLevel, @NonNull LinearLayout llAbout,
      @NonNull LinearLayout llCollect, @NonNull LinearLayout llIntegralTask,
      @NonNull LinearLayout llIntegralVideo, @NonNull LinearLayout llInvitePoint,
      @NonNull LinearLayout llMessage, @NonNull LinearLayout llService,
      @NonNull LinearLayout llSetting, @NonNull LinearLayout llShare,
      @NonNull LinearLayout llUserInfo, @NonNull RecyclerView rvLatest,
      @NonNull TextView tvDownloadCount, @NonNull TextView tvIntegral,
      @NonNull TextView tvInviteNum, @NonNull TextView tvNoticeCount,
      @NonNull TextView tvPlaybackMore) {
    this.rootLayout = rootLayout;
    this.aboutImg = aboutImg;
    this.aboutTv = aboutTv;
    this.adsImg = adsImg;
    this.appBar = appBar;
    this.chatLayout = chatLayout;
    this.chatTv = chatTv;
    this.clAbout = clAbout;
    this.coordinatorLayout = coordinatorLayout;
    this.labelTv = labelTv;
    this.downloadLayout = downloadLayout;
    this.fab = fab;
    this.feedbackLayout = feedbackLayout;
    this.headImg = headImg;
    this.helpImg = helpImg;
    this.helpTv = helpTv;
    this.helpLayout = helpLayout;
    this.imgChat = imgChat;
    this.imgScan = imgScan;
    this.imgSet = imgSet;
    this.inviteCount = inviteCount;
    this.ivDownload = ivDownload;
    this.ivMsgs = ivMsgs;
    this.ivTitleLevel = ivTitleLevel;
    this.latestViewed = latestViewed;
    this.llDownload = llDownload;
    this.llGetPoint = llGetPoint;
    this.llHistory = llHistory;
    this.llIntegralDown = llIntegralDown;
    this.llIntegralShop = llIntegralShop;
    this.llSave = llSave;
    this.llScoreArea = llScoreArea;
    this.llScoreDetails = llScoreDetails;
    this.messageLayout = messageLayout;
    this.nickNameTv = nickNameTv;
    this.scoreDetails = scoreDetails;
    this.scrollView = scrollView;
    this.shareLayout = shareLayout;
    this.shareImg = shareImg;
    this.shareTv = shareTv;
    this.toolbar = toolbar;
    this.toolbarLayout = toolbarLayout;
    this.tvHistoryMore = tvHistoryMore;
    this.tvHistoryNoLogin = tvHistoryNoLogin;
    this.sloganTv = sloganTv;
    this.unreadMsgCountTv = unreadMsgCountTv;
    this.uidTv = uidTv;
    this.ivAvatar = ivAvatar;
    this.ivLevel = ivLevel;
    this.llAbout = llAbout;
    this.llCollect = llCollect;
    this.llIntegralTask = llIntegralTask;
    this.llIntegralVideo = llIntegralVideo;
    this.llInvitePoint = llInvitePoint;
    this.llMessage = llMessage;
    this.llService = llService;
    this.llSetting = llSetting;
    this.llShare = llShare;
    this.llUserInfo = llUserInfo;
    this.rvLatest = rvLatest;
    this.tvDownloadCount = tvDownloadCount;
    this.tvIntegral = tvIntegral;
    this.tvInviteNum = tvInviteNum;
    this.tvNoticeCount = tvNoticeCount;
    this.tvPlaybackMore = tvPlaybackMore;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootLayout;
  }

  /**
   * Inflates fg_mine with attachToRoot set to false, so a given parent only supplies layout
   * parameters. If attachToParent is set, the method then adds the root to parent itself. When
   * attachToParent is true, parent must be non-null, or addView throws a NullPointerException.
   * Binding happens after any attach. bind searches only the root's own subtree, so attaching does
   * not change what it finds.
   */
  @NonNull
  public static FgMineBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.fg_mine, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // If a required child is missing, bind throws here. When attachToParent was true, the root has
    // already been added to parent by then.
    return bind(root);
  }

  /**
   * Builds a binding for a root inflated from fg_mine. Each findChildViewById call searches
   * rootView's children and their descendants, and returns null when no view has that ID. The
   * first null leaves the labeled block early. The lookup also casts to the declared variable
   * type. A view that has the right ID but a different class therefore fails with
   * ClassCastException at that assignment, not with the missing-ID error.
   */
  @NonNull
  public static FgMineBinding bind(@NonNull View rootView) {
    // Set before every lookup. After a break, it therefore names exactly the view that was not
    // found, and the error path needs no other state.
    int id;
    // A labeled block. Each break missingId skips the remaining lookups and the return, and lands
    // on the error path after the block. The lookups run in the order written, so when several
    // views are missing, only the first one in this order is reported.
    missingId: {
      id = R.id.aboutImg;
      ImageView aboutImg = ViewBindings.findChildViewById(rootView, id);
      if (aboutImg == null) {
        break missingId;
      }

      id = R.id.aboutTv;
      TextView aboutTv = ViewBindings.findChildViewById(rootView, id);
      if (aboutTv == null) {
        break missingId;
      }

      id = R.id.adsImg;
      ImageView adsImg = ViewBindings.findChildViewById(rootView, id);
      if (adsImg == null) {
        break missingId;
      }

      id = R.id.app_bar;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.chatLayout;
      ConstraintLayout chatLayout = ViewBindings.findChildViewById(rootView, id);
      if (chatLayout == null) {
        break missingId;
      }

      id = R.id.chatTv;
      TextView chatTv = ViewBindings.findChildViewById(rootView, id);
      if (chatTv == null) {
        break missingId;
      }

      id = R.id.cl_about;
      ConstraintLayout clAbout = ViewBindings.findChildViewById(rootView, id);
      if (clAbout == null) {
        break missingId;
      }

      // Uses the root itself, not a child. This cast runs only after the seven lookups above
      // succeed. A missing aboutImg is therefore reported as a missing ID even if the root has the
      // wrong type. A root that is not a CoordinatorLayout throws ClassCastException here.
      CoordinatorLayout coordinatorLayout = (CoordinatorLayout) rootView;

      // The ID downloadCount fills the local labelTv, and the constructor stores it in the field
      // of that name.
      id = R.id.downloadCount;
      TextView labelTv = ViewBindings.findChildViewById(rootView, id);
      if (labelTv == null) {
        break missingId;
      }

      id = R.id.downloadLl;
      RelativeLayout downloadLayout = ViewBindings.findChildViewById(rootView, id);
      if (downloadLayout == null) {
        break missingId;
      }

      id = R.id.fab;
      FloatingActionButton fab = ViewBindings.findChildViewById(rootView, id);
      if (fab == null) {
        break missingId;
      }

      id = R.id.feedbackLl;
      LinearLayout feedbackLayout = ViewBindings.findChildViewById(rootView, id);
      if (feedbackLayout == null) {
        break missingId;
      }

      id = R.id.headImg;
      ImageView headImg = ViewBindings.findChildViewById(rootView, id);
      if (headImg == null) {
        break missingId;
      }

      id = R.id.helpImg;
      ImageView helpImg = ViewBindings.findChildViewById(rootView, id);
      if (helpImg == null) {
        break missingId;
      }

      id = R.id.helpTv;
      TextView helpTv = ViewBindings.findChildViewById(rootView, id);
      if (helpTv == null) {
        break missingId;
      }

      id = R.id.helplayout;
      ConstraintLayout helpLayout = ViewBindings.findChildViewById(rootView, id);
      if (helpLayout == null) {
        break missingId;
      }

      id = R.id.imgChat;
      ImageView imgChat = ViewBindings.findChildViewById(rootView, id);
      if (imgChat == null) {
        break missingId;
      }

      id = R.id.img_scan;
      ImageView imgScan = ViewBindings.findChildViewById(rootView, id);
      if (imgScan == null) {
        break missingId;
      }

      id = R.id.img_set;
      ImageView imgSet = ViewBindings.findChildViewById(rootView, id);
      if (imgSet == null) {
        break missingId;
      }

      id = R.id.inviteCount;
      TextView inviteCount = ViewBindings.findChildViewById(rootView, id);
      if (inviteCount == null) {
        break missingId;
      }

      id = R.id.ivDownload;
      ImageView ivDownload = ViewBindings.findChildViewById(rootView, id);
      if (ivDownload == null) {
        break missingId;
      }

      id = R.id.iv_msgs;
      ImageView ivMsgs = ViewBindings.findChildViewById(rootView, id);
      if (ivMsgs == null) {
        break missingId;
      }

      id = R.id.ivTitleLevel;
      ImageView ivTitleLevel = ViewBindings.findChildViewById(rootView, id);
      if (ivTitleLevel == null) {
        break missingId;
      }

      // The ID latestviewd feeds latestViewed. A second RecyclerView, rvLatest, is looked up later
      // with its own ID.
      id = R.id.latestviewd;
      RecyclerView latestViewed = ViewBindings.findChildViewById(rootView, id);
      if (latestViewed == null) {
        break missingId;
      }

      id = R.id.llDownload;
      LinearLayout llDownload = ViewBindings.findChildViewById(rootView, id);
      if (llDownload == null) {
        break missingId;
      }

      id = R.id.ll_get_point;
      LinearLayout llGetPoint = ViewBindings.findChildViewById(rootView, id);
      if (llGetPoint == null) {
        break missingId;
      }

      id = R.id.ll_history;
      LinearLayout llHistory = ViewBindings.findChildViewById(rootView, id);
      if (llHistory == null) {
        break missingId;
      }

      id = R.id.ll_integral_down;
      LinearLayout llIntegralDown = ViewBindings.findChildViewById(rootView, id);
      if (llIntegralDown == null) {
        break missingId;
      }

      id = R.id.ll_integral_shop;
      LinearLayout llIntegralShop = ViewBindings.findChildViewById(rootView, id);
      if (llIntegralShop == null) {
        break missingId;
      }

      id = R.id.ll_save;
      LinearLayout llSave = ViewBindings.findChildViewById(rootView, id);
      if (llSave == null) {
        break missingId;
      }

      id = R.id.llScoreArea;
      LinearLayout llScoreArea = ViewBindings.findChildViewById(rootView, id);
      if (llScoreArea == null) {
        break missingId;
      }

      id = R.id.llScoreDetails;
      LinearLayout llScoreDetails = ViewBindings.findChildViewById(rootView, id);
      if (llScoreDetails == null) {
        break missingId;
      }

      id = R.id.messageLl;
      RelativeLayout messageLayout = ViewBindings.findChildViewById(rootView, id);
      if (messageLayout == null) {
        break missingId;
      }

      id = R.id.nickNameTv;
      TextView nickNameTv = ViewBindings.findChildViewById(rootView, id);
      if (nickNameTv == null) {
        break missingId;
      }

      id = R.id.scoreDetails;
      TextView scoreDetails = ViewBindings.findChildViewById(rootView, id);
      if (scoreDetails == null) {
        break missingId;
      }

      id = R.id.scrollview;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.shareCl;
      ConstraintLayout shareLayout = ViewBindings.findChildViewById(rootView, id);
      if (shareLayout == null) {
        break missingId;
      }

      id = R.id.shareImg;
      ImageView shareImg = ViewBindings.findChildViewById(rootView, id);
      if (shareImg == null) {
        break missingId;
      }

      id = R.id.shareTv;
      TextView shareTv = ViewBindings.findChildViewById(rootView, id);
      if (shareTv == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.toolbar_layout;
      CollapsingToolbarLayout toolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayout == null) {
        break missingId;
      }

      id = R.id.tvHistoryMore;
      TextView tvHistoryMore = ViewBindings.findChildViewById(rootView, id);
      if (tvHistoryMore == null) {
        break missingId;
      }

      id = R.id.tvHistoryNoLogin;
      TextView tvHistoryNoLogin = ViewBindings.findChildViewById(rootView, id);
      if (tvHistoryNoLogin == null) {
        break missingId;
      }

      id = R.id.tv_slogan;
      TextView sloganTv = ViewBindings.findChildViewById(rootView, id);
      if (sloganTv == null) {
        break missingId;
      }

      // tv_unread_msg_count feeds unreadMsgCountTv. tvNoticeCount is looked up separately near the
      // end.
      id = R.id.tv_unread_msg_count;
      TextView unreadMsgCountTv = ViewBindings.findChildViewById(rootView, id);
      if (unreadMsgCountTv == null) {
        break missingId;
      }

      id = R.id.uidTv;
      TextView uidTv = ViewBindings.findChildViewById(rootView, id);
      if (uidTv == null) {
        break missingId;
      }

      id = R.id.ivAvatar;
      ImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.ivLevel;
      ImageView ivLevel = ViewBindings.findChildViewById(rootView, id);
      if (ivLevel == null) {
        break missingId;
      }

      id = R.id.llAbout;
      LinearLayout llAbout = ViewBindings.findChildViewById(rootView, id);
      if (llAbout == null) {
        break missingId;
      }

      id = R.id.llCollect;
      LinearLayout llCollect = ViewBindings.findChildViewById(rootView, id);
      if (llCollect == null) {
        break missingId;
      }

      id = R.id.llIntegralTask;
      LinearLayout llIntegralTask = ViewBindings.findChildViewById(rootView, id);
      if (llIntegralTask == null) {
        break missingId;
      }

      id = R.id.llIntegralVideo;
      LinearLayout llIntegralVideo = ViewBindings.findChildViewById(rootView, id);
      if (llIntegralVideo == null) {
        break missingId;
      }

      id = R.id.llInvitePoint;
      LinearLayout llInvitePoint = ViewBindings.findChildViewById(rootView, id);
      if (llInvitePoint == null) {
        break missingId;
      }

      id = R.id.llMessage;
      LinearLayout llMessage = ViewBindings.findChildViewById(rootView, id);
      if (llMessage == null) {
        break missingId;
      }

      id = R.id.llService;
      LinearLayout llService = ViewBindings.findChildViewById(rootView, id);
      if (llService == null) {
        break missingId;
      }

      id = R.id.llSetting;
      LinearLayout llSetting = ViewBindings.findChildViewById(rootView, id);
      if (llSetting == null) {
        break missingId;
      }

      id = R.id.llShare;
      LinearLayout llShare = ViewBindings.findChildViewById(rootView, id);
      if (llShare == null) {
        break missingId;
      }

      id = R.id.llUserInfo;
      LinearLayout llUserInfo = ViewBindings.findChildViewById(rootView, id);
      if (llUserInfo == null) {
        break missingId;
      }

      // A separate RecyclerView from the one found under latestviewd. If this one is missing, the
      // call fails here even though the earlier lookup succeeded.
      id = R.id.rvLatest;
      RecyclerView rvLatest = ViewBindings.findChildViewById(rootView, id);
      if (rvLatest == null) {
        break missingId;
      }

      id = R.id.tvDownloadCount;
      TextView tvDownloadCount = ViewBindings.findChildViewById(rootView, id);
      if (tvDownloadCount == null) {
        break missingId;
      }

      id = R.id.tvIntegral;
      TextView tvIntegral = ViewBindings.findChildViewById(rootView, id);
      if (tvIntegral == null) {
        break missingId;
      }

      id = R.id.tvInviteNum;
      TextView tvInviteNum = ViewBindings.findChildViewById(rootView, id);
      if (tvInviteNum == null) {
        break missingId;
      }

      id = R.id.tvNoticeCount;
      TextView tvNoticeCount = ViewBindings.findChildViewById(rootView, id);
      if (tvNoticeCount == null) {
        break missingId;
      }

      // The last lookup. A layout that lacks only this view still runs every lookup above before
      // it fails.
      id = R.id.tvPlaybackMore;
      TextView tvPlaybackMore = ViewBindings.findChildViewById(rootView, id);
      if (tvPlaybackMore == null) {
        break missingId;
      }

      // Reached only when every lookup found its view. The root is cast again for rootLayout, so
      // rootLayout and coordinatorLayout refer to the same CoordinatorLayout. The arguments must
      // follow the constructor's parameter order, because many neighbouring parameters share a
      // type.
      return new FgMineBinding((CoordinatorLayout) rootView, aboutImg, aboutTv, adsImg, appBar,
          chatLayout, chatTv, clAbout, coordinatorLayout, labelTv, downloadLayout, fab,
          feedbackLayout, headImg, helpImg, helpTv, helpLayout, imgChat, imgScan, imgSet,
          inviteCount, ivDownload, ivMsgs, ivTitleLevel, latestViewed, llDownload, llGetPoint,
          llHistory, llIntegralDown, llIntegralShop, llSave, llScoreArea, llScoreDetails,
          messageLayout, nickNameTv, scoreDetails, scrollView, shareLayout, shareImg, shareTv,
          toolbar, toolbarLayout, tvHistoryMore, tvHistoryNoLogin, sloganTv, unreadMsgCountTv,
          uidTv, ivAvatar, ivLevel, llAbout, llCollect, llIntegralTask, llIntegralVideo,
          llInvitePoint, llMessage, llService, llSetting, llShare, llUserInfo, rvLatest,
          tvDownloadCount, tvIntegral, tvInviteNum, tvNoticeCount, tvPlaybackMore);
    }
    // Reached only through a break, with id still holding the ID that was not found.
    // getResourceName turns that ID into a name of the form package:type/entry. For example, if
    // aboutImg is found but aboutTv is not, id holds R.id.aboutTv and the message ends with
    // id/aboutTv.
    String missingId = rootView.getResources().getResourceName(id);
    // No binding object is created on this path. The caller gets a NullPointerException whose
    // message names the first missing view in lookup order.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
