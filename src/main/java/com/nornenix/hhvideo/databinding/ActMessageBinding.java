/*
 * Binds act_message: bind looks up seven required children in order, emptyLayout first and
 * refreshLayout last, and returns an object with a typed final field for each plus the
 * LinearLayout root; if any lookup returns null it throws NullPointerException naming that id
 * instead of returning a partial binding.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.nornenix.hhvideo.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class ActMessageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout emptyLayout;

  @NonNull
  public final LinearLayout loadingView;

  @NonNull
  public final ImageView msgAdsImage;

  @NonNull
  public final ImageView noDataImage;

  @NonNull
  public final TextView noDataText;

  @NonNull
  public final RecyclerView recycleView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  private ActMessageBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout emptyLayout,
      @NonNull LinearLayout loadingView, @NonNull ImageView msgAdsImage,
      @NonNull ImageView noDataImage, @NonNull TextView noDataText,
      @NonNull RecyclerView recycleView, @NonNull SmartRefreshLayout refreshLayout) {
    this.rootView = rootView;
    this.emptyLayout = emptyLayout;
    this.loadingView = loadingView;
    this.msgAdsImage = msgAdsImage;
    this.noDataImage = noDataImage;
    this.noDataText = noDataText;
    this.recycleView = recycleView;
    this.refreshLayout = refreshLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActMessageBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for inflating without a parent and without attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed even when attaching, so inflate returns the layout root; the parent still
    // shapes its layout params.
    View root = inflater.inflate(R.layout.act_message, parent, false);
    if (attachToParent) {
      // Requires parent to be non-null here, or addView throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActMessageBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress, so the error below names the first view that was
    // missing.
    int id;
    missingId: {
      // Lookup order decides which id is reported when several views are missing: emptyLayout
      // before loadingView, and so on down the list.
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

      id = R.id.msgAdsImage;
      ImageView msgAdsImage = ViewBindings.findChildViewById(rootView, id);
      if (msgAdsImage == null) {
        break missingId;
      }

      id = R.id.noDataImage;
      ImageView noDataImage = ViewBindings.findChildViewById(rootView, id);
      if (noDataImage == null) {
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

      // The root is cast to LinearLayout; a layout with a different root type throws
      // ClassCastException here.
      return new ActMessageBinding((LinearLayout) rootView, emptyLayout, loadingView, msgAdsImage,
          noDataImage, noDataText, recycleView, refreshLayout);
    }
    // Resolves the id to its full resource name, like com.nornenix.hhvideo:id/noDataText, for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
