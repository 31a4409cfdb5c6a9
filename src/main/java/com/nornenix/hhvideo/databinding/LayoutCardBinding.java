/*
 * Exposes a FrameLayout root through getRoot; because it binds no child views, it leaves child
 * lookups to the caller.
 */
package com.nornenix.hhvideo.databinding;

import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class LayoutCardBinding implements ViewBinding {
  @NonNull
  private FrameLayout rootView;

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

}
