/*
 * Binds the mutedlistactivity layout, whose LinearLayout root holds one RecyclerView with ID
 * recycleview. The inflate overloads build the views and pass the root to bind, which either
 * returns the binding or throws a NullPointerException naming recycleview.
 */
package com.nornenix.hhvideo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.nornenix.hhvideo.R;

/**
 * 禁言列表
 */
public final class MutedlistactivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView recycleView;

  private MutedlistactivityBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView recycleView) {
    this.rootView = rootView;
    this.recycleView = recycleView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Builds a detached root. With a null parent, LayoutInflater does not apply the layout_ params
   * of the layout's root, and nothing is added anywhere.
   */
  @NonNull
  public static MutedlistactivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * bind always receives the inflated view itself. Attaching happens through addView only when
   * attachToParent is true, and that case needs a non-null parent.
   */
  @NonNull
  public static MutedlistactivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.mutedlistactivity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MutedlistactivityBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view, so a miss is reported by its resource name.
    int id;
    missingId: {
      id = R.id.recycleview;
      RecyclerView recycleView = ViewBindings.findChildViewById(rootView, R.id.recycleview);
      if (recycleView == null) {
        break missingId;
      }

      // The cast happens after the lookup, so a root that is not a LinearLayout but has the child
      // present ends in ClassCastException.
      return new MutedlistactivityBinding((LinearLayout) rootView, recycleView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
