/*
 * Exposes a LinearLayout root through getRoot, the single member ViewBinding requires, and holds
 * no child view fields.
 */
package com.nornenix.hhvideo.databinding;

import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * 聊天室列表item
 */
public final class AdapterChatroomListBinding implements ViewBinding {
  @NonNull
  private LinearLayout rootView;

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }
}
