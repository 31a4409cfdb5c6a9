/*
 * Gives ViewBinding callers the RelativeLayout root of the title_layout layout through getRoot,
 * which returns the held field unchanged.
 */
package com.sylatro.library.databinding;

import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * Auto generated ViewBinding class to wrap the title_layout layout file.
 */
public final class TitleLayoutBinding implements ViewBinding {
  @NonNull
  private RelativeLayout rootView;

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

}
