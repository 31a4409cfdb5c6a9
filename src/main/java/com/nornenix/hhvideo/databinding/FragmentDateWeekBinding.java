/*
 * Binds the fragment_date_week layout's indicator, tab row and ViewPager2 to typed fields under a
 * LinearLayoutCompat root. inflate builds the tree without attaching it, adds it to parent only
 * when asked, and delegates to bind. bind checks the three ids in order and returns a binding only
 * if all three are found; otherwise it throws and names the first missing id.
 */
package com.nornenix.hhvideo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.nornenix.hhvideo.R;
import com.youth.banner.indicator.RectangleIndicator;

public final class FragmentDateWeekBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  /**
   * Filled from id hIndicator1 and typed with RectangleIndicator from the com.youth.banner
   * library, so the layout element must be that class or a subclass.
   */
  @NonNull
  public final RectangleIndicator indicator;

  /**
   * Filled from id mTabLayout; it has the same class as the root, but it is a child found by id,
   * not the root itself.
   */
  @NonNull
  public final LinearLayoutCompat tabLayout;

  /**
   * Filled from id mViewPager2.
   */
  @NonNull
  public final ViewPager2 viewPager;

  private FragmentDateWeekBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull RectangleIndicator indicator, @NonNull LinearLayoutCompat tabLayout,
      @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.indicator = indicator;
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDateWeekBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, parent only supplies layout parameters; attaching is left to the
    // flag check below.
    View root = inflater.inflate(R.layout.fragment_date_week, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDateWeekBinding bind(@NonNull View rootView) {
    // On the first missing view, id holds its resource id for the error message.
    int id;
    missingId: {
      // Lookups run in this order, so if both hIndicator1 and mViewPager2 are absent, the
      // exception names hIndicator1.
      id = R.id.hIndicator1;
      RectangleIndicator indicator = ViewBindings.findChildViewById(rootView, id);
      if (indicator == null) {
        break missingId;
      }

      id = R.id.mTabLayout;
      LinearLayoutCompat tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.mViewPager2;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // Reached only when all three lookups returned non-null; the cast requires the layout's top
      // element to be a LinearLayoutCompat.
      return new FragmentDateWeekBinding((LinearLayoutCompat) rootView, indicator, tabLayout,
          viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
