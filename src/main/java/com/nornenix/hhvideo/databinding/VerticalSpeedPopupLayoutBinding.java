/*
 * Exposes a RelativeLayout as a binding root: getRoot returns the stored root field.
 */
package com.nornenix.hhvideo.databinding;

import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class VerticalSpeedPopupLayoutBinding implements ViewBinding {
  @NonNull
  private RelativeLayout root;

  @NonNull
  @Override
  public RelativeLayout getRoot() {
    return root;
  }
}
