/*
 * Binds the views of the activity_chat_set_group_icon_name layout to typed final fields. Both
 * inflate overloads build the view tree and pass it to bind. bind looks up eight child views by id
 * in a fixed order and then builds the binding, or it throws naming the first view that is absent.
 */
package com.nornenix.hhvideo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.nornenix.hhvideo.R;

public final class ActivityChatSetGroupIconNameBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Filled from id arrow2. Field names here differ from their ids, for example headImage comes
   * from headImg, so search the layout by id.
   */
  @NonNull
  public final ImageView arrowImage;

  @NonNull
  public final ImageView headImage;

  @NonNull
  public final TextView loadingText;

  /**
   * Filled from id loadingView and assigned as a RelativeLayout, so a different widget type under
   * that id makes bind throw ClassCastException.
   */
  @NonNull
  public final RelativeLayout loadingLayout;

  @NonNull
  public final ProgressBar progressCircular;

  @NonNull
  public final RelativeLayout groupNameLayout;

  @NonNull
  public final RelativeLayout modifyImgLayout;

  @NonNull
  public final TextView groupNameText;

  private ActivityChatSetGroupIconNameBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView arrowImage, @NonNull ImageView headImage, @NonNull TextView loadingText,
      @NonNull RelativeLayout loadingLayout, @NonNull ProgressBar progressCircular,
      @NonNull RelativeLayout groupNameLayout, @NonNull RelativeLayout modifyImgLayout,
      @NonNull TextView groupNameText) {
    this.rootView = rootView;
    this.arrowImage = arrowImage;
    this.headImage = headImage;
    this.loadingText = loadingText;
    this.loadingLayout = loadingLayout;
    this.progressCircular = progressCircular;
    this.groupNameLayout = groupNameLayout;
    this.modifyImgLayout = modifyImgLayout;
    this.groupNameText = groupNameText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityChatSetGroupIconNameBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChatSetGroupIconNameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater builds matching layout params; attaching is left
    // to the next step by always passing false here.
    View root = inflater.inflate(R.layout.activity_chat_set_group_icon_name, parent, false);
    // A true flag needs a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChatSetGroupIconNameBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.arrow2;
      ImageView arrowImage = ViewBindings.findChildViewById(rootView, id);
      if (arrowImage == null) {
        break missingId;
      }

      id = R.id.headImg;
      ImageView headImage = ViewBindings.findChildViewById(rootView, id);
      if (headImage == null) {
        break missingId;
      }

      id = R.id.loading_txt;
      TextView loadingText = ViewBindings.findChildViewById(rootView, id);
      if (loadingText == null) {
        break missingId;
      }

      id = R.id.loadingView;
      RelativeLayout loadingLayout = ViewBindings.findChildViewById(rootView, id);
      if (loadingLayout == null) {
        break missingId;
      }

      id = R.id.progress_circular;
      ProgressBar progressCircular = ViewBindings.findChildViewById(rootView, id);
      if (progressCircular == null) {
        break missingId;
      }

      id = R.id.rl_group_name;
      RelativeLayout groupNameLayout = ViewBindings.findChildViewById(rootView, id);
      if (groupNameLayout == null) {
        break missingId;
      }

      id = R.id.rlModifyImg;
      RelativeLayout modifyImgLayout = ViewBindings.findChildViewById(rootView, id);
      if (modifyImgLayout == null) {
        break missingId;
      }

      id = R.id.tv_group_name;
      TextView groupNameText = ViewBindings.findChildViewById(rootView, id);
      if (groupNameText == null) {
        break missingId;
      }

      // Reached only when all eight lookups found a view; the cast throws ClassCastException if
      // the inflated root is not a ConstraintLayout.
      return new ActivityChatSetGroupIconNameBinding((ConstraintLayout) rootView, arrowImage,
          headImage, loadingText, loadingLayout, progressCircular, groupNameLayout, modifyImgLayout,
          groupNameText);
    }
    // Example: if headImg is absent, id still holds R.id.headImg, so the message ends with a name
    // of the form package:id/headImg.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
