/*
 * Binds the activity_forgetpwd_select layout, with two RelativeLayout rows, two images and an
 * account text under a LinearLayout root, to typed public fields. inflate creates the tree and
 * hands it to bind, which finds the five children by ID. bind stops at the first lookup that
 * returns null and throws with that ID's resource name; otherwise it builds the binding through
 * the private constructor. getRoot returns the root that was given to bind.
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

/** View binding for the {@code activity_forgetpwd_select} layout. */
public final class ActivityForgetpwdSelectBinding implements ViewBinding {
  /**
   * Kept as LinearLayout because bind casts the root to that type; any other root type fails in
   * bind.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView emailImage;

  @NonNull
  public final ImageView phoneImage;

  @NonNull
  public final RelativeLayout emailLayout;

  @NonNull
  public final RelativeLayout phoneLayout;

  @NonNull
  public final TextView accountText;

  /**
   * Runs only after bind has found all five views, which is why every public field can be marked
   * non-null.
   */
  private ActivityForgetpwdSelectBinding(LinearLayout rootView, ImageView emailImage,
      ImageView phoneImage, RelativeLayout emailLayout, RelativeLayout phoneLayout,
      TextView accountText) {
    this.rootView = rootView;
    this.emailImage = emailImage;
    this.phoneImage = phoneImage;
    this.emailLayout = emailLayout;
    this.phoneLayout = phoneLayout;
    this.accountText = accountText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityForgetpwdSelectBinding bind(@NonNull View rootView) {
    int id;
    // For example, if ll_phone were absent, the lookups for iv_email, iv_phone and ll_email
    // succeed and id becomes R.id.ll_phone. The break then skips the tv_account lookup and the
    // return, and the message names ll_phone.
    missingId: {
      id = R.id.iv_email;
      ImageView emailImage = ViewBindings.findChildViewById(rootView, id);
      if (emailImage == null) {
        break missingId;
      }

      id = R.id.iv_phone;
      ImageView phoneImage = ViewBindings.findChildViewById(rootView, id);
      if (phoneImage == null) {
        break missingId;
      }

      id = R.id.ll_email;
      RelativeLayout emailLayout = ViewBindings.findChildViewById(rootView, id);
      if (emailLayout == null) {
        break missingId;
      }

      id = R.id.ll_phone;
      RelativeLayout phoneLayout = ViewBindings.findChildViewById(rootView, id);
      if (phoneLayout == null) {
        break missingId;
      }

      id = R.id.tv_account;
      TextView accountText = ViewBindings.findChildViewById(rootView, id);
      if (accountText == null) {
        break missingId;
      }

      // The cast depends on the layout's root element being a LinearLayout; a different root
      // throws a ClassCastException here instead of a NullPointerException.
      return new ActivityForgetpwdSelectBinding((LinearLayout) rootView, emailImage, phoneImage,
          emailLayout, phoneLayout, accountText);
    }
    // id holds the first missing view's ID at this point, so the resource name turns it into a
    // readable package:type/name string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ActivityForgetpwdSelectBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with a null parent and no attach; the caller must add
    // getRoot() to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityForgetpwdSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater returns the layout root for bind; attaching happens
    // below only on request and needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_forgetpwd_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
