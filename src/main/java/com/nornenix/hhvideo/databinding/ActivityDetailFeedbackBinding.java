/*
 * Binds the feedback screen layout to typed references for its seven required child views. The
 * inflate overloads load the layout unattached, optionally add it to a parent, and pass its root
 * to bind. bind looks up each child by ID in a fixed order and either returns an instance holding
 * all of them or throws, naming the first ID it could not find.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.nornenix.hhvideo.R;

public final class ActivityDetailFeedbackBinding implements ViewBinding {
  /**
   * Returned by getRoot; the same RelativeLayout that bind received and cast.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final EditText contentEt;

  @NonNull
  public final TextView contentLabelTv;

  @NonNull
  public final ImageView ivClose;

  /**
   * Held as a TextView: bind stores whatever view carries R.id.iv_submit as this type.
   */
  @NonNull
  public final TextView ivSubmit;

  @NonNull
  public final LinearLayout llArea;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView titleLabelTv;

  /**
   * Private so instances come only from bind, which has already checked every argument for null.
   */
  private ActivityDetailFeedbackBinding(@NonNull RelativeLayout rootView,
      @NonNull EditText contentEt, @NonNull TextView contentLabelTv, @NonNull ImageView ivClose,
      @NonNull TextView ivSubmit, @NonNull LinearLayout llArea, @NonNull RecyclerView recyclerView,
      @NonNull TextView titleLabelTv) {
    this.rootView = rootView;
    this.contentEt = contentEt;
    this.contentLabelTv = contentLabelTv;
    this.ivClose = ivClose;
    this.ivSubmit = ivSubmit;
    this.llArea = llArea;
    this.recyclerView = recyclerView;
    this.titleLabelTv = titleLabelTv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDetailFeedbackBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so nothing is attached and the layout root gets no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDetailFeedbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false so the returned view is the layout's own root rather than
    // parent, which bind needs for its RelativeLayout cast.
    View root = inflater.inflate(R.layout.activity_detail_feedback, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true, or this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDetailFeedbackBinding bind(@NonNull View rootView) {
    int id;
    // Each step writes the ID into id before the lookup, so a break leaves id on the first missing
    // view; findChildViewById searches rootView's descendants and skips rootView itself.
    missingId: {
      id = R.id.contentEt;
      EditText contentEt = ViewBindings.findChildViewById(rootView, id);
      if (contentEt == null) {
        break missingId;
      }

      id = R.id.contentLabelTv;
      TextView contentLabelTv = ViewBindings.findChildViewById(rootView, id);
      if (contentLabelTv == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_submit;
      TextView ivSubmit = ViewBindings.findChildViewById(rootView, id);
      if (ivSubmit == null) {
        break missingId;
      }

      id = R.id.ll_area;
      LinearLayout llArea = ViewBindings.findChildViewById(rootView, id);
      if (llArea == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.titleLabelTv;
      TextView titleLabelTv = ViewBindings.findChildViewById(rootView, id);
      if (titleLabelTv == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout root is not a RelativeLayout.
      return new ActivityDetailFeedbackBinding((RelativeLayout) rootView, contentEt,
          contentLabelTv, ivClose, ivSubmit, llArea, recyclerView, titleLabelTv);
    }
    // Example: if contentEt is found but contentLabelTv is not, id still holds R.id.contentLabelTv
    // and the message ends with that resource's full name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
