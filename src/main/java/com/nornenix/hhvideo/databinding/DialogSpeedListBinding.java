/*
 * Binds a RelativeLayout root to the one RecyclerView with id rvSelectWorks, exposed as
 * selectWorksList. inflate inflates the layout and passes the root to bind, which fails with that
 * id's name when the list is absent.
 */
package com.nornenix.hhvideo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.nornenix.hhvideo.R;

public final class DialogSpeedListBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RecyclerView selectWorksList;

  private DialogSpeedListBinding(@NonNull RelativeLayout rootView,
      @NonNull RecyclerView selectWorksList) {
    this.rootView = rootView;
    this.selectWorksList = selectWorksList;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSpeedListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies LayoutParams here. The view is added to it afterwards only if
    // attachToParent is true, and that case needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_speed_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSpeedListBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Because there is a single lookup, a break here always reports rvSelectWorks.
    missingId: {
      id = R.id.rvSelectWorks;
      RecyclerView selectWorksList = ViewBindings.findChildViewById(rootView, id);
      if (selectWorksList == null) {
        break missingId;
      }

      // This cast throws ClassCastException if the layout's root is not a RelativeLayout.
      return new DialogSpeedListBinding((RelativeLayout) rootView, selectWorksList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
