/*
 * Binds the activity_chat_set_notification layout to an EditText from et_content and a TextView
 * from tv_text_count. Callers either inflate a new tree or bind one that already exists. bind
 * looks up both ids in turn and returns a binding only when both are present; otherwise it throws
 * naming the first absent id.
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

public final class ActivityChatSetNotificationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EditText contentEdit;

  /**
   * Filled from id tv_text_count, a separate TextView; nothing in this class links it to
   * contentEdit, so any count shown must be kept in step by the caller.
   */
  @NonNull
  public final TextView textCount;

  private ActivityChatSetNotificationBinding(@NonNull ConstraintLayout rootView,
      @NonNull EditText contentEdit, @NonNull TextView textCount) {
    this.rootView = rootView;
    this.contentEdit = contentEdit;
    this.textCount = textCount;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityChatSetNotificationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChatSetNotificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with false lets the inflater build layout params for that container
    // without adding the root; attaching happens on the next line only when requested.
    View root = inflater.inflate(R.layout.activity_chat_set_notification, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChatSetNotificationBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first view that is missing.
    int id;
    missingId: {
      // Lookup order matters for errors: when both views are absent, the exception names
      // et_content, not tv_text_count.
      id = R.id.et_content;
      EditText contentEdit = ViewBindings.findChildViewById(rootView, id);
      if (contentEdit == null) {
        break missingId;
      }

      id = R.id.tv_text_count;
      TextView textCount = ViewBindings.findChildViewById(rootView, id);
      if (textCount == null) {
        break missingId;
      }

      // The cast throws ClassCastException unless the root element is a ConstraintLayout.
      return new ActivityChatSetNotificationBinding((ConstraintLayout) rootView, contentEdit,
          textCount);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
