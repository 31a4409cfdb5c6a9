/*
 * Holds direct references to the views of the activity_social_registration layout: an account
 * field, password and confirm-password fields, two ImageViews whose ids name a password switch
 * state, a password container, and two submit views. inflate builds the tree, and bind resolves
 * each child by id in a fixed order, throwing with the first missing id's resource name. The
 * resulting holder has final, non-null fields and a LinearLayout root.
 */
package com.nornenix.hhvideo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.nornenix.hhvideo.R;

public final class ActivitySocialRegistrationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText accountEdit;

  @NonNull
  public final ImageView confirmPasswordSwitch;

  @NonNull
  public final ImageView passwordSwitch;

  @NonNull
  public final EditText confirmPasswordEdit;

  @NonNull
  public final EditText passwordEdit;

  @NonNull
  public final RelativeLayout passwordLayout;

  @NonNull
  public final ImageView submitImage;

  @NonNull
  public final TextView updateSubmitButton;

  /**
   * Parameter order must match the positional call in bind; all eight views and the root are
   * stored unchanged.
   */
  private ActivitySocialRegistrationBinding(@NonNull LinearLayout rootView,
      @NonNull EditText accountEdit, @NonNull ImageView confirmPasswordSwitch,
      @NonNull ImageView passwordSwitch, @NonNull EditText confirmPasswordEdit,
      @NonNull EditText passwordEdit, @NonNull RelativeLayout passwordLayout,
      @NonNull ImageView submitImage, @NonNull TextView updateSubmitButton) {
    this.rootView = rootView;
    this.accountEdit = accountEdit;
    this.confirmPasswordSwitch = confirmPasswordSwitch;
    this.passwordSwitch = passwordSwitch;
    this.confirmPasswordEdit = confirmPasswordEdit;
    this.passwordEdit = passwordEdit;
    this.passwordLayout = passwordLayout;
    this.submitImage = submitImage;
    this.updateSubmitButton = updateSubmitButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySocialRegistrationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySocialRegistrationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so inflate returns the layout's own root for bind. Attachment
    // happens below and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_social_registration, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySocialRegistrationBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id first, so a break out of this block leaves id naming the view that was
    // not found, and later ids go unchecked.
    missingId: {
      id = R.id.accountEt;
      EditText accountEdit = ViewBindings.findChildViewById(rootView, id);
      if (accountEdit == null) {
        break missingId;
      }

      id = R.id.iv_password_confirm_switchstate;
      ImageView confirmPasswordSwitch = ViewBindings.findChildViewById(rootView, id);
      if (confirmPasswordSwitch == null) {
        break missingId;
      }

      id = R.id.iv_password_switchstate;
      ImageView passwordSwitch = ViewBindings.findChildViewById(rootView, id);
      if (passwordSwitch == null) {
        break missingId;
      }

      id = R.id.pwdConfirmEt;
      EditText confirmPasswordEdit = ViewBindings.findChildViewById(rootView, id);
      if (confirmPasswordEdit == null) {
        break missingId;
      }

      id = R.id.pwdEt;
      EditText passwordEdit = ViewBindings.findChildViewById(rootView, id);
      if (passwordEdit == null) {
        break missingId;
      }

      id = R.id.pwdLy;
      RelativeLayout passwordLayout = ViewBindings.findChildViewById(rootView, id);
      if (passwordLayout == null) {
        break missingId;
      }

      // The submitTv id resolves to an ImageView here, so it takes image and click calls but not
      // setText.
      id = R.id.submitTv;
      ImageView submitImage = ViewBindings.findChildViewById(rootView, id);
      if (submitImage == null) {
        break missingId;
      }

      id = R.id.updateSubmitButton;
      TextView updateSubmitButton = ViewBindings.findChildViewById(rootView, id);
      if (updateSubmitButton == null) {
        break missingId;
      }

      // Casting rootView to LinearLayout throws ClassCastException if the bound view is some other
      // type, even after every lookup succeeded.
      return new ActivitySocialRegistrationBinding((LinearLayout) rootView, accountEdit,
          confirmPasswordSwitch, passwordSwitch, confirmPasswordEdit, passwordEdit, passwordLayout,
          submitImage, updateSubmitButton);
    }
    // Turns the numeric id into its package:type/entry name; for example, a missing pwdEt gives a
    // message ending in :id/pwdEt.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
