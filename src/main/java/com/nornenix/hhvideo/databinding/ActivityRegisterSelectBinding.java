/*
 * Turns the activity_register_select layout into typed view references. inflate builds the tree
 * and hands its root to bind, which looks up seven child views by ID and stops at the first one
 * that is absent. The resulting object keeps the root and those seven views in final fields, so
 * callers read fields instead of repeating lookups.
 */
package com.nornenix.hhvideo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.nornenix.hhvideo.R;

public final class ActivityRegisterSelectBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivEmail;

  @NonNull
  public final ImageView ivPhone;

  @NonNull
  public final RelativeLayout llEmail;

  @NonNull
  public final RelativeLayout llPhone;

  @NonNull
  public final TextView tvEmail;

  @NonNull
  public final LinearLayout emailLayout;

  @NonNull
  public final LinearLayout phoneLayout;

  /**
   * Only bind calls this, and only after every lookup has succeeded, so none of these fields can
   * hold null.
   */
  private ActivityRegisterSelectBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivEmail,
      @NonNull ImageView ivPhone, @NonNull RelativeLayout llEmail, @NonNull RelativeLayout llPhone,
      @NonNull TextView tvEmail, @NonNull LinearLayout emailLayout,
      @NonNull LinearLayout phoneLayout) {
    this.rootView = rootView;
    this.ivEmail = ivEmail;
    this.ivPhone = ivPhone;
    this.llEmail = llEmail;
    this.llPhone = llPhone;
    this.tvEmail = tvEmail;
    this.emailLayout = emailLayout;
    this.phoneLayout = phoneLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRegisterSelectBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and is not attached to
    // anything.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRegisterSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached and uses parent only to supply layout params. Attaching is done through
    // addView, so parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_register_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRegisterSelectBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then holds that view's ID.
    int id;
    // Lookups run in the order below. If iv_phone and tv_email were both absent, only iv_phone
    // would be reported, because the block is left at the first gap.
    missingId: {
      id = R.id.iv_email;
      ImageView ivEmail = ViewBindings.findChildViewById(rootView, id);
      if (ivEmail == null) {
        break missingId;
      }

      id = R.id.iv_phone;
      ImageView ivPhone = ViewBindings.findChildViewById(rootView, id);
      if (ivPhone == null) {
        break missingId;
      }

      id = R.id.ll_email;
      RelativeLayout llEmail = ViewBindings.findChildViewById(rootView, id);
      if (llEmail == null) {
        break missingId;
      }

      id = R.id.ll_phone;
      RelativeLayout llPhone = ViewBindings.findChildViewById(rootView, id);
      if (llPhone == null) {
        break missingId;
      }

      id = R.id.tv_email;
      TextView tvEmail = ViewBindings.findChildViewById(rootView, id);
      if (tvEmail == null) {
        break missingId;
      }

      id = R.id.emailLayout;
      LinearLayout emailLayout = ViewBindings.findChildViewById(rootView, id);
      if (emailLayout == null) {
        break missingId;
      }

      id = R.id.phoneLayout;
      LinearLayout phoneLayout = ViewBindings.findChildViewById(rootView, id);
      if (phoneLayout == null) {
        break missingId;
      }

      // The cast needs the layout's root to be a LinearLayout; any other root type throws
      // ClassCastException here.
      return new ActivityRegisterSelectBinding((LinearLayout) rootView, ivEmail, ivPhone, llEmail,
          llPhone, tvEmail, emailLayout, phoneLayout);
    }
    // Turns the numeric ID into a readable resource name of the form package:id/iv_email for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
