/*
 * Binds the fg_short_video_home layout, giving typed access to its indicator, top bar and pager.
 * inflate creates the view tree, and bind resolves each child by id in the order magicIndicator,
 * rl_top, viewPager. It stops at the first one that is missing and reports its resource name in a
 * NullPointerException.
 */
package com.nornenix.hhvideo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.nornenix.hhvideo.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public final class FgShortVideoHomeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final MagicIndicator magicIndicator;

  /**
   * A child found by id rl_top, so it is a separate view from the RelativeLayout root.
   */
  @NonNull
  public final RelativeLayout rlTop;

  @NonNull
  public final ViewPager viewPager;

  private FgShortVideoHomeBinding(@NonNull RelativeLayout rootView,
      @NonNull MagicIndicator magicIndicator, @NonNull RelativeLayout rlTop,
      @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.magicIndicator = magicIndicator;
    this.rlTop = rlTop;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FgShortVideoHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching and then adds the view itself, so a true attachToParent with a
    // null parent fails at addView.
    View root = inflater.inflate(R.layout.fg_short_video_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FgShortVideoHomeBinding bind(@NonNull View rootView) {
    // A lookup that finds no view leaves the block with its id still set.
    int id;
    missingId: {
      id = R.id.magicIndicator;
      MagicIndicator magicIndicator = ViewBindings.findChildViewById(rootView, id);
      if (magicIndicator == null) {
        break missingId;
      }

      id = R.id.rl_top;
      RelativeLayout rlTop = ViewBindings.findChildViewById(rootView, id);
      if (rlTop == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // Only reached when all three lookups succeed; the cast requires the root to be a
      // RelativeLayout.
      return new FgShortVideoHomeBinding((RelativeLayout) rootView, magicIndicator, rlTop,
          viewPager);
    }
    // The id left over from the failed lookup is turned into its package:type/entry name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
