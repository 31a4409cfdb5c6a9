/*
 * Binds the activity_chat_set_max_member layout to two typed fields, an EditText from et_max and a
 * TextView from tv_des. inflate creates the tree and hands it to bind. bind checks et_max first,
 * then tv_des, so when both are absent the exception names et_max.
 */
package com.nornenix.hhvideo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.nornenix.hhvideo.R;

public final class ActivityChatSetMaxMemberBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EditText maxEdit;

  @NonNull
  public final TextView description;

  private ActivityChatSetMaxMemberBinding(@NonNull ConstraintLayout rootView,
      @NonNull EditText maxEdit, @NonNull TextView description) {
    this.rootView = rootView;
    this.maxEdit = maxEdit;
    this.description = description;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityChatSetMaxMemberBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching, leaving the caller to place the root, for example
    // through setContentView.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChatSetMaxMemberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_chat_set_max_member, parent, false);
    // A true flag requires a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChatSetMaxMemberBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.et_max;
      EditText maxEdit = ViewBindings.findChildViewById(rootView, id);
      if (maxEdit == null) {
        break missingId;
      }

      // Reached only after et_max was found; if tv_des alone is absent, id now holds R.id.tv_des,
      // and that is the name the exception reports.
      id = R.id.tv_des;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root, or it throws ClassCastException.
      return new ActivityChatSetMaxMemberBinding((ConstraintLayout) rootView, maxEdit, description);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
