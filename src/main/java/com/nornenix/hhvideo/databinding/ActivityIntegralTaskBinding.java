/*
 * Holds typed references to the views of the activity_integral_task layout, so callers do not need
 * their own findViewById calls. A caller can inflate the layout through either inflate overload,
 * and both end in bind. A caller can also pass an already inflated root straight to bind. bind
 * looks up twenty required children by id in a fixed order and builds the binding only if every
 * one is found. Otherwise it throws, naming the first id that was not found. getRoot returns the
 * SwipeRefreshLayout at the top of the hierarchy.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.nornenix.hhvideo.R;

public final class ActivityIntegralTaskBinding implements ViewBinding {
  /**
   * This is the same object that rootView1 exposes publicly, because bind passes the root in both
   * places. Only getRoot reads this private copy.
   */
  @NonNull
  private final SwipeRefreshLayout rootView;

  @NonNull
  public final ConstraintLayout emptyCl;

  @NonNull
  public final ImageView ivAd;

  @NonNull
  public final ImageView ivSymbol;

  @NonNull
  public final ProgressBar loadingImage;

  @NonNull
  public final TextView loadingTxt;

  @NonNull
  public final LinearLayout loadingView;

  @NonNull
  public final RecyclerView mRecyclerView;

  @NonNull
  public final ImageView noDataImg;

  @NonNull
  public final TextView noDataText;

  @NonNull
  public final RelativeLayout rlWeekCompare;

  /**
   * This field is not looked up by id. bind fills it with the root view itself, cast to
   * SwipeRefreshLayout.
   */
  @NonNull
  public final SwipeRefreshLayout rootView1;

  @NonNull
  public final TextView todayScore;

  @NonNull
  public final TextView tvMyScore;

  @NonNull
  public final TextView tvScore;

  @NonNull
  public final TextView tvWeekCompare;

  @NonNull
  public final TextView weekScore;

  @NonNull
  public final TextView yestdayScore;

  /**
   * This view is found under its own id, separately from mRecyclerView, and bind requires both to
   * be present.
   */
  @NonNull
  public final RecyclerView recyclerView;

  /**
   * This view is looked up by the refreshLayout id. It is not taken from the root the way
   * rootView1 is, so it is a separate search with its own null check.
   */
  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  @NonNull
  public final LinearLayout weekCompareLayout;

  /**
   * This view is bound from the yesterdayScore id, which is a different id from the one behind
   * yestdayScore. The layout must contain both, or bind throws.
   */
  @NonNull
  public final TextView yesterdayScore;

  private ActivityIntegralTaskBinding(@NonNull SwipeRefreshLayout rootView,
      @NonNull ConstraintLayout emptyCl, @NonNull ImageView ivAd, @NonNull ImageView ivSymbol,
      @NonNull ProgressBar loadingImage, @NonNull TextView loadingTxt,
      @NonNull LinearLayout loadingView, @NonNull RecyclerView mRecyclerView,
      @NonNull ImageView noDataImg, @NonNull TextView noDataText,
      @NonNull RelativeLayout rlWeekCompare, @NonNull SwipeRefreshLayout rootView1,
      @NonNull TextView todayScore, @NonNull TextView tvMyScore, @NonNull TextView tvScore,
      @NonNull TextView tvWeekCompare, @NonNull TextView weekScore, @NonNull TextView yestdayScore,
      @NonNull RecyclerView recyclerView, @NonNull SwipeRefreshLayout refreshLayout,
      @NonNull LinearLayout weekCompareLayout, @NonNull TextView yesterdayScore) {
    this.rootView = rootView;
    this.emptyCl = emptyCl;
    this.ivAd = ivAd;
    this.ivSymbol = ivSymbol;
    this.loadingImage = loadingImage;
    this.loadingTxt = loadingTxt;
    this.loadingView = loadingView;
    this.mRecyclerView = mRecyclerView;
    this.noDataImg = noDataImg;
    this.noDataText = noDataText;
    this.rlWeekCompare = rlWeekCompare;
    this.rootView1 = rootView1;
    this.todayScore = todayScore;
    this.tvMyScore = tvMyScore;
    this.tvScore = tvScore;
    this.tvWeekCompare = tvWeekCompare;
    this.weekScore = weekScore;
    this.yestdayScore = yestdayScore;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.weekCompareLayout = weekCompareLayout;
    this.yesterdayScore = yesterdayScore;
  }

  @Override
  @NonNull
  public SwipeRefreshLayout getRoot() {
    return rootView;
  }

  /**
   * The layout is inflated with no parent and is never attached. The caller must place getRoot()
   * into a container or set it as content itself.
   */
  @NonNull
  public static ActivityIntegralTaskBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityIntegralTaskBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed so the inflater can build layout params for the root from it. attachToRoot
    // is always false, so the inflated root is returned rather than the parent, and any attaching
    // happens below.
    View root = inflater.inflate(R.layout.activity_integral_task, parent, false);
    // parent may be null only when attachToParent is false. If attachToParent is true and parent
    // is null, addView is called on null and throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding happens after attaching. If a view is missing, the exception is thrown while the
    // root is already inside parent.
    return bind(root);
  }

  /**
   * Accepts a root from any source, as long as it is a SwipeRefreshLayout, because the root is
   * later cast to that type.
   */
  @NonNull
  public static ActivityIntegralTaskBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first child view that is missing.
    int id;
    missingId: {
      id = R.id.emptyCl;
      ConstraintLayout emptyCl = ViewBindings.findChildViewById(rootView, id);
      if (emptyCl == null) {
        break missingId;
      }

      // For example, suppose emptyCl is found but iv_ad is not. Then id holds R.id.iv_ad at the
      // break, the thrown message names iv_ad, and none of the later views are searched.
      id = R.id.iv_ad;
      ImageView ivAd = ViewBindings.findChildViewById(rootView, id);
      if (ivAd == null) {
        break missingId;
      }

      id = R.id.ivSymbol;
      ImageView ivSymbol = ViewBindings.findChildViewById(rootView, id);
      if (ivSymbol == null) {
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

      id = R.id.rlWeekCompare;
      RelativeLayout rlWeekCompare = ViewBindings.findChildViewById(rootView, id);
      if (rlWeekCompare == null) {
        break missingId;
      }

      // This line casts the root rather than looking a view up, so no null check follows. A root
      // of another type throws ClassCastException here, and only once the ten earlier lookups have
      // succeeded.
      SwipeRefreshLayout rootView1 = (SwipeRefreshLayout) rootView;

      id = R.id.todayScore;
      TextView todayScore = ViewBindings.findChildViewById(rootView, id);
      if (todayScore == null) {
        break missingId;
      }

      id = R.id.tvMyScore;
      TextView tvMyScore = ViewBindings.findChildViewById(rootView, id);
      if (tvMyScore == null) {
        break missingId;
      }

      id = R.id.tvScore;
      TextView tvScore = ViewBindings.findChildViewById(rootView, id);
      if (tvScore == null) {
        break missingId;
      }

      id = R.id.tvWeekCompare;
      TextView tvWeekCompare = ViewBindings.findChildViewById(rootView, id);
      if (tvWeekCompare == null) {
        break missingId;
      }

      id = R.id.weekScore;
      TextView weekScore = ViewBindings.findChildViewById(rootView, id);
      if (weekScore == null) {
        break missingId;
      }

      id = R.id.yestdayScore;
      TextView yestdayScore = ViewBindings.findChildViewById(rootView, id);
      if (yestdayScore == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.refreshLayout;
      SwipeRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.weekCompareLayout;
      LinearLayout weekCompareLayout = ViewBindings.findChildViewById(rootView, id);
      if (weekCompareLayout == null) {
        break missingId;
      }

      id = R.id.yesterdayScore;
      TextView yesterdayScore = ViewBindings.findChildViewById(rootView, id);
      if (yesterdayScore == null) {
        break missingId;
      }

      // This point is reached only when all twenty lookups succeeded. The first argument and
      // rootView1 refer to the same root object.
      return new ActivityIntegralTaskBinding((SwipeRefreshLayout) rootView, emptyCl, ivAd, ivSymbol,
          loadingImage, loadingTxt, loadingView, mRecyclerView, noDataImg, noDataText,
          rlWeekCompare, rootView1, todayScore, tvMyScore, tvScore, tvWeekCompare, weekScore,
          yestdayScore, recyclerView, refreshLayout, weekCompareLayout, yesterdayScore);
    }
    // getResourceName turns the numeric id into its package:type/entry form, such as one ending in
    // id/iv_ad, so the message shows a readable name.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure is thrown rather than returned as null, so no caller ever receives a partly
    // bound object.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
