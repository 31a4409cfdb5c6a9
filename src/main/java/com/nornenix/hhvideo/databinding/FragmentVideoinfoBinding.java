/*
 * Gives typed access to the views of R.layout.fragment_videoinfo, whose root is a NestedScrollView
 * holding 80 required child views. inflate builds the view tree with a LayoutInflater, optionally
 * adds it to a parent, and hands the root to bind. bind looks up every child by its resource ID in
 * a fixed order. Only when all are found does it pass them to the private constructor, which
 * stores them in final fields. If any lookup returns null, no binding is made and bind throws a
 * NullPointerException naming the first missing ID. getRoot returns the root for the caller to
 * display.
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
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.nornenix.hhvideo.R;
import com.nornenix.hhvideo.widget.ShapeLinearLayout;
import com.nornenix.hhvideo.widget.ShapeTextView;

/**
 * Instances come only from inflate or bind, since the constructor is private; every field is
 * final, so a binding always refers to one fixed view tree.
 */
public final class FragmentVideoinfoBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot; it is the same view that was passed to bind, cast to
   * NestedScrollView.
   */
  @NonNull
  private final NestedScrollView rootScrollView;

  /**
   * Looked up first in bind, so a layout lacking R.id.adsImg fails before any other child is
   * checked.
   */
  @NonNull
  public final ImageView adsImg;

  @NonNull
  public final ImageView adsImgRec;

  /**
   * Declared as LinearLayout while collectionImg1 below is the ImageView, so the view carrying
   * R.id.collectionImg in the layout must be a LinearLayout or a subclass of it.
   */
  @NonNull
  public final LinearLayout collectionImg;

  @NonNull
  public final ImageView collectionImg1;

  /**
   * One of four ConstraintLayout fields, with llPoint, llSwitch and llSwitchLine; because they
   * share a type, only the argument order in bind keeps each one tied to its own ID.
   */
  @NonNull
  public final ConstraintLayout ctlFeatures;

  @NonNull
  public final LinearLayout downloadImg;

  @NonNull
  public final LinearLayout feedbackImg;

  @NonNull
  public final ImageView ivDownloadNormal;

  @NonNull
  public final ImageView ivMovieFeaturesMore;

  @NonNull
  public final ImageView ivRecommendRefresh;

  /**
   * A LinearLayout, not an ImageView, so only container and View methods apply to what
   * R.id.ivShare resolves to.
   */
  @NonNull
  public final LinearLayout ivShare;

  @NonNull
  public final ImageView ivSwitchSource;

  /**
   * The views whose names end in 2 (ivSwitchSource2, tvSwitchSource2, tvSourceName2,
   * tvSourceCount2, tvLineCount2) are separate required views, not aliases of their unsuffixed
   * counterparts.
   */
  @NonNull
  public final ImageView ivSwitchSource2;

  @NonNull
  public final ImageView ivVip;

  /**
   * Bound from R.id.iv_vip_switch, not from an ID matching the field name, so searching the layout
   * for this field's name will not find its view.
   */
  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final LinearLayout llInfo;

  @NonNull
  public final RelativeLayout llNormal;

  /**
   * A CardView, as is llPointLine; the layout must use CardView or a subclass at both IDs for bind
   * to succeed.
   */
  @NonNull
  public final CardView llNormalLine;

  @NonNull
  public final ConstraintLayout llPoint;

  @NonNull
  public final CardView llPointLine;

  /**
   * Typed as the app's ShapeLinearLayout from R.id.ll_res_integral_free; the view in the layout
   * must be that class or a subclass.
   */
  @NonNull
  public final ShapeLinearLayout llResIntegralFree;

  @NonNull
  public final RelativeLayout llSeveral;

  @NonNull
  public final ConstraintLayout llSwitch;

  @NonNull
  public final ConstraintLayout llSwitchLine;

  @NonNull
  public final LinearLayout llTag;

  @NonNull
  public final View llView;

  @NonNull
  public final RelativeLayout llVip;

  /**
   * One of five RecyclerView fields, each from its own ID; this class only stores the reference
   * and sets no adapter or layout manager, so that setup is left to the caller.
   */
  @NonNull
  public final RecyclerView recyclerFeatures;

  @NonNull
  public final RecyclerView recyclerRecommend;

  @NonNull
  public final RecyclerView recyclerThemeList;

  /**
   * Bound from R.id.recyclerView_movie_several; rvSelectSeveral further down is a separate
   * RecyclerView with its own ID.
   */
  @NonNull
  public final RecyclerView recyclerMovieSeveral;

  @NonNull
  public final RelativeLayout rlDownloadNormal;

  @NonNull
  public final ImageView severalArrow;

  @NonNull
  public final RelativeLayout sourceImg;

  /**
   * Distinct from tvCollection further down: this one is R.id.tv_collect and that one is
   * R.id.tvCollection, and both must exist.
   */
  @NonNull
  public final TextView tvCollect;

  @NonNull
  public final TextView tvDes;

  @NonNull
  public final TextView tvDownloadStatus;

  @NonNull
  public final TextView tvHot;

  /**
   * Bound from R.id.tv_integral and typed as the app's ShapeTextView, so the field name and the
   * layout ID differ.
   */
  @NonNull
  public final ShapeTextView tvLabel;

  @NonNull
  public final TextView tvLineCount;

  /**
   * Bound from R.id.tv_lineCount2, whose spelling differs from the R.id.tvLineCount used for
   * tvLineCount.
   */
  @NonNull
  public final TextView tvLineCount2;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvRecommendRefresh;

  @NonNull
  public final TextView tvSeveralMore;

  @NonNull
  public final TextView tvSourceCount;

  @NonNull
  public final TextView tvSourceCount2;

  @NonNull
  public final TextView tvSourceName;

  @NonNull
  public final TextView tvSourceName2;

  @NonNull
  public final TextView tvSwitchSource;

  @NonNull
  public final TextView tvSwitchSource2;

  @NonNull
  public final TextView tvThemeTitle;

  /**
   * Typed as plain View, like llView, vLineDivider and vSeveralDivider, so bind only checks that
   * R.id.viewSeveralSep exists, whatever its class.
   */
  @NonNull
  public final View viewSeveralSep;

  /**
   * Separate from collectionImg1; each has its own ID and both are required.
   */
  @NonNull
  public final ImageView ivCollection;

  @NonNull
  public final ImageView ivEpisodeAd;

  @NonNull
  public final ImageView ivLineSubtract;

  @NonNull
  public final ImageView ivNormalSwitch;

  @NonNull
  public final ImageView ivRecommendAd;

  /**
   * Not the same as ivRecommendRefresh above: this one is R.id.ivRefreshRecommend, that one
   * R.id.iv_recommend_refresh, and bind requires both.
   */
  @NonNull
  public final ImageView ivRefreshRecommend;

  @NonNull
  public final LinearLayout llFeaturesTitle;

  @NonNull
  public final LinearLayout llNormalLineBg;

  @NonNull
  public final LinearLayout llPointLineBg;

  @NonNull
  public final LinearLayout llResource;

  @NonNull
  public final LinearLayout llSelectSeveral;

  @NonNull
  public final LinearLayout llSource;

  @NonNull
  public final RecyclerView rvSelectSeveral;

  @NonNull
  public final TextView tvChangeRecommend;

  @NonNull
  public final TextView tvCollection;

  /**
   * Separate from tvSourceCount and tvSourceCount2; the three count views are bound from three
   * different IDs.
   */
  @NonNull
  public final TextView tvCurrentSourceCount;

  @NonNull
  public final TextView tvCurrentSourceName;

  @NonNull
  public final TextView tvFeaturesMore;

  @NonNull
  public final TextView tvNormalLineCount;

  @NonNull
  public final TextView tvNormalLineLabel;

  @NonNull
  public final TextView tvNormalLineName;

  @NonNull
  public final TextView tvPointLineCount;

  @NonNull
  public final TextView tvPointLineName;

  @NonNull
  public final TextView tvPointTips;

  @NonNull
  public final TextView tvVideoInfo;

  @NonNull
  public final TextView tvVideoName;

  @NonNull
  public final View vLineDivider;

  @NonNull
  public final View vSeveralDivider;

  /**
   * Called only from bind, after every lookup has succeeded. It stores the arguments as given and
   * does no null or type checks of its own, so the non-null promise of each field rests entirely
   * on bind.
   */
  private FragmentVideoinfoBinding(@NonNull NestedScrollView rootScrollView,
      @NonNull ImageView adsImg, @NonNull ImageView adsImgRec,
      @NonNull LinearLayout collectionImg, @NonNull ImageView collectionImg1,
      @NonNull ConstraintLayout ctlFeatures, @NonNull LinearLayout downloadImg,
      @NonNull LinearLayout feedbackImg, @NonNull ImageView ivDownloadNormal,
      @NonNull ImageView ivMovieFeaturesMore, @NonNull ImageView ivRecommendRefresh,
      @NonNull LinearLayout ivShare, @NonNull ImageView ivSwitchSource,
      @NonNull ImageView ivSwitchSource2, @NonNull ImageView ivVip,
      @NonNull ImageView ivIcon, @NonNull LinearLayout llInfo,
      @NonNull RelativeLayout llNormal, @NonNull CardView llNormalLine,
      @NonNull ConstraintLayout llPoint, @NonNull CardView llPointLine,
      @NonNull ShapeLinearLayout llResIntegralFree, @NonNull RelativeLayout llSeveral,
      @NonNull ConstraintLayout llSwitch, @NonNull ConstraintLayout llSwitchLine,
      @NonNull LinearLayout llTag, @NonNull View llView, @NonNull RelativeLayout llVip,
      @NonNull RecyclerView recyclerFeatures, @NonNull RecyclerView recyclerRecommend,
      @NonNull RecyclerView recyclerThemeList, @NonNull RecyclerView recyclerMovieSeveral,
      @NonNull RelativeLayout rlDownloadNormal, @NonNull ImageView severalArrow,
      @NonNull RelativeLayout sourceImg, @NonNull TextView tvCollect, @NonNull TextView tvDes,
      @NonNull TextView tvDownloadStatus, @NonNull TextView tvHot,
      @NonNull ShapeTextView tvLabel, @NonNull TextView tvLineCount,
      @NonNull TextView tvLineCount2, @NonNull TextView tvName,
      @NonNull TextView tvRecommendRefresh, @NonNull TextView tvSeveralMore,
      @NonNull TextView tvSourceCount, @NonNull TextView tvSourceCount2,
      @NonNull TextView tvSourceName, @NonNull TextView tvSourceName2,
      @NonNull TextView tvSwitchSource, @NonNull TextView tvSwitchSource2,
      @NonNull TextView tvThemeTitle, @NonNull View viewSeveralSep,
      @NonNull ImageView ivCollection, @NonNull ImageView ivEpisodeAd,
      @NonNull ImageView ivLineSubtract, @NonNull ImageView ivNormalSwitch,
      @NonNull ImageView ivRecommendAd, @NonNull ImageView ivRefreshRecommend,
      @NonNull LinearLayout llFeaturesTitle, @NonNull LinearLayout llNormalLineBg,
      @NonNull LinearLayout llPointLineBg, @NonNull LinearLayout llResource,
      @NonNull LinearLayout llSelectSeveral, @NonNull LinearLayout llSource,
      @NonNull RecyclerView rvSelectSeveral, @NonNull TextView tvChangeRecommend,
      @NonNull TextView tvCollection, @NonNull TextView tvCurrentSourceCount,
      @NonNull TextView tvCurrentSourceName, @NonNull TextView tvFeaturesMore,
      @NonNull TextView tvNormalLineCount, @NonNull TextView tvNormalLineLabel,
      @NonNull TextView tvNormalLineName, @NonNull TextView tvPointLineCount,
      @NonNull TextView tvPointLineName, @NonNull TextView tvPointTips,
      @NonNull TextView tvVideoInfo, @NonNull TextView tvVideoName, @NonNull View vLineDivider,
      @NonNull View vSeveralDivider) {
    // Each final field is assigned exactly once here. The parameter order must match the argument
    // order in bind's return, since many parameters share a type and a swap would still compile
    // but point a field at the wrong view.
    this.rootScrollView = rootScrollView;
    this.adsImg = adsImg;
    this.adsImgRec = adsImgRec;
    this.collectionImg = collectionImg;
    this.collectionImg1 = collectionImg1;
    this.ctlFeatures = ctlFeatures;
    this.downloadImg = downloadImg;
    this.feedbackImg = feedbackImg;
    this.ivDownloadNormal = ivDownloadNormal;
    this.ivMovieFeaturesMore = ivMovieFeaturesMore;
    this.ivRecommendRefresh = ivRecommendRefresh;
    this.ivShare = ivShare;
    this.ivSwitchSource = ivSwitchSource;
    this.ivSwitchSource2 = ivSwitchSource2;
    this.ivVip = ivVip;
    this.ivIcon = ivIcon;
    this.llInfo = llInfo;
    this.llNormal = llNormal;
    this.llNormalLine = llNormalLine;
    this.llPoint = llPoint;
    this.llPointLine = llPointLine;
    this.llResIntegralFree = llResIntegralFree;
    this.llSeveral = llSeveral;
    this.llSwitch = llSwitch;
    this.llSwitchLine = llSwitchLine;
    this.llTag = llTag;
    this.llView = llView;
    this.llVip = llVip;
    this.recyclerFeatures = recyclerFeatures;
    this.recyclerRecommend = recyclerRecommend;
    this.recyclerThemeList = recyclerThemeList;
    this.recyclerMovieSeveral = recyclerMovieSeveral;
    this.rlDownloadNormal = rlDownloadNormal;
    this.severalArrow = severalArrow;
    this.sourceImg = sourceImg;
    this.tvCollect = tvCollect;
    this.tvDes = tvDes;
    this.tvDownloadStatus = tvDownloadStatus;
    this.tvHot = tvHot;
    this.tvLabel = tvLabel;
    this.tvLineCount = tvLineCount;
    this.tvLineCount2 = tvLineCount2;
    this.tvName = tvName;
    this.tvRecommendRefresh = tvRecommendRefresh;
    this.tvSeveralMore = tvSeveralMore;
    this.tvSourceCount = tvSourceCount;
    this.tvSourceCount2 = tvSourceCount2;
    this.tvSourceName = tvSourceName;
    this.tvSourceName2 = tvSourceName2;
    this.tvSwitchSource = tvSwitchSource;
    this.tvSwitchSource2 = tvSwitchSource2;
    this.tvThemeTitle = tvThemeTitle;
    this.viewSeveralSep = viewSeveralSep;
    this.ivCollection = ivCollection;
    this.ivEpisodeAd = ivEpisodeAd;
    this.ivLineSubtract = ivLineSubtract;
    this.ivNormalSwitch = ivNormalSwitch;
    this.ivRecommendAd = ivRecommendAd;
    this.ivRefreshRecommend = ivRefreshRecommend;
    this.llFeaturesTitle = llFeaturesTitle;
    this.llNormalLineBg = llNormalLineBg;
    this.llPointLineBg = llPointLineBg;
    this.llResource = llResource;
    this.llSelectSeveral = llSelectSeveral;
    this.llSource = llSource;
    this.rvSelectSeveral = rvSelectSeveral;
    this.tvChangeRecommend = tvChangeRecommend;
    this.tvCollection = tvCollection;
    this.tvCurrentSourceCount = tvCurrentSourceCount;
    this.tvCurrentSourceName = tvCurrentSourceName;
    this.tvFeaturesMore = tvFeaturesMore;
    this.tvNormalLineCount = tvNormalLineCount;
    this.tvNormalLineLabel = tvNormalLineLabel;
    this.tvNormalLineName = tvNormalLineName;
    this.tvPointLineCount = tvPointLineCount;
    this.tvPointLineName = tvPointLineName;
    this.tvPointTips = tvPointTips;
    this.tvVideoInfo = tvVideoInfo;
    this.tvVideoName = tvVideoName;
    this.vLineDivider = vLineDivider;
    this.vSeveralDivider = vSeveralDivider;
  }

  /**
   * Returns the NestedScrollView passed to bind, which for inflate is the freshly inflated layout
   * root; no lookup happens here.
   */
  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootScrollView;
  }

  /**
   * Inflates the layout and binds it in one step. parent may be null only when attachToParent is
   * false, and when it is null the root gets no layout params from a parent.
   */
  @NonNull
  public static FragmentVideoinfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false: a non-null parent still supplies layout params for
    // the root, while attaching is left to the explicit addView below, so root here is the
    // inflated view itself and not the parent.
    View root = inflater.inflate(R.layout.fragment_videoinfo, parent, false);
    // With attachToParent true and a null parent, addView throws NullPointerException before any
    // binding is made.
    if (attachToParent) {
      // Adds the root at the end of parent's children, keeping the layout params it received from
      // the inflate call above.
      parent.addView(root);
    }
    // Binding happens after attaching; the child lookups search below root, so attaching to parent
    // does not change what bind finds.
    return bind(root);
  }

  /**
   * Builds a binding from an existing view tree, such as one inflated elsewhere; rootView must be
   * the NestedScrollView root of this layout and must contain all 80 child IDs.
   */
  @NonNull
  public static FragmentVideoinfoBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its ID.
    int id;
    // Every failed check breaks out of this block to the throw after it. The block can only be
    // left that way or through its return, so the throw runs only when a view is missing.
    missingId: {
      id = R.id.adsImg;
      // findChildViewById returns null when no view under rootView has this ID. Its generic result
      // is cast to the declared type at this assignment, so a view of the wrong class throws
      // ClassCastException here instead of producing the missing-view error.
      ImageView adsImg = ViewBindings.findChildViewById(rootView, id);
      if (adsImg == null) {
        break missingId;
      }

      // Checks run in field order. For example, if adsImg is present but R.id.adsImgRec is not, id
      // holds R.id.adsImgRec when the break below fires, and the error names that ID.
      id = R.id.adsImgRec;
      ImageView adsImgRec = ViewBindings.findChildViewById(rootView, id);
      if (adsImgRec == null) {
        break missingId;
      }

      id = R.id.collectionImg;
      LinearLayout collectionImg = ViewBindings.findChildViewById(rootView, id);
      if (collectionImg == null) {
        break missingId;
      }

      id = R.id.collectionImg1;
      ImageView collectionImg1 = ViewBindings.findChildViewById(rootView, id);
      if (collectionImg1 == null) {
        break missingId;
      }

      // The IDs mix snake_case such as ctl_features with camelCase such as downloadImg, so each
      // field's ID must be read from its lookup, not derived from the field name.
      id = R.id.ctl_features;
      ConstraintLayout ctlFeatures = ViewBindings.findChildViewById(rootView, id);
      if (ctlFeatures == null) {
        break missingId;
      }

      id = R.id.downloadImg;
      LinearLayout downloadImg = ViewBindings.findChildViewById(rootView, id);
      if (downloadImg == null) {
        break missingId;
      }

      id = R.id.feedbackImg;
      LinearLayout feedbackImg = ViewBindings.findChildViewById(rootView, id);
      if (feedbackImg == null) {
        break missingId;
      }

      id = R.id.iv_download_normal;
      ImageView ivDownloadNormal = ViewBindings.findChildViewById(rootView, id);
      if (ivDownloadNormal == null) {
        break missingId;
      }

      id = R.id.iv_movie_features_more;
      ImageView ivMovieFeaturesMore = ViewBindings.findChildViewById(rootView, id);
      if (ivMovieFeaturesMore == null) {
        break missingId;
      }

      id = R.id.iv_recommend_refresh;
      ImageView ivRecommendRefresh = ViewBindings.findChildViewById(rootView, id);
      if (ivRecommendRefresh == null) {
        break missingId;
      }

      id = R.id.ivShare;
      LinearLayout ivShare = ViewBindings.findChildViewById(rootView, id);
      if (ivShare == null) {
        break missingId;
      }

      id = R.id.ivSwitchSource;
      ImageView ivSwitchSource = ViewBindings.findChildViewById(rootView, id);
      if (ivSwitchSource == null) {
        break missingId;
      }

      id = R.id.ivSwitchSource2;
      ImageView ivSwitchSource2 = ViewBindings.findChildViewById(rootView, id);
      if (ivSwitchSource2 == null) {
        break missingId;
      }

      id = R.id.ivVip;
      ImageView ivVip = ViewBindings.findChildViewById(rootView, id);
      if (ivVip == null) {
        break missingId;
      }

      // The field is ivIcon but the ID is R.id.iv_vip_switch; if that ID is missing, the error
      // message names iv_vip_switch, not ivIcon.
      id = R.id.iv_vip_switch;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.llInfo;
      LinearLayout llInfo = ViewBindings.findChildViewById(rootView, id);
      if (llInfo == null) {
        break missingId;
      }

      id = R.id.llNormal;
      RelativeLayout llNormal = ViewBindings.findChildViewById(rootView, id);
      if (llNormal == null) {
        break missingId;
      }

      id = R.id.llNormalLine;
      CardView llNormalLine = ViewBindings.findChildViewById(rootView, id);
      if (llNormalLine == null) {
        break missingId;
      }

      id = R.id.llPoint;
      ConstraintLayout llPoint = ViewBindings.findChildViewById(rootView, id);
      if (llPoint == null) {
        break missingId;
      }

      id = R.id.llPointLine;
      CardView llPointLine = ViewBindings.findChildViewById(rootView, id);
      if (llPointLine == null) {
        break missingId;
      }

      id = R.id.ll_res_integral_free;
      ShapeLinearLayout llResIntegralFree = ViewBindings.findChildViewById(rootView, id);
      if (llResIntegralFree == null) {
        break missingId;
      }

      id = R.id.ll_several;
      RelativeLayout llSeveral = ViewBindings.findChildViewById(rootView, id);
      if (llSeveral == null) {
        break missingId;
      }

      id = R.id.ll_switch;
      ConstraintLayout llSwitch = ViewBindings.findChildViewById(rootView, id);
      if (llSwitch == null) {
        break missingId;
      }

      id = R.id.ll_switch_line;
      ConstraintLayout llSwitchLine = ViewBindings.findChildViewById(rootView, id);
      if (llSwitchLine == null) {
        break missingId;
      }

      id = R.id.ll_tag;
      LinearLayout llTag = ViewBindings.findChildViewById(rootView, id);
      if (llTag == null) {
        break missingId;
      }

      id = R.id.llView;
      // Typed as View, so this check can fail only on a missing ID, never on the view's class.
      View llView = ViewBindings.findChildViewById(rootView, id);
      if (llView == null) {
        break missingId;
      }

      id = R.id.llVip;
      RelativeLayout llVip = ViewBindings.findChildViewById(rootView, id);
      if (llVip == null) {
        break missingId;
      }

      id = R.id.recyclerFeatures;
      RecyclerView recyclerFeatures = ViewBindings.findChildViewById(rootView, id);
      if (recyclerFeatures == null) {
        break missingId;
      }

      id = R.id.recyclerRecommend;
      RecyclerView recyclerRecommend = ViewBindings.findChildViewById(rootView, id);
      if (recyclerRecommend == null) {
        break missingId;
      }

      id = R.id.recyclerThemeList;
      RecyclerView recyclerThemeList = ViewBindings.findChildViewById(rootView, id);
      if (recyclerThemeList == null) {
        break missingId;
      }

      id = R.id.recyclerView_movie_several;
      RecyclerView recyclerMovieSeveral = ViewBindings.findChildViewById(rootView, id);
      if (recyclerMovieSeveral == null) {
        break missingId;
      }

      id = R.id.rl_download_normal;
      RelativeLayout rlDownloadNormal = ViewBindings.findChildViewById(rootView, id);
      if (rlDownloadNormal == null) {
        break missingId;
      }

      id = R.id.severalArrow;
      ImageView severalArrow = ViewBindings.findChildViewById(rootView, id);
      if (severalArrow == null) {
        break missingId;
      }

      id = R.id.sourceImg;
      RelativeLayout sourceImg = ViewBindings.findChildViewById(rootView, id);
      if (sourceImg == null) {
        break missingId;
      }

      id = R.id.tv_collect;
      TextView tvCollect = ViewBindings.findChildViewById(rootView, id);
      if (tvCollect == null) {
        break missingId;
      }

      id = R.id.tv_des;
      TextView tvDes = ViewBindings.findChildViewById(rootView, id);
      if (tvDes == null) {
        break missingId;
      }

      id = R.id.tvDownloadStatus;
      TextView tvDownloadStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvDownloadStatus == null) {
        break missingId;
      }

      id = R.id.tvHot;
      TextView tvHot = ViewBindings.findChildViewById(rootView, id);
      if (tvHot == null) {
        break missingId;
      }

      // Looks up R.id.tv_integral for tvLabel; a missing view is reported as tv_integral, not
      // under the field's name.
      id = R.id.tv_integral;
      ShapeTextView tvLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvLabel == null) {
        break missingId;
      }

      id = R.id.tvLineCount;
      TextView tvLineCount = ViewBindings.findChildViewById(rootView, id);
      if (tvLineCount == null) {
        break missingId;
      }

      id = R.id.tv_lineCount2;
      TextView tvLineCount2 = ViewBindings.findChildViewById(rootView, id);
      if (tvLineCount2 == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_recommend_refresh;
      TextView tvRecommendRefresh = ViewBindings.findChildViewById(rootView, id);
      if (tvRecommendRefresh == null) {
        break missingId;
      }

      id = R.id.tv_several_more;
      TextView tvSeveralMore = ViewBindings.findChildViewById(rootView, id);
      if (tvSeveralMore == null) {
        break missingId;
      }

      id = R.id.tvSourceCount;
      TextView tvSourceCount = ViewBindings.findChildViewById(rootView, id);
      if (tvSourceCount == null) {
        break missingId;
      }

      id = R.id.tvSourceCount2;
      TextView tvSourceCount2 = ViewBindings.findChildViewById(rootView, id);
      if (tvSourceCount2 == null) {
        break missingId;
      }

      id = R.id.tvSourceName;
      TextView tvSourceName = ViewBindings.findChildViewById(rootView, id);
      if (tvSourceName == null) {
        break missingId;
      }

      id = R.id.tvSourceName2;
      TextView tvSourceName2 = ViewBindings.findChildViewById(rootView, id);
      if (tvSourceName2 == null) {
        break missingId;
      }

      id = R.id.tvSwitchSource;
      TextView tvSwitchSource = ViewBindings.findChildViewById(rootView, id);
      if (tvSwitchSource == null) {
        break missingId;
      }

      id = R.id.tvSwitchSource2;
      TextView tvSwitchSource2 = ViewBindings.findChildViewById(rootView, id);
      if (tvSwitchSource2 == null) {
        break missingId;
      }

      id = R.id.tvThemeTitle;
      TextView tvThemeTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvThemeTitle == null) {
        break missingId;
      }

      id = R.id.viewSeveralSep;
      View viewSeveralSep = ViewBindings.findChildViewById(rootView, id);
      if (viewSeveralSep == null) {
        break missingId;
      }

      id = R.id.ivCollection;
      ImageView ivCollection = ViewBindings.findChildViewById(rootView, id);
      if (ivCollection == null) {
        break missingId;
      }

      id = R.id.ivEpisodeAd;
      ImageView ivEpisodeAd = ViewBindings.findChildViewById(rootView, id);
      if (ivEpisodeAd == null) {
        break missingId;
      }

      id = R.id.ivLineSubtract;
      ImageView ivLineSubtract = ViewBindings.findChildViewById(rootView, id);
      if (ivLineSubtract == null) {
        break missingId;
      }

      id = R.id.ivNormalSwitch;
      ImageView ivNormalSwitch = ViewBindings.findChildViewById(rootView, id);
      if (ivNormalSwitch == null) {
        break missingId;
      }

      id = R.id.ivRecommendAd;
      ImageView ivRecommendAd = ViewBindings.findChildViewById(rootView, id);
      if (ivRecommendAd == null) {
        break missingId;
      }

      id = R.id.ivRefreshRecommend;
      ImageView ivRefreshRecommend = ViewBindings.findChildViewById(rootView, id);
      if (ivRefreshRecommend == null) {
        break missingId;
      }

      id = R.id.llFeaturesTitle;
      LinearLayout llFeaturesTitle = ViewBindings.findChildViewById(rootView, id);
      if (llFeaturesTitle == null) {
        break missingId;
      }

      id = R.id.llNormalLineBg;
      LinearLayout llNormalLineBg = ViewBindings.findChildViewById(rootView, id);
      if (llNormalLineBg == null) {
        break missingId;
      }

      id = R.id.llPointLineBg;
      LinearLayout llPointLineBg = ViewBindings.findChildViewById(rootView, id);
      if (llPointLineBg == null) {
        break missingId;
      }

      id = R.id.llResource;
      LinearLayout llResource = ViewBindings.findChildViewById(rootView, id);
      if (llResource == null) {
        break missingId;
      }

      id = R.id.llSelectSeveral;
      LinearLayout llSelectSeveral = ViewBindings.findChildViewById(rootView, id);
      if (llSelectSeveral == null) {
        break missingId;
      }

      id = R.id.llSource;
      LinearLayout llSource = ViewBindings.findChildViewById(rootView, id);
      if (llSource == null) {
        break missingId;
      }

      id = R.id.rvSelectSeveral;
      RecyclerView rvSelectSeveral = ViewBindings.findChildViewById(rootView, id);
      if (rvSelectSeveral == null) {
        break missingId;
      }

      id = R.id.tvChangeRecommend;
      TextView tvChangeRecommend = ViewBindings.findChildViewById(rootView, id);
      if (tvChangeRecommend == null) {
        break missingId;
      }

      id = R.id.tvCollection;
      TextView tvCollection = ViewBindings.findChildViewById(rootView, id);
      if (tvCollection == null) {
        break missingId;
      }

      id = R.id.tvCurrentSourceCount;
      TextView tvCurrentSourceCount = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrentSourceCount == null) {
        break missingId;
      }

      id = R.id.tvCurrentSourceName;
      TextView tvCurrentSourceName = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrentSourceName == null) {
        break missingId;
      }

      id = R.id.tvFeaturesMore;
      TextView tvFeaturesMore = ViewBindings.findChildViewById(rootView, id);
      if (tvFeaturesMore == null) {
        break missingId;
      }

      id = R.id.tvNormalLineCount;
      TextView tvNormalLineCount = ViewBindings.findChildViewById(rootView, id);
      if (tvNormalLineCount == null) {
        break missingId;
      }

      id = R.id.tvNormalLineLabel;
      TextView tvNormalLineLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvNormalLineLabel == null) {
        break missingId;
      }

      id = R.id.tvNormalLineName;
      TextView tvNormalLineName = ViewBindings.findChildViewById(rootView, id);
      if (tvNormalLineName == null) {
        break missingId;
      }

      id = R.id.tvPointLineCount;
      TextView tvPointLineCount = ViewBindings.findChildViewById(rootView, id);
      if (tvPointLineCount == null) {
        break missingId;
      }

      id = R.id.tvPointLineName;
      TextView tvPointLineName = ViewBindings.findChildViewById(rootView, id);
      if (tvPointLineName == null) {
        break missingId;
      }

      id = R.id.tvPointTips;
      TextView tvPointTips = ViewBindings.findChildViewById(rootView, id);
      if (tvPointTips == null) {
        break missingId;
      }

      id = R.id.tvVideoInfo;
      TextView tvVideoInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvVideoInfo == null) {
        break missingId;
      }

      id = R.id.tvVideoName;
      TextView tvVideoName = ViewBindings.findChildViewById(rootView, id);
      if (tvVideoName == null) {
        break missingId;
      }

      id = R.id.vLineDivider;
      View vLineDivider = ViewBindings.findChildViewById(rootView, id);
      if (vLineDivider == null) {
        break missingId;
      }

      // Last of the 80 checks; passing it means every view argument below is non-null.
      id = R.id.vSeveralDivider;
      View vSeveralDivider = ViewBindings.findChildViewById(rootView, id);
      if (vSeveralDivider == null) {
        break missingId;
      }

      // The root is cast only here, after all children are found. A rootView that is not a
      // NestedScrollView therefore passes every lookup and then fails with ClassCastException.
      return new FragmentVideoinfoBinding((NestedScrollView) rootView, adsImg, adsImgRec,
          collectionImg, collectionImg1, ctlFeatures, downloadImg, feedbackImg, ivDownloadNormal,
          ivMovieFeaturesMore, ivRecommendRefresh, ivShare, ivSwitchSource, ivSwitchSource2, ivVip,
          ivIcon, llInfo, llNormal, llNormalLine, llPoint, llPointLine, llResIntegralFree,
          llSeveral, llSwitch, llSwitchLine, llTag, llView, llVip, recyclerFeatures,
          recyclerRecommend, recyclerThemeList, recyclerMovieSeveral, rlDownloadNormal,
          severalArrow, sourceImg, tvCollect, tvDes, tvDownloadStatus, tvHot, tvLabel,
          tvLineCount, tvLineCount2, tvName, tvRecommendRefresh, tvSeveralMore, tvSourceCount,
          tvSourceCount2, tvSourceName, tvSourceName2, tvSwitchSource, tvSwitchSource2,
          tvThemeTitle, viewSeveralSep, ivCollection, ivEpisodeAd, ivLineSubtract, ivNormalSwitch,
          ivRecommendAd, ivRefreshRecommend, llFeaturesTitle, llNormalLineBg, llPointLineBg,
          llResource, llSelectSeveral, llSource, rvSelectSeveral, tvChangeRecommend, tvCollection,
          tvCurrentSourceCount, tvCurrentSourceName, tvFeaturesMore, tvNormalLineCount,
          tvNormalLineLabel, tvNormalLineName, tvPointLineCount, tvPointLineName, tvPointTips,
          tvVideoInfo, tvVideoName, vLineDivider, vSeveralDivider);
    }
    // getResourceName returns the full name in package:type/entry form, such as
    // <package>:id/ivVip, which is more readable than the raw integer. It throws
    // Resources.NotFoundException if the ID is unknown to these resources.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws rather than returning null, so callers of bind and inflate never receive a partial
    // binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
