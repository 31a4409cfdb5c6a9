/*
 * Exposes a ConstraintLayout root through ViewBinding's getRoot; no child views are bound, so
 * callers search that root for any children.
 */
package com.nornenix.hhvideo.databinding;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class LayoutActivityDateDramaBinding implements ViewBinding {
  @NonNull
  private ConstraintLayout rootView;

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

}
