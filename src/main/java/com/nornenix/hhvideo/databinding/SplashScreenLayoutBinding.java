/*
 * Binds the splash screen layout's views to typed fields. inflate parses the layout, adds it to
 * the parent only when asked, then passes the root to bind, which looks up each required child by
 * ID in a fixed order. At the first lookup that fails, bind leaves the labeled block and throws
 * with that view's resource name. The root is cast to FrameLayout and held twice, once as rootView
 * for getRoot and once as the public rootFrame field.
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

public final class SplashScreenLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ad;

  @NonNull
  public final CustomerVideoView logoview;

  @NonNull
  public final ImageView serverImg;

  @NonNull
  public final TextView serverTxt;

  @NonNull
  public final LinearLayout serverly;

  @NonNull
  public final LinearLayout skipad;

  @NonNull
  public final TextView skiptime;

  /**
   * Not found by ID: bind fills it with the root view itself, so rootFrame and getRoot() are the
   * same instance.
   */
  @NonNull
  public final FrameLayout rootFrame;

  @NonNull
  public final LinearLayout llRoute;

  @NonNull
  public final LinearLayout llSkip;

  @NonNull
  public final LinearLayout llSkipSlide;

  @NonNull
  public final TextView tvRoute;

  @NonNull
  public final TextView tvSkipCount;

  @NonNull
  public final CustomerVideoView videoView;

  /**
   * Typed as plain View, so a view of any class with this ID passes the lookup.
   */
  @NonNull
  public final View viewRouteStatus;

  /**
   * Private, so only bind creates instances, and only after every lookup has returned non-null;
   * that is why every field can be marked NonNull.
   */
  private SplashScreenLayoutBinding(@NonNull FrameLayout rootView, @NonNull ImageView ad,
      @NonNull CustomerVideoView logoview, @NonNull ImageView serverImg,
      @NonNull TextView serverTxt, @NonNull LinearLayout serverly, @NonNull LinearLayout skipad,
      @NonNull TextView skiptime, @NonNull FrameLayout rootFrame, @NonNull LinearLayout llRoute,
      @NonNull LinearLayout llSkip, @NonNull LinearLayout llSkipSlide, @NonNull TextView tvRoute,
      @NonNull TextView tvSkipCount, @NonNull CustomerVideoView videoView,
      @NonNull View viewRouteStatus) {
    this.rootView = rootView;
    this.ad = ad;
    this.logoview = logoview;
    this.serverImg = serverImg;
    this.serverTxt = serverTxt;
    this.serverly = serverly;
    this.skipad = skipad;
    this.skiptime = skiptime;
    this.rootFrame = rootFrame;
    this.llRoute = llRoute;
    this.llSkip = llSkip;
    this.llSkipSlide = llSkipSlide;
    this.tvRoute = tvRoute;
    this.tvSkipCount = tvSkipCount;
    this.videoView = videoView;
    this.viewRouteStatus = viewRouteStatus;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SplashScreenLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes have no parent type to become LayoutParams
    // for.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SplashScreenLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, and the view is added by hand below. Passing the parent
    // still lets the inflater build LayoutParams that match the parent's type.
    View root = inflater.inflate(R.layout.splash_screen_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs whether or not the view was attached; a missing child throws only after any
    // addView has happened.
    return bind(root);
  }

  @NonNull
  public static SplashScreenLayoutBinding bind(@NonNull View rootView) {
    // Holds the ID of the lookup in progress, so after a break it names the view that was not
    // found.
    int id;
    // Every failed lookup breaks out of this block to the throw below; falling off its end never
    // happens, because the block ends in a return.
    missingId: {
      id = R.id.ad;
      // The search runs in the tree under rootView; the root itself is bound separately as
      // rootFrame.
      ImageView ad = ViewBindings.findChildViewById(rootView, id);
      if (ad == null) {
        break missingId;
      }

      id = R.id.logoview;
      CustomerVideoView logoview = ViewBindings.findChildViewById(rootView, id);
      if (logoview == null) {
        break missingId;
      }

      id = R.id.serverImg;
      ImageView serverImg = ViewBindings.findChildViewById(rootView, id);
      if (serverImg == null) {
        break missingId;
      }

      id = R.id.serverTxt;
      TextView serverTxt = ViewBindings.findChildViewById(rootView, id);
      if (serverTxt == null) {
        break missingId;
      }

      id = R.id.serverly;
      LinearLayout serverly = ViewBindings.findChildViewById(rootView, id);
      if (serverly == null) {
        break missingId;
      }

      id = R.id.skipad;
      LinearLayout skipad = ViewBindings.findChildViewById(rootView, id);
      if (skipad == null) {
        break missingId;
      }

      id = R.id.skiptime;
      TextView skiptime = ViewBindings.findChildViewById(rootView, id);
      if (skiptime == null) {
        break missingId;
      }

      // A cast, not a lookup, so a root that is not a FrameLayout fails with ClassCastException
      // instead of the missing-view message.
      FrameLayout rootFrame = (FrameLayout) rootView;

      id = R.id.llRoute;
      LinearLayout llRoute = ViewBindings.findChildViewById(rootView, id);
      if (llRoute == null) {
        break missingId;
      }

      id = R.id.llSkip;
      LinearLayout llSkip = ViewBindings.findChildViewById(rootView, id);
      if (llSkip == null) {
        break missingId;
      }

      id = R.id.llSkipSlide;
      LinearLayout llSkipSlide = ViewBindings.findChildViewById(rootView, id);
      if (llSkipSlide == null) {
        break missingId;
      }

      id = R.id.tvRoute;
      TextView tvRoute = ViewBindings.findChildViewById(rootView, id);
      if (tvRoute == null) {
        break missingId;
      }

      id = R.id.tvSkipCount;
      TextView tvSkipCount = ViewBindings.findChildViewById(rootView, id);
      if (tvSkipCount == null) {
        break missingId;
      }

      id = R.id.videoView;
      CustomerVideoView videoView = ViewBindings.findChildViewById(rootView, id);
      if (videoView == null) {
        break missingId;
      }

      id = R.id.viewRouteStatus;
      View viewRouteStatus = ViewBindings.findChildViewById(rootView, id);
      if (viewRouteStatus == null) {
        break missingId;
      }

      // Reached only when all fourteen lookups succeeded; the root is cast again for the rootView
      // parameter.
      return new SplashScreenLayoutBinding((FrameLayout) rootView, ad, logoview, serverImg,
          serverTxt, serverly, skipad, skiptime, rootFrame, llRoute, llSkip, llSkipSlide, tvRoute,
          tvSkipCount, videoView, viewRouteStatus);
    }
    // Converts the numeric ID into its full resource name in package:id/name form. For example, a
    // missing skipad view gives a message ending in id/skipad.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
