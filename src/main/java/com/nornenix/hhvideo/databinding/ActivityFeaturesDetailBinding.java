/*
 * Binds the features detail layout, rooted in a ConstraintLayout, to typed references for
 * twenty-two required child views, including a ShapeBlurView, a NestedScrollView and a
 * RecyclerView. inflate loads the layout unattached, optionally adds it to a parent and passes the
 * root to bind. bind checks each ID in turn and either returns a complete instance or throws for
 * the first absent one, so a returned instance never holds a null child.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.nornenix.hhvideo.R;

import net.center.blurview.ShapeBlurView;

public final class ActivityFeaturesDetailBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * An ImageView under R.id.back, separate from rlBack, a RelativeLayout under R.id.rl_back.
   */
  @NonNull
  public final ImageView back;

  /**
   * A ShapeBlurView from the net.center.blurview library, found like any other child under
   * R.id.blurview.
   */
  @NonNull
  public final ShapeBlurView blurview;

  /**
   * A ConstraintLayout nested somewhere under the root ConstraintLayout, read from R.id.emptyCl.
   */
  @NonNull
  public final ConstraintLayout emptyCl;

  @NonNull
  public final ImageView ivAd;

  @NonNull
  public final ImageView ivCover;

  @NonNull
  public final ProgressBar loadingImage;

  @NonNull
  public final TextView loadingTxt;

  @NonNull
  public final LinearLayout loadingView;

  @NonNull
  public final NestedScrollView mNestedScrollView;

  @NonNull
  public final RecyclerView mRecyclerView;

  @NonNull
  public final ImageView noDataImg;

  @NonNull
  public final TextView noDataText;

  @NonNull
  public final RelativeLayout rlBack;

  /**
   * title and tvTitle are separate TextViews with IDs title and tv_title; setting one does not
   * change the other.
   */
  @NonNull
  public final TextView title;

  @NonNull
  public final RelativeLayout top;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvMovieCount;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvViewCount;

  /**
   * viewLine and viewTop are plain Views, so only View methods apply without a cast.
   */
  @NonNull
  public final View viewLine;

  @NonNull
  public final View viewTop;

  /**
   * Receives the root and all twenty-two children in bind's lookup order; many share a type, so
   * swapped arguments still compile, and this order must stay aligned with bind's call.
   */
  private ActivityFeaturesDetailBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView back,
      @NonNull ShapeBlurView blurview, @NonNull ConstraintLayout emptyCl, @NonNull ImageView ivAd,
      @NonNull ImageView ivCover, @NonNull ProgressBar loadingImage, @NonNull TextView loadingTxt,
      @NonNull LinearLayout loadingView, @NonNull NestedScrollView mNestedScrollView,
      @NonNull RecyclerView mRecyclerView, @NonNull ImageView noDataImg,
      @NonNull TextView noDataText, @NonNull RelativeLayout rlBack, @NonNull TextView title,
      @NonNull RelativeLayout top, @NonNull TextView tvContent, @NonNull TextView tvMovieCount,
      @NonNull TextView tvTime, @NonNull TextView tvTitle, @NonNull TextView tvViewCount,
      @NonNull View viewLine, @NonNull View viewTop) {
    this.rootView = rootView;
    this.back = back;
    this.blurview = blurview;
    this.emptyCl = emptyCl;
    this.ivAd = ivAd;
    this.ivCover = ivCover;
    this.loadingImage = loadingImage;
    this.loadingTxt = loadingTxt;
    this.loadingView = loadingView;
    this.mNestedScrollView = mNestedScrollView;
    this.mRecyclerView = mRecyclerView;
    this.noDataImg = noDataImg;
    this.noDataText = noDataText;
    this.rlBack = rlBack;
    this.title = title;
    this.top = top;
    this.tvContent = tvContent;
    this.tvMovieCount = tvMovieCount;
    this.tvTime = tvTime;
    this.tvTitle = tvTitle;
    this.tvViewCount = tvViewCount;
    this.viewLine = viewLine;
    this.viewTop = viewTop;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFeaturesDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFeaturesDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false so root is the layout's own ConstraintLayout rather than
    // parent, which the cast in bind relies on.
    View root = inflater.inflate(R.layout.activity_features_detail, parent, false);
    if (attachToParent) {
      // attachToParent true with a null parent throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFeaturesDetailBinding bind(@NonNull View rootView) {
    int id;
    // id is overwritten before each lookup, so when a check breaks out, id is the ID that could
    // not be found; lookups search only rootView's descendants.
    missingId: {
      id = R.id.back;
      ImageView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.blurview;
      ShapeBlurView blurview = ViewBindings.findChildViewById(rootView, id);
      if (blurview == null) {
        break missingId;
      }

      // emptyCl, loading_image, loading_txt and loadingView share ID names with the grouped
      // download list binding, but lookups never leave this rootView, so they do not conflict.
      id = R.id.emptyCl;
      ConstraintLayout emptyCl = ViewBindings.findChildViewById(rootView, id);
      if (emptyCl == null) {
        break missingId;
      }

      id = R.id.iv_ad;
      ImageView ivAd = ViewBindings.findChildViewById(rootView, id);
      if (ivAd == null) {
        break missingId;
      }

      id = R.id.iv_cover;
      ImageView ivCover = ViewBindings.findChildViewById(rootView, id);
      if (ivCover == null) {
        break missingId;
      }

      id = R.id.loading_image;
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

      id = R.id.mNestedScrollView;
      NestedScrollView mNestedScrollView = ViewBindings.findChildViewById(rootView, id);
      if (mNestedScrollView == null) {
        break missingId;
      }

      id = R.id.mRecyclerView;
      RecyclerView mRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (mRecyclerView == null) {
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

      id = R.id.rl_back;
      RelativeLayout rlBack = ViewBindings.findChildViewById(rootView, id);
      if (rlBack == null) {
        break missingId;
      }

      // Both title and tv_title must exist; a layout with only one of them fails at the first
      // absent one.
      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.top;
      RelativeLayout top = ViewBindings.findChildViewById(rootView, id);
      if (top == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_movie_count;
      TextView tvMovieCount = ViewBindings.findChildViewById(rootView, id);
      if (tvMovieCount == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_view_count;
      TextView tvViewCount = ViewBindings.findChildViewById(rootView, id);
      if (tvViewCount == null) {
        break missingId;
      }

      id = R.id.view_line;
      View viewLine = ViewBindings.findChildViewById(rootView, id);
      if (viewLine == null) {
        break missingId;
      }

      // view_top is the last lookup, reached only when all twenty-one earlier views were found.
      id = R.id.view_top;
      View viewTop = ViewBindings.findChildViewById(rootView, id);
      if (viewTop == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout root is not a ConstraintLayout.
      return new ActivityFeaturesDetailBinding((ConstraintLayout) rootView, back, blurview,
          emptyCl, ivAd, ivCover, loadingImage, loadingTxt, loadingView, mNestedScrollView,
          mRecyclerView, noDataImg, noDataText, rlBack, title, top, tvContent, tvMovieCount, tvTime,
          tvTitle, tvViewCount, viewLine, viewTop);
    }
    // Example: if iv_cover is absent but the four views before it exist, id holds R.id.iv_cover
    // and the message ends with that ID's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
