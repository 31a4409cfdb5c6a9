/*
 * Implements ViewBinding over a RelativeLayout root: getRoot returns the stored rootView field,
 * and no child views are exposed.
 */
package com.nornenix.hhvideo.databinding;

import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class RouteCreateFailDialogBinding implements ViewBinding {
  @NonNull
  private RelativeLayout rootView;

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }
}
