/*
 * Binds the two progress bars, the feedback TextView and the WebViewUtils view of the
 * activity_internal_webview layout to final fields under a ConstraintLayout root. Both inflate
 * overloads end in bind. bind finds the four required children by id in order, then either builds
 * the binding or throws a NullPointerException naming the first id it could not find.
 */
package com.nornenix.hhvideo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.nornenix.hhvideo.R;
import com.nornenix.hhvideo.widget.WebViewUtils;

public final class ActivityInternalWebviewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ProgressBar mProgressBar;

  @NonNull
  public final TextView tvFeedback;

  @NonNull
  public final WebViewUtils webView;

  /**
   * This view comes from the progressBar id, which differs from the mProgressBar id, and both are
   * required.
   */
  @NonNull
  public final ProgressBar progressBar;

  private ActivityInternalWebviewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ProgressBar mProgressBar, @NonNull TextView tvFeedback,
      @NonNull WebViewUtils webView, @NonNull ProgressBar progressBar) {
    this.rootView = rootView;
    this.mProgressBar = mProgressBar;
    this.tvFeedback = tvFeedback;
    this.webView = webView;
    this.progressBar = progressBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityInternalWebviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityInternalWebviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets parent only for layout params. Attaching happens only through addView
    // below, and that call throws if attachToParent is true and parent is null.
    View root = inflater.inflate(R.layout.activity_internal_webview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityInternalWebviewBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first child view that is missing.
    int id;
    missingId: {
      id = R.id.mProgressBar;
      ProgressBar mProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (mProgressBar == null) {
        break missingId;
      }

      id = R.id.tv_feedback;
      TextView tvFeedback = ViewBindings.findChildViewById(rootView, id);
      if (tvFeedback == null) {
        break missingId;
      }

      id = R.id.webView;
      // The view with this id must be a WebViewUtils or a subclass of it. A view of another class
      // makes this assignment throw ClassCastException.
      WebViewUtils webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only here, after every lookup. A root of another type
      // therefore throws ClassCastException instead of the missing-view error.
      return new ActivityInternalWebviewBinding((ConstraintLayout) rootView, mProgressBar,
          tvFeedback, webView, progressBar);
    }
    // The numeric id of the failed lookup is turned into its resource name, so the message says
    // which view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
