/*
 * Binds the activity_forgetpwd_preinput layout, a LinearLayout root holding an account edit field,
 * an image found under the submitTv ID and a top label, to typed fields. inflate creates the tree
 * and hands it to bind. bind looks up the three children in order, throws with the first missing
 * ID's resource name, and otherwise calls the private constructor.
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

/** View binding for the {@code activity_forgetpwd_preinput} layout. */
public final class ActivityForgetpwdPreinputBinding implements ViewBinding {
  /**
   * Same view that bind was given, stored as LinearLayout after bind's cast.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText accountEditText;

  @NonNull
  public final ImageView submitImage;

  @NonNull
  public final TextView topLabelText;

  private ActivityForgetpwdPreinputBinding(LinearLayout rootView, EditText accountEditText,
      ImageView submitImage, TextView topLabelText) {
    this.rootView = rootView;
    this.accountEditText = accountEditText;
    this.submitImage = submitImage;
    this.topLabelText = topLabelText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityForgetpwdPreinputBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run accountEt, submitTv, topLabelTv. If both of the last two were absent, the
    // message names submitTv, because the first break stops the search before topLabelTv is tried.
    missingId: {
      id = R.id.accountEt;
      EditText accountEditText = ViewBindings.findChildViewById(rootView, id);
      if (accountEditText == null) {
        break missingId;
      }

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

      // Reached only when all three lookups returned non-null; the cast throws a
      // ClassCastException if the root is not a LinearLayout.
      return new ActivityForgetpwdPreinputBinding((LinearLayout) rootView, accountEditText,
          submitImage, topLabelText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ActivityForgetpwdPreinputBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityForgetpwdPreinputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so bind receives the layout root itself; the optional addView below then
    // attaches it and needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_forgetpwd_preinput, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
