/*
 * Binds the download list layout, whose root is a RelativeLayout, to typed references for eight
 * required child views, including a MagicIndicator and a ViewPager. inflate loads the layout
 * unattached and passes its root to bind. bind checks each ID in turn and either returns a fully
 * populated instance or throws for the first absent one.
 */
package com.nornenix.hhvideo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.nornenix.hhvideo.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public final class ActivityDownListBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final MagicIndicator magicIndicator;

  @NonNull
  public final TextView rightText;

  @NonNull
  public final RelativeLayout rlBack;

  @NonNull
  public final RelativeLayout rlTitle;

  /**
   * A plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View titleLine;

  @NonNull
  public final ViewPager viewPager;

  /**
   * ivBack and tvEdit are looked up last, so if one of them is missing along with an earlier view,
   * only the earlier one is reported.
   */
  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final TextView tvEdit;

  private ActivityDownListBinding(@NonNull RelativeLayout rootView,
      @NonNull MagicIndicator magicIndicator, @NonNull TextView rightText,
      @NonNull RelativeLayout rlBack, @NonNull RelativeLayout rlTitle, @NonNull View titleLine,
      @NonNull ViewPager viewPager, @NonNull ImageView ivBack, @NonNull TextView tvEdit) {
    this.rootView = rootView;
    this.magicIndicator = magicIndicator;
    this.rightText = rightText;
    this.rlBack = rlBack;
    this.rlTitle = rlTitle;
    this.titleLine = titleLine;
    this.viewPager = viewPager;
    this.ivBack = ivBack;
    this.tvEdit = tvEdit;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDownListBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDownListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so root is the layout's RelativeLayout itself; any attaching is
    // done separately on the next lines.
    View root = inflater.inflate(R.layout.activity_down_list, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDownListBinding bind(@NonNull View rootView) {
    int id;
    // The block label lets any failed lookup jump straight to the error path with id still set to
    // the ID just tried.
    missingId: {
      id = R.id.magicIndicator;
      MagicIndicator magicIndicator = ViewBindings.findChildViewById(rootView, id);
      if (magicIndicator == null) {
        break missingId;
      }

      id = R.id.right_text;
      TextView rightText = ViewBindings.findChildViewById(rootView, id);
      if (rightText == null) {
        break missingId;
      }

      id = R.id.rlBack;
      RelativeLayout rlBack = ViewBindings.findChildViewById(rootView, id);
      if (rlBack == null) {
        break missingId;
      }

      id = R.id.rlTitle;
      RelativeLayout rlTitle = ViewBindings.findChildViewById(rootView, id);
      if (rlTitle == null) {
        break missingId;
      }

      // titleLine is read from R.id.title_line; field names and layout IDs differ in spelling, so
      // check this lookup when renaming either one.
      id = R.id.title_line;
      View titleLine = ViewBindings.findChildViewById(rootView, id);
      if (titleLine == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      id = R.id.ivBack;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.tvEdit;
      TextView tvEdit = ViewBindings.findChildViewById(rootView, id);
      if (tvEdit == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout root is not a RelativeLayout.
      return new ActivityDownListBinding((RelativeLayout) rootView, magicIndicator, rightText,
          rlBack, rlTitle, titleLine, viewPager, ivBack, tvEdit);
    }
    // Example: if every view except ivBack is present, id holds R.id.ivBack and the
    // NullPointerException message ends with that ID's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
