/*
 * Holds typed references to the views of layout fragment_download. inflate builds the view tree
 * and passes it to bind. bind looks up 22 children by id in a fixed order and calls the private
 * constructor only if every lookup returns a view. If any lookup fails, bind throws a
 * NullPointerException naming the first id that was missing. getRoot hands back the RelativeLayout
 * at the top of the tree, and every public field is a view found below it.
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

/**
 * Every public field is final and set once in the constructor, so a binding keeps pointing at the
 * same views for its whole life and only reads the tree it was given.
 */
public final class FragmentDownloadBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, the one method the ViewBinding interface
   * requires; the public fields are all found under this view by bind.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView adsImg;

  /**
   * Found under id bt_delete; several ids in this layout are snake_case while the fields are
   * camelCase, so search the layout by the id used in bind, not by the field name.
   */
  @NonNull
  public final Button btDelete;

  @NonNull
  public final Button btStartAll;

  @NonNull
  public final ConstraintLayout emptyCl;

  /**
   * Typed as a ProgressBar and found under id loading_image.
   */
  @NonNull
  public final ProgressBar loadingImage;

  @NonNull
  public final TextView loadingTxt;

  @NonNull
  public final LinearLayout loadingView;

  @NonNull
  public final ImageView noDataImg;

  /**
   * One of two RecyclerViews in this binding; rvDownloaded is the other, and because the two are
   * looked up under different ids they are distinct views.
   */
  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Typed as a LinearLayout and found under id rl_all.
   */
  @NonNull
  public final LinearLayout rlAll;

  @NonNull
  public final RelativeLayout rlDeleteArea;

  @NonNull
  public final TextView tvPauseAll;

  @NonNull
  public final TextView tvSelectAll;

  @NonNull
  public final ImageView ivDownloadedAd;

  @NonNull
  public final LinearLayout layoutControl;

  @NonNull
  public final LinearLayout layoutEdit;

  @NonNull
  public final LinearLayout layoutEmpty;

  @NonNull
  public final LinearLayout llEdit;

  @NonNull
  public final LinearLayout llEmpty;

  @NonNull
  public final RecyclerView rvDownloaded;

  @NonNull
  public final TextView tvDelete;

  @NonNull
  public final TextView tvStartAll;

  private FragmentDownloadBinding(@NonNull RelativeLayout rootView, @NonNull ImageView adsImg,
      @NonNull Button btDelete, @NonNull Button btStartAll, @NonNull ConstraintLayout emptyCl,
      @NonNull ProgressBar loadingImage, @NonNull TextView loadingTxt,
      @NonNull LinearLayout loadingView, @NonNull ImageView noDataImg,
      @NonNull RecyclerView recyclerView, @NonNull LinearLayout rlAll,
      @NonNull RelativeLayout rlDeleteArea, @NonNull TextView tvPauseAll,
      @NonNull TextView tvSelectAll, @NonNull ImageView ivDownloadedAd,
      @NonNull LinearLayout layoutControl, @NonNull LinearLayout layoutEdit,
      @NonNull LinearLayout layoutEmpty, @NonNull LinearLayout llEdit,
      @NonNull LinearLayout llEmpty, @NonNull RecyclerView rvDownloaded,
      @NonNull TextView tvDelete, @NonNull TextView tvStartAll) {
    this.rootView = rootView;
    this.adsImg = adsImg;
    this.btDelete = btDelete;
    this.btStartAll = btStartAll;
    this.emptyCl = emptyCl;
    this.loadingImage = loadingImage;
    this.loadingTxt = loadingTxt;
    this.loadingView = loadingView;
    this.noDataImg = noDataImg;
    this.recyclerView = recyclerView;
    this.rlAll = rlAll;
    this.rlDeleteArea = rlDeleteArea;
    this.tvPauseAll = tvPauseAll;
    this.tvSelectAll = tvSelectAll;
    this.ivDownloadedAd = ivDownloadedAd;
    this.layoutControl = layoutControl;
    this.layoutEdit = layoutEdit;
    this.layoutEmpty = layoutEmpty;
    this.llEdit = llEdit;
    this.llEmpty = llEmpty;
    this.rvDownloaded = rvDownloaded;
    this.tvDelete = tvDelete;
    this.tvStartAll = tvStartAll;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with parent so the layout root gets LayoutParams from it, but with attach false so
   * the inflater returns the layout root rather than parent; attaching is then done by addView.
   * When attachToParent is true, parent must be non-null or addView throws NullPointerException.
   */
  @NonNull
  public static FragmentDownloadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_download, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run in field order and stop at the first null, so if adsImg and tvDelete were both
   * absent the message names only adsImg. A view of the wrong type under an id throws
   * ClassCastException at its assignment. The RelativeLayout cast of rootView runs only after all
   * 22 lookups succeed.
   */
  @NonNull
  public static FragmentDownloadBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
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

      id = R.id.btStartAll;
      Button btStartAll = ViewBindings.findChildViewById(rootView, id);
      if (btStartAll == null) {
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

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.rl_all;
      LinearLayout rlAll = ViewBindings.findChildViewById(rootView, id);
      if (rlAll == null) {
        break missingId;
      }

      id = R.id.rl_delete_area;
      RelativeLayout rlDeleteArea = ViewBindings.findChildViewById(rootView, id);
      if (rlDeleteArea == null) {
        break missingId;
      }

      id = R.id.tvPauseAll;
      TextView tvPauseAll = ViewBindings.findChildViewById(rootView, id);
      if (tvPauseAll == null) {
        break missingId;
      }

      id = R.id.tvSelectAll;
      TextView tvSelectAll = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectAll == null) {
        break missingId;
      }

      id = R.id.ivDownloadedAd;
      ImageView ivDownloadedAd = ViewBindings.findChildViewById(rootView, id);
      if (ivDownloadedAd == null) {
        break missingId;
      }

      id = R.id.layoutControl;
      LinearLayout layoutControl = ViewBindings.findChildViewById(rootView, id);
      if (layoutControl == null) {
        break missingId;
      }

      id = R.id.layoutEdit;
      LinearLayout layoutEdit = ViewBindings.findChildViewById(rootView, id);
      if (layoutEdit == null) {
        break missingId;
      }

      id = R.id.layoutEmpty;
      LinearLayout layoutEmpty = ViewBindings.findChildViewById(rootView, id);
      if (layoutEmpty == null) {
        break missingId;
      }

      id = R.id.llEdit;
      LinearLayout llEdit = ViewBindings.findChildViewById(rootView, id);
      if (llEdit == null) {
        break missingId;
      }

      id = R.id.llEmpty;
      LinearLayout llEmpty = ViewBindings.findChildViewById(rootView, id);
      if (llEmpty == null) {
        break missingId;
      }

      id = R.id.rvDownloaded;
      RecyclerView rvDownloaded = ViewBindings.findChildViewById(rootView, id);
      if (rvDownloaded == null) {
        break missingId;
      }

      id = R.id.tvDelete;
      TextView tvDelete = ViewBindings.findChildViewById(rootView, id);
      if (tvDelete == null) {
        break missingId;
      }

      id = R.id.tvStartAll;
      TextView tvStartAll = ViewBindings.findChildViewById(rootView, id);
      if (tvStartAll == null) {
        break missingId;
      }

      return new FragmentDownloadBinding((RelativeLayout) rootView, adsImg, btDelete, btStartAll,
          emptyCl, loadingImage, loadingTxt, loadingView, noDataImg, recyclerView, rlAll,
          rlDeleteArea, tvPauseAll, tvSelectAll, ivDownloadedAd, layoutControl, layoutEdit,
          layoutEmpty, llEdit, llEmpty, rvDownloaded, tvDelete, tvStartAll);
    }
    // getResourceName gives the name in package:type/entry form, so the message shows which layout
    // id was absent; the exception is unchecked and surfaces at the inflate or bind call.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
