/*
 * Wraps the activity_schedule layout. inflate builds the tree and passes its root to bind, which
 * resolves mTabLayout and then mViewPager2 by ID. The resulting object holds both views and the
 * LinearLayoutCompat root in final fields. A missing view stops binding with an exception that
 * names it.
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

public final class ActivityScheduleBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final LinearLayoutCompat mTabLayout;

  @NonNull
  public final ViewPager2 mViewPager2;

  /**
   * Private, so instances exist only through bind, which passes views it has already checked for
   * null.
   */
  private ActivityScheduleBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull LinearLayoutCompat mTabLayout, @NonNull ViewPager2 mViewPager2) {
    this.rootView = rootView;
    this.mTabLayout = mTabLayout;
    this.mViewPager2 = mViewPager2;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityScheduleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityScheduleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When a parent is given, it only supplies layout params here. Attachment is done separately
    // below and needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_schedule, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityScheduleBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then holds that view's ID.
    int id;
    // mTabLayout is checked first, so if both views are absent the error names mTabLayout.
    missingId: {
      id = R.id.mTabLayout;
      LinearLayoutCompat mTabLayout = ViewBindings.findChildViewById(rootView, id);
      if (mTabLayout == null) {
        break missingId;
      }

      id = R.id.mViewPager2;
      ViewPager2 mViewPager2 = ViewBindings.findChildViewById(rootView, id);
      if (mViewPager2 == null) {
        break missingId;
      }

      return new ActivityScheduleBinding((LinearLayoutCompat) rootView, mTabLayout, mViewPager2);
    }
    // Reports the resource name of the view that stopped the lookup, rather than its raw integer
    // ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
