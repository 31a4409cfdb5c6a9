/*
 * Gives typed access to the RelativeLayout root and eight child views of the activity_about_me
 * layout. inflate builds the layout and passes its root to bind, and bind can also be called alone
 * on a view tree already built from that layout. bind resolves every child before it constructs
 * anything, so a returned instance never holds a null field. Any missing child aborts the bind
 * with an exception instead.
 */
package com.nornenix.hhvideo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.nornenix.hhvideo.R;

public final class ActivityAboutMeBinding implements ViewBinding {
  /**
   * Private so callers reach it through getRoot, whose return type narrows View to RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ConstraintLayout contactUs;

  @NonNull
  public final ConstraintLayout contactUsLayout;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView logoImg;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView tvContactUs;

  @NonNull
  public final TextView tvResourcesTitle;

  @NonNull
  public final TextView versionLabelTv;

  private ActivityAboutMeBinding(@NonNull RelativeLayout rootView,
      @NonNull ConstraintLayout contactUs, @NonNull ConstraintLayout contactUsLayout,
      @NonNull ImageView ivClose, @NonNull ImageView logoImg, @NonNull RecyclerView recyclerView,
      @NonNull TextView tvContactUs, @NonNull TextView tvResourcesTitle,
      @NonNull TextView versionLabelTv) {
    this.rootView = rootView;
    this.contactUs = contactUs;
    this.contactUsLayout = contactUsLayout;
    this.ivClose = ivClose;
    this.logoImg = logoImg;
    this.recyclerView = recyclerView;
    this.tvContactUs = tvContactUs;
    this.tvResourcesTitle = tvResourcesTitle;
    this.versionLabelTv = versionLabelTv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAboutMeBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent, so the root gets no layout parameters from a container and the
    // caller must attach it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAboutMeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so inflate returns the layout's own root, which bind needs, while a
    // non-null parent still supplies layout parameters; attachToParent true with a null parent
    // throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.activity_about_me, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAboutMeBinding bind(@NonNull View rootView) {
    // A missing child view leaves the block with its ID for the error message.
    int id;
    // Example: if contactUs and contactUsLayout resolve but iv_close does not, the break leaves id
    // as R.id.iv_close, the remaining five lookups never run and the two views already found are
    // discarded.
    missingId: {
      id = R.id.contactUs;
      ConstraintLayout contactUs = ViewBindings.findChildViewById(rootView, id);
      if (contactUs == null) {
        break missingId;
      }

      id = R.id.contactUsLayout;
      ConstraintLayout contactUsLayout = ViewBindings.findChildViewById(rootView, id);
      if (contactUsLayout == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.logoImg;
      ImageView logoImg = ViewBindings.findChildViewById(rootView, id);
      if (logoImg == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tvContactUs;
      TextView tvContactUs = ViewBindings.findChildViewById(rootView, id);
      if (tvContactUs == null) {
        break missingId;
      }

      id = R.id.tv_resources_title;
      TextView tvResourcesTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvResourcesTitle == null) {
        break missingId;
      }

      id = R.id.versionLabelTv;
      TextView versionLabelTv = ViewBindings.findChildViewById(rootView, id);
      if (versionLabelTv == null) {
        break missingId;
      }

      // Reached only after all eight lookups succeed; the cast throws ClassCastException if the
      // root is not a RelativeLayout.
      return new ActivityAboutMeBinding((RelativeLayout) rootView, contactUs, contactUsLayout,
          ivClose, logoImg, recyclerView, tvContactUs, tvResourcesTitle, versionLabelTv);
    }
    // getResourceName turns the integer ID into its full resource name, so the message names the
    // missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
