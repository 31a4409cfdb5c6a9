/*
 * Inflates view_short_video_share and wraps its LinearLayout root together with the LinearLayout
 * shareLayout inside it. Either inflate overload passes the new root to bind, the one place the
 * required child is looked up. Without that child, binding fails with a NullPointerException
 * naming the id.
 */
package com.nornenix.hhvideo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.nornenix.hhvideo.R;

/**
 * Binds view_short_video_share: the tab row and the pager of announcement pages.
 */
public final class ViewShortVideoShareBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout shareLayout;

  private ViewShortVideoShareBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout shareLayout) {
    this.rootView = rootView;
    this.shareLayout = shareLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewShortVideoShareBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewShortVideoShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to the line below, so parent must be non-null whenever attachToParent is
    // true. With a null parent, the root gets no layout params from it.
    View root = inflater.inflate(R.layout.view_short_video_share, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewShortVideoShareBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.shareLayout;
      LinearLayout shareLayout = ViewBindings.findChildViewById(rootView, id);
      if (shareLayout == null) {
        break missingId;
      }

      // The root must itself be a LinearLayout or this cast throws.
      return new ViewShortVideoShareBinding((LinearLayout) rootView, shareLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
