/*
 * Implements ViewBinding over a TextView root: getRoot returns the stored rootView field, and no
 * child views are exposed.
 */
package com.nornenix.hhvideo.databinding;

import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class SimpleListItemBinding implements ViewBinding {
  @NonNull
  private TextView rootView;

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }
}
