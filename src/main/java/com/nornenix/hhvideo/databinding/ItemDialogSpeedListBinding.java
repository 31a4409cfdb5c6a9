/*
 * Implements ViewBinding for a layout whose root is a single TextView; getRoot returns the stored
 * itemDialogSpeedRoot field.
 */
package com.nornenix.hhvideo.databinding;

import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ItemDialogSpeedListBinding implements ViewBinding {
  @NonNull
  private TextView itemDialogSpeedRoot;

  @Override
  @NonNull
  public TextView getRoot() {
    return itemDialogSpeedRoot;
  }
}
