/*
 * Binds the activity_history layout to fifteen typed public fields. Its RelativeLayout root has
 * children that include a RecyclerView, a delete area, loading, empty and no-login layouts with
 * their images and texts, and an ads image. inflate builds the tree from R.layout.activity_history
 * and passes it to bind. bind resolves all fifteen children in a fixed order and throws a
 * NullPointerException naming the first missing one, so a constructed binding never holds a null
 * view. getRoot returns the RelativeLayout that was given to bind.
 */
package com.nornenix.hhvideo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.nornenix.hhvideo.R;
import com.nornenix.hhvideo.widget.ShapeTextView;

/** View binding for the {@code activity_history} layout. */
public final class ActivityHistoryBinding implements ViewBinding {
  /**
   * Same object that bind received, typed as RelativeLayout after the cast in bind so getRoot
   * returns it without a cast.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView adsImage;

  @NonNull
  public final Button deleteButton;

  @NonNull
  public final ConstraintLayout emptyLayout;

  @NonNull
  public final ProgressBar loadingProgress;

  @NonNull
  public final TextView loadingText;

  @NonNull
  public final LinearLayout loadingLayout;

  @NonNull
  public final ImageView noDataImage;

  @NonNull
  public final TextView noDataText;

  @NonNull
  public final ImageView noLoginImage;

  @NonNull
  public final LinearLayout noLoginLayout;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final LinearLayoutCompat deleteAreaLayout;

  @NonNull
  public final ShapeTextView deleteAllText;

  @NonNull
  public final TextView loginText;

  @NonNull
  public final TextView tipsText;

  /**
   * Called only from bind once all fifteen lookups succeeded. Neighbouring parameters often share
   * a type (ImageView, TextView, LinearLayout), so the argument order in bind must match this list
   * exactly; a swapped pair compiles but binds the wrong views.
   */
  private ActivityHistoryBinding(RelativeLayout rootView, ImageView adsImage, Button deleteButton,
      ConstraintLayout emptyLayout, ProgressBar loadingProgress, TextView loadingText,
      LinearLayout loadingLayout, ImageView noDataImage, TextView noDataText,
      ImageView noLoginImage, LinearLayout noLoginLayout, RecyclerView recyclerView,
      LinearLayoutCompat deleteAreaLayout, ShapeTextView deleteAllText, TextView loginText,
      TextView tipsText) {
    this.rootView = rootView;
    this.adsImage = adsImage;
    this.deleteButton = deleteButton;
    this.emptyLayout = emptyLayout;
    this.loadingProgress = loadingProgress;
    this.loadingText = loadingText;
    this.loadingLayout = loadingLayout;
    this.noDataImage = noDataImage;
    this.noDataText = noDataText;
    this.noLoginImage = noLoginImage;
    this.noLoginLayout = noLoginLayout;
    this.recyclerView = recyclerView;
    this.deleteAreaLayout = deleteAreaLayout;
    this.deleteAllText = deleteAllText;
    this.loginText = loginText;
    this.tipsText = tipsText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHistoryBinding bind(@NonNull View rootView) {
    int id;
    // Every lookup first writes its ID into id. A null result breaks out of this block past the
    // return, leaving id set to that view's ID for the error message; lookups after it never run.
    missingId: {
      id = R.id.adsImg;
      ImageView adsImage = ViewBindings.findChildViewById(rootView, id);
      if (adsImage == null) {
        break missingId;
      }

      id = R.id.bt_delete;
      Button deleteButton = ViewBindings.findChildViewById(rootView, id);
      if (deleteButton == null) {
        break missingId;
      }

      id = R.id.emptyCl;
      ConstraintLayout emptyLayout = ViewBindings.findChildViewById(rootView, id);
      if (emptyLayout == null) {
        break missingId;
      }

      id = R.id.loading_image;
      ProgressBar loadingProgress = ViewBindings.findChildViewById(rootView, id);
      if (loadingProgress == null) {
        break missingId;
      }

      id = R.id.loading_txt;
      TextView loadingText = ViewBindings.findChildViewById(rootView, id);
      if (loadingText == null) {
        break missingId;
      }

      id = R.id.loadingView;
      LinearLayout loadingLayout = ViewBindings.findChildViewById(rootView, id);
      if (loadingLayout == null) {
        break missingId;
      }

      id = R.id.noDataImg;
      ImageView noDataImage = ViewBindings.findChildViewById(rootView, id);
      if (noDataImage == null) {
        break missingId;
      }

      id = R.id.noDataText;
      TextView noDataText = ViewBindings.findChildViewById(rootView, id);
      if (noDataText == null) {
        break missingId;
      }

      id = R.id.noLoginImg;
      ImageView noLoginImage = ViewBindings.findChildViewById(rootView, id);
      if (noLoginImage == null) {
        break missingId;
      }

      id = R.id.noLoginLayout;
      LinearLayout noLoginLayout = ViewBindings.findChildViewById(rootView, id);
      if (noLoginLayout == null) {
        break missingId;
      }

      // Checked like any other child; there is no fallback, so a layout variant without this
      // RecyclerView makes bind throw rather than return a partial binding.
      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.rl_delete_area;
      LinearLayoutCompat deleteAreaLayout = ViewBindings.findChildViewById(rootView, id);
      if (deleteAreaLayout == null) {
        break missingId;
      }

      id = R.id.tvDeleteAll;
      // findChildViewById returns its generic type unchecked, so the assignment casts to
      // ShapeTextView. A plain TextView under this ID would fail with a ClassCastException rather
      // than yield null.
      ShapeTextView deleteAllText = ViewBindings.findChildViewById(rootView, id);
      if (deleteAllText == null) {
        break missingId;
      }

      id = R.id.tvLogin;
      TextView loginText = ViewBindings.findChildViewById(rootView, id);
      if (loginText == null) {
        break missingId;
      }

      id = R.id.tvTips;
      TextView tipsText = ViewBindings.findChildViewById(rootView, id);
      if (tipsText == null) {
        break missingId;
      }

      // Reached only after all fifteen checks pass. The cast throws a ClassCastException if the
      // root is not a RelativeLayout, which can happen only when bind is called directly on some
      // other view.
      return new ActivityHistoryBinding((RelativeLayout) rootView, adsImage, deleteButton,
          emptyLayout, loadingProgress, loadingText, loadingLayout, noDataImage, noDataText,
          noLoginImage, noLoginLayout, recyclerView, deleteAreaLayout, deleteAllText, loginText,
          tipsText);
    }
    // The error names the single view whose lookup returned null, for example
    // "com.nornenix.hhvideo:id/tvTips".
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing rather than returning null means callers of bind or inflate get either a complete
    // binding or an exception, never one with some views unset.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ActivityHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attach, so the root's layout_* attributes stay unapplied
    // until the caller adds getRoot() to a parent, for instance as the activity's content view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater returns the layout root rather than the parent, which
    // is what bind expects. The optional addView below runs only when attachToParent is true and
    // requires a non-null parent; a null parent there throws a NullPointerException.
    View root = inflater.inflate(R.layout.activity_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
