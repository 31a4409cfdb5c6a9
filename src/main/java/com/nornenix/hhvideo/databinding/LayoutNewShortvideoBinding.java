/*
 * Wraps layout_new_shortvideo: a ConstraintLayout root holding a ViewPager, a MagicIndicator from
 * the net.lucode.hackware library, a TextView, a FrameLayout and a ConstraintLayout group with an
 * ImageView. inflate builds the tree and gives its root to bind, which finds the six children by
 * id in a fixed order and passes them to the private constructor. A missing child makes bind throw
 * instead of returning.
 */
package com.nornenix.hhvideo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.nornenix.hhvideo.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public final class LayoutNewShortvideoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout emptyLayout;

  @NonNull
  public final MagicIndicator magicIndicator;

  @NonNull
  public final ImageView noDataImg;

  @NonNull
  public final FrameLayout topRightButton;

  @NonNull
  public final TextView totalNumText;

  @NonNull
  public final ViewPager viewPager;

  private LayoutNewShortvideoBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout emptyLayout, @NonNull MagicIndicator magicIndicator,
      @NonNull ImageView noDataImg, @NonNull FrameLayout topRightButton,
      @NonNull TextView totalNumText, @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.emptyLayout = emptyLayout;
    this.magicIndicator = magicIndicator;
    this.noDataImg = noDataImg;
    this.topRightButton = topRightButton;
    this.totalNumText = totalNumText;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutNewShortvideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so the root itself is returned for bind; parent, when given, only
    // supplies LayoutParams.
    View root = inflater.inflate(R.layout.layout_new_shortvideo, parent, false);
    // parent must be non-null when attachToParent is true, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutNewShortvideoBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the exception.
    int id;
    missingId: {
      // R.id.emptyCl and R.id.noDataImg are also looked up by the comments-fragment binding; each
      // bind searches only its own root, so the shared ids do not clash.
      id = R.id.emptyCl;
      ConstraintLayout emptyLayout = ViewBindings.findChildViewById(rootView, id);
      if (emptyLayout == null) {
        break missingId;
      }

      id = R.id.magicIndicator;
      // Cast to MagicIndicator by type inference; another view class under this id throws
      // ClassCastException.
      MagicIndicator magicIndicator = ViewBindings.findChildViewById(rootView, id);
      if (magicIndicator == null) {
        break missingId;
      }

      id = R.id.noDataImg;
      ImageView noDataImg = ViewBindings.findChildViewById(rootView, id);
      if (noDataImg == null) {
        break missingId;
      }

      id = R.id.topRightButton;
      FrameLayout topRightButton = ViewBindings.findChildViewById(rootView, id);
      if (topRightButton == null) {
        break missingId;
      }

      id = R.id.totalNum;
      TextView totalNumText = ViewBindings.findChildViewById(rootView, id);
      if (totalNumText == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only after all six lookups succeed.
      return new LayoutNewShortvideoBinding((ConstraintLayout) rootView, emptyLayout, magicIndicator,
          noDataImg, topRightButton, totalNumText, viewPager);
    }
    // Turns the failed id into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
