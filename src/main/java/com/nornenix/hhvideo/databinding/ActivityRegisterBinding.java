/*
 * Binds activity_register's LinearLayout root and its six id'd children into final fields. Callers
 * either inflate the layout here, which always ends in bind, or pass an existing view tree
 * straight to bind. bind stops at the first id it cannot find and throws with that id's name.
 * Otherwise it returns a binding whose views are all non-null.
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

public final class ActivityRegisterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText codeEt;

  /**
   * Declared as ImageView, so the view with this id must be an ImageView or subclass for the
   * lookup's implicit cast to succeed.
   */
  @NonNull
  public final ImageView ivClear;

  @NonNull
  public final TextView sendTv;

  @NonNull
  public final ImageView submitTv;

  @NonNull
  public final TextView topLabelTv;

  @NonNull
  public final TextView tvAccount;

  /**
   * Private; bind constructs it only after each of the six lookups returns a view.
   */
  private ActivityRegisterBinding(@NonNull LinearLayout rootView, @NonNull EditText codeEt,
      @NonNull ImageView ivClear, @NonNull TextView sendTv, @NonNull ImageView submitTv,
      @NonNull TextView topLabelTv, @NonNull TextView tvAccount) {
    this.rootView = rootView;
    this.codeEt = codeEt;
    this.ivClear = ivClear;
    this.sendTv = sendTv;
    this.submitTv = submitTv;
    this.topLabelTv = topLabelTv;
    this.tvAccount = tvAccount;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRegisterBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, no LayoutParams are made from the root's layout_ attributes until the caller
    // adds the view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRegisterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_register, parent, false);
    // Adding to the parent here requires a non-null parent whenever the flag is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRegisterBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its resource name.
    int id;
    // For example, if codeEt, iv_clear and sendTv resolve but submitTv does not, the break leaves
    // id at R.id.submitTv. The remaining two ids go unchecked, and the exception names submitTv.
    missingId: {
      id = R.id.codeEt;
      EditText codeEt = ViewBindings.findChildViewById(rootView, id);
      if (codeEt == null) {
        break missingId;
      }

      id = R.id.iv_clear;
      ImageView ivClear = ViewBindings.findChildViewById(rootView, id);
      if (ivClear == null) {
        break missingId;
      }

      id = R.id.sendTv;
      TextView sendTv = ViewBindings.findChildViewById(rootView, id);
      if (sendTv == null) {
        break missingId;
      }

      id = R.id.submitTv;
      ImageView submitTv = ViewBindings.findChildViewById(rootView, id);
      if (submitTv == null) {
        break missingId;
      }

      id = R.id.topLabelTv;
      TextView topLabelTv = ViewBindings.findChildViewById(rootView, id);
      if (topLabelTv == null) {
        break missingId;
      }

      id = R.id.tv_account;
      TextView tvAccount = ViewBindings.findChildViewById(rootView, id);
      if (tvAccount == null) {
        break missingId;
      }

      // The LinearLayout cast applies to the root itself and throws ClassCastException for any
      // other root type.
      return new ActivityRegisterBinding((LinearLayout) rootView, codeEt, ivClear, sendTv,
          submitTv, topLabelTv, tvAccount);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
