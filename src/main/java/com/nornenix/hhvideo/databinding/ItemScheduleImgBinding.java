/*
 * Binds a layout whose LinearLayout root must contain one ImageView. inflate builds the view tree
 * from the layout resource and hands it to bind. bind looks the child up by id and returns a
 * binding holding both views, or throws a NullPointerException naming the missing id.
 */
package com.nornenix.hhvideo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.nornenix.hhvideo.R;

public final class ItemScheduleImgBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView adBelowSubjectImage;

  private ItemScheduleImgBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView adBelowSubjectImage) {
    this.rootView = rootView;
    this.adBelowSubjectImage = adBelowSubjectImage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemScheduleImgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated detached and then added by hand, so attachToParent alone decides
    // attachment, and parent must be non-null when that flag is true.
    View root = inflater.inflate(R.layout.item_schedule_img, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemScheduleImgBinding bind(@NonNull View rootView) {
    // id holds the view that was missing when the block is left early.
    int id;
    missingId: {
      id = R.id.iv_ad_below_subject;
      ImageView adBelowSubjectImage = ViewBindings.findChildViewById(rootView, id);
      if (adBelowSubjectImage == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout.
      return new ItemScheduleImgBinding((LinearLayout) rootView, adBelowSubjectImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
