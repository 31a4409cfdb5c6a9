/*
 * Gives typed access to act_inveted_detail: after inflation, bind fetches ten required child views
 * in fixed order, from adImage to yesterdayScore, and builds the object only when all of them
 * exist; otherwise it throws NullPointerException naming the first id it could not find. The root
 * is taken as a LinearLayout and exposed through getRoot.
 */
package com.nornenix.hhvideo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.nornenix.hhvideo.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class ActInvetedDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView adImage;

  @NonNull
  public final LinearLayout emptyLayout;

  @NonNull
  public final LinearLayout loadingView;

  @NonNull
  public final TextView myScore;

  @NonNull
  public final RecyclerView recycleView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final TextView todayScore;

  @NonNull
  public final TextView weekScore;

  @NonNull
  public final TextView yesterdayScore;

  /**
   * Reachable only through bind, so every field it sets refers to a view that was found.
   */
  private ActInvetedDetailBinding(@NonNull LinearLayout rootView, @NonNull ImageView adImage,
      @NonNull LinearLayout emptyLayout, @NonNull LinearLayout loadingView,
      @NonNull TextView myScore, @NonNull RecyclerView recycleView,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull SwipeRefreshLayout swipeRefreshLayout,
      @NonNull TextView todayScore, @NonNull TextView weekScore, @NonNull TextView yesterdayScore) {
    this.rootView = rootView;
    this.adImage = adImage;
    this.emptyLayout = emptyLayout;
    this.loadingView = loadingView;
    this.myScore = myScore;
    this.recycleView = recycleView;
    this.refreshLayout = refreshLayout;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.todayScore = todayScore;
    this.weekScore = weekScore;
    this.yesterdayScore = yesterdayScore;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActInvetedDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the root keeps no layout params from any parent and the
    // caller must add it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActInvetedDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so LayoutInflater returns the layout's own root rather
    // than the parent, which bind needs; the parent, when given, still supplies layout params.
    View root = inflater.inflate(R.layout.act_inveted_detail, parent, false);
    if (attachToParent) {
      // Attaching by hand needs a non-null parent; passing true with null throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActInvetedDetailBinding bind(@NonNull View rootView) {
    // Updated before each lookup, so when the block is left early it holds the id that was not
    // found.
    int id;
    // A labeled block: any break skips the return and falls through to the throw.
    missingId: {
      id = R.id.adImage;
      ImageView adImage = ViewBindings.findChildViewById(rootView, id);
      if (adImage == null) {
        break missingId;
      }

      id = R.id.emptyLayout;
      LinearLayout emptyLayout = ViewBindings.findChildViewById(rootView, id);
      if (emptyLayout == null) {
        break missingId;
      }

      id = R.id.loadingView;
      LinearLayout loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.myScore;
      TextView myScore = ViewBindings.findChildViewById(rootView, id);
      if (myScore == null) {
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

      // swipeRefreshLayout sits beside refreshLayout and both are required, so a layout keeping
      // only one of them fails here.
      id = R.id.swipeRefreshLayout;
      SwipeRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      id = R.id.todayScore;
      TextView todayScore = ViewBindings.findChildViewById(rootView, id);
      if (todayScore == null) {
        break missingId;
      }

      id = R.id.weekScore;
      TextView weekScore = ViewBindings.findChildViewById(rootView, id);
      if (weekScore == null) {
        break missingId;
      }

      id = R.id.yesterdayScore;
      TextView yesterdayScore = ViewBindings.findChildViewById(rootView, id);
      if (yesterdayScore == null) {
        break missingId;
      }

      // Casting the root to LinearLayout throws ClassCastException if the layout's root element is
      // some other type.
      return new ActInvetedDetailBinding((LinearLayout) rootView, adImage, emptyLayout, loadingView,
          myScore, recycleView, refreshLayout, swipeRefreshLayout, todayScore, weekScore,
          yesterdayScore);
    }
    // Turns the numeric id into a readable name, for example com.nornenix.hhvideo:id/weekScore,
    // for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
