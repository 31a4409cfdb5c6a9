/*
 * Returns the app's ShapeLinearLayout widget as the root from getRoot, which is all this
 * ViewBinding implementation declares.
 */
package com.nornenix.hhvideo.databinding;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.nornenix.hhvideo.widget.ShapeLinearLayout;

public final class ItemMovieFeaturesBinding implements ViewBinding {
  @NonNull
  private ShapeLinearLayout rootView;

  @Override
  @NonNull
  public ShapeLinearLayout getRoot() {
    return rootView;
  }
}
