/*
 * Binds a FrameLayout root to twelve views: a ConstraintLayout, a LinearLayout, three ImageViews,
 * four TextViews and three ShapeTextViews. inflate builds the layout and hands the root to bind,
 * which looks each view up by id, stops at the first one it cannot find, and throws with that id's
 * resource name. Several public fields are named differently from their ids, so the comments at
 * the lookups below give the id each field comes from.
 */
package com.nornenix.hhvideo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.nornenix.hhvideo.R;
import com.nornenix.hhvideo.widget.ShapeTextView;

public final class DialogIntegralPlayurlBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final ImageView closeButton;

  @NonNull
  public final ImageView imageView2;

  @NonNull
  public final ImageView imageView3;

  @NonNull
  public final LinearLayout infoLayout;

  @NonNull
  public final TextView textView1;

  @NonNull
  public final ShapeTextView shapeTextView1;

  @NonNull
  public final TextView textView2;

  @NonNull
  public final ShapeTextView shapeTextView2;

  @NonNull
  public final ShapeTextView shapeTextView3;

  @NonNull
  public final TextView textView3;

  @NonNull
  public final TextView textView4;

  private DialogIntegralPlayurlBinding(@NonNull FrameLayout rootView,
      @NonNull ConstraintLayout contentLayout, @NonNull ImageView closeButton,
      @NonNull ImageView imageView2, @NonNull ImageView imageView3,
      @NonNull LinearLayout infoLayout, @NonNull TextView textView1,
      @NonNull ShapeTextView shapeTextView1, @NonNull TextView textView2,
      @NonNull ShapeTextView shapeTextView2, @NonNull ShapeTextView shapeTextView3,
      @NonNull TextView textView3, @NonNull TextView textView4) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.closeButton = closeButton;
    this.imageView2 = imageView2;
    this.imageView3 = imageView3;
    this.infoLayout = infoLayout;
    this.textView1 = textView1;
    this.shapeTextView1 = shapeTextView1;
    this.textView2 = textView2;
    this.shapeTextView2 = shapeTextView2;
    this.shapeTextView3 = shapeTextView3;
    this.textView3 = textView3;
    this.textView4 = textView4;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogIntegralPlayurlBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attachToRoot false, so the inflater can take LayoutParams from it
    // without adding the view. Attaching is then done by hand, and attachToParent set to true with
    // a null parent fails at addView.
    View root = inflater.inflate(R.layout.dialog_integral_playurl, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogIntegralPlayurlBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // The lookup order decides which id is reported. With content_layout present but iv_close
    // absent, id holds R.id.iv_close when the break runs.
    missingId: {
      id = R.id.content_layout;
      ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      // closeButton is bound from iv_close.
      id = R.id.iv_close;
      ImageView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      // imageView2 comes from iv_day_image and imageView3 from iv_task_image.
      id = R.id.iv_day_image;
      ImageView imageView2 = ViewBindings.findChildViewById(rootView, id);
      if (imageView2 == null) {
        break missingId;
      }

      id = R.id.iv_task_image;
      ImageView imageView3 = ViewBindings.findChildViewById(rootView, id);
      if (imageView3 == null) {
        break missingId;
      }

      // infoLayout is the view with id linearLayout2.
      id = R.id.linearLayout2;
      LinearLayout infoLayout = ViewBindings.findChildViewById(rootView, id);
      if (infoLayout == null) {
        break missingId;
      }

      // textView1 comes from tv_day_title, shapeTextView1 from tv_get_day and textView2 from
      // tv_start_info.
      id = R.id.tv_day_title;
      TextView textView1 = ViewBindings.findChildViewById(rootView, id);
      if (textView1 == null) {
        break missingId;
      }

      id = R.id.tv_get_day;
      ShapeTextView shapeTextView1 = ViewBindings.findChildViewById(rootView, id);
      if (shapeTextView1 == null) {
        break missingId;
      }

      id = R.id.tv_start_info;
      TextView textView2 = ViewBindings.findChildViewById(rootView, id);
      if (textView2 == null) {
        break missingId;
      }

      // shapeTextView2 comes from tv_video_day_l and shapeTextView3 from tv_video_task_info, while
      // textView3 is tv_video_day_l_tips and textView4 is tv_watch_day.
      id = R.id.tv_video_day_l;
      ShapeTextView shapeTextView2 = ViewBindings.findChildViewById(rootView, id);
      if (shapeTextView2 == null) {
        break missingId;
      }

      id = R.id.tv_video_task_info;
      ShapeTextView shapeTextView3 = ViewBindings.findChildViewById(rootView, id);
      if (shapeTextView3 == null) {
        break missingId;
      }

      id = R.id.tv_video_day_l_tips;
      TextView textView3 = ViewBindings.findChildViewById(rootView, id);
      if (textView3 == null) {
        break missingId;
      }

      id = R.id.tv_watch_day;
      TextView textView4 = ViewBindings.findChildViewById(rootView, id);
      if (textView4 == null) {
        break missingId;
      }

      // This line is reached only when all twelve lookups succeeded, and the cast throws
      // ClassCastException if the root is not a FrameLayout.
      return new DialogIntegralPlayurlBinding((FrameLayout) rootView, contentLayout, closeButton,
          imageView2, imageView3, infoLayout, textView1, shapeTextView1, textView2, shapeTextView2,
          shapeTextView3, textView3, textView4);
    }
    // The message carries the id's full resource name, in package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
