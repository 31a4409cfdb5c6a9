/*
 * Implements ViewBinding over a RecyclerView root: getRoot returns the stored rootView field, and
 * no child views are exposed.
 */
package com.nornenix.hhvideo.databinding;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

public final class LayoutSelectorPopupBinding implements ViewBinding {
  @NonNull
  private RecyclerView rootView;

  @Override
  @NonNull
  public RecyclerView getRoot() {
    return rootView;
  }
}
