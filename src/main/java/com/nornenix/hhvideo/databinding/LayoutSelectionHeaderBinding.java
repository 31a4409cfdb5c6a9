/*
 * Binds a selection header: bind takes an already inflated LinearLayout root, finds a content
 * LinearLayout, four RadioGroups and a top View beneath it, and stores them in final public
 * fields. The lookups run in a fixed order, and the first one that finds nothing ends bind with a
 * NullPointerException naming that view's ID.
 */
package com.nornenix.hhvideo.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.nornenix.hhvideo.R;

public final class LayoutSelectionHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final RadioGroup firstRadioGroup;

  @NonNull
  public final RadioGroup secondRadioGroup;

  @NonNull
  public final RadioGroup thirdRadioGroup;

  @NonNull
  public final View topView;

  @NonNull
  public final RadioGroup fourthRadioGroup;

  /**
   * Private, so instances come only from bind after every lookup has succeeded, which keeps each
   * field non-null as its annotation states.
   */
  private LayoutSelectionHeaderBinding(@NonNull LinearLayout rootView,
                                    @NonNull LinearLayout contentLayout,
                                    @NonNull RadioGroup firstRadioGroup,
                                    @NonNull RadioGroup secondRadioGroup,
                                    @NonNull RadioGroup thirdRadioGroup, @NonNull View topView,
                                    @NonNull RadioGroup fourthRadioGroup) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.firstRadioGroup = firstRadioGroup;
    this.secondRadioGroup = secondRadioGroup;
    this.thirdRadioGroup = thirdRadioGroup;
    this.topView = topView;
    this.fourthRadioGroup = fourthRadioGroup;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Looks up content_layout, first_radio_group, second_radio_group, third_radio_group, view_top
   * and fourth_radio_group in that order. For example, if view_top is absent, id still holds
   * R.id.view_top when the break fires, so the exception ends with that entry's name and
   * fourth_radio_group is never searched.
   */
  @NonNull
  public static LayoutSelectionHeaderBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view, so a miss is reported by its resource name.
    int id;
    // Each failed lookup breaks out of this labeled block, which skips the constructor and falls
    // through to the exception below.
    missingId: {
      id = R.id.content_layout;
      LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, R.id.content_layout);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.first_radio_group;
      RadioGroup firstRadioGroup = ViewBindings.findChildViewById(rootView, R.id.first_radio_group);
      if (firstRadioGroup == null) {
        break missingId;
      }

      id = R.id.second_radio_group;
      RadioGroup secondRadioGroup = ViewBindings.findChildViewById(rootView, R.id.second_radio_group);
      if (secondRadioGroup == null) {
        break missingId;
      }

      id = R.id.third_radio_group;
      RadioGroup thirdRadioGroup = ViewBindings.findChildViewById(rootView, R.id.third_radio_group);
      if (thirdRadioGroup == null) {
        break missingId;
      }

      id = R.id.view_top;
      View topView = ViewBindings.findChildViewById(rootView, R.id.view_top);
      if (topView == null) {
        break missingId;
      }

      id = R.id.fourth_radio_group;
      RadioGroup fourthRadioGroup = ViewBindings.findChildViewById(rootView, R.id.fourth_radio_group);
      if (fourthRadioGroup == null) {
        break missingId;
      }

      // The cast runs only after every child is found, so a root that is not a LinearLayout fails
      // with ClassCastException rather than with the missing-ID message.
      return new LayoutSelectionHeaderBinding((LinearLayout) rootView, contentLayout,
          firstRadioGroup, secondRadioGroup, thirdRadioGroup, topView, fourthRadioGroup);
    }
    // getResourceName gives the full name in package:type/entry form, and throws
    // Resources.NotFoundException if id is not a valid resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
