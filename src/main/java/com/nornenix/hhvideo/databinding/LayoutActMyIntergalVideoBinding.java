/*
 * Binds a layout with a LinearLayout root that holds a RecyclerView plus ConstraintLayout,
 * LinearLayout, image and text children. inflate creates the views and passes the root to bind,
 * which looks up all eight children by id in a fixed order. The first lookup that fails ends the
 * search, and its id is turned into a resource name for a NullPointerException. Only when every
 * view is found is a binding returned with all fields set.
 */
package com.nornenix.hhvideo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.nornenix.hhvideo.R;

public final class LayoutActMyIntergalVideoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout emptyLayout;

  @NonNull
  public final ImageView noDataImage;

  @NonNull
  public final TextView noDataText;

  @NonNull
  public final ImageView noLoginImage;

  @NonNull
  public final LinearLayout noLoginLayout;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView loginText;

  @NonNull
  public final TextView tipsText;

  /**
   * Each argument comes from bind after a successful lookup, so every field is non-null once the
   * constructor runs.
   */
  private LayoutActMyIntergalVideoBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout emptyLayout, @NonNull ImageView noDataImage,
      @NonNull TextView noDataText, @NonNull ImageView noLoginImage,
      @NonNull LinearLayout noLoginLayout, @NonNull RecyclerView recyclerView,
      @NonNull TextView loginText, @NonNull TextView tipsText) {
    this.rootView = rootView;
    this.emptyLayout = emptyLayout;
    this.noDataImage = noDataImage;
    this.noDataText = noDataText;
    this.noLoginImage = noLoginImage;
    this.noLoginLayout = noLoginLayout;
    this.recyclerView = recyclerView;
    this.loginText = loginText;
    this.tipsText = tipsText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root is neither attached nor given layout params from a
   * container.
   */
  @NonNull
  public static LayoutActMyIntergalVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutActMyIntergalVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view itself, and attachment happens only through addView
    // below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_act_my_intergal_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutActMyIntergalVideoBinding bind(@NonNull View rootView) {
    // id holds the first view that was missing when the block is left early.
    int id;
    missingId: {
      id = R.id.emptyCl;
      ConstraintLayout emptyLayout = ViewBindings.findChildViewById(rootView, id);
      if (emptyLayout == null) {
        break missingId;
      }

      // If emptyCl was found but noDataImg is missing, id stays R.id.noDataImg and the break skips
      // the remaining six lookups, so the exception names that resource.
      id = R.id.noDataImg;
      ImageView noDataImage = ViewBindings.findChildViewById(rootView, id);
      if (noDataImage == null) {
        break missingId;
      }

      id = R.id.noDataText;
      TextView noDataText = ViewBindings.findChildViewById(rootView, id);
      if (noDataText == null) {
        break missingId;
      }

      id = R.id.noLoginImg;
      ImageView noLoginImage = ViewBindings.findChildViewById(rootView, id);
      if (noLoginImage == null) {
        break missingId;
      }

      id = R.id.noLoginLayout;
      LinearLayout noLoginLayout = ViewBindings.findChildViewById(rootView, id);
      if (noLoginLayout == null) {
        break missingId;
      }

      id = R.id.rlv;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tvLogin;
      TextView loginText = ViewBindings.findChildViewById(rootView, id);
      if (loginText == null) {
        break missingId;
      }

      id = R.id.tvTips;
      TextView tipsText = ViewBindings.findChildViewById(rootView, id);
      if (tipsText == null) {
        break missingId;
      }

      // The root cast requires the layout's top-level view to be a LinearLayout.
      return new LayoutActMyIntergalVideoBinding((LinearLayout) rootView, emptyLayout, noDataImage,
          noDataText, noLoginImage, noLoginLayout, recyclerView, loginText, tipsText);
    }
    // getResourceName converts the numeric id into its full resource name so the message
    // identifies the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
