/*
 * Implements ViewBinding for a RelativeLayout root, kept in one private field that getRoot returns
 * without any lookup.
 */
package com.nornenix.hhvideo.databinding;

import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class CustomAlertTooManyRequestDialogBinding implements ViewBinding {
  @NonNull
  private RelativeLayout rootView;

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }
}
