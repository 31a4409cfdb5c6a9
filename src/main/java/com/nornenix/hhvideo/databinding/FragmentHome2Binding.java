/*
 * Binds layout fragment_home2 to typed fields, among them a ShapeBlurView, a PagerSlidingTabStrip
 * and a ViewPager2. inflate builds the tree and passes it to bind. bind makes eleven lookups by id
 * in order, over ten distinct ids, and builds the binding only if none returns null. The first
 * null aborts with a NullPointerException naming that id. getRoot returns the LinearLayout root.
 */
package com.nornenix.hhvideo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.nornenix.hhvideo.R;
import com.nornenix.hhvideo.widget.PagerSlidingTabStrip;

import net.center.blurview.ShapeBlurView;

public final class FragmentHome2Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Found under id bgmaskcover; ids in this layout do not always match field names in case, so
   * check bind before renaming.
   */
  @NonNull
  public final LinearLayout bgMaskCover;

  @NonNull
  public final ShapeBlurView blurView;

  @NonNull
  public final ImageView clearImg;

  @NonNull
  public final RelativeLayout mmmmtop;

  /**
   * Found under id headerText, the same id used for the headerText field, so both fields hold
   * whatever view that lookup returns for that id.
   */
  @NonNull
  public final TextView mtoptitle;

  @NonNull
  public final PagerSlidingTabStrip tabs;

  @NonNull
  public final ViewPager2 viewPager;

  @NonNull
  public final RelativeLayout viewPagerlayout;

  @NonNull
  public final LinearLayout zhuinima;

  @NonNull
  public final TextView headerText;

  @NonNull
  public final LinearLayout topLayout;

  /**
   * Argument order matters: mtoptitle and headerText are both TextViews, and bgMaskCover, zhuinima
   * and topLayout are all LinearLayouts, so a swapped argument compiles without complaint.
   */
  private FragmentHome2Binding(@NonNull LinearLayout rootView, @NonNull LinearLayout bgMaskCover,
      @NonNull ShapeBlurView blurView, @NonNull ImageView clearImg, @NonNull RelativeLayout mmmmtop,
      @NonNull TextView mtoptitle, @NonNull PagerSlidingTabStrip tabs,
      @NonNull ViewPager2 viewPager, @NonNull RelativeLayout viewPagerlayout,
      @NonNull LinearLayout zhuinima, @NonNull TextView headerText,
      @NonNull LinearLayout topLayout) {
    this.rootView = rootView;
    this.bgMaskCover = bgMaskCover;
    this.blurView = blurView;
    this.clearImg = clearImg;
    this.mmmmtop = mmmmtop;
    this.mtoptitle = mtoptitle;
    this.tabs = tabs;
    this.viewPager = viewPager;
    this.viewPagerlayout = viewPagerlayout;
    this.zhuinima = zhuinima;
    this.headerText = headerText;
    this.topLayout = topLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * parent is passed only so the inflated root gets LayoutParams, with attach false so the layout
   * root is what gets bound. addView does the attaching, which needs a non-null parent when
   * attachToParent is true.
   */
  @NonNull
  public static FragmentHome2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_home2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Because id headerText is looked up twice, a layout without it fails at the mtoptitle step,
   * before tabs and the views after it are checked.
   */
  @NonNull
  public static FragmentHome2Binding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.bgmaskcover;
      LinearLayout bgMaskCover = ViewBindings.findChildViewById(rootView, id);
      if (bgMaskCover == null) {
        break missingId;
      }

      id = R.id.blurview;
      ShapeBlurView blurView = ViewBindings.findChildViewById(rootView, id);
      if (blurView == null) {
        break missingId;
      }

      id = R.id.clearImg;
      ImageView clearImg = ViewBindings.findChildViewById(rootView, id);
      if (clearImg == null) {
        break missingId;
      }

      id = R.id.mmmmtop;
      RelativeLayout mmmmtop = ViewBindings.findChildViewById(rootView, id);
      if (mmmmtop == null) {
        break missingId;
      }

      // Shares its id with the headerText lookup further down, so changing that id in the layout
      // affects both fields at once.
      id = R.id.headerText;
      TextView mtoptitle = ViewBindings.findChildViewById(rootView, id);
      if (mtoptitle == null) {
        break missingId;
      }

      id = R.id.tabs;
      PagerSlidingTabStrip tabs = ViewBindings.findChildViewById(rootView, id);
      if (tabs == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      id = R.id.viewPagerlayout;
      RelativeLayout viewPagerlayout = ViewBindings.findChildViewById(rootView, id);
      if (viewPagerlayout == null) {
        break missingId;
      }

      id = R.id.zhuinima;
      LinearLayout zhuinima = ViewBindings.findChildViewById(rootView, id);
      if (zhuinima == null) {
        break missingId;
      }

      id = R.id.headerText;
      TextView headerText = ViewBindings.findChildViewById(rootView, id);
      if (headerText == null) {
        break missingId;
      }

      id = R.id.topLayout;
      LinearLayout topLayout = ViewBindings.findChildViewById(rootView, id);
      if (topLayout == null) {
        break missingId;
      }

      return new FragmentHome2Binding((LinearLayout) rootView, bgMaskCover, blurView, clearImg,
          mmmmtop, mtoptitle, tabs, viewPager, viewPagerlayout, zhuinima, headerText, topLayout);
    }
    // The message carries the package:type/entry resource name of the first id whose lookup
    // returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
