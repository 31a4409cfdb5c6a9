/*
 * Binds the fg_short_video_find layout to typed references for its list view and refresh layout.
 * inflate creates the tree, and bind looks up both children by id before calling the private
 * constructor, throwing if either is absent.
 */
package com.nornenix.hhvideo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.nornenix.hhvideo.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class FgShortVideoFindBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView recycleView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  private FgShortVideoFindBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView recycleView, @NonNull SmartRefreshLayout refreshLayout) {
    this.rootView = rootView;
    this.recycleView = recycleView;
    this.refreshLayout = refreshLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FgShortVideoFindBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A true attachToParent needs a non-null parent, because the view is added here rather than by
    // the inflater.
    View root = inflater.inflate(R.layout.fg_short_video_find, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FgShortVideoFindBinding bind(@NonNull View rootView) {
    // A lookup that finds no view leaves the block with its id still set.
    int id;
    missingId: {
      id = R.id.recycleView;
      RecyclerView recycleView = ViewBindings.findChildViewById(rootView, id);
      if (recycleView == null) {
        break missingId;
      }

      id = R.id.refreshLayout;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      // The root itself is cast rather than searched, so a root of another type throws
      // ClassCastException.
      return new FgShortVideoFindBinding((ConstraintLayout) rootView, recycleView, refreshLayout);
    }
    // If both children are missing, the message names recycleView, the first one checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
