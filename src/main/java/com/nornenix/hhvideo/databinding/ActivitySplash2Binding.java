/*
 * Holds direct references to the views of the activity_splash2 layout: an ad image, a
 * CustomerVideoView, a server image, text and container, and a skip container with a time text.
 * inflate builds the tree, and bind resolves all seven children by id in a fixed order, throwing
 * with the name of the first missing one. The resulting holder keeps final, non-null fields under
 * a FrameLayout root.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.nornenix.hhvideo.R;
import com.nornenix.hhvideo.widget.CustomerVideoView;

/**
 * Splash
 */
public final class ActivitySplash2Binding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView adImage;

  @NonNull
  public final CustomerVideoView logoVideo;

  @NonNull
  public final ImageView serverImage;

  @NonNull
  public final TextView serverText;

  @NonNull
  public final LinearLayout serverLayout;

  @NonNull
  public final LinearLayout skipAdLayout;

  @NonNull
  public final TextView skipTimeText;

  /**
   * Parameters follow field order and bind supplies them positionally, so a new view must be added
   * as a field, here, and in bind's constructor call.
   */
  private ActivitySplash2Binding(@NonNull FrameLayout rootView, @NonNull ImageView adImage,
      @NonNull CustomerVideoView logoVideo, @NonNull ImageView serverImage,
      @NonNull TextView serverText, @NonNull LinearLayout serverLayout,
      @NonNull LinearLayout skipAdLayout, @NonNull TextView skipTimeText) {
    this.rootView = rootView;
    this.adImage = adImage;
    this.logoVideo = logoVideo;
    this.serverImage = serverImage;
    this.serverText = serverText;
    this.serverLayout = serverLayout;
    this.skipAdLayout = skipAdLayout;
    this.skipTimeText = skipTimeText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySplash2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySplash2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so bind receives the layout's own root rather than parent. Attaching
    // is done separately and requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_splash2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySplash2Binding bind(@NonNull View rootView) {
    int id;
    // Every lookup assigns id first. A null result breaks out of this block with id naming the
    // missing view, and the remaining lookups are skipped.
    missingId: {
      id = R.id.ad;
      ImageView adImage = ViewBindings.findChildViewById(rootView, id);
      if (adImage == null) {
        break missingId;
      }

      id = R.id.logoview;
      // The lookup is generic, so the view found under logoview is cast to CustomerVideoView on
      // assignment; a view of another class there throws ClassCastException.
      CustomerVideoView logoVideo = ViewBindings.findChildViewById(rootView, id);
      if (logoVideo == null) {
        break missingId;
      }

      id = R.id.serverImg;
      ImageView serverImage = ViewBindings.findChildViewById(rootView, id);
      if (serverImage == null) {
        break missingId;
      }

      id = R.id.serverTxt;
      TextView serverText = ViewBindings.findChildViewById(rootView, id);
      if (serverText == null) {
        break missingId;
      }

      id = R.id.serverly;
      LinearLayout serverLayout = ViewBindings.findChildViewById(rootView, id);
      if (serverLayout == null) {
        break missingId;
      }

      id = R.id.skipad;
      LinearLayout skipAdLayout = ViewBindings.findChildViewById(rootView, id);
      if (skipAdLayout == null) {
        break missingId;
      }

      id = R.id.skiptime;
      TextView skipTimeText = ViewBindings.findChildViewById(rootView, id);
      if (skipTimeText == null) {
        break missingId;
      }

      // Casting rootView to FrameLayout fails with ClassCastException when another view type is
      // bound.
      return new ActivitySplash2Binding((FrameLayout) rootView, adImage, logoVideo, serverImage,
          serverText, serverLayout, skipAdLayout, skipTimeText);
    }
    // For example, a missing skiptime leaves id at R.id.skiptime and the message ends in
    // :id/skiptime.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
