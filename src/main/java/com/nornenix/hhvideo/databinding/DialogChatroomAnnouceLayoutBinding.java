/*
 * Binds a LinearLayout root holding two TextViews, tv_confirm and tv_content. inflate builds the
 * layout and passes its root to bind, which fetches both views and fails with the missing id's
 * name if either is absent.
 */
package com.nornenix.hhvideo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.nornenix.hhvideo.R;

/**
 * Binds dialog_chatroom_annouce_layout: a chat room's announcement text and its close button.
 */
public final class DialogChatroomAnnouceLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvConfirm;

  @NonNull
  public final TextView tvContent;

  private DialogChatroomAnnouceLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvConfirm, @NonNull TextView tvContent) {
    this.rootView = rootView;
    this.tvConfirm = tvConfirm;
    this.tvContent = tvContent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogChatroomAnnouceLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // The layout is inflated with no parent, so the root's layout_ attributes produce no
    // LayoutParams, and whatever later adds the root to a container supplies them.
    return bind(inflater.inflate(R.layout.dialog_chatroom_annouce_layout, null, false));
  }

  @NonNull
  public static DialogChatroomAnnouceLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run tv_confirm first and then tv_content. If tv_confirm is missing, the break
    // happens before tv_content is checked, so only the first missing id is reported.
    missingId: {
      id = R.id.tv_confirm;
      TextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirm == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      return new DialogChatroomAnnouceLayoutBinding((LinearLayout) rootView, tvConfirm, tvContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
