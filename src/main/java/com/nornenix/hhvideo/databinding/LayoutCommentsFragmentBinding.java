/*
 * Ties the comments-fragment layout to typed fields. inflate builds the tree from
 * R.layout.layout_comments_fragment and passes its root to bind, which resolves fifteen required
 * children by id in a fixed order and hands them with the root to the private constructor. Besides
 * framework widgets, the fields hold the PanelSwitchLayout, PanelContainer and PanelView types
 * from the com.effective.android.panel library and the project's AutoHidePanelRecyclerView, so one
 * binding reaches the list, both EditText inputs and the panel views. Any missing child makes bind
 * throw rather than return.
 */
package com.nornenix.hhvideo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.effective.android.panel.view.PanelSwitchLayout;
import com.effective.android.panel.view.panel.PanelContainer;
import com.effective.android.panel.view.panel.PanelView;
import com.nornenix.hhvideo.R;
import com.nornenix.hhvideo.widget.AutoHidePanelRecyclerView;

/**
 * Every field is final and set once, so a binding describes only the tree it was built from; a
 * fresh inflation needs a fresh binding.
 */
public final class LayoutCommentsFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout bottomTab;

  @NonNull
  public final LinearLayout editDiv;

  @NonNull
  public final LinearLayout editInputPart;

  @NonNull
  public final ConstraintLayout emptyLayout;

  /**
   * Found under R.id.et_content; msgedit is a second, separate EditText looked up under its own
   * id.
   */
  @NonNull
  public final EditText commentEdit;

  @NonNull
  public final ImageView noDataImg;

  @NonNull
  public final TextView noDataText;

  @NonNull
  public final PanelContainer panelContainer;

  @NonNull
  public final PanelView emotionPanel;

  @NonNull
  public final PanelSwitchLayout panelRoot;

  /**
   * bind casts the view under R.id.parentrecyleview to this class, so the layout must use
   * AutoHidePanelRecyclerView or a subclass there, or bind throws ClassCastException.
   */
  @NonNull
  public final AutoHidePanelRecyclerView parentRecycler;

  @NonNull
  public final LinearLayout sendMsgLayout;

  @NonNull
  public final TextView loginText;

  @NonNull
  public final ImageView userAvatar;

  @NonNull
  public final EditText msgedit;

  /**
   * Parameter order must match the call in bind. Same-typed pairs such as commentEdit and msgedit,
   * or noDataImg and userAvatar, would still compile if swapped but would bind the wrong views.
   */
  private LayoutCommentsFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout bottomTab, @NonNull LinearLayout editDiv,
      @NonNull LinearLayout editInputPart, @NonNull ConstraintLayout emptyLayout,
      @NonNull EditText commentEdit, @NonNull ImageView noDataImg, @NonNull TextView noDataText,
      @NonNull PanelContainer panelContainer, @NonNull PanelView emotionPanel,
      @NonNull PanelSwitchLayout panelRoot, @NonNull AutoHidePanelRecyclerView parentRecycler,
      @NonNull LinearLayout sendMsgLayout, @NonNull TextView loginText,
      @NonNull ImageView userAvatar, @NonNull EditText msgedit) {
    this.rootView = rootView;
    this.bottomTab = bottomTab;
    this.editDiv = editDiv;
    this.editInputPart = editInputPart;
    this.emptyLayout = emptyLayout;
    this.commentEdit = commentEdit;
    this.noDataImg = noDataImg;
    this.noDataText = noDataText;
    this.panelContainer = panelContainer;
    this.emotionPanel = emotionPanel;
    this.panelRoot = panelRoot;
    this.parentRecycler = parentRecycler;
    this.sendMsgLayout = sendMsgLayout;
    this.loginText = loginText;
    this.userAvatar = userAvatar;
    this.msgedit = msgedit;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCommentsFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is kept false here so the inflater returns the new root, which bind needs;
    // parent still supplies the root's LayoutParams.
    View root = inflater.inflate(R.layout.layout_comments_fragment, parent, false);
    // Requires a non-null parent whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCommentsFragmentBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the exception.
    int id;
    // Fifteen lookups run in a fixed order; the first null breaks out with id still set, so a
    // layout lacking both noDataImg and msgedit reports only noDataImg.
    missingId: {
      id = R.id.bottomTab;
      FrameLayout bottomTab = ViewBindings.findChildViewById(rootView, id);
      if (bottomTab == null) {
        break missingId;
      }

      id = R.id.editdiv;
      LinearLayout editDiv = ViewBindings.findChildViewById(rootView, id);
      if (editDiv == null) {
        break missingId;
      }

      id = R.id.editinputpart;
      LinearLayout editInputPart = ViewBindings.findChildViewById(rootView, id);
      if (editInputPart == null) {
        break missingId;
      }

      id = R.id.emptyCl;
      ConstraintLayout emptyLayout = ViewBindings.findChildViewById(rootView, id);
      if (emptyLayout == null) {
        break missingId;
      }

      id = R.id.et_content;
      EditText commentEdit = ViewBindings.findChildViewById(rootView, id);
      if (commentEdit == null) {
        break missingId;
      }

      id = R.id.noDataImg;
      ImageView noDataImg = ViewBindings.findChildViewById(rootView, id);
      if (noDataImg == null) {
        break missingId;
      }

      id = R.id.noDataText;
      TextView noDataText = ViewBindings.findChildViewById(rootView, id);
      if (noDataText == null) {
        break missingId;
      }

      id = R.id.panel_container;
      PanelContainer panelContainer = ViewBindings.findChildViewById(rootView, id);
      if (panelContainer == null) {
        break missingId;
      }

      id = R.id.panel_emotion;
      PanelView emotionPanel = ViewBindings.findChildViewById(rootView, id);
      if (emotionPanel == null) {
        break missingId;
      }

      id = R.id.panel_root;
      // Cast to the library's PanelSwitchLayout by type inference; a different view class under
      // R.id.panel_root throws ClassCastException here.
      PanelSwitchLayout panelRoot = ViewBindings.findChildViewById(rootView, id);
      if (panelRoot == null) {
        break missingId;
      }

      id = R.id.parentrecyleview;
      AutoHidePanelRecyclerView parentRecycler = ViewBindings.findChildViewById(rootView, id);
      if (parentRecycler == null) {
        break missingId;
      }

      id = R.id.sendmsg;
      LinearLayout sendMsgLayout = ViewBindings.findChildViewById(rootView, id);
      if (sendMsgLayout == null) {
        break missingId;
      }

      id = R.id.showlogin;
      TextView loginText = ViewBindings.findChildViewById(rootView, id);
      if (loginText == null) {
        break missingId;
      }

      id = R.id.useravatar;
      ImageView userAvatar = ViewBindings.findChildViewById(rootView, id);
      if (userAvatar == null) {
        break missingId;
      }

      id = R.id.msgedit;
      EditText msgedit = ViewBindings.findChildViewById(rootView, id);
      if (msgedit == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only here, after every lookup has passed, so a missing
      // child is reported before a wrong root type is.
      return new LayoutCommentsFragmentBinding((LinearLayout) rootView, bottomTab, editDiv,
          editInputPart, emptyLayout, commentEdit, noDataImg, noDataText, panelContainer,
          emotionPanel, panelRoot, parentRecycler, sendMsgLayout, loginText, userAvatar, msgedit);
    }
    // Turns the recorded id into its resource name; an id unknown to the resources throws
    // Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    // No partial binding is returned: a missing required view always ends in this exception.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
