/*
 * Binds three TextViews found under a LinearLayout root and exposes them as public fields. The
 * static bind method looks up each id in turn, builds the binding from the views it found, and
 * turns the first id it fails to find into an exception naming that id.
 */
package com.nornenix.hhvideo.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.nornenix.hhvideo.R;

/**
 * Binds custom_bubble_attach_popup: the reply, mute and block items of a chat message's menu.
 */
public final class CustomBubbleAttachPopupBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvBlock;

  @NonNull
  public final TextView tvBlockTime;

  @NonNull
  public final TextView tvReply;

  private CustomBubbleAttachPopupBinding(@NonNull LinearLayout rootView, @NonNull TextView tvBlock,
      @NonNull TextView tvBlockTime, @NonNull TextView tvReply) {
    this.rootView = rootView;
    this.tvBlock = tvBlock;
    this.tvBlockTime = tvBlockTime;
    this.tvReply = tvReply;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomBubbleAttachPopupBinding bind(@NonNull View rootView) {
    int id;
    // A break out of this labeled block skips the return and leaves id set to the lookup that
    // failed, so the message names the first missing view. For example, when tv_block is found but
    // tv_block_time is not, id holds R.id.tv_block_time.
    missingId: {
      id = R.id.tv_block;
      TextView tvBlock = ViewBindings.findChildViewById(rootView, id);
      if (tvBlock == null) {
        break missingId;
      }

      id = R.id.tv_block_time;
      TextView tvBlockTime = ViewBindings.findChildViewById(rootView, id);
      if (tvBlockTime == null) {
        break missingId;
      }

      id = R.id.tv_reply;
      TextView tvReply = ViewBindings.findChildViewById(rootView, id);
      if (tvReply == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is not a LinearLayout.
      return new CustomBubbleAttachPopupBinding((LinearLayout) rootView, tvBlock, tvBlockTime, tvReply);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
