/*
 * Binds a view made of an ImageView with ID errorImg and a TextView with ID errorhint under a
 * LinearLayout root. bind takes an already inflated view and finds both children in that order. It
 * either builds the binding or throws a NullPointerException naming the first missing ID.
 */
package com.nornenix.hhvideo.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.nornenix.hhvideo.R;

public final class RecyleEmptyViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView errorImage;

  @NonNull
  public final TextView errorHint;

  private RecyleEmptyViewBinding(@NonNull LinearLayout rootView, @NonNull ImageView errorImage,
      @NonNull TextView errorHint) {
    this.rootView = rootView;
    this.errorImage = errorImage;
    this.errorHint = errorHint;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecyleEmptyViewBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view, so a miss is reported by its resource name.
    int id;
    missingId: {
      id = R.id.errorImg;
      ImageView errorImage = ViewBindings.findChildViewById(rootView, R.id.errorImg);
      if (errorImage == null) {
        break missingId;
      }

      id = R.id.errorhint;
      TextView errorHint = ViewBindings.findChildViewById(rootView, R.id.errorhint);
      if (errorHint == null) {
        break missingId;
      }

      // Both children are non-null here. The root cast fails with ClassCastException if the view
      // passed in is not a LinearLayout.
      return new RecyleEmptyViewBinding((LinearLayout) rootView, errorImage, errorHint);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
