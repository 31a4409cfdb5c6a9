/*
 * Binds the activity_search layout, whose root is a RelativeLayout, to 25 typed view fields.
 * inflate builds the tree from that layout and passes its root to bind. bind resolves each view by
 * ID in a fixed order and throws at the first missing one, naming it. The private constructor runs
 * only after all 25 lookups succeed, so a constructed binding never holds a null view.
 */
package com.nornenix.hhvideo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.nornenix.hhvideo.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public final class ActivitySearchBinding implements ViewBinding {
  /**
   * Private root. Callers reach it through getRoot, which returns it typed as RelativeLayout
   * rather than plain View.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * adsImg and searchResultAdsImg are separate ImageViews with separate IDs; bind checks them
   * first and last.
   */
  @NonNull
  public final ImageView adsImg;

  @NonNull
  public final RecyclerView associationRecyclerView;

  @NonNull
  public final ImageView backImg;

  /**
   * Bound from R.id.cl_top and typed as a RelativeLayout, not a ConstraintLayout.
   */
  @NonNull
  public final RelativeLayout clTop;

  /**
   * Declared and looked up as a TextView, despite the Img in its name, so casting it to ImageView
   * would fail.
   */
  @NonNull
  public final TextView clearImg;

  @NonNull
  public final ConstraintLayout historyCl;

  @NonNull
  public final ImageView historyClearImg;

  @NonNull
  public final RecyclerView historyRecyclerView;

  @NonNull
  public final ConstraintLayout hotCl;

  @NonNull
  public final TextView hotLabelTv;

  @NonNull
  public final RecyclerView hotRecyclerView;

  @NonNull
  public final ImageView hotRefresh;

  @NonNull
  public final LinearLayout llSearchText;

  /**
   * Indicator widget from the net.lucode.hackware.magicindicator library. bind fails if the layout
   * has no view with this ID.
   */
  @NonNull
  public final MagicIndicator magicIndicator;

  @NonNull
  public final LinearLayout searchBarLayout;

  /**
   * The only text-input view in this binding.
   */
  @NonNull
  public final EditText searchEditText;

  @NonNull
  public final TextView searchHistoryLabelTv;

  @NonNull
  public final RecyclerView searchRecRecyclerView;

  @NonNull
  public final ImageView searchTrash;

  /**
   * A ViewPager from androidx.viewpager, not ViewPager2, so it is driven by a PagerAdapter.
   */
  @NonNull
  public final ViewPager viewPager;

  @NonNull
  public final LinearLayout historyLayout;

  @NonNull
  public final LinearLayout hotLayout;

  /**
   * Has the same type as the root, but it is a distinct child found by ID. findChildViewById
   * searches only below rootView, so it never returns the root itself.
   */
  @NonNull
  public final RelativeLayout rlSearchResult;

  @NonNull
  public final ImageView searchClearImage;

  @NonNull
  public final ImageView searchResultAdsImg;

  /**
   * Takes the root plus 25 views in the order bind resolves them. Several arguments share a type,
   * such as the ImageViews, so a swapped pair would compile but store views in the wrong fields.
   */
  private ActivitySearchBinding(@NonNull RelativeLayout rootView, @NonNull ImageView adsImg,
      @NonNull RecyclerView associationRecyclerView, @NonNull ImageView backImg,
      @NonNull RelativeLayout clTop, @NonNull TextView clearImg,
      @NonNull ConstraintLayout historyCl, @NonNull ImageView historyClearImg,
      @NonNull RecyclerView historyRecyclerView, @NonNull ConstraintLayout hotCl,
      @NonNull TextView hotLabelTv, @NonNull RecyclerView hotRecyclerView,
      @NonNull ImageView hotRefresh, @NonNull LinearLayout llSearchText,
      @NonNull MagicIndicator magicIndicator, @NonNull LinearLayout searchBarLayout,
      @NonNull EditText searchEditText, @NonNull TextView searchHistoryLabelTv,
      @NonNull RecyclerView searchRecRecyclerView, @NonNull ImageView searchTrash,
      @NonNull ViewPager viewPager, @NonNull LinearLayout historyLayout,
      @NonNull LinearLayout hotLayout, @NonNull RelativeLayout rlSearchResult,
      @NonNull ImageView searchClearImage, @NonNull ImageView searchResultAdsImg) {
    this.rootView = rootView;
    this.adsImg = adsImg;
    this.associationRecyclerView = associationRecyclerView;
    this.backImg = backImg;
    this.clTop = clTop;
    this.clearImg = clearImg;
    this.historyCl = historyCl;
    this.historyClearImg = historyClearImg;
    this.historyRecyclerView = historyRecyclerView;
    this.hotCl = hotCl;
    this.hotLabelTv = hotLabelTv;
    this.hotRecyclerView = hotRecyclerView;
    this.hotRefresh = hotRefresh;
    this.llSearchText = llSearchText;
    this.magicIndicator = magicIndicator;
    this.searchBarLayout = searchBarLayout;
    this.searchEditText = searchEditText;
    this.searchHistoryLabelTv = searchHistoryLabelTv;
    this.searchRecRecyclerView = searchRecRecyclerView;
    this.searchTrash = searchTrash;
    this.viewPager = viewPager;
    this.historyLayout = historyLayout;
    this.hotLayout = hotLayout;
    this.rlSearchResult = rlSearchResult;
    this.searchClearImage = searchClearImage;
    this.searchResultAdsImg = searchResultAdsImg;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the root that bind received and cast to RelativeLayout.
    return rootView;
  }

  @NonNull
  public static ActivitySearchBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and attaches nothing, so the root gets no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflater returns the layout's own root, which bind needs;
    // with true it would return parent instead. Attaching goes through addView, so parent must not
    // be null when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySearchBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then holds that view's ID.
    int id;
    // Checks run in field order, from adsImg to searchResultAdsImg. With adsImg and
    // associationRecyclerView present and backImg missing, the block is left at backImg and the
    // error names backImg.
    missingId: {
      id = R.id.adsImg;
      // findChildViewById is generic, so a view of another type under this ID throws
      // ClassCastException at this assignment instead of yielding null.
      ImageView adsImg = ViewBindings.findChildViewById(rootView, id);
      if (adsImg == null) {
        break missingId;
      }

      // Each view found so far stays in a local until the constructor call. Nothing is stored
      // anywhere if a later lookup fails.
      id = R.id.associationRecyclerView;
      RecyclerView associationRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (associationRecyclerView == null) {
        break missingId;
      }

      id = R.id.backImg;
      ImageView backImg = ViewBindings.findChildViewById(rootView, id);
      if (backImg == null) {
        break missingId;
      }

      id = R.id.cl_top;
      RelativeLayout clTop = ViewBindings.findChildViewById(rootView, id);
      if (clTop == null) {
        break missingId;
      }

      id = R.id.clearImg;
      TextView clearImg = ViewBindings.findChildViewById(rootView, id);
      if (clearImg == null) {
        break missingId;
      }

      id = R.id.historyCl;
      ConstraintLayout historyCl = ViewBindings.findChildViewById(rootView, id);
      if (historyCl == null) {
        break missingId;
      }

      id = R.id.historyClearImg;
      ImageView historyClearImg = ViewBindings.findChildViewById(rootView, id);
      if (historyClearImg == null) {
        break missingId;
      }

      id = R.id.historyRecyclerView;
      RecyclerView historyRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (historyRecyclerView == null) {
        break missingId;
      }

      id = R.id.hotCl;
      ConstraintLayout hotCl = ViewBindings.findChildViewById(rootView, id);
      if (hotCl == null) {
        break missingId;
      }

      id = R.id.hotLabelTv;
      TextView hotLabelTv = ViewBindings.findChildViewById(rootView, id);
      if (hotLabelTv == null) {
        break missingId;
      }

      id = R.id.hotRecyclerView;
      RecyclerView hotRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (hotRecyclerView == null) {
        break missingId;
      }

      id = R.id.hotRefresh;
      ImageView hotRefresh = ViewBindings.findChildViewById(rootView, id);
      if (hotRefresh == null) {
        break missingId;
      }

      id = R.id.ll_search_text;
      LinearLayout llSearchText = ViewBindings.findChildViewById(rootView, id);
      if (llSearchText == null) {
        break missingId;
      }

      id = R.id.magicIndicator;
      MagicIndicator magicIndicator = ViewBindings.findChildViewById(rootView, id);
      if (magicIndicator == null) {
        break missingId;
      }

      id = R.id.searchBarLayout;
      LinearLayout searchBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (searchBarLayout == null) {
        break missingId;
      }

      // Its absence ends binding like any other view; no view in this binding is optional.
      id = R.id.searchEditText;
      EditText searchEditText = ViewBindings.findChildViewById(rootView, id);
      if (searchEditText == null) {
        break missingId;
      }

      id = R.id.searchHistoryLabelTv;
      TextView searchHistoryLabelTv = ViewBindings.findChildViewById(rootView, id);
      if (searchHistoryLabelTv == null) {
        break missingId;
      }

      id = R.id.searchRecRecyclerView;
      RecyclerView searchRecRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (searchRecRecyclerView == null) {
        break missingId;
      }

      id = R.id.searchTrash;
      ImageView searchTrash = ViewBindings.findChildViewById(rootView, id);
      if (searchTrash == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      id = R.id.historyLayout;
      LinearLayout historyLayout = ViewBindings.findChildViewById(rootView, id);
      if (historyLayout == null) {
        break missingId;
      }

      id = R.id.hotLayout;
      LinearLayout hotLayout = ViewBindings.findChildViewById(rootView, id);
      if (hotLayout == null) {
        break missingId;
      }

      id = R.id.rlSearchResult;
      RelativeLayout rlSearchResult = ViewBindings.findChildViewById(rootView, id);
      if (rlSearchResult == null) {
        break missingId;
      }

      id = R.id.searchClearImage;
      ImageView searchClearImage = ViewBindings.findChildViewById(rootView, id);
      if (searchClearImage == null) {
        break missingId;
      }

      id = R.id.searchResultAdsImg;
      ImageView searchResultAdsImg = ViewBindings.findChildViewById(rootView, id);
      if (searchResultAdsImg == null) {
        break missingId;
      }

      // Reached only after all 25 lookups succeed. The cast requires the layout's root to be a
      // RelativeLayout.
      return new ActivitySearchBinding((RelativeLayout) rootView, adsImg, associationRecyclerView,
          backImg, clTop, clearImg, historyCl, historyClearImg, historyRecyclerView, hotCl,
          hotLabelTv, hotRecyclerView, hotRefresh, llSearchText, magicIndicator, searchBarLayout,
          searchEditText, searchHistoryLabelTv, searchRecRecyclerView, searchTrash, viewPager,
          historyLayout, hotLayout, rlSearchResult, searchClearImage, searchResultAdsImg);
    }
    // The message carries the resource name, for example one ending in id/searchTrash, so the
    // missing view can be found in the layout without decoding an integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as NullPointerException, so only a catch of that type, or a supertype of it,
    // intercepts a failed bind.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
