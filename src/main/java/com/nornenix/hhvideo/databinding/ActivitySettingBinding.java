/*
 * Binds the activity_setting layout, rooted in a LinearLayout, to 14 typed view fields. inflate
 * creates the tree and hands the root to bind. bind looks up each view by ID in declaration order,
 * stops at the first absent one and reports it by resource name in a NullPointerException. Only a
 * fully resolved set of views reaches the private constructor, so every field is final and
 * non-null once a binding exists.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.nornenix.hhvideo.R;

public final class ActivitySettingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Bound from R.id.cl_clear and typed RelativeLayout. clearCacheLayout is a different view, a
   * ConstraintLayout.
   */
  @NonNull
  public final RelativeLayout clClear;

  @NonNull
  public final TextView loginOutTv;

  @NonNull
  public final LinearLayout selectClickArea;

  @NonNull
  public final LinearLayout selectHistoryArea;

  @NonNull
  public final RelativeLayout setNoHistory;

  @NonNull
  public final TextView setNoHistorytext;

  @NonNull
  public final RelativeLayout setchild;

  @NonNull
  public final TextView setchildtext;

  /**
   * switchHistoryoff and historySwitchOff are separate fields bound from separate IDs. Their names
   * differ only in word order and case, so check which one a caller means.
   */
  @NonNull
  public final ImageView switchHistoryoff;

  /**
   * Likewise, switchonoff and switchOn are distinct ImageViews bound from distinct IDs.
   */
  @NonNull
  public final ImageView switchonoff;

  @NonNull
  public final TextView tvCacheSize;

  @NonNull
  public final ConstraintLayout clearCacheLayout;

  @NonNull
  public final ImageView historySwitchOff;

  @NonNull
  public final ImageView switchOn;

  /**
   * Parameters follow bind's lookup order. Several share a type, so a swapped pair would compile
   * but put views in the wrong fields.
   */
  private ActivitySettingBinding(@NonNull LinearLayout rootView, @NonNull RelativeLayout clClear,
      @NonNull TextView loginOutTv, @NonNull LinearLayout selectClickArea,
      @NonNull LinearLayout selectHistoryArea, @NonNull RelativeLayout setNoHistory,
      @NonNull TextView setNoHistorytext, @NonNull RelativeLayout setchild,
      @NonNull TextView setchildtext, @NonNull ImageView switchHistoryoff,
      @NonNull ImageView switchonoff, @NonNull TextView tvCacheSize,
      @NonNull ConstraintLayout clearCacheLayout, @NonNull ImageView historySwitchOff,
      @NonNull ImageView switchOn) {
    this.rootView = rootView;
    this.clClear = clClear;
    this.loginOutTv = loginOutTv;
    this.selectClickArea = selectClickArea;
    this.selectHistoryArea = selectHistoryArea;
    this.setNoHistory = setNoHistory;
    this.setNoHistorytext = setNoHistorytext;
    this.setchild = setchild;
    this.setchildtext = setchildtext;
    this.switchHistoryoff = switchHistoryoff;
    this.switchonoff = switchonoff;
    this.tvCacheSize = tvCacheSize;
    this.clearCacheLayout = clearCacheLayout;
    this.historySwitchOff = historySwitchOff;
    this.switchOn = switchOn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the root that bind cast to LinearLayout.
    return rootView;
  }

  @NonNull
  public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no container layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is kept false so the inflater returns the layout root rather than parent, which
    // bind requires. A true attachToParent then needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.activity_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySettingBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then holds that view's ID.
    int id;
    // If, say, loginOutTv is present but select_click_area is missing, id is
    // R.id.select_click_area at the break and the remaining eleven lookups never run.
    missingId: {
      id = R.id.cl_clear;
      RelativeLayout clClear = ViewBindings.findChildViewById(rootView, id);
      if (clClear == null) {
        break missingId;
      }

      id = R.id.loginOutTv;
      TextView loginOutTv = ViewBindings.findChildViewById(rootView, id);
      if (loginOutTv == null) {
        break missingId;
      }

      id = R.id.select_click_area;
      LinearLayout selectClickArea = ViewBindings.findChildViewById(rootView, id);
      if (selectClickArea == null) {
        break missingId;
      }

      id = R.id.select_history_area;
      LinearLayout selectHistoryArea = ViewBindings.findChildViewById(rootView, id);
      if (selectHistoryArea == null) {
        break missingId;
      }

      id = R.id.setNoHistory;
      RelativeLayout setNoHistory = ViewBindings.findChildViewById(rootView, id);
      if (setNoHistory == null) {
        break missingId;
      }

      id = R.id.setNoHistorytext;
      TextView setNoHistorytext = ViewBindings.findChildViewById(rootView, id);
      if (setNoHistorytext == null) {
        break missingId;
      }

      id = R.id.setchild;
      RelativeLayout setchild = ViewBindings.findChildViewById(rootView, id);
      if (setchild == null) {
        break missingId;
      }

      id = R.id.setchildtext;
      TextView setchildtext = ViewBindings.findChildViewById(rootView, id);
      if (setchildtext == null) {
        break missingId;
      }

      id = R.id.switchHistoryoff;
      ImageView switchHistoryoff = ViewBindings.findChildViewById(rootView, id);
      if (switchHistoryoff == null) {
        break missingId;
      }

      id = R.id.switchonoff;
      ImageView switchonoff = ViewBindings.findChildViewById(rootView, id);
      if (switchonoff == null) {
        break missingId;
      }

      id = R.id.tvCacheSize;
      TextView tvCacheSize = ViewBindings.findChildViewById(rootView, id);
      if (tvCacheSize == null) {
        break missingId;
      }

      id = R.id.clearCacheLayout;
      // Unlike clClear, this lookup requires a ConstraintLayout. The generic findChildViewById
      // casts to that type, so a mismatch throws ClassCastException.
      ConstraintLayout clearCacheLayout = ViewBindings.findChildViewById(rootView, id);
      if (clearCacheLayout == null) {
        break missingId;
      }

      id = R.id.historySwitchOff;
      ImageView historySwitchOff = ViewBindings.findChildViewById(rootView, id);
      if (historySwitchOff == null) {
        break missingId;
      }

      id = R.id.switchOn;
      ImageView switchOn = ViewBindings.findChildViewById(rootView, id);
      if (switchOn == null) {
        break missingId;
      }

      // Reached only when all 14 lookups found a view. The cast fails with ClassCastException
      // unless the layout root is a LinearLayout.
      return new ActivitySettingBinding((LinearLayout) rootView, clClear, loginOutTv,
          selectClickArea, selectHistoryArea, setNoHistory, setNoHistorytext, setchild,
          setchildtext, switchHistoryoff, switchonoff, tvCacheSize, clearCacheLayout,
          historySwitchOff, switchOn);
    }
    // Yields a name in package:id/entry form, for example one ending in id/switchOn if only that
    // last lookup failed.
    String missingId = rootView.getResources().getResourceName(id);
    // concat never receives null here, because getResourceName either returns a name or throws.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
