/*
 * Binds the fg_video_recommend layout: a list player view, a seek bar, and an included empty-state
 * layout that gets its own nested binding. bind finds emptyview first and binds it through
 * RecyleEmptyViewBinding.bind before it looks up the player and the seek bar. The returned object
 * therefore holds the nested binding rather than the raw view.
 */
package com.nornenix.hhvideo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.SeekBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.nornenix.hhvideo.R;
import com.nornenix.hhvideo.videolist.view.AliyunListPlayerView;

public final class FgVideoRecommendBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Nested binding made by passing the view with id emptyview to RecyleEmptyViewBinding.bind.
   */
  @NonNull
  public final RecyleEmptyViewBinding emptyview;

  @NonNull
  public final AliyunListPlayerView playerView;

  @NonNull
  public final SeekBar progressBarPlayer;

  private FgVideoRecommendBinding(@NonNull RelativeLayout rootView,
      @NonNull RecyleEmptyViewBinding emptyview,
      @NonNull AliyunListPlayerView playerView, @NonNull SeekBar progressBarPlayer) {
    this.rootView = rootView;
    this.emptyview = emptyview;
    this.playerView = playerView;
    this.progressBarPlayer = progressBarPlayer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FgVideoRecommendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the layout parameters here; a true attachToParent with a null parent
    // fails at addView.
    View root = inflater.inflate(R.layout.fg_video_recommend, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FgVideoRecommendBinding bind(@NonNull View rootView) {
    // A lookup that finds no view leaves the block with its id still set.
    int id;
    missingId: {
      id = R.id.emptyview;
      View emptyview = ViewBindings.findChildViewById(rootView, id);
      if (emptyview == null) {
        break missingId;
      }
      // Any exception thrown by this nested bind propagates straight out, before playerView or
      // progressBar_player is checked, and skips the missing-id message below.
      RecyleEmptyViewBinding binding_emptyview = RecyleEmptyViewBinding.bind(emptyview);

      id = R.id.playerView;
      AliyunListPlayerView playerView = ViewBindings.findChildViewById(rootView, id);
      if (playerView == null) {
        break missingId;
      }

      id = R.id.progressBar_player;
      SeekBar progressBarPlayer = ViewBindings.findChildViewById(rootView, id);
      if (progressBarPlayer == null) {
        break missingId;
      }

      // Only reached when both later lookups succeed; the cast requires the root to be a
      // RelativeLayout.
      return new FgVideoRecommendBinding((RelativeLayout) rootView, binding_emptyview, playerView,
          progressBarPlayer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
