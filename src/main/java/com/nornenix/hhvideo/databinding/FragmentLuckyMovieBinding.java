/*
 * Binds layout fragment_lucky_movie. Besides plain views, it holds a StackCardsView and a nested
 * RecyleEmptyViewBinding built from the view with id emptyview. inflate passes the new tree to
 * bind, which checks five ids in order. If any is absent, bind throws a NullPointerException
 * naming the first absent id. getRoot returns the RelativeLayout root.
 */
package com.nornenix.hhvideo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.beyondsw.lib.widget.StackCardsView;
import com.nornenix.hhvideo.R;

public final class FragmentLuckyMovieBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout actionPart;

  @NonNull
  public final ImageView btnCollect;

  @NonNull
  public final ImageView btnNegative;

  @NonNull
  public final StackCardsView cards;

  /**
   * Holds the result of RecyleEmptyViewBinding.bind applied to the view with id emptyview, not
   * that view itself.
   */
  @NonNull
  public final RecyleEmptyViewBinding emptyView;

  private FragmentLuckyMovieBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout actionPart, @NonNull ImageView btnCollect,
      @NonNull ImageView btnNegative, @NonNull StackCardsView cards,
      @NonNull RecyleEmptyViewBinding emptyView) {
    this.rootView = rootView;
    this.actionPart = actionPart;
    this.btnCollect = btnCollect;
    this.btnNegative = btnNegative;
    this.cards = cards;
    this.emptyView = emptyView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates against parent for LayoutParams but without attaching, so bind receives the layout
   * root. When attachToParent is true, parent must be non-null for addView.
   */
  @NonNull
  public static FragmentLuckyMovieBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_lucky_movie, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLuckyMovieBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.actionPart;
      LinearLayout actionPart = ViewBindings.findChildViewById(rootView, id);
      if (actionPart == null) {
        break missingId;
      }

      id = R.id.btn_collect;
      ImageView btnCollect = ViewBindings.findChildViewById(rootView, id);
      if (btnCollect == null) {
        break missingId;
      }

      id = R.id.btn_negative;
      ImageView btnNegative = ViewBindings.findChildViewById(rootView, id);
      if (btnNegative == null) {
        break missingId;
      }

      id = R.id.cards;
      StackCardsView cards = ViewBindings.findChildViewById(rootView, id);
      if (cards == null) {
        break missingId;
      }

      id = R.id.emptyview;
      View emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }
      // The view under id emptyview is found as a plain View and handed to
      // RecyleEmptyViewBinding.bind; any exception thrown inside that call propagates from here
      // rather than through the missing-id path below.
      RecyleEmptyViewBinding binding_emptyView = RecyleEmptyViewBinding.bind(emptyView);

      return new FragmentLuckyMovieBinding((RelativeLayout) rootView, actionPart, btnCollect,
          btnNegative, cards, binding_emptyView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
