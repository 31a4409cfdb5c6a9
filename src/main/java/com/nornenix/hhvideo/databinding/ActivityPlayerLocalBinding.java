/*
 * Holds typed references to the views of the activity_player_local layout that bind requires, so
 * callers reach them without looking them up again. Either inflate method builds the layout, may
 * add it to a parent, and passes the root to bind. bind resolves each id in a fixed order and
 * either builds the binding or throws. The root must be a RelativeLayout, and it is stored twice,
 * as rootView and as container. Every field is final and set once in the private constructor, so a
 * binding holds the views found at bind time.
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
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.nornenix.hhvideo.R;
import com.tencent.liteav.demo.superplayer.SuperPlayerView;

import net.lucode.hackware.magicindicator.MagicIndicator;

public final class ActivityPlayerLocalBinding implements ViewBinding {
  /**
   * getRoot returns this view; bind passes the same object for container, so the two fields are
   * always identical.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView adsImgRec;

  @NonNull
  public final LinearLayout clDown;

  @NonNull
  public final ConstraintLayout clResources;

  @NonNull
  public final ConstraintLayout clSkip;

  @NonNull
  public final SuperPlayerView superPlayerView;

  @NonNull
  public final ImageView imgDownClose;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final LinearLayout llDownloadSourceName;

  @NonNull
  public final RelativeLayout llSeveral;

  @NonNull
  public final MagicIndicator magicIndicator;

  @NonNull
  public final ImageView playDLNABack;

  /**
   * Not found by id: bind fills it with the root view itself, cast to RelativeLayout.
   */
  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final RecyclerView recyclerViewMovieSeveral;

  @NonNull
  public final RecyclerView recyclerViewResources;

  @NonNull
  public final RelativeLayout rlPlayerDLNA;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final ImageView severalArrow;

  @NonNull
  public final TextView tvDownloadSourceName;

  @NonNull
  public final LinearLayout tvExitTV;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvProgressTips;

  @NonNull
  public final TextView tvResourcesTitle;

  @NonNull
  public final TextView tvSeveralMore;

  @NonNull
  public final TextView tvSkipEnd;

  @NonNull
  public final TextView tvSkipStart;

  @NonNull
  public final LinearLayout tvSwitchTV;

  @NonNull
  public final TextView tvTVName;

  @NonNull
  public final TextView tvTVStatus;

  /**
   * Typed as plain View, so only View methods are available without a cast.
   */
  @NonNull
  public final View viewDownBg;

  @NonNull
  public final ViewPager viewPager;

  @NonNull
  public final View viewTop;

  /**
   * Private, so every instance comes from bind, which has already checked each argument for null.
   * Many parameters share a type, such as the two RecyclerViews and the TextViews, so a swapped
   * argument would still compile; keep the order in step with the fields.
   */
  private ActivityPlayerLocalBinding(@NonNull RelativeLayout rootView, @NonNull ImageView adsImgRec,
      @NonNull LinearLayout clDown, @NonNull ConstraintLayout clResources,
      @NonNull ConstraintLayout clSkip, @NonNull SuperPlayerView superPlayerView,
      @NonNull ImageView imgDownClose, @NonNull ImageView ivClose,
      @NonNull LinearLayout llDownloadSourceName, @NonNull RelativeLayout llSeveral,
      @NonNull MagicIndicator magicIndicator, @NonNull ImageView playDLNABack,
      @NonNull RelativeLayout container,
      @NonNull RecyclerView recyclerViewMovieSeveral, @NonNull RecyclerView recyclerViewResources,
      @NonNull RelativeLayout rlPlayerDLNA, @NonNull NestedScrollView scrollView,
      @NonNull ImageView severalArrow, @NonNull TextView tvDownloadSourceName,
      @NonNull LinearLayout tvExitTV, @NonNull TextView tvName, @NonNull TextView tvProgressTips,
      @NonNull TextView tvResourcesTitle, @NonNull TextView tvSeveralMore,
      @NonNull TextView tvSkipEnd, @NonNull TextView tvSkipStart, @NonNull LinearLayout tvSwitchTV,
      @NonNull TextView tvTVName, @NonNull TextView tvTVStatus, @NonNull View viewDownBg,
      @NonNull ViewPager viewPager, @NonNull View viewTop) {
    this.rootView = rootView;
    this.adsImgRec = adsImgRec;
    this.clDown = clDown;
    this.clResources = clResources;
    this.clSkip = clSkip;
    this.superPlayerView = superPlayerView;
    this.imgDownClose = imgDownClose;
    this.ivClose = ivClose;
    this.llDownloadSourceName = llDownloadSourceName;
    this.llSeveral = llSeveral;
    this.magicIndicator = magicIndicator;
    this.playDLNABack = playDLNABack;
    this.container = container;
    this.recyclerViewMovieSeveral = recyclerViewMovieSeveral;
    this.recyclerViewResources = recyclerViewResources;
    this.rlPlayerDLNA = rlPlayerDLNA;
    this.scrollView = scrollView;
    this.severalArrow = severalArrow;
    this.tvDownloadSourceName = tvDownloadSourceName;
    this.tvExitTV = tvExitTV;
    this.tvName = tvName;
    this.tvProgressTips = tvProgressTips;
    this.tvResourcesTitle = tvResourcesTitle;
    this.tvSeveralMore = tvSeveralMore;
    this.tvSkipEnd = tvSkipEnd;
    this.tvSkipStart = tvSkipStart;
    this.tvSwitchTV = tvSwitchTV;
    this.tvTVName = tvTVName;
    this.tvTVStatus = tvTVStatus;
    this.viewDownBg = viewDownBg;
    this.viewPager = viewPager;
    this.viewTop = viewTop;
  }

  /**
   * Narrows the ViewBinding return type to RelativeLayout through a covariant override, so callers
   * need no cast.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the inflater creates no LayoutParams from the XML root's layout_ attributes.
   * They are applied only once the caller adds the view to a container.
   */
  @NonNull
  public static ActivityPlayerLocalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPlayerLocalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attach false lets the inflater build LayoutParams suited to that
    // parent while this method decides whether to add the view.
    View root = inflater.inflate(R.layout.activity_player_local, parent, false);
    // attachToParent true needs a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // Throws if the inflated layout lacks any of the required ids.
    return bind(root);
  }

  /**
   * Works on any view tree with these ids whose root is a RelativeLayout, not only one inflated
   * here.
   */
  @NonNull
  public static ActivityPlayerLocalBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its resource name.
    int id;
    // A failed lookup breaks out of the labelled block with id still holding the failing resource
    // id, and falls through to the throw. Reaching the return means every lookup succeeded. For
    // example, if adsImgRec, cl_down and cl_resources resolve but cl_skip does not, id stays
    // R.id.cl_skip, the message names cl_skip, and later ids are never checked.
    missingId: {
      id = R.id.adsImgRec;
      // Returns null when no view with this id is found. The generic result is cast to ImageView
      // at the assignment, so a view of another type under this id throws ClassCastException
      // instead.
      ImageView adsImgRec = ViewBindings.findChildViewById(rootView, id);
      if (adsImgRec == null) {
        break missingId;
      }

      id = R.id.cl_down;
      LinearLayout clDown = ViewBindings.findChildViewById(rootView, id);
      if (clDown == null) {
        break missingId;
      }

      id = R.id.cl_resources;
      ConstraintLayout clResources = ViewBindings.findChildViewById(rootView, id);
      if (clResources == null) {
        break missingId;
      }

      id = R.id.cl_skip;
      ConstraintLayout clSkip = ViewBindings.findChildViewById(rootView, id);
      if (clSkip == null) {
        break missingId;
      }

      id = R.id.superPlayerView;
      SuperPlayerView superPlayerView = ViewBindings.findChildViewById(rootView, id);
      if (superPlayerView == null) {
        break missingId;
      }

      id = R.id.img_down_close;
      ImageView imgDownClose = ViewBindings.findChildViewById(rootView, id);
      if (imgDownClose == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.llDownloadSourceName;
      LinearLayout llDownloadSourceName = ViewBindings.findChildViewById(rootView, id);
      if (llDownloadSourceName == null) {
        break missingId;
      }

      id = R.id.ll_several;
      RelativeLayout llSeveral = ViewBindings.findChildViewById(rootView, id);
      if (llSeveral == null) {
        break missingId;
      }

      id = R.id.magicIndicator;
      MagicIndicator magicIndicator = ViewBindings.findChildViewById(rootView, id);
      if (magicIndicator == null) {
        break missingId;
      }

      id = R.id.playDLNABack;
      ImageView playDLNABack = ViewBindings.findChildViewById(rootView, id);
      if (playDLNABack == null) {
        break missingId;
      }

      // A cast, not a lookup. It throws ClassCastException if the root is not a RelativeLayout,
      // and it runs only after the eleven lookups above have succeeded.
      RelativeLayout container = (RelativeLayout) rootView;

      // The two RecyclerViews differ only by id; binding them in the wrong order would go
      // unnoticed at compile time.
      id = R.id.recyclerView_movie_several;
      RecyclerView recyclerViewMovieSeveral = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewMovieSeveral == null) {
        break missingId;
      }

      id = R.id.recyclerView_resources;
      RecyclerView recyclerViewResources = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewResources == null) {
        break missingId;
      }

      id = R.id.rlPlayerDLNA;
      RelativeLayout rlPlayerDLNA = ViewBindings.findChildViewById(rootView, id);
      if (rlPlayerDLNA == null) {
        break missingId;
      }

      id = R.id.scrollView;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.severalArrow;
      ImageView severalArrow = ViewBindings.findChildViewById(rootView, id);
      if (severalArrow == null) {
        break missingId;
      }

      id = R.id.tvDownloadSourceName;
      TextView tvDownloadSourceName = ViewBindings.findChildViewById(rootView, id);
      if (tvDownloadSourceName == null) {
        break missingId;
      }

      id = R.id.tvExitTV;
      LinearLayout tvExitTV = ViewBindings.findChildViewById(rootView, id);
      if (tvExitTV == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvProgressTips;
      TextView tvProgressTips = ViewBindings.findChildViewById(rootView, id);
      if (tvProgressTips == null) {
        break missingId;
      }

      id = R.id.tv_resources_title;
      TextView tvResourcesTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvResourcesTitle == null) {
        break missingId;
      }

      id = R.id.tv_several_more;
      TextView tvSeveralMore = ViewBindings.findChildViewById(rootView, id);
      if (tvSeveralMore == null) {
        break missingId;
      }

      id = R.id.tv_skip_end;
      TextView tvSkipEnd = ViewBindings.findChildViewById(rootView, id);
      if (tvSkipEnd == null) {
        break missingId;
      }

      id = R.id.tv_skip_start;
      TextView tvSkipStart = ViewBindings.findChildViewById(rootView, id);
      if (tvSkipStart == null) {
        break missingId;
      }

      id = R.id.tvSwitchTV;
      LinearLayout tvSwitchTV = ViewBindings.findChildViewById(rootView, id);
      if (tvSwitchTV == null) {
        break missingId;
      }

      id = R.id.tvTVName;
      TextView tvTVName = ViewBindings.findChildViewById(rootView, id);
      if (tvTVName == null) {
        break missingId;
      }

      id = R.id.tvTVStatus;
      TextView tvTVStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvTVStatus == null) {
        break missingId;
      }

      id = R.id.view_down_bg;
      View viewDownBg = ViewBindings.findChildViewById(rootView, id);
      if (viewDownBg == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      id = R.id.viewTop;
      View viewTop = ViewBindings.findChildViewById(rootView, id);
      if (viewTop == null) {
        break missingId;
      }

      // container is passed twice, once as the root and once as the container field.
      return new ActivityPlayerLocalBinding(container, adsImgRec, clDown, clResources, clSkip,
          superPlayerView, imgDownClose, ivClose, llDownloadSourceName, llSeveral,
          magicIndicator, playDLNABack, container, recyclerViewMovieSeveral, recyclerViewResources,
          rlPlayerDLNA, scrollView, severalArrow, tvDownloadSourceName, tvExitTV, tvName,
          tvProgressTips, tvResourcesTitle, tvSeveralMore, tvSkipEnd, tvSkipStart, tvSwitchTV,
          tvTVName, tvTVStatus, viewDownBg, viewPager, viewTop);
    }
    // getResourceName returns the package:type/entry form, so the message shows a readable id name
    // rather than the integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as NullPointerException although nothing was dereferenced; the message carries the
    // missing id's name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
