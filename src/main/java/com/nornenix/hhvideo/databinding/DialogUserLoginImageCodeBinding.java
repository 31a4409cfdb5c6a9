/*
 * Implements ViewBinding over a LinearLayoutCompat root, held in one private field and returned by
 * getRoot.
 */
package com.nornenix.hhvideo.databinding;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

public final class DialogUserLoginImageCodeBinding implements ViewBinding {
  @NonNull
  private LinearLayoutCompat rootView;

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }
}
