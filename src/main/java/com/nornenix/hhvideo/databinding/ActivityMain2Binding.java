/*
 * Binds the activity_main2 layout: a fragment container, two LinearLayouts, a MagicIndicator from
 * the imported indicator library and a bottom View, all under a CoordinatorLayout root. The
 * inflate overloads inflate without attaching, add the root to parent when asked, then call bind.
 * bind looks the views up by id in a fixed order and throws a NullPointerException naming the
 * first id it cannot find.
 */
package com.nornenix.hhvideo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.nornenix.hhvideo.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public final class ActivityMain2Binding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final FrameLayout fragmentContainer;

  @NonNull
  public final LinearLayout llRoot;

  @NonNull
  public final MagicIndicator magicIndicator1;

  /**
   * This field is not looked up. bind sets it to the root itself, so it is the same object that
   * getRoot returns.
   */
  @NonNull
  public final CoordinatorLayout rootView1;

  /**
   * This field is typed only as View, so a view of any class under the viewBottom id is accepted.
   */
  @NonNull
  public final View viewBottom;

  @NonNull
  public final LinearLayout bottomView;

  private ActivityMain2Binding(@NonNull CoordinatorLayout rootView,
      @NonNull FrameLayout fragmentContainer, @NonNull LinearLayout llRoot,
      @NonNull MagicIndicator magicIndicator1, @NonNull CoordinatorLayout rootView1,
      @NonNull View viewBottom, @NonNull LinearLayout bottomView) {
    this.rootView = rootView;
    this.fragmentContainer = fragmentContainer;
    this.llRoot = llRoot;
    this.magicIndicator1 = magicIndicator1;
    this.rootView1 = rootView1;
    this.viewBottom = viewBottom;
    this.bottomView = bottomView;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMain2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMain2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only. If attachToParent is true, parent must be non-null, or
    // the addView below throws.
    View root = inflater.inflate(R.layout.activity_main2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMain2Binding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first child view that is missing.
    int id;
    missingId: {
      id = R.id.fragment_container;
      FrameLayout fragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      id = R.id.ll_root;
      LinearLayout llRoot = ViewBindings.findChildViewById(rootView, id);
      if (llRoot == null) {
        break missingId;
      }

      id = R.id.magic_indicator1;
      MagicIndicator magicIndicator1 = ViewBindings.findChildViewById(rootView, id);
      if (magicIndicator1 == null) {
        break missingId;
      }

      // The root is cast here, before viewBottom is looked up. A root that is not a
      // CoordinatorLayout throws ClassCastException once the first three lookups have succeeded.
      CoordinatorLayout rootView1 = (CoordinatorLayout) rootView;

      id = R.id.viewBottom;
      View viewBottom = ViewBindings.findChildViewById(rootView, id);
      if (viewBottom == null) {
        break missingId;
      }

      // For example, if every earlier view exists but bottomView does not, id holds
      // R.id.bottomView and the exception names it.
      id = R.id.bottomView;
      LinearLayout bottomView = ViewBindings.findChildViewById(rootView, id);
      if (bottomView == null) {
        break missingId;
      }

      // This point is reached only when all five lookups succeed. The first argument and rootView1
      // are the same cast root.
      return new ActivityMain2Binding((CoordinatorLayout) rootView, fragmentContainer, llRoot,
          magicIndicator1, rootView1, viewBottom, bottomView);
    }
    // The numeric id left by the failed lookup is converted to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
