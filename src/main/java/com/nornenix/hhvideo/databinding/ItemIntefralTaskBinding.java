/*
 * Implements ViewBinding for a FrameLayout-rooted layout; getRoot simply returns the
 * itemIntegralTaskRoot field held by the instance.
 */
package com.nornenix.hhvideo.databinding;

import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ItemIntefralTaskBinding implements ViewBinding {
  @NonNull
  private FrameLayout itemIntegralTaskRoot;

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return itemIntegralTaskRoot;
  }
}
