/*
 * Binds the fragment_chat_webview layout to typed fields for a progress bar, a text view and a
 * WebViewUtils view. inflate creates the view tree without attaching it, adds it to parent itself
 * when asked, then hands the root to bind. bind looks up each child by id in a fixed order and
 * either builds the binding or throws on the first id it cannot find.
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

public final class FragmentChatWebviewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Filled from the id mProgressBar, whose name differs from this field's name.
   */
  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView tvFeedback;

  /**
   * Declared with the project's WebViewUtils type, so the layout element with id webView must be
   * that class or a subclass, or the typed assignment in bind throws ClassCastException.
   */
  @NonNull
  public final WebViewUtils webView;

  private FragmentChatWebviewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ProgressBar progressBar, @NonNull TextView tvFeedback,
      @NonNull WebViewUtils webView) {
    this.rootView = rootView;
    this.progressBar = progressBar;
    this.tvFeedback = tvFeedback;
    this.webView = webView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentChatWebviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false means parent only supplies layout parameters here; attaching, when requested,
    // happens through addView once inflation has finished.
    View root = inflater.inflate(R.layout.fragment_chat_webview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentChatWebviewBinding bind(@NonNull View rootView) {
    // On the first missing view, id holds its resource id for the error message.
    int id;
    missingId: {
      id = R.id.mProgressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.tv_feedback;
      TextView tvFeedback = ViewBindings.findChildViewById(rootView, id);
      if (tvFeedback == null) {
        break missingId;
      }

      id = R.id.webView;
      WebViewUtils webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      // Reached only when all three lookups returned non-null; the cast requires the layout's top
      // element to be a ConstraintLayout.
      return new FragmentChatWebviewBinding((ConstraintLayout) rootView, progressBar, tvFeedback,
          webView);
    }
    // getResourceName turns the numeric id into a readable name, for example a missing tv_feedback
    // is reported as package:id/tv_feedback.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
