/*
 * Binds layout fragment_moive_list, whose root is a CoordinatorLayout, to typed fields. Among them
 * are an AppBarLayout and two nested bindings for included views. inflate passes the tree to bind.
 * bind looks up six ids in order and wraps the two included views with their own bind methods. It
 * throws a NullPointerException naming the first id not found.
 */
package com.nornenix.hhvideo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.nornenix.hhvideo.R;

public final class FragmentMoiveListBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final RecyleEmptyViewBinding emptyView;

  @NonNull
  public final FrameLayout fab;

  @NonNull
  public final LayoutSelectionHeaderBinding includeSelectionHeader;

  /**
   * Not looked up: bind sets it to the root itself, so it is the same object getRoot returns.
   */
  @NonNull
  public final CoordinatorLayout rootCoordinator;

  @NonNull
  public final TextView selectionTips;

  /**
   * An AppBarLayout found under id toolbar2.
   */
  @NonNull
  public final AppBarLayout toolbar;

  @NonNull
  public final RecyclerView videosListView;

  private FragmentMoiveListBinding(@NonNull CoordinatorLayout rootView,
      @NonNull RecyleEmptyViewBinding emptyView, @NonNull FrameLayout fab,
      @NonNull LayoutSelectionHeaderBinding includeSelectionHeader,
      @NonNull CoordinatorLayout rootCoordinator, @NonNull TextView selectionTips,
      @NonNull AppBarLayout toolbar, @NonNull RecyclerView videosListView) {
    this.rootView = rootView;
    this.emptyView = emptyView;
    this.fab = fab;
    this.includeSelectionHeader = includeSelectionHeader;
    this.rootCoordinator = rootCoordinator;
    this.selectionTips = selectionTips;
    this.toolbar = toolbar;
    this.videosListView = videosListView;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates against parent without attaching so the layout root reaches bind, then attaches by
   * addView, which needs a non-null parent when attachToParent is true.
   */
  @NonNull
  public static FragmentMoiveListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_moive_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMoiveListBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.emptyview;
      View emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }
      RecyleEmptyViewBinding binding_emptyView = RecyleEmptyViewBinding.bind(emptyView);

      id = R.id.fab;
      FrameLayout fab = ViewBindings.findChildViewById(rootView, id);
      if (fab == null) {
        break missingId;
      }

      id = R.id.include_selection_header;
      View includeSelectionHeader = ViewBindings.findChildViewById(rootView, id);
      if (includeSelectionHeader == null) {
        break missingId;
      }
      // Like emptyview, the include is found as a plain View and wrapped; an exception from the
      // nested bind propagates out of this method.
      LayoutSelectionHeaderBinding binding_includeSelectionHeader = LayoutSelectionHeaderBinding.bind(includeSelectionHeader);

      // The cast runs after three lookups but before the rest. A root that is not a
      // CoordinatorLayout therefore throws ClassCastException here once emptyview, fab and the
      // header are found, before selectiontips is checked.
      CoordinatorLayout rootCoordinator = (CoordinatorLayout) rootView;

      id = R.id.selectiontips;
      TextView selectionTips = ViewBindings.findChildViewById(rootView, id);
      if (selectionTips == null) {
        break missingId;
      }

      id = R.id.toolbar2;
      AppBarLayout toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.videos_listview;
      RecyclerView videosListView = ViewBindings.findChildViewById(rootView, id);
      if (videosListView == null) {
        break missingId;
      }

      return new FragmentMoiveListBinding((CoordinatorLayout) rootView, binding_emptyView, fab,
          binding_includeSelectionHeader, rootCoordinator, selectionTips, toolbar, videosListView);
    }
    // Builds the message from the resource name of the first id whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
