/*
 * Binds the activity_collect layout, rooted in a RelativeLayout, to sixteen typed final fields.
 * inflate builds the tree and hands it to bind. bind looks up each child by id in the order the
 * fields are declared and throws with the id of the first one absent. Only after every lookup
 * succeeds does it cast the root and call the private constructor. The layout mixes platform
 * widgets with LinearLayoutCompat, RecyclerView, SmartRefreshLayout and the project's
 * ShapeTextView, and each view under an id must match the type its result is assigned to.
 */
package com.nornenix.hhvideo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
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

import com.nornenix.hhvideo.R;
import com.nornenix.hhvideo.widget.ShapeTextView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class ActivityCollectBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Filled from id adsImg; like most fields here, its name differs from its id, so search the
   * layout by id.
   */
  @NonNull
  public final ImageView adsImage;

  @NonNull
  public final Button deleteButton;

  /**
   * Filled from id emptyCl and typed as a ConstraintLayout, so the layout must declare that view
   * as a ConstraintLayout or a subclass of it.
   */
  @NonNull
  public final ConstraintLayout emptyLayout;

  /**
   * Typed as a ProgressBar though filled from id loading_image, so it is driven through
   * ProgressBar and View calls, not ImageView ones.
   */
  @NonNull
  public final ProgressBar loadingImage;

  @NonNull
  public final TextView loadingText;

  /**
   * Filled from id loadingView as a LinearLayout, while the group-icon binding reads the same id
   * name as a RelativeLayout; each layout must declare the type its own binding expects.
   */
  @NonNull
  public final LinearLayout loadingLayout;

  @NonNull
  public final ImageView noDataImage;

  @NonNull
  public final TextView noDataText;

  @NonNull
  public final ImageView noLoginImage;

  @NonNull
  public final LinearLayout noLoginLayout;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * A SmartRefreshLayout from the library of that name, filled from id refreshLayout and held
   * directly so callers can drive refreshing through it.
   */
  @NonNull
  public final SmartRefreshLayout refreshLayout;

  /**
   * Filled from id rl_delete_area and assigned as a LinearLayoutCompat, so the view under that id
   * must be a LinearLayoutCompat.
   */
  @NonNull
  public final LinearLayoutCompat deleteAreaLayout;

  /**
   * A ShapeTextView from the project's widget package; the lookup result is assigned to that type,
   * so a plain TextView under tvDeleteAll would fail with ClassCastException.
   */
  @NonNull
  public final ShapeTextView deleteAllText;

  @NonNull
  public final TextView loginText;

  @NonNull
  public final TextView tipsText;

  private ActivityCollectBinding(@NonNull RelativeLayout rootView, @NonNull ImageView adsImage,
      @NonNull Button deleteButton, @NonNull ConstraintLayout emptyLayout,
      @NonNull ProgressBar loadingImage, @NonNull TextView loadingText,
      @NonNull LinearLayout loadingLayout, @NonNull ImageView noDataImage,
      @NonNull TextView noDataText, @NonNull ImageView noLoginImage,
      @NonNull LinearLayout noLoginLayout, @NonNull RecyclerView recyclerView,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull LinearLayoutCompat deleteAreaLayout,
      @NonNull ShapeTextView deleteAllText, @NonNull TextView loginText,
      @NonNull TextView tipsText) {
    this.rootView = rootView;
    this.adsImage = adsImage;
    this.deleteButton = deleteButton;
    this.emptyLayout = emptyLayout;
    this.loadingImage = loadingImage;
    this.loadingText = loadingText;
    this.loadingLayout = loadingLayout;
    this.noDataImage = noDataImage;
    this.noDataText = noDataText;
    this.noLoginImage = noLoginImage;
    this.noLoginLayout = noLoginLayout;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.deleteAreaLayout = deleteAreaLayout;
    this.deleteAllText = deleteAllText;
    this.loginText = loginText;
    this.tipsText = tipsText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCollectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCollectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; false keeps the inflater from attaching the root,
    // and that step is left to the check below.
    View root = inflater.inflate(R.layout.activity_collect, parent, false);
    // A true flag requires a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCollectBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first view that is missing.
    int id;
    missingId: {
      // Each lookup below overwrites id before searching, so when a view is absent, id holds the
      // id of that view and no earlier one.
      id = R.id.adsImg;
      ImageView adsImage = ViewBindings.findChildViewById(rootView, id);
      if (adsImage == null) {
        break missingId;
      }

      id = R.id.bt_delete;
      Button deleteButton = ViewBindings.findChildViewById(rootView, id);
      if (deleteButton == null) {
        break missingId;
      }

      id = R.id.emptyCl;
      ConstraintLayout emptyLayout = ViewBindings.findChildViewById(rootView, id);
      if (emptyLayout == null) {
        break missingId;
      }

      id = R.id.loading_image;
      ProgressBar loadingImage = ViewBindings.findChildViewById(rootView, id);
      if (loadingImage == null) {
        break missingId;
      }

      id = R.id.loading_txt;
      TextView loadingText = ViewBindings.findChildViewById(rootView, id);
      if (loadingText == null) {
        break missingId;
      }

      id = R.id.loadingView;
      LinearLayout loadingLayout = ViewBindings.findChildViewById(rootView, id);
      if (loadingLayout == null) {
        break missingId;
      }

      id = R.id.noDataImg;
      ImageView noDataImage = ViewBindings.findChildViewById(rootView, id);
      if (noDataImage == null) {
        break missingId;
      }

      id = R.id.noDataText;
      TextView noDataText = ViewBindings.findChildViewById(rootView, id);
      if (noDataText == null) {
        break missingId;
      }

      id = R.id.noLoginImg;
      ImageView noLoginImage = ViewBindings.findChildViewById(rootView, id);
      if (noLoginImage == null) {
        break missingId;
      }

      id = R.id.noLoginLayout;
      LinearLayout noLoginLayout = ViewBindings.findChildViewById(rootView, id);
      if (noLoginLayout == null) {
        break missingId;
      }

      // Example: if recyclerView is absent but the eleven views before it exist, the loop of
      // checks stops here and the exception names recyclerView.
      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.refreshLayout;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.rl_delete_area;
      LinearLayoutCompat deleteAreaLayout = ViewBindings.findChildViewById(rootView, id);
      if (deleteAreaLayout == null) {
        break missingId;
      }

      id = R.id.tvDeleteAll;
      ShapeTextView deleteAllText = ViewBindings.findChildViewById(rootView, id);
      if (deleteAllText == null) {
        break missingId;
      }

      id = R.id.tvLogin;
      TextView loginText = ViewBindings.findChildViewById(rootView, id);
      if (loginText == null) {
        break missingId;
      }

      id = R.id.tvTips;
      TextView tipsText = ViewBindings.findChildViewById(rootView, id);
      if (tipsText == null) {
        break missingId;
      }

      // Reached only when all sixteen lookups found a view; the cast throws ClassCastException
      // unless the root element is a RelativeLayout.
      return new ActivityCollectBinding((RelativeLayout) rootView, adsImage, deleteButton,
          emptyLayout, loadingImage, loadingText, loadingLayout, noDataImage, noDataText,
          noLoginImage, noLoginLayout, recyclerView, refreshLayout, deleteAreaLayout, deleteAllText,
          loginText, tipsText);
    }
    // getResourceName turns the numeric id into a readable name of the form package:id/entry,
    // which the message then shows.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
