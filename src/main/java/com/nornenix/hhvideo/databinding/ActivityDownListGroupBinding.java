/*
 * Binds the grouped download list layout, rooted in a RelativeLayout, to typed references for
 * nineteen required child views. inflate loads the layout without attaching it, optionally adds it
 * to a parent, and passes the root to bind. bind looks the views up one by one in field order. It
 * returns an instance only when all nineteen exist and otherwise throws a NullPointerException
 * naming the first missing ID. Fields are final and public, so callers read them directly after
 * construction.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.nornenix.hhvideo.R;

public final class ActivityDownListGroupBinding implements ViewBinding {
  /**
   * The view bind was given, returned unchanged by getRoot.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView adsImg;

  /**
   * The only Button in this binding; bind reads it from R.id.bt_delete.
   */
  @NonNull
  public final Button btDelete;

  /**
   * Held as a ConstraintLayout even though the root is a RelativeLayout; bind reads it from
   * R.id.emptyCl.
   */
  @NonNull
  public final ConstraintLayout emptyCl;

  /**
   * Typed as ProgressBar and looked up under R.id.loading_image.
   */
  @NonNull
  public final ProgressBar loadingImage;

  @NonNull
  public final TextView loadingTxt;

  @NonNull
  public final LinearLayout loadingView;

  @NonNull
  public final ImageView noDataImg;

  @NonNull
  public final TextView noDataText;

  @NonNull
  public final ImageView noLoginImg;

  @NonNull
  public final LinearLayout noLoginLayout;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * A RelativeLayout found under R.id.rl_delete_area, separate from the layoutBottom LinearLayout.
   */
  @NonNull
  public final RelativeLayout rlDeleteArea;

  @NonNull
  public final TextView tvLogin;

  @NonNull
  public final TextView tvSelectAll;

  @NonNull
  public final TextView tvTips;

  @NonNull
  public final LinearLayout layoutBottom;

  @NonNull
  public final LinearLayout layoutEmpty;

  @NonNull
  public final TextView tvDelete;

  /**
   * Takes the root plus all nineteen children in the order bind finds them; adding a view means
   * adding a field, a parameter here and a lookup in bind together.
   */
  private ActivityDownListGroupBinding(@NonNull RelativeLayout rootView, @NonNull ImageView adsImg,
      @NonNull Button btDelete, @NonNull ConstraintLayout emptyCl, @NonNull ProgressBar loadingImage,
      @NonNull TextView loadingTxt, @NonNull LinearLayout loadingView, @NonNull ImageView noDataImg,
      @NonNull TextView noDataText, @NonNull ImageView noLoginImg,
      @NonNull LinearLayout noLoginLayout, @NonNull RecyclerView recyclerView,
      @NonNull RelativeLayout rlDeleteArea, @NonNull TextView tvLogin, @NonNull TextView tvSelectAll,
      @NonNull TextView tvTips, @NonNull LinearLayout layoutBottom,
      @NonNull LinearLayout layoutEmpty, @NonNull TextView tvDelete) {
    this.rootView = rootView;
    this.adsImg = adsImg;
    this.btDelete = btDelete;
    this.emptyCl = emptyCl;
    this.loadingImage = loadingImage;
    this.loadingTxt = loadingTxt;
    this.loadingView = loadingView;
    this.noDataImg = noDataImg;
    this.noDataText = noDataText;
    this.noLoginImg = noLoginImg;
    this.noLoginLayout = noLoginLayout;
    this.recyclerView = recyclerView;
    this.rlDeleteArea = rlDeleteArea;
    this.tvLogin = tvLogin;
    this.tvSelectAll = tvSelectAll;
    this.tvTips = tvTips;
    this.layoutBottom = layoutBottom;
    this.layoutEmpty = layoutEmpty;
    this.tvDelete = tvDelete;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDownListGroupBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDownListGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps root as the layout's own RelativeLayout, which bind casts;
    // attaching happens on the next lines instead.
    View root = inflater.inflate(R.layout.activity_down_list_group, parent, false);
    if (attachToParent) {
      // Needs a non-null parent when attachToParent is true, otherwise this throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDownListGroupBinding bind(@NonNull View rootView) {
    int id;
    // id is set before every lookup, so after a break it names the absent view; findChildViewById
    // searches only rootView's descendants, not rootView itself.
    missingId: {
      id = R.id.adsImg;
      ImageView adsImg = ViewBindings.findChildViewById(rootView, id);
      if (adsImg == null) {
        break missingId;
      }

      id = R.id.bt_delete;
      Button btDelete = ViewBindings.findChildViewById(rootView, id);
      if (btDelete == null) {
        break missingId;
      }

      id = R.id.emptyCl;
      ConstraintLayout emptyCl = ViewBindings.findChildViewById(rootView, id);
      if (emptyCl == null) {
        break missingId;
      }

      id = R.id.loading_image;
      ProgressBar loadingImage = ViewBindings.findChildViewById(rootView, id);
      if (loadingImage == null) {
        break missingId;
      }

      id = R.id.loading_txt;
      TextView loadingTxt = ViewBindings.findChildViewById(rootView, id);
      if (loadingTxt == null) {
        break missingId;
      }

      id = R.id.loadingView;
      LinearLayout loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.noDataImg;
      ImageView noDataImg = ViewBindings.findChildViewById(rootView, id);
      if (noDataImg == null) {
        break missingId;
      }

      id = R.id.noDataText;
      TextView noDataText = ViewBindings.findChildViewById(rootView, id);
      if (noDataText == null) {
        break missingId;
      }

      id = R.id.noLoginImg;
      ImageView noLoginImg = ViewBindings.findChildViewById(rootView, id);
      if (noLoginImg == null) {
        break missingId;
      }

      id = R.id.noLoginLayout;
      LinearLayout noLoginLayout = ViewBindings.findChildViewById(rootView, id);
      if (noLoginLayout == null) {
        break missingId;
      }

      // The feedback binding also looks up R.id.recyclerView, but each lookup searches only its
      // own rootView, so the shared ID does not clash.
      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.rl_delete_area;
      RelativeLayout rlDeleteArea = ViewBindings.findChildViewById(rootView, id);
      if (rlDeleteArea == null) {
        break missingId;
      }

      id = R.id.tvLogin;
      TextView tvLogin = ViewBindings.findChildViewById(rootView, id);
      if (tvLogin == null) {
        break missingId;
      }

      id = R.id.tvSelectAll;
      TextView tvSelectAll = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectAll == null) {
        break missingId;
      }

      id = R.id.tvTips;
      TextView tvTips = ViewBindings.findChildViewById(rootView, id);
      if (tvTips == null) {
        break missingId;
      }

      id = R.id.layoutBottom;
      LinearLayout layoutBottom = ViewBindings.findChildViewById(rootView, id);
      if (layoutBottom == null) {
        break missingId;
      }

      id = R.id.layoutEmpty;
      LinearLayout layoutEmpty = ViewBindings.findChildViewById(rootView, id);
      if (layoutEmpty == null) {
        break missingId;
      }

      // tvDelete is checked last, so it is reported missing only when all eighteen views before it
      // were found.
      id = R.id.tvDelete;
      TextView tvDelete = ViewBindings.findChildViewById(rootView, id);
      if (tvDelete == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout root is not a RelativeLayout; many arguments share
      // a type, so a swapped pair would still compile, and the order must match the constructor's
      // parameters.
      return new ActivityDownListGroupBinding((RelativeLayout) rootView, adsImg, btDelete, emptyCl,
          loadingImage, loadingTxt, loadingView, noDataImg, noDataText, noLoginImg, noLoginLayout,
          recyclerView, rlDeleteArea, tvLogin, tvSelectAll, tvTips, layoutBottom, layoutEmpty,
          tvDelete);
    }
    // Example: if adsImg exists but bt_delete does not, id is R.id.bt_delete and the message ends
    // with that ID's full resource name, in package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
