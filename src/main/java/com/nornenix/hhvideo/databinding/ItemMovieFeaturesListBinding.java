/*
 * Implements ViewBinding with the app's ShapeRelativeLayout widget as the root type, which getRoot
 * returns as its covariant result.
 */
package com.nornenix.hhvideo.databinding;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.nornenix.hhvideo.widget.ShapeRelativeLayout;

public final class ItemMovieFeaturesListBinding implements ViewBinding {
  @NonNull
  private ShapeRelativeLayout rootView;

  @Override
  @NonNull
  public ShapeRelativeLayout getRoot() {
    return rootView;
  }
}
