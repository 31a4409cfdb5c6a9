/*
 * Implements ViewBinding with only a LinearLayout root; callers reach its children through
 * getRoot.
 */
package com.nornenix.hhvideo.databinding;

import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class LayoutRecomdAdvertBinding implements ViewBinding {
  @NonNull
  private LinearLayout rootView;

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

}
