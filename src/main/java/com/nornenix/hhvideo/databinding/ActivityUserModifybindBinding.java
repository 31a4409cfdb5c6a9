/*
 * Binds the activity_user_modifybind layout. inflate builds the tree and hands its root to bind,
 * which resolves an account text field, a submit image and a top label in that order and throws
 * with the resource name of the first missing id. The holder's fields are final and non-null,
 * under a LinearLayout root.
 */
package com.nornenix.hhvideo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.nornenix.hhvideo.R;

public final class ActivityUserModifybindBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText accountEdit;

  @NonNull
  public final ImageView submitImage;

  @NonNull
  public final TextView topLabelText;

  /**
   * Views arrive positionally from bind in field order.
   */
  private ActivityUserModifybindBinding(@NonNull LinearLayout rootView,
      @NonNull EditText accountEdit, @NonNull ImageView submitImage,
      @NonNull TextView topLabelText) {
    this.rootView = rootView;
    this.accountEdit = accountEdit;
    this.submitImage = submitImage;
    this.topLabelText = topLabelText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUserModifybindBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUserModifybindBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so inflate returns the layout's root for bind; attaching happens next
    // and needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_user_modifybind, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUserModifybindBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out with id still naming it; for example, a missing topLabelTv ends
    // the message with :id/topLabelTv.
    missingId: {
      id = R.id.accountEt;
      EditText accountEdit = ViewBindings.findChildViewById(rootView, id);
      if (accountEdit == null) {
        break missingId;
      }

      // submitTv is bound as an ImageView, so it has no setText.
      id = R.id.submitTv;
      ImageView submitImage = ViewBindings.findChildViewById(rootView, id);
      if (submitImage == null) {
        break missingId;
      }

      id = R.id.topLabelTv;
      TextView topLabelText = ViewBindings.findChildViewById(rootView, id);
      if (topLabelText == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the bound view is not a LinearLayout.
      return new ActivityUserModifybindBinding((LinearLayout) rootView, accountEdit, submitImage,
          topLabelText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
