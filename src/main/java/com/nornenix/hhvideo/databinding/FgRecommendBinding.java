/*
 * Wraps only a root SmartRefreshLayout. It has no inflate or bind, so callers construct it
 * directly, and getRoot returns exactly that view.
 */
package com.nornenix.hhvideo.databinding;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class FgRecommendBinding implements ViewBinding {
  @NonNull
  private final SmartRefreshLayout rootLayout;

  public FgRecommendBinding(@NonNull SmartRefreshLayout rootLayout) {
    this.rootLayout = rootLayout;
  }

  @Override
  @NonNull
  public SmartRefreshLayout getRoot() {
    return rootLayout;
  }
}
