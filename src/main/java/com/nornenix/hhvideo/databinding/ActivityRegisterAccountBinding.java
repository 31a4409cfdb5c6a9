/*
 * Exposes the five id'd children of activity_register_account and its RelativeLayout root as final
 * fields. The inflate methods create the layout, optionally add it to a parent, then call bind.
 * bind checks ids in a fixed order and throws on the first one absent, so a returned binding never
 * holds a null view.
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

public final class ActivityRegisterAccountBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final EditText accountEt;

  @NonNull
  public final EditText pwdEt;

  @NonNull
  public final TextView registerEmailTv;

  /**
   * An ImageView, not a TextView; the layout must match or the lookup's cast fails with
   * ClassCastException.
   */
  @NonNull
  public final ImageView submitTv;

  @NonNull
  public final TextView tvRegisterChannel;

  /**
   * Private, so the non-null guarantee of every field rests on bind's checks.
   */
  private ActivityRegisterAccountBinding(@NonNull RelativeLayout rootView,
      @NonNull EditText accountEt, @NonNull EditText pwdEt, @NonNull TextView registerEmailTv,
      @NonNull ImageView submitTv, @NonNull TextView tvRegisterChannel) {
    this.rootView = rootView;
    this.accountEt = accountEt;
    this.pwdEt = pwdEt;
    this.registerEmailTv = registerEmailTv;
    this.submitTv = submitTv;
    this.tvRegisterChannel = tvRegisterChannel;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRegisterAccountBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflating without a parent leaves the XML root's layout_ attributes unapplied until the view
    // is placed in a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRegisterAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_register_account, parent, false);
    // Only reached when attachToParent is true; parent must then be non-null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRegisterAccountBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its resource name.
    int id;
    // Order matters for the message only: if both pwdEt and submitTv are absent, pwdEt is checked
    // first, so it is the one reported.
    missingId: {
      id = R.id.accountEt;
      EditText accountEt = ViewBindings.findChildViewById(rootView, id);
      if (accountEt == null) {
        break missingId;
      }

      id = R.id.pwdEt;
      EditText pwdEt = ViewBindings.findChildViewById(rootView, id);
      if (pwdEt == null) {
        break missingId;
      }

      id = R.id.registerEmailTv;
      TextView registerEmailTv = ViewBindings.findChildViewById(rootView, id);
      if (registerEmailTv == null) {
        break missingId;
      }

      id = R.id.submitTv;
      ImageView submitTv = ViewBindings.findChildViewById(rootView, id);
      if (submitTv == null) {
        break missingId;
      }

      id = R.id.tv_register_channel;
      TextView tvRegisterChannel = ViewBindings.findChildViewById(rootView, id);
      if (tvRegisterChannel == null) {
        break missingId;
      }

      // The root is cast, so a non-RelativeLayout root throws ClassCastException, though only once
      // all five lookups pass.
      return new ActivityRegisterAccountBinding((RelativeLayout) rootView, accountEt, pwdEt,
          registerEmailTv, submitTv, tvRegisterChannel);
    }
    // The message uses the resource's package:type/entry name, taken from the id left by the
    // failed lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
