/*
 * Binds activity_quick_bind: two EditTexts, a TextView, two ImageViews and a LinearLayout root,
 * exposed as final fields. inflate creates the layout and hands it to bind, which finds each id in
 * turn. It returns a binding only when all five are present, and otherwise throws with the first
 * missing id's name.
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

public final class ActivityQuickBindBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText accountEt;

  @NonNull
  public final TextView createAccTv;

  @NonNull
  public final ImageView ivPasswordSwitchState;

  @NonNull
  public final EditText pwdEt;

  /**
   * Typed as ImageView, so the view with this id in the layout must be an ImageView or a subclass.
   */
  @NonNull
  public final ImageView submitTv;

  /**
   * Private; instances come only from bind, after every lookup has returned non-null.
   */
  private ActivityQuickBindBinding(@NonNull LinearLayout rootView, @NonNull EditText accountEt,
      @NonNull TextView createAccTv, @NonNull ImageView ivPasswordSwitchState,
      @NonNull EditText pwdEt, @NonNull ImageView submitTv) {
    this.rootView = rootView;
    this.accountEt = accountEt;
    this.createAccTv = createAccTv;
    this.ivPasswordSwitchState = ivPasswordSwitchState;
    this.pwdEt = pwdEt;
    this.submitTv = submitTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityQuickBindBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root's layout_ attributes are not turned into LayoutParams until it
    // is added elsewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityQuickBindBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_quick_bind, parent, false);
    // parent.addView runs only when the flag is true, which then requires parent to be non-null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityQuickBindBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its resource name.
    int id;
    // Each null result breaks out with id still set to that lookup. For example, a missing pwdEt
    // leaves id at R.id.pwdEt, so submitTv is not checked and the message names pwdEt.
    missingId: {
      id = R.id.accountEt;
      EditText accountEt = ViewBindings.findChildViewById(rootView, id);
      if (accountEt == null) {
        break missingId;
      }

      id = R.id.createAccTv;
      TextView createAccTv = ViewBindings.findChildViewById(rootView, id);
      if (createAccTv == null) {
        break missingId;
      }

      id = R.id.iv_password_switchstate;
      ImageView ivPasswordSwitchState = ViewBindings.findChildViewById(rootView, id);
      if (ivPasswordSwitchState == null) {
        break missingId;
      }

      id = R.id.pwdEt;
      EditText pwdEt = ViewBindings.findChildViewById(rootView, id);
      if (pwdEt == null) {
        break missingId;
      }

      id = R.id.submitTv;
      ImageView submitTv = ViewBindings.findChildViewById(rootView, id);
      if (submitTv == null) {
        break missingId;
      }

      // The cast to LinearLayout throws ClassCastException if the root is a different ViewGroup
      // type.
      return new ActivityQuickBindBinding((LinearLayout) rootView, accountEt, createAccTv,
          ivPasswordSwitchState, pwdEt, submitTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
