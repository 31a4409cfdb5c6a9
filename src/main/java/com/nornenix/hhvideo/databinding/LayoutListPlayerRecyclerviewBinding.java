/*
 * Exposes its root typed only as View, so container methods need a cast; no child views are bound.
 */
package com.nornenix.hhvideo.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class LayoutListPlayerRecyclerviewBinding implements ViewBinding {
  @NonNull
  private View rootView;

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

}
