/*
 * Gives ViewBinding callers the RelativeLayout root of the small_loading_view_trans layout through
 * getRoot. DialogLoadingUtil inflates that layout when its transparent flag is set.
 */
package com.sylatro.library.databinding;

import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * Auto generated ViewBinding class to wrap the small_loading_view_trans layout file.
 */
public final class SmallLoadingViewTransBinding implements ViewBinding {
  @NonNull
  private RelativeLayout rootView;

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

}
