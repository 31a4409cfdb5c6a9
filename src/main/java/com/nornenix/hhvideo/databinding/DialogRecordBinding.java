/*
 * Implements ViewBinding with a FrameLayout root stored in one private field and returned by
 * getRoot.
 */
package com.nornenix.hhvideo.databinding;

import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class DialogRecordBinding implements ViewBinding {
  @NonNull
  private FrameLayout rootView;

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }
}
