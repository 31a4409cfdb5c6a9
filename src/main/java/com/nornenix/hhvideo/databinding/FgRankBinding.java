/*
 * Wraps only a root ConstraintLayout. With no inflate or bind, callers construct it directly, and
 * getRoot returns that same view.
 */
package com.nornenix.hhvideo.databinding;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class FgRankBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootLayout;

  public FgRankBinding(@NonNull ConstraintLayout rootLayout) {
    this.rootLayout = rootLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }
}
