/*
 * Wraps the feedback screen's view tree and exposes its two labels and two edit fields as typed
 * fields. The inflate methods build the tree from R.layout.activity_feedback and pass it to bind.
 * bind looks up each child by resource ID and throws if any is absent; otherwise it builds the
 * binding through the private constructor. The constructor is reached only from bind after every
 * lookup succeeds, so each public field is non-null for the life of a binding. getRoot returns the
 * same ConstraintLayout that bind received.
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

/** View binding for the {@code activity_feedback} layout. */
public final class ActivityFeedbackBinding implements ViewBinding {
  /**
   * Held as ConstraintLayout because bind casts the given root to that type, so getRoot needs no
   * cast; a root of another type fails in bind with a ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EditText contentEditText;

  @NonNull
  public final TextView contentLabelText;

  @NonNull
  public final EditText titleEditText;

  @NonNull
  public final TextView titleLabelText;

  private ActivityFeedbackBinding(ConstraintLayout rootView, EditText contentEditText, TextView contentLabelText,
      EditText titleEditText, TextView titleLabelText) {
    this.rootView = rootView;
    this.contentEditText = contentEditText;
    this.contentLabelText = contentLabelText;
    this.titleEditText = titleEditText;
    this.titleLabelText = titleLabelText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFeedbackBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its ID in id before searching, so a break out of this labeled block leaves
    // id naming the first view not found, in the order checked here; later lookups never run.
    missingId: {
      id = R.id.contentEt;
      EditText contentEditText = ViewBindings.findChildViewById(rootView, id);
      if (contentEditText == null) {
        break missingId;
      }

      id = R.id.contentLabelTv;
      TextView contentLabelText = ViewBindings.findChildViewById(rootView, id);
      if (contentLabelText == null) {
        break missingId;
      }

      id = R.id.titleEt;
      EditText titleEditText = ViewBindings.findChildViewById(rootView, id);
      if (titleEditText == null) {
        break missingId;
      }

      id = R.id.titleLabelTv;
      TextView titleLabelText = ViewBindings.findChildViewById(rootView, id);
      if (titleLabelText == null) {
        break missingId;
      }

      return new ActivityFeedbackBinding((ConstraintLayout) rootView, contentEditText,
          contentLabelText, titleEditText, titleLabelText);
    }
    // Turns the numeric ID into its resource name, so the message names the missing view, for
    // example "com.nornenix.hhvideo:id/titleEt".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ActivityFeedbackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFeedbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false still lets the inflater use parent to build the root's
    // layout params. The attach is done by hand below, so bind always receives the layout root
    // itself rather than the parent that inflate would return when attaching.
    View root = inflater.inflate(R.layout.activity_feedback, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true, and it needs a non-null parent; the one-argument
      // inflate passes false, so it never gets here.
      parent.addView(root);
    }
    return bind(root);
  }
}
