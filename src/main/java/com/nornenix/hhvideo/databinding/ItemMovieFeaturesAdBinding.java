/*
 * Binds a layout whose root is an ImageView, a view that has no children, so getRoot is its only
 * accessor.
 */
package com.nornenix.hhvideo.databinding;

import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ItemMovieFeaturesAdBinding implements ViewBinding {
  @NonNull
  private ImageView rootView;

  @Override
  @NonNull
  public ImageView getRoot() {
    return rootView;
  }
}
