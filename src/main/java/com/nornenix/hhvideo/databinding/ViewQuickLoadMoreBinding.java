/*
 * Implements ViewBinding over a FrameLayout root: getRoot returns the stored rootView field, and
 * no child views are exposed.
 */
package com.nornenix.hhvideo.databinding;

import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ViewQuickLoadMoreBinding implements ViewBinding {
  @NonNull
  private FrameLayout rootView;

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }
}
