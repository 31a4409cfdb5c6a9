/*
 * Implements ViewBinding over a LinearLayoutCompat root: getRoot returns the stored rootView
 * field, and no child views are exposed.
 */
package com.nornenix.hhvideo.databinding;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

public final class TabWeekCustomViewBinding implements ViewBinding {
  @NonNull
  private LinearLayoutCompat rootView;

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }
}
