/*
 * Implements ViewBinding for a layout rooted at a ConstraintLayout, returning the
 * itemDetailRootLayout field as the root from getRoot.
 */
package com.nornenix.hhvideo.databinding;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class ItemDetailRecBinding implements ViewBinding {
  @NonNull
  private ConstraintLayout itemDetailRootLayout;

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return itemDetailRootLayout;
  }
}
