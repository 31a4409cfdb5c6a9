/*
 * Binds the fragment_ranking_parent layout to typed view references. inflate builds the view tree
 * and hands its root to bind. bind looks up eight child views by id and passes them, with the
 * root, to the private constructor. Callers reach the whole tree through getRoot and its parts
 * through the public fields.
 */
package com.nornenix.hhvideo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.nornenix.hhvideo.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public final class FragmentRankingParentBinding implements ViewBinding {
  /**
   * Kept private and typed as RelativeLayout because bind casts the inflated root to that type,
   * and getRoot returns it.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ConstraintLayout emptyCl;

  @NonNull
  public final ProgressBar loadingImage;

  @NonNull
  public final TextView loadingTxt;

  @NonNull
  public final LinearLayout loadingView;

  @NonNull
  public final MagicIndicator magicIndicator;

  @NonNull
  public final ImageView noDataImg;

  @NonNull
  public final TextView noDataText;

  @NonNull
  public final ViewPager2 viewPager;

  /**
   * Only bind calls this, after every lookup has succeeded, so each field really is non-null as
   * annotated.
   */
  private FragmentRankingParentBinding(@NonNull RelativeLayout rootView,
      @NonNull ConstraintLayout emptyCl, @NonNull ProgressBar loadingImage,
      @NonNull TextView loadingTxt, @NonNull LinearLayout loadingView,
      @NonNull MagicIndicator magicIndicator, @NonNull ImageView noDataImg,
      @NonNull TextView noDataText, @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.emptyCl = emptyCl;
    this.loadingImage = loadingImage;
    this.loadingTxt = loadingTxt;
    this.loadingView = loadingView;
    this.magicIndicator = magicIndicator;
    this.noDataImg = noDataImg;
    this.noDataText = noDataText;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRankingParentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps inflate returning the layout's own root rather than parent, while parent
    // still supplies layout parameters. The addView below then attaches the root when asked.
    View root = inflater.inflate(R.layout.fragment_ranking_parent, parent, false);
    // parent may be null only when attachToParent is false; with true and a null parent, the
    // addView call throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRankingParentBinding bind(@NonNull View rootView) {
    // id holds the view being looked up so a missing one can be reported by name.
    int id;
    // Each lookup sets id first and leaves the block on the first null. So the throw below names
    // only the earliest missing view in this order: if both loading_txt and viewPager are absent,
    // the message names loading_txt.
    missingId: {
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

      id = R.id.magicIndicator;
      MagicIndicator magicIndicator = ViewBindings.findChildViewById(rootView, id);
      if (magicIndicator == null) {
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

      id = R.id.viewPager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the given root is not a RelativeLayout, even when
      // every child was found.
      return new FragmentRankingParentBinding((RelativeLayout) rootView, emptyCl, loadingImage,
          loadingTxt, loadingView, magicIndicator, noDataImg, noDataText, viewPager);
    }
    // getResourceName yields the full package:type/entry name of the id whose lookup failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
