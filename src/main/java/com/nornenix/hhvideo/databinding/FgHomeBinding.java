package com.nornenix.hhvideo.databinding;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Only the root is held here; it is the view the binding is made with.
 */
public final class FgHomeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  public FgHomeBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
