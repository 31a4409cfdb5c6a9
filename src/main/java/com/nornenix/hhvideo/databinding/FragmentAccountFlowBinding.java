/*
 * Binds the fragment_account_flow layout, whose root is a SwipeRefreshLayout, to typed references
 * for its score texts, comparison views, lists, and loading and empty states. inflate creates the
 * tree, and bind resolves 27 children by id in a fixed order. swipeLayout is not looked up: it is
 * the root itself, so it and getRoot return the same object. Several pairs with similar names,
 * such as recycleView and recyclerView or loadingView and loadingLayout, map to different ids, and
 * each one is required. The first lookup that fails ends bind with a NullPointerException naming
 * that id, and no partial binding is returned.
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
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class FragmentAccountFlowBinding implements ViewBinding {
  @NonNull
  private final SwipeRefreshLayout rootView;

  @NonNull
  public final ConstraintLayout emptyCl;

  @NonNull
  public final ImageView ivSymbol;

  @NonNull
  public final ProgressBar loadingImage;

  @NonNull
  public final TextView loadingTxt;

  @NonNull
  public final LinearLayout loadingView;

  @NonNull
  public final ImageView noDataImg;

  @NonNull
  public final TextView noDataText;

  @NonNull
  public final RecyclerView recycleView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RelativeLayout rlWeekCompare;

  @NonNull
  public final SwipeRefreshLayout swipeLayout;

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

  @NonNull
  public final LinearLayout compareLayout;

  @NonNull
  public final LinearLayout emptyLayout;

  @NonNull
  public final LinearLayout loadingLayout;

  @NonNull
  public final ImageView ivCompare;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final TextView tvCompare;

  @NonNull
  public final TextView tvThisWeek;

  @NonNull
  public final TextView tvToday;

  @NonNull
  public final TextView tvTotal;

  @NonNull
  public final TextView tvYesterday;

  private FragmentAccountFlowBinding(@NonNull SwipeRefreshLayout rootView,
      @NonNull ConstraintLayout emptyCl, @NonNull ImageView ivSymbol,
      @NonNull ProgressBar loadingImage, @NonNull TextView loadingTxt,
      @NonNull LinearLayout loadingView, @NonNull ImageView noDataImg,
      @NonNull TextView noDataText, @NonNull RecyclerView recycleView,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull RelativeLayout rlWeekCompare,
      @NonNull SwipeRefreshLayout swipeLayout, @NonNull TextView todayScore,
      @NonNull TextView tvMyScore, @NonNull TextView tvScore, @NonNull TextView tvWeekCompare,
      @NonNull TextView weekScore, @NonNull TextView yestdayScore,
      @NonNull LinearLayout compareLayout, @NonNull LinearLayout emptyLayout, @NonNull LinearLayout loadingLayout,
      @NonNull ImageView ivCompare, @NonNull RecyclerView recyclerView,
      @NonNull SwipeRefreshLayout swipeRefreshLayout, @NonNull TextView tvCompare,
      @NonNull TextView tvThisWeek, @NonNull TextView tvToday, @NonNull TextView tvTotal,
      @NonNull TextView tvYesterday) {
    this.rootView = rootView;
    this.emptyCl = emptyCl;
    this.ivSymbol = ivSymbol;
    this.loadingImage = loadingImage;
    this.loadingTxt = loadingTxt;
    this.loadingView = loadingView;
    this.noDataImg = noDataImg;
    this.noDataText = noDataText;
    this.recycleView = recycleView;
    this.refreshLayout = refreshLayout;
    this.rlWeekCompare = rlWeekCompare;
    this.swipeLayout = swipeLayout;
    this.todayScore = todayScore;
    this.tvMyScore = tvMyScore;
    this.tvScore = tvScore;
    this.tvWeekCompare = tvWeekCompare;
    this.weekScore = weekScore;
    this.yestdayScore = yestdayScore;
    this.compareLayout = compareLayout;
    this.emptyLayout = emptyLayout;
    this.loadingLayout = loadingLayout;
    this.ivCompare = ivCompare;
    this.recyclerView = recyclerView;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.tvCompare = tvCompare;
    this.tvThisWeek = tvThisWeek;
    this.tvToday = tvToday;
    this.tvTotal = tvTotal;
    this.tvYesterday = tvYesterday;
  }

  @Override
  @NonNull
  public SwipeRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAccountFlowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the layout parameters; attaching happens on the next line, which
    // throws NullPointerException if attachToParent is true and parent is null.
    View root = inflater.inflate(R.layout.fragment_account_flow, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAccountFlowBinding bind(@NonNull View rootView) {
    // A lookup that finds no view leaves the block with its id still set.
    int id;
    missingId: {
      id = R.id.emptyCl;
      ConstraintLayout emptyCl = ViewBindings.findChildViewById(rootView, id);
      if (emptyCl == null) {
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

      id = R.id.recycleView;
      RecyclerView recycleView = ViewBindings.findChildViewById(rootView, id);
      if (recycleView == null) {
        break missingId;
      }

      id = R.id.refreshLayout;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.rlWeekCompare;
      RelativeLayout rlWeekCompare = ViewBindings.findChildViewById(rootView, id);
      if (rlWeekCompare == null) {
        break missingId;
      }

      // No lookup and no null check here: the root is cast directly, so a root that is not a
      // SwipeRefreshLayout throws ClassCastException at this point, after the first ten children
      // have been found.
      SwipeRefreshLayout swipeLayout = (SwipeRefreshLayout) rootView;

      // Lookups resume after the root cast, so a failure from here on reports todayScore or a
      // later id, never an earlier one.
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

      id = R.id.compareLayout;
      LinearLayout compareLayout = ViewBindings.findChildViewById(rootView, id);
      if (compareLayout == null) {
        break missingId;
      }

      id = R.id.emptyLayout;
      LinearLayout emptyLayout = ViewBindings.findChildViewById(rootView, id);
      if (emptyLayout == null) {
        break missingId;
      }

      id = R.id.loadingLayout;
      LinearLayout loadingLayout = ViewBindings.findChildViewById(rootView, id);
      if (loadingLayout == null) {
        break missingId;
      }

      id = R.id.ivCompare;
      ImageView ivCompare = ViewBindings.findChildViewById(rootView, id);
      if (ivCompare == null) {
        break missingId;
      }

      // Checked independently of recycleView found earlier; both ids must exist.
      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // Searches only the root's descendants, so a nested view with this id is required; the
      // root's own SwipeRefreshLayout does not satisfy it.
      id = R.id.swipeRefreshLayout;
      SwipeRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      id = R.id.tvCompare;
      TextView tvCompare = ViewBindings.findChildViewById(rootView, id);
      if (tvCompare == null) {
        break missingId;
      }

      id = R.id.tvThisWeek;
      TextView tvThisWeek = ViewBindings.findChildViewById(rootView, id);
      if (tvThisWeek == null) {
        break missingId;
      }

      id = R.id.tvToday;
      TextView tvToday = ViewBindings.findChildViewById(rootView, id);
      if (tvToday == null) {
        break missingId;
      }

      id = R.id.tvTotal;
      TextView tvTotal = ViewBindings.findChildViewById(rootView, id);
      if (tvTotal == null) {
        break missingId;
      }

      id = R.id.tvYesterday;
      TextView tvYesterday = ViewBindings.findChildViewById(rootView, id);
      if (tvYesterday == null) {
        break missingId;
      }

      // The root is cast again for rootView; the cast for swipeLayout has already succeeded by
      // now, so this one cannot fail.
      return new FragmentAccountFlowBinding((SwipeRefreshLayout) rootView, emptyCl, ivSymbol,
          loadingImage, loadingTxt, loadingView, noDataImg, noDataText, recycleView, refreshLayout,
          rlWeekCompare, swipeLayout, todayScore, tvMyScore, tvScore, tvWeekCompare, weekScore,
          yestdayScore, compareLayout, emptyLayout, loadingLayout, ivCompare, recyclerView, swipeRefreshLayout,
          tvCompare, tvThisWeek, tvToday, tvTotal, tvYesterday);
    }
    // id holds the first failing lookup in the order above; for example, if tvMyScore and tvTotal
    // are both missing, the message names tvMyScore. getResourceName returns the
    // package:type/entry form and throws Resources.NotFoundException for an id these resources do
    // not know.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
