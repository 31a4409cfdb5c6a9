/*
 * Holds a RelativeLayout root for an item layout and returns it from getRoot without binding any
 * child views.
 */
package com.nornenix.hhvideo.databinding;

import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ItemVideoplayTeleplayBinding implements ViewBinding {
  @NonNull
  private RelativeLayout rootView;

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }
}
