/*
 * Binds the activity_update_nike_name layout, whose only looked-up child is the nickEt text field.
 * inflate builds the tree, and bind resolves that id or throws with its resource name.
 */
package com.nornenix.hhvideo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.nornenix.hhvideo.R;

public final class ActivityUpdateNikeNameBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText nickEdit;

  /**
   * Only bind calls this private constructor, after nickEdit has been found.
   */
  private ActivityUpdateNikeNameBinding(@NonNull LinearLayout rootView,
      @NonNull EditText nickEdit) {
    this.rootView = rootView;
    this.nickEdit = nickEdit;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUpdateNikeNameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUpdateNikeNameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the layout's own root reaches bind; a true attachToParent needs
    // a non-null parent for addView.
    View root = inflater.inflate(R.layout.activity_update_nike_name, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUpdateNikeNameBinding bind(@NonNull View rootView) {
    int id;
    // With a single lookup, a break here always means nickEt was missing, so the message below
    // names :id/nickEt.
    missingId: {
      id = R.id.nickEt;
      EditText nickEdit = ViewBindings.findChildViewById(rootView, id);
      if (nickEdit == null) {
        break missingId;
      }

      // Throws ClassCastException if the bound view is not a LinearLayout.
      return new ActivityUpdateNikeNameBinding((LinearLayout) rootView, nickEdit);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
