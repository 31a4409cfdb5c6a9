/*
 * Implements ViewBinding over a ConstraintLayout root: getRoot returns the stored rootView field,
 * and no child views are exposed.
 */
package com.nornenix.hhvideo.databinding;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class PopTextInputBinding implements ViewBinding {
  @NonNull
  private ConstraintLayout rootView;

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
