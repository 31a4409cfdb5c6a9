/*
 * Binds the activity_forget_pwd view tree, a RelativeLayout with account, code and password edit
 * fields, two image views and several text views, to typed public fields. inflate builds the tree
 * from R.layout.activity_forget_pwd and passes it to bind. bind resolves thirteen children by ID
 * in a fixed order and fails fast with a NullPointerException naming the first one absent. Only
 * when every lookup succeeds does the private constructor run, so each public field is non-null
 * for the life of the binding.
 */
package com.nornenix.hhvideo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.nornenix.hhvideo.R;

/** View binding for the {@code activity_forget_pwd} layout. */
public final class ActivityForgetPwdBinding implements ViewBinding {
  /**
   * Same object that bind received, kept as RelativeLayout after the cast in bind so getRoot can
   * return the concrete type.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final EditText accountEditText;

  @NonNull
  public final EditText codeEditText;

  @NonNull
  public final ImageView clearImage;

  @NonNull
  public final EditText pwdEditText;

  @NonNull
  public final TextView sendText;

  @NonNull
  public final TextView topLabelText;

  @NonNull
  public final TextView accountLabelText;

  @NonNull
  public final TextView submitText;

  @NonNull
  public final TextView channelText;

  @NonNull
  public final ImageView clearCodeIv;

  @NonNull
  public final TextView confirmBtn;

  @NonNull
  public final TextView sendCodeTv;

  @NonNull
  public final TextView sendTipTv;

  /**
   * Called only from bind after all thirteen lookups passed. The argument order must match the
   * call at the end of bind: many parameters share the TextView type, so a swap would still
   * compile but bind the wrong views.
   */
  private ActivityForgetPwdBinding(RelativeLayout rootView, EditText accountEditText,
      EditText codeEditText, ImageView clearImage, EditText pwdEditText, TextView sendText,
      TextView topLabelText, TextView accountLabelText, TextView submitText, TextView channelText,
      @NonNull ImageView clearCodeIv, @NonNull TextView confirmBtn, @NonNull TextView sendCodeTv,
      @NonNull TextView sendTipTv) {
    this.rootView = rootView;
    this.accountEditText = accountEditText;
    this.codeEditText = codeEditText;
    this.clearImage = clearImage;
    this.pwdEditText = pwdEditText;
    this.sendText = sendText;
    this.topLabelText = topLabelText;
    this.accountLabelText = accountLabelText;
    this.submitText = submitText;
    this.channelText = channelText;
    this.clearCodeIv = clearCodeIv;
    this.confirmBtn = confirmBtn;
    this.sendCodeTv = sendCodeTv;
    this.sendTipTv = sendTipTv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityForgetPwdBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before every lookup, so when a lookup returns null the break lands after
    // the return with id holding that view's ID. For example, if only confirmBtn were absent, the
    // first ten lookups succeed and id is R.id.confirmBtn at the break.
    missingId: {
      id = R.id.accountEt;
      EditText accountEditText = ViewBindings.findChildViewById(rootView, id);
      if (accountEditText == null) {
        break missingId;
      }

      id = R.id.codeEt;
      EditText codeEditText = ViewBindings.findChildViewById(rootView, id);
      if (codeEditText == null) {
        break missingId;
      }

      // Each R.id constant must match the android:id in the layout exactly, whatever its naming
      // style, or this lookup returns null and bind throws.
      id = R.id.iv_clear;
      ImageView clearImage = ViewBindings.findChildViewById(rootView, id);
      if (clearImage == null) {
        break missingId;
      }

      id = R.id.pwdEt;
      EditText pwdEditText = ViewBindings.findChildViewById(rootView, id);
      if (pwdEditText == null) {
        break missingId;
      }

      id = R.id.sendTv;
      TextView sendText = ViewBindings.findChildViewById(rootView, id);
      if (sendText == null) {
        break missingId;
      }

      id = R.id.topLabelTv;
      TextView topLabelText = ViewBindings.findChildViewById(rootView, id);
      if (topLabelText == null) {
        break missingId;
      }

      id = R.id.tv_account;
      TextView accountLabelText = ViewBindings.findChildViewById(rootView, id);
      if (accountLabelText == null) {
        break missingId;
      }

      id = R.id.tvCommit;
      TextView submitText = ViewBindings.findChildViewById(rootView, id);
      if (submitText == null) {
        break missingId;
      }

      id = R.id.tv_register_channel;
      TextView channelText = ViewBindings.findChildViewById(rootView, id);
      if (channelText == null) {
        break missingId;
      }

      id = R.id.clearCodeIv;
      ImageView clearCodeIv = ViewBindings.findChildViewById(rootView, id);
      if (clearCodeIv == null) {
        break missingId;
      }

      id = R.id.confirmBtn;
      TextView confirmBtn = ViewBindings.findChildViewById(rootView, id);
      if (confirmBtn == null) {
        break missingId;
      }

      id = R.id.sendCodeTv;
      TextView sendCodeTv = ViewBindings.findChildViewById(rootView, id);
      if (sendCodeTv == null) {
        break missingId;
      }

      id = R.id.sendTipTv;
      TextView sendTipTv = ViewBindings.findChildViewById(rootView, id);
      if (sendTipTv == null) {
        break missingId;
      }

      // The cast assumes the layout's root element is a RelativeLayout. inflate always passes the
      // root of activity_forget_pwd, but a direct caller of bind with another root type gets a
      // ClassCastException here.
      return new ActivityForgetPwdBinding((RelativeLayout) rootView, accountEditText, codeEditText,
          clearImage, pwdEditText, sendText, topLabelText, accountLabelText, submitText,
          channelText, clearCodeIv, confirmBtn, sendCodeTv, sendTipTv);
    }
    // id still holds the failed lookup's ID, so getResourceName yields a name in package:type/name
    // form, such as com.nornenix.hhvideo:id/sendTipTv, instead of a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ActivityForgetPwdBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root element's layout_* attributes are not turned into layout
    // params until the caller adds getRoot() to some parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityForgetPwdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater returns the layout root, not the parent;
    // attachToParent with a null parent reaches addView below and throws a NullPointerException.
    View root = inflater.inflate(R.layout.activity_forget_pwd, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
