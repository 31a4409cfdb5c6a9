/*
 * Implements ViewBinding for a layout rooted at a ConstraintLayout; getRoot returns the
 * itemIntegralVideoDetailRoot field, typed as ConstraintLayout rather than View.
 */
package com.nornenix.hhvideo.databinding;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class ItemIntegralVideoDetailBinding implements ViewBinding {
  @NonNull
  private ConstraintLayout itemIntegralVideoDetailRoot;

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return itemIntegralVideoDetailRoot;
  }
}
