/*
 * Binds the fragment_announce_dialog layout to typed fields: a FrameLayout root holding a blur
 * view, a close button, two lists, a Markdown content view, an extra text and several guidelines.
 * inflate creates the tree and hands it to bind. bind resolves all eleven children by id, in the
 * order the fields are declared, before the private constructor stores them. A missing child stops
 * bind at that id with a NullPointerException naming it, and a root of another type fails the
 * FrameLayout cast.
 */
package com.nornenix.hhvideo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.nornenix.hhvideo.R;

import net.center.blurview.ShapeBlurView;

import us.feras.mdv.MarkdownView;

public final class FragmentAnnounceDialogBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind casts the given root to FrameLayout to fill it.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ShapeBlurView blurview;

  /**
   * Required like the other children, so removing a guideline from the layout makes bind throw.
   */
  @NonNull
  public final Guideline bottomGuideline;

  @NonNull
  public final ImageButton btnClose;

  /**
   * Found by id constraintLayout; layoutDialog is a second ConstraintLayout, found by id
   * layout_dialog.
   */
  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final Guideline guideline;

  @NonNull
  public final ConstraintLayout layoutDialog;

  @NonNull
  public final Guideline outsideGuideline;

  @NonNull
  public final RecyclerView rvNav;

  @NonNull
  public final RecyclerView rvTop;

  @NonNull
  public final MarkdownView tvContent;

  @NonNull
  public final TextView tvExtend;

  private FragmentAnnounceDialogBinding(@NonNull FrameLayout rootView,
      @NonNull ShapeBlurView blurview, @NonNull Guideline bottomGuideline,
      @NonNull ImageButton btnClose, @NonNull ConstraintLayout constraintLayout,
      @NonNull Guideline guideline, @NonNull ConstraintLayout layoutDialog,
      @NonNull Guideline outsideGuideline, @NonNull RecyclerView rvNav,
      @NonNull RecyclerView rvTop, @NonNull MarkdownView tvContent, @NonNull TextView tvExtend) {
    this.rootView = rootView;
    this.blurview = blurview;
    this.bottomGuideline = bottomGuideline;
    this.btnClose = btnClose;
    this.constraintLayout = constraintLayout;
    this.guideline = guideline;
    this.layoutDialog = layoutDialog;
    this.outsideGuideline = outsideGuideline;
    this.rvNav = rvNav;
    this.rvTop = rvTop;
    this.tvContent = tvContent;
    this.tvExtend = tvExtend;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAnnounceDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the layout parameters here; when attachToParent is true, a null
    // parent makes addView throw NullPointerException.
    View root = inflater.inflate(R.layout.fragment_announce_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAnnounceDialogBinding bind(@NonNull View rootView) {
    // A lookup that finds no view leaves the block with its id still set.
    int id;
    missingId: {
      id = R.id.blurview;
      ShapeBlurView blurview = ViewBindings.findChildViewById(rootView, id);
      if (blurview == null) {
        break missingId;
      }

      id = R.id.bottom_guideline;
      Guideline bottomGuideline = ViewBindings.findChildViewById(rootView, id);
      if (bottomGuideline == null) {
        break missingId;
      }

      id = R.id.btn_close;
      ImageButton btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.constraintLayout;
      ConstraintLayout constraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout == null) {
        break missingId;
      }

      id = R.id.guideline;
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.layout_dialog;
      ConstraintLayout layoutDialog = ViewBindings.findChildViewById(rootView, id);
      if (layoutDialog == null) {
        break missingId;
      }

      id = R.id.outside_guideline;
      Guideline outsideGuideline = ViewBindings.findChildViewById(rootView, id);
      if (outsideGuideline == null) {
        break missingId;
      }

      id = R.id.rv_nav;
      RecyclerView rvNav = ViewBindings.findChildViewById(rootView, id);
      if (rvNav == null) {
        break missingId;
      }

      id = R.id.rv_top;
      RecyclerView rvTop = ViewBindings.findChildViewById(rootView, id);
      if (rvTop == null) {
        break missingId;
      }

      id = R.id.tv_content;
      // The result is assigned to a MarkdownView, so a view of another type under tv_content would
      // throw ClassCastException here rather than return null.
      MarkdownView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_extend;
      TextView tvExtend = ViewBindings.findChildViewById(rootView, id);
      if (tvExtend == null) {
        break missingId;
      }

      // Reached only when all eleven lookups succeed; the FrameLayout cast is the last check.
      return new FragmentAnnounceDialogBinding((FrameLayout) rootView, blurview, bottomGuideline,
          btnClose, constraintLayout, guideline, layoutDialog, outsideGuideline, rvNav, rvTop,
          tvContent, tvExtend);
    }
    // For instance, with both rv_nav and tv_extend absent, id still holds rv_nav when the block is
    // left, so that is the name reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
