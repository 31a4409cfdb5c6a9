/*
 * Wraps the activity_router_switch layout, whose root is a ConstraintLayout, and resolves its
 * single RecyclerView by ID. inflate builds the tree and passes the root to bind. bind is the only
 * place the lookup happens, and it throws if the view is absent.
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

public final class ActivityRouterSwitchBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView routerRv;

  private ActivityRouterSwitchBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView routerRv) {
    this.rootView = rootView;
    this.routerRv = routerRv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRouterSwitchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRouterSwitchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so that addView attaches exactly once. parent must be non-null
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_router_switch, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRouterSwitchBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then holds that view's ID.
    int id;
    missingId: {
      id = R.id.routerRv;
      RecyclerView routerRv = ViewBindings.findChildViewById(rootView, id);
      if (routerRv == null) {
        break missingId;
      }

      // Reached only when the lookup succeeded. A root that is not a ConstraintLayout fails this
      // cast with ClassCastException.
      return new ActivityRouterSwitchBinding((ConstraintLayout) rootView, routerRv);
    }
    // At this point id can only be R.id.routerRv, the one view that is checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
