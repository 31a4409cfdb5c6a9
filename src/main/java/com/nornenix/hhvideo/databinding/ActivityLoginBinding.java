/*
 * Gives typed final fields for fourteen child views of the activity_login layout, rooted in a
 * RelativeLayout. These include two EditText inputs, several LinearLayout rows and some images and
 * text views. The inflate overloads produce the view tree and then delegate to bind. bind checks
 * each id in declaration order and stops at the first absent one with a NullPointerException.
 * getRoot returns the RelativeLayout for use as the activity or container content.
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

public final class ActivityLoginBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final EditText accountEt;

  @NonNull
  public final ImageView backImg;

  @NonNull
  public final TextView forgetPwdTv;

  @NonNull
  public final LinearLayout google;

  @NonNull
  public final LinearLayout inputLy;

  @NonNull
  public final ImageView ivPasswordSwitchstate;

  @NonNull
  public final EditText pwdEt;

  @NonNull
  public final LinearLayout qq;

  @NonNull
  public final TextView registerTv;

  @NonNull
  public final RelativeLayout rlTitle;

  /**
   * This field is typed as ImageView. The view with the submitTv id must be an ImageView, or the
   * lookup's assignment in bind throws ClassCastException.
   */
  @NonNull
  public final ImageView submitTv;

  @NonNull
  public final LinearLayout viewLy;

  @NonNull
  public final LinearLayout weChat;

  @NonNull
  public final LinearLayout weibo;

  /**
   * Only bind calls this constructor, and only once every lookup is non-null. The arguments must
   * follow the declaration order of the fields.
   */
  private ActivityLoginBinding(@NonNull RelativeLayout rootView, @NonNull EditText accountEt,
      @NonNull ImageView backImg, @NonNull TextView forgetPwdTv, @NonNull LinearLayout google,
      @NonNull LinearLayout inputLy, @NonNull ImageView ivPasswordSwitchstate,
      @NonNull EditText pwdEt, @NonNull LinearLayout qq, @NonNull TextView registerTv,
      @NonNull RelativeLayout rlTitle, @NonNull ImageView submitTv, @NonNull LinearLayout viewLy,
      @NonNull LinearLayout weChat, @NonNull LinearLayout weibo) {
    this.rootView = rootView;
    this.accountEt = accountEt;
    this.backImg = backImg;
    this.forgetPwdTv = forgetPwdTv;
    this.google = google;
    this.inputLy = inputLy;
    this.ivPasswordSwitchstate = ivPasswordSwitchstate;
    this.pwdEt = pwdEt;
    this.qq = qq;
    this.registerTv = registerTv;
    this.rlTitle = rlTitle;
    this.submitTv = submitTv;
    this.viewLy = viewLy;
    this.weChat = weChat;
    this.weibo = weibo;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here. When attachToParent is true, the root is added by the
    // explicit addView below, and parent must then be non-null.
    View root = inflater.inflate(R.layout.activity_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs whether or not the root was attached, so a missing view throws even after addView
    // has placed the root in parent.
    return bind(root);
  }

  /**
   * Works on any already inflated root, not only one from inflate, but the root must be a
   * RelativeLayout for the final cast.
   */
  @NonNull
  public static ActivityLoginBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first child view that is missing.
    int id;
    missingId: {
      // For example, suppose accountEt, backImg and forgetPwdTv are found but google is not. Then
      // id holds R.id.google at the break, the exception names that id, and input_ly onward is
      // never searched.
      id = R.id.accountEt;
      EditText accountEt = ViewBindings.findChildViewById(rootView, id);
      if (accountEt == null) {
        break missingId;
      }

      id = R.id.backImg;
      ImageView backImg = ViewBindings.findChildViewById(rootView, id);
      if (backImg == null) {
        break missingId;
      }

      id = R.id.forgetPwdTv;
      TextView forgetPwdTv = ViewBindings.findChildViewById(rootView, id);
      if (forgetPwdTv == null) {
        break missingId;
      }

      id = R.id.google;
      LinearLayout google = ViewBindings.findChildViewById(rootView, id);
      if (google == null) {
        break missingId;
      }

      id = R.id.input_ly;
      LinearLayout inputLy = ViewBindings.findChildViewById(rootView, id);
      if (inputLy == null) {
        break missingId;
      }

      id = R.id.iv_password_switchstate;
      ImageView ivPasswordSwitchstate = ViewBindings.findChildViewById(rootView, id);
      if (ivPasswordSwitchstate == null) {
        break missingId;
      }

      id = R.id.pwdEt;
      EditText pwdEt = ViewBindings.findChildViewById(rootView, id);
      if (pwdEt == null) {
        break missingId;
      }

      id = R.id.qq;
      LinearLayout qq = ViewBindings.findChildViewById(rootView, id);
      if (qq == null) {
        break missingId;
      }

      id = R.id.registerTv;
      TextView registerTv = ViewBindings.findChildViewById(rootView, id);
      if (registerTv == null) {
        break missingId;
      }

      id = R.id.rl_title;
      RelativeLayout rlTitle = ViewBindings.findChildViewById(rootView, id);
      if (rlTitle == null) {
        break missingId;
      }

      id = R.id.submitTv;
      ImageView submitTv = ViewBindings.findChildViewById(rootView, id);
      if (submitTv == null) {
        break missingId;
      }

      id = R.id.view_ly;
      LinearLayout viewLy = ViewBindings.findChildViewById(rootView, id);
      if (viewLy == null) {
        break missingId;
      }

      id = R.id.we_chat;
      LinearLayout weChat = ViewBindings.findChildViewById(rootView, id);
      if (weChat == null) {
        break missingId;
      }

      id = R.id.weibo;
      LinearLayout weibo = ViewBindings.findChildViewById(rootView, id);
      if (weibo == null) {
        break missingId;
      }

      // This point is reached only after all fourteen lookups return non-null. A root that is not
      // a RelativeLayout throws ClassCastException here instead of the missing-view error.
      return new ActivityLoginBinding((RelativeLayout) rootView, accountEt, backImg, forgetPwdTv,
          google, inputLy, ivPasswordSwitchstate, pwdEt, qq, registerTv, rlTitle, submitTv, viewLy,
          weChat, weibo);
    }
    // getResourceName gives the package:type/entry form of whichever id failed, so the message is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure is thrown rather than returned as null, so callers never receive a binding with
    // empty fields.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
