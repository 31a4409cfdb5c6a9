/*
 * Binds activity_notice: bind finds eight required views, from backImg to tvExtend, including the
 * two RecyclerViews rvNav and rvTop, and keeps each as a typed final field beside the LinearLayout
 * root. The first id whose lookup returns null ends bind with a NullPointerException naming it, so
 * no binding is built with a view missing.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.nornenix.hhvideo.R;

public final class ActivityNoticeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView backImg;

  @NonNull
  public final LinearLayout mainLayout;

  @NonNull
  public final ImageView msgAdsImg;

  @NonNull
  public final RecyclerView rvNav;

  @NonNull
  public final RecyclerView rvTop;

  @NonNull
  public final TextView titleTv;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvExtend;

  /**
   * Only bind calls this, after each lookup has succeeded.
   */
  private ActivityNoticeBinding(@NonNull LinearLayout rootView, @NonNull ImageView backImg,
      @NonNull LinearLayout mainLayout, @NonNull ImageView msgAdsImg, @NonNull RecyclerView rvNav,
      @NonNull RecyclerView rvTop, @NonNull TextView titleTv, @NonNull TextView tvContent,
      @NonNull TextView tvExtend) {
    this.rootView = rootView;
    this.backImg = backImg;
    this.mainLayout = mainLayout;
    this.msgAdsImg = msgAdsImg;
    this.rvNav = rvNav;
    this.rvTop = rvTop;
    this.titleTv = titleTv;
    this.tvContent = tvContent;
    this.tvExtend = tvExtend;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNoticeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching; the caller places the returned root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNoticeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never attaches during inflation, so the call returns the layout root instead of the parent;
    // a given parent still supplies layout params.
    View root = inflater.inflate(R.layout.activity_notice, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent has to be non-null or this throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNoticeBinding bind(@NonNull View rootView) {
    // Set before every lookup; after an early exit it holds the id that was missing.
    int id;
    // Leaving the block with break skips the return and lands on the throw that follows it.
    missingId: {
      id = R.id.backImg;
      ImageView backImg = ViewBindings.findChildViewById(rootView, id);
      if (backImg == null) {
        break missingId;
      }

      id = R.id.mainLayout;
      LinearLayout mainLayout = ViewBindings.findChildViewById(rootView, id);
      if (mainLayout == null) {
        break missingId;
      }

      id = R.id.msgAdsImg;
      ImageView msgAdsImg = ViewBindings.findChildViewById(rootView, id);
      if (msgAdsImg == null) {
        break missingId;
      }

      id = R.id.rvNav;
      RecyclerView rvNav = ViewBindings.findChildViewById(rootView, id);
      if (rvNav == null) {
        break missingId;
      }

      // rvTop is looked up after rvNav, so if both are missing only rvNav is reported.
      id = R.id.rvTop;
      RecyclerView rvTop = ViewBindings.findChildViewById(rootView, id);
      if (rvTop == null) {
        break missingId;
      }

      id = R.id.titleTv;
      TextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      id = R.id.tvContent;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tvExtend;
      TextView tvExtend = ViewBindings.findChildViewById(rootView, id);
      if (tvExtend == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if the root element is not a LinearLayout.
      return new ActivityNoticeBinding((LinearLayout) rootView, backImg, mainLayout, msgAdsImg,
          rvNav, rvTop, titleTv, tvContent, tvExtend);
    }
    // Full resource name, for example com.nornenix.hhvideo:id/tvExtend, used in the exception
    // text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
