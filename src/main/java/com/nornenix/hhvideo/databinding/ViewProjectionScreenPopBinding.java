/*
 * Binds the view_projection_screen_pop layout, a RelativeLayout holding three ImageViews, a
 * LinearLayout, a RecyclerView, a FrameLayout and two TextViews. The inflate overloads build the
 * view tree and pass its root to bind. bind looks up each of the eight children by ID in a fixed
 * order and stores them in final public fields. A lookup that finds nothing stops bind with a
 * NullPointerException naming that ID, so callers never receive a partial binding.
 */
package com.nornenix.hhvideo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.nornenix.hhvideo.R;

public final class ViewProjectionScreenPopBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView adsImage;

  @NonNull
  public final ImageView closeImage;

  @NonNull
  public final LinearLayout areaLayout;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final ImageView startSearchImage;

  @NonNull
  public final FrameLayout titleLayout;

  @NonNull
  public final TextView noDataText;

  @NonNull
  public final TextView titleText;

  /**
   * Private, so instances come only from bind, after all eight lookups have succeeded.
   */
  private ViewProjectionScreenPopBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView adsImage, @NonNull ImageView closeImage,
      @NonNull LinearLayout areaLayout, @NonNull RecyclerView recyclerView,
      @NonNull ImageView startSearchImage, @NonNull FrameLayout titleLayout,
      @NonNull TextView noDataText, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.adsImage = adsImage;
    this.closeImage = closeImage;
    this.areaLayout = areaLayout;
    this.recyclerView = recyclerView;
    this.startSearchImage = startSearchImage;
    this.titleLayout = titleLayout;
    this.noDataText = noDataText;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand for inflating with no parent and no attaching.
   */
  @NonNull
  public static ViewProjectionScreenPopBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent is passed to inflate only so the root gets layout params sized for it. Attaching is
   * done here with addView, so attachToParent true with a null parent throws NullPointerException.
   */
  @NonNull
  public static ViewProjectionScreenPopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_projection_screen_pop, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The lookups run in the order adsImg, iv_close, ll_area, recyclerView, startsearch, titlepart,
   * tv_nodata, tvTitle. For example, with ll_area and tvTitle both absent, the block breaks at the
   * third lookup while id is R.id.ll_area, so only ll_area is named and tvTitle is never searched.
   */
  @NonNull
  public static ViewProjectionScreenPopBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view, so a miss is reported by its resource name.
    int id;
    missingId: {
      id = R.id.adsImg;
      ImageView adsImage = ViewBindings.findChildViewById(rootView, R.id.adsImg);
      if (adsImage == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView closeImage = ViewBindings.findChildViewById(rootView, R.id.iv_close);
      if (closeImage == null) {
        break missingId;
      }

      id = R.id.ll_area;
      LinearLayout areaLayout = ViewBindings.findChildViewById(rootView, R.id.ll_area);
      if (areaLayout == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, R.id.recyclerView);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.startsearch;
      ImageView startSearchImage = ViewBindings.findChildViewById(rootView, R.id.startsearch);
      if (startSearchImage == null) {
        break missingId;
      }

      id = R.id.titlepart;
      FrameLayout titleLayout = ViewBindings.findChildViewById(rootView, R.id.titlepart);
      if (titleLayout == null) {
        break missingId;
      }

      id = R.id.tv_nodata;
      TextView noDataText = ViewBindings.findChildViewById(rootView, R.id.tv_nodata);
      if (noDataText == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView titleText = ViewBindings.findChildViewById(rootView, R.id.tvTitle);
      if (titleText == null) {
        break missingId;
      }

      // The cast to RelativeLayout is the last check, so a wrong root type is reported only after
      // every child ID has resolved.
      return new ViewProjectionScreenPopBinding((RelativeLayout) rootView, adsImage, closeImage,
          areaLayout, recyclerView, startSearchImage, titleLayout, noDataText, titleText);
    }
    // The message is the fixed prefix followed by the package:type/entry name of the ID that
    // failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
