/*
 * Turns the chase-drama activity layout into one object with a typed field for each required view.
 * inflate builds the tree from R.layout.layout_activity_chase_drama, optionally adds it to a
 * parent, and hands the root to bind. bind finds each child by id and passes them all to the
 * private constructor. Because only bind calls that constructor, every instance has all of its
 * views present, and the fields point into the same tree that getRoot returns.
 */
package com.nornenix.hhvideo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.nornenix.hhvideo.R;

public final class LayoutActivityChaseDramaBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout ctlFeatures;

  @NonNull
  public final FrameLayout dramaContainer;

  @NonNull
  public final ImageView chaseDramaMoreImg;

  @NonNull
  public final ImageView collectMoreImg;

  @NonNull
  public final ImageView mayLikeMoreImg;

  @NonNull
  public final ImageView adBelowCollectImg;

  @NonNull
  public final ImageView adBelowDramaImg;

  @NonNull
  public final ImageView adBelowSubjectImg;

  @NonNull
  public final ImageView movieFeaturesMoreImg;

  @NonNull
  public final LinearLayout chaseDramaLayout;

  @NonNull
  public final LinearLayout collectLayout;

  @NonNull
  public final LinearLayout mayLikeLayout;

  /**
   * Not looked up by id: bind passes the root LinearLayout itself, so this field and getRoot()
   * always return the same object.
   */
  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final LinearLayout subjectLayout;

  @NonNull
  public final RecyclerView featuresRecycler;

  @NonNull
  public final RecyclerView collectRecycler;

  @NonNull
  public final RecyclerView mayLikeRecycler;

  /**
   * Arguments follow field order, and seven of them are ImageViews, so swapping two in the call
   * from bind would still compile but bind the wrong views.
   */
  private LayoutActivityChaseDramaBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout ctlFeatures, @NonNull FrameLayout dramaContainer,
      @NonNull ImageView chaseDramaMoreImg, @NonNull ImageView collectMoreImg,
      @NonNull ImageView mayLikeMoreImg, @NonNull ImageView adBelowCollectImg,
      @NonNull ImageView adBelowDramaImg, @NonNull ImageView adBelowSubjectImg,
      @NonNull ImageView movieFeaturesMoreImg, @NonNull LinearLayout chaseDramaLayout,
      @NonNull LinearLayout collectLayout, @NonNull LinearLayout mayLikeLayout,
      @NonNull LinearLayout rootLayout, @NonNull LinearLayout subjectLayout,
      @NonNull RecyclerView featuresRecycler, @NonNull RecyclerView collectRecycler,
      @NonNull RecyclerView mayLikeRecycler) {
    this.rootView = rootView;
    this.ctlFeatures = ctlFeatures;
    this.dramaContainer = dramaContainer;
    this.chaseDramaMoreImg = chaseDramaMoreImg;
    this.collectMoreImg = collectMoreImg;
    this.mayLikeMoreImg = mayLikeMoreImg;
    this.adBelowCollectImg = adBelowCollectImg;
    this.adBelowDramaImg = adBelowDramaImg;
    this.adBelowSubjectImg = adBelowSubjectImg;
    this.movieFeaturesMoreImg = movieFeaturesMoreImg;
    this.chaseDramaLayout = chaseDramaLayout;
    this.collectLayout = collectLayout;
    this.mayLikeLayout = mayLikeLayout;
    this.rootLayout = rootLayout;
    this.subjectLayout = subjectLayout;
    this.featuresRecycler = featuresRecycler;
    this.collectRecycler = collectRecycler;
    this.mayLikeRecycler = mayLikeRecycler;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the inflater has nothing to build LayoutParams from, so the root's XML layout_
   * attributes are dropped until the caller adds the view.
   */
  @NonNull
  public static LayoutActivityChaseDramaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutActivityChaseDramaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false still uses parent to build the root's LayoutParams but
    // returns the root itself; passing true would return parent, and bind would then search the
    // wrong view.
    View root = inflater.inflate(R.layout.layout_activity_chase_drama, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutActivityChaseDramaBinding bind(@NonNull View rootView) {
    // A root that is not a LinearLayout fails here with ClassCastException before any lookup. The
    // root serves as rootLayout because findChildViewById searches only the root's children and
    // their descendants.
    LinearLayout rootLayout = (LinearLayout) rootView;

    // Each lookup records its id so a missing view can be named in the exception.
    int id;
    // Single failure exit: a failed lookup breaks out with id still holding the missing id, and
    // only a pass where all sixteen lookups succeed reaches the return.
    missingId: {
      id = R.id.ctl_features;
      // findChildViewById takes its return type from this variable, so a view under this id of
      // another class throws ClassCastException instead of yielding null.
      ConstraintLayout ctlFeatures = ViewBindings.findChildViewById(rootView, id);
      if (ctlFeatures == null) {
        break missingId;
      }

      // Lookups run in this order and stop at the first miss: if dramaContainer and rlv_collect
      // were both absent, id stays R.id.dramaContainer and only that name is reported.
      id = R.id.dramaContainer;
      FrameLayout dramaContainer = ViewBindings.findChildViewById(rootView, id);
      if (dramaContainer == null) {
        break missingId;
      }

      id = R.id.img_chase_drama_more;
      ImageView chaseDramaMoreImg = ViewBindings.findChildViewById(rootView, id);
      if (chaseDramaMoreImg == null) {
        break missingId;
      }

      id = R.id.img_collect_more;
      ImageView collectMoreImg = ViewBindings.findChildViewById(rootView, id);
      if (collectMoreImg == null) {
        break missingId;
      }

      id = R.id.img_may_like_more;
      ImageView mayLikeMoreImg = ViewBindings.findChildViewById(rootView, id);
      if (mayLikeMoreImg == null) {
        break missingId;
      }

      id = R.id.iv_ad_below_collect;
      ImageView adBelowCollectImg = ViewBindings.findChildViewById(rootView, id);
      if (adBelowCollectImg == null) {
        break missingId;
      }

      id = R.id.iv_ad_below_drama;
      ImageView adBelowDramaImg = ViewBindings.findChildViewById(rootView, id);
      if (adBelowDramaImg == null) {
        break missingId;
      }

      id = R.id.iv_ad_below_subject;
      ImageView adBelowSubjectImg = ViewBindings.findChildViewById(rootView, id);
      if (adBelowSubjectImg == null) {
        break missingId;
      }

      id = R.id.iv_movie_features_more;
      ImageView movieFeaturesMoreImg = ViewBindings.findChildViewById(rootView, id);
      if (movieFeaturesMoreImg == null) {
        break missingId;
      }

      id = R.id.layout_chase_drama;
      LinearLayout chaseDramaLayout = ViewBindings.findChildViewById(rootView, id);
      if (chaseDramaLayout == null) {
        break missingId;
      }

      id = R.id.layout_collect;
      LinearLayout collectLayout = ViewBindings.findChildViewById(rootView, id);
      if (collectLayout == null) {
        break missingId;
      }

      id = R.id.layout_may_like;
      LinearLayout mayLikeLayout = ViewBindings.findChildViewById(rootView, id);
      if (mayLikeLayout == null) {
        break missingId;
      }

      id = R.id.layout_subject;
      LinearLayout subjectLayout = ViewBindings.findChildViewById(rootView, id);
      if (subjectLayout == null) {
        break missingId;
      }

      id = R.id.recyclerFeatures;
      RecyclerView featuresRecycler = ViewBindings.findChildViewById(rootView, id);
      if (featuresRecycler == null) {
        break missingId;
      }

      id = R.id.rlv_collect;
      RecyclerView collectRecycler = ViewBindings.findChildViewById(rootView, id);
      if (collectRecycler == null) {
        break missingId;
      }

      id = R.id.rlv__may_like;
      RecyclerView mayLikeRecycler = ViewBindings.findChildViewById(rootView, id);
      if (mayLikeRecycler == null) {
        break missingId;
      }

      // Reached only after every lookup returned non-null, which is what keeps the constructor's
      // @NonNull parameters true.
      return new LayoutActivityChaseDramaBinding((LinearLayout) rootView, ctlFeatures, dramaContainer,
          chaseDramaMoreImg, collectMoreImg, mayLikeMoreImg, adBelowCollectImg, adBelowDramaImg,
          adBelowSubjectImg, movieFeaturesMoreImg, chaseDramaLayout, collectLayout, mayLikeLayout,
          rootLayout, subjectLayout, featuresRecycler, collectRecycler, mayLikeRecycler);
    }
    // getResourceName turns the numeric id into its package:type/entry name for the message, and
    // throws Resources.NotFoundException if the id is unknown.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
