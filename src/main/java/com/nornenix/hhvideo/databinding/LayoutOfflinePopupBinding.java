/*
 * Wraps an already inflated view whose LinearLayout root must contain a TextView with id
 * tv_confirm; bind looks it up and builds the binding, or throws naming the id.
 */
package com.nornenix.hhvideo.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.nornenix.hhvideo.R;

/**
 * Binds layout_offline_popup: the offline notice and its button.
 */
public final class LayoutOfflinePopupBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvConfirm;

  private LayoutOfflinePopupBinding(@NonNull LinearLayout rootView, @NonNull TextView tvConfirm) {
    this.rootView = rootView;
    this.tvConfirm = tvConfirm;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutOfflinePopupBinding bind(@NonNull View rootView) {
    int id;
    // If tv_confirm is absent, the break skips the root cast, so a missing view is reported before
    // a wrong root type.
    missingId: {
      id = R.id.tv_confirm;
      TextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirm == null) {
        break missingId;
      }

      return new LayoutOfflinePopupBinding((LinearLayout) rootView, tvConfirm);
    }
    // The message uses the id's resource name rather than its number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
