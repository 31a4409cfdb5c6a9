/*
 * Holds direct references to the views of the activity_share layout: a blur view, background,
 * cover and code images, four share layouts, a loading spinner, and several text and container
 * views. Either inflate overload builds the view tree from that layout and passes its root to
 * bind. bind looks up each required child by id in a fixed order and throws as soon as one is
 * absent. A successful bind yields a holder whose fields are final and non-null and whose getRoot
 * returns the view that was bound, so callers reach every view without further lookups.
 */
package com.nornenix.hhvideo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.nornenix.hhvideo.R;

import net.center.blurview.ShapeBlurView;

/**
 * The constructor is private and only bind calls it, so each instance reflects one fully resolved
 * view tree.
 */
public final class ActivityShareBinding implements ViewBinding {
  /**
   * Private with no setter; getRoot exposes it with the return type narrowed from View to
   * RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ShapeBlurView blurView;

  @NonNull
  public final ImageView bgImage;

  /**
   * A TextView even though its id is ivCancel, so callers must treat it as text rather than an
   * image.
   */
  @NonNull
  public final TextView cancelText;

  @NonNull
  public final ImageView codeImage;

  @NonNull
  public final ImageView coverImage;

  @NonNull
  public final LinearLayout bottomLayout;

  @NonNull
  public final LinearLayout shareCopyLayout;

  @NonNull
  public final LinearLayout shareQqLayout;

  @NonNull
  public final LinearLayout shareSaveLayout;

  @NonNull
  public final LinearLayout shareWechatLayout;

  @NonNull
  public final ProgressBar loadingImage;

  @NonNull
  public final RelativeLayout backLayout;

  @NonNull
  public final RelativeLayout codeLayout;

  @NonNull
  public final RelativeLayout contentLayout;

  @NonNull
  public final RelativeLayout titleLayout;

  @NonNull
  public final TextView firstText;

  @NonNull
  public final TextView contentText;

  @NonNull
  public final TextView descText;

  @NonNull
  public final TextView membersText;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final View lineView;

  /**
   * Takes the root and then one view per field, in field order. bind passes them positionally, so
   * adding or removing a view means changing the field, this parameter list and the call in bind
   * together.
   */
  private ActivityShareBinding(@NonNull RelativeLayout rootView, @NonNull ShapeBlurView blurView,
      @NonNull ImageView bgImage, @NonNull TextView cancelText,
      @NonNull ImageView codeImage, @NonNull ImageView coverImage,
      @NonNull LinearLayout bottomLayout, @NonNull LinearLayout shareCopyLayout,
      @NonNull LinearLayout shareQqLayout, @NonNull LinearLayout shareSaveLayout,
      @NonNull LinearLayout shareWechatLayout, @NonNull ProgressBar loadingImage,
      @NonNull RelativeLayout backLayout, @NonNull RelativeLayout codeLayout,
      @NonNull RelativeLayout contentLayout, @NonNull RelativeLayout titleLayout,
      @NonNull TextView firstText, @NonNull TextView contentText,
      @NonNull TextView descText, @NonNull TextView membersText,
      @NonNull TextView nameText, @NonNull View lineView) {
    this.rootView = rootView;
    this.blurView = blurView;
    this.bgImage = bgImage;
    this.cancelText = cancelText;
    this.codeImage = codeImage;
    this.coverImage = coverImage;
    this.bottomLayout = bottomLayout;
    this.shareCopyLayout = shareCopyLayout;
    this.shareQqLayout = shareQqLayout;
    this.shareSaveLayout = shareSaveLayout;
    this.shareWechatLayout = shareWechatLayout;
    this.loadingImage = loadingImage;
    this.backLayout = backLayout;
    this.codeLayout = codeLayout;
    this.contentLayout = contentLayout;
    this.titleLayout = titleLayout;
    this.firstText = firstText;
    this.contentText = contentText;
    this.descText = descText;
    this.membersText = membersText;
    this.nameText = nameText;
    this.lineView = lineView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so layout_ attributes on the layout's root are not turned into layout
   * params and nothing is attached.
   */
  @NonNull
  public static ActivityShareBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false, because with true LayoutInflater would return
    // parent instead of the layout's root and bind would search the wrong view. parent, when
    // given, still supplies layout params.
    View root = inflater.inflate(R.layout.activity_share, parent, false);
    // Because attaching is done by hand, a true attachToParent with a null parent fails here with
    // a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The labeled block lets any failed lookup jump past the constructor call to the error path at
   * the end, so only a fully resolved set of views ever produces a binding.
   */
  @NonNull
  public static ActivityShareBinding bind(@NonNull View rootView) {
    // Assigned just before each lookup, so after a break it still holds the id of the view that
    // was not found.
    int id;
    missingId: {
      id = R.id.blurview;
      // findChildViewById searches the children of rootView and their descendants, not rootView
      // itself, so the root cannot satisfy any of these ids.
      ShapeBlurView blurView = ViewBindings.findChildViewById(rootView, id);
      if (blurView == null) {
        break missingId;
      }

      id = R.id.ivBg;
      ImageView bgImage = ViewBindings.findChildViewById(rootView, id);
      if (bgImage == null) {
        break missingId;
      }

      id = R.id.ivCancel;
      TextView cancelText = ViewBindings.findChildViewById(rootView, id);
      if (cancelText == null) {
        break missingId;
      }

      id = R.id.ivCode;
      ImageView codeImage = ViewBindings.findChildViewById(rootView, id);
      if (codeImage == null) {
        break missingId;
      }

      id = R.id.ivCover;
      ImageView coverImage = ViewBindings.findChildViewById(rootView, id);
      if (coverImage == null) {
        break missingId;
      }

      id = R.id.ll_bottom;
      LinearLayout bottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomLayout == null) {
        break missingId;
      }

      id = R.id.llShareCopy;
      LinearLayout shareCopyLayout = ViewBindings.findChildViewById(rootView, id);
      if (shareCopyLayout == null) {
        break missingId;
      }

      id = R.id.llShareQQ;
      LinearLayout shareQqLayout = ViewBindings.findChildViewById(rootView, id);
      if (shareQqLayout == null) {
        break missingId;
      }

      id = R.id.llShareSave;
      LinearLayout shareSaveLayout = ViewBindings.findChildViewById(rootView, id);
      if (shareSaveLayout == null) {
        break missingId;
      }

      id = R.id.llShareWechat;
      LinearLayout shareWechatLayout = ViewBindings.findChildViewById(rootView, id);
      if (shareWechatLayout == null) {
        break missingId;
      }

      id = R.id.loading_image;
      ProgressBar loadingImage = ViewBindings.findChildViewById(rootView, id);
      if (loadingImage == null) {
        break missingId;
      }

      id = R.id.rlBack;
      RelativeLayout backLayout = ViewBindings.findChildViewById(rootView, id);
      if (backLayout == null) {
        break missingId;
      }

      id = R.id.rlCode;
      RelativeLayout codeLayout = ViewBindings.findChildViewById(rootView, id);
      if (codeLayout == null) {
        break missingId;
      }

      id = R.id.rlContent;
      RelativeLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.rlTitle;
      RelativeLayout titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }

      id = R.id.tv1;
      TextView firstText = ViewBindings.findChildViewById(rootView, id);
      if (firstText == null) {
        break missingId;
      }

      id = R.id.tvContent;
      TextView contentText = ViewBindings.findChildViewById(rootView, id);
      if (contentText == null) {
        break missingId;
      }

      id = R.id.tv_des;
      TextView descText = ViewBindings.findChildViewById(rootView, id);
      if (descText == null) {
        break missingId;
      }

      id = R.id.tv_members;
      TextView membersText = ViewBindings.findChildViewById(rootView, id);
      if (membersText == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      id = R.id.viewLine;
      View lineView = ViewBindings.findChildViewById(rootView, id);
      if (lineView == null) {
        break missingId;
      }

      // The cast assumes the bound view is a RelativeLayout; any other root type throws
      // ClassCastException here even when every id was found.
      return new ActivityShareBinding((RelativeLayout) rootView, blurView, bgImage, cancelText,
          codeImage, coverImage, bottomLayout, shareCopyLayout, shareQqLayout, shareSaveLayout,
          shareWechatLayout, loadingImage, backLayout, codeLayout, contentLayout, titleLayout,
          firstText, contentText, descText, membersText, nameText, lineView);
    }
    // getResourceName returns the package:type/entry form. For example, if ivCode is the first
    // missing id, the break leaves id at R.id.ivCode and the message ends in :id/ivCode. Lookups
    // after the first missing one never run, so only that one is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
