/*
 * Implements ViewBinding with only its required getRoot, which returns the LinearLayout held in
 * rootView.
 */
package com.nornenix.hhvideo.databinding;

import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class FragmentMessageMenuBinding implements ViewBinding {
  @NonNull
  private LinearLayout rootView;

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }
}
