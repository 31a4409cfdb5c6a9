/*
 * Binds an item layout with a LinearLayout root, which getRoot returns typed as LinearLayout
 * rather than plain View.
 */
package com.nornenix.hhvideo.databinding;

import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ItemSmallMovieBinding implements ViewBinding {
  @NonNull
  private LinearLayout rootView;

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }
}
