/*
 * Returns a FrameLayout root from getRoot, narrowing the View type that the ViewBinding interface
 * declares.
 */
package com.nornenix.hhvideo.databinding;

import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ItemScrollcardBinding implements ViewBinding {
  @NonNull
  private FrameLayout rootView;

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }
}
