/*
 * Binds the layout_small_fragment layout, a LinearLayout holding an HIndicator and a RecyclerView
 * of sub videos. inflate creates the view tree and hands its root to bind. bind finds both
 * children by ID and builds the binding, or fails with a NullPointerException naming the first
 * child that is absent.
 */
package com.nornenix.hhvideo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.nornenix.hhvideo.R;
import com.nornenix.hhvideo.widget.HIndicator;

/**
 * 横向合集
 */
public final class LayoutSmallFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final HIndicator indicator;

  @NonNull
  public final RecyclerView subVideosList;

  private LayoutSmallFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull HIndicator indicator, @NonNull RecyclerView subVideosList) {
    this.rootView = rootView;
    this.indicator = indicator;
    this.subVideosList = subVideosList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with attachToRoot false, so the returned view is the layout itself rather than the
   * parent, then adds it to parent by hand. parent must be non-null when attachToParent is true.
   */
  @NonNull
  public static LayoutSmallFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_small_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * hIndicator is checked before sub_videos, so when both are missing only hIndicator appears in
   * the exception.
   */
  @NonNull
  public static LayoutSmallFragmentBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view, so a miss is reported by its resource name.
    int id;
    missingId: {
      id = R.id.hIndicator;
      HIndicator indicator = ViewBindings.findChildViewById(rootView, R.id.hIndicator);
      if (indicator == null) {
        break missingId;
      }

      id = R.id.sub_videos;
      RecyclerView subVideosList = ViewBindings.findChildViewById(rootView, R.id.sub_videos);
      if (subVideosList == null) {
        break missingId;
      }

      return new LayoutSmallFragmentBinding((LinearLayout) rootView, indicator, subVideosList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
