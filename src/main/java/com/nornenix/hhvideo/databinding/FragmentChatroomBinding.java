/*
 * Maps the fragment_chatroom layout onto 41 typed child-view fields under a FrameLayout root.
 * inflate builds the tree without attaching it, adds it to parent only when asked, and delegates
 * to bind. bind runs one lookup per field in a fixed order and stops at the first id that is
 * absent, throwing with that id's name. When every lookup succeeds, bind passes the views to the
 * private constructor, which stores them in final fields. Several field names differ from the
 * layout ids they come from, so match fields to layout elements by the ids used in bind.
 */
package com.nornenix.hhvideo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.effective.android.panel.view.PanelSwitchLayout;
import com.effective.android.panel.view.content.RelativeContentContainer;
import com.effective.android.panel.view.panel.PanelContainer;
import com.effective.android.panel.view.panel.PanelView;
import com.nornenix.hhvideo.R;
import com.nornenix.hhvideo.ui.chatroom.voicepk.RecordButton;
import com.nornenix.hhvideo.widget.AutoHidePanelRecyclerView;
import com.nornenix.hhvideo.utils.MarqueeTextView;
import com.nornenix.hhvideo.widget.NoScrollFrameLayout;

public final class FragmentChatroomBinding implements ViewBinding {
  /**
   * Private, so callers reach the top-level FrameLayout only through getRoot.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView addMore;

  @NonNull
  public final RelativeLayout backMsgButton;

  @NonNull
  public final TextView banTalk;

  @NonNull
  public final LinearLayoutCompat bottomTab;

  /**
   * Typed with the project's RecordButton, so the element with id btnAudio must be that class or a
   * subclass.
   */
  @NonNull
  public final RecordButton btnAudio;

  @NonNull
  public final FrameLayout closeRepliedMsg;

  /**
   * Filled from id content_view and typed with the panel library's RelativeContentContainer; a
   * different element class under that id makes bind throw ClassCastException.
   */
  @NonNull
  public final RelativeContentContainer contentView;

  @NonNull
  public final LinearLayout editDiv;

  @NonNull
  public final FrameLayout flExtend;

  @NonNull
  public final FrameLayout flLockedUser;

  /**
   * Its layout id is spelled forbiddintip.
   */
  @NonNull
  public final TextView forbiddenTip;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivGroupSetting;

  @NonNull
  public final ImageView ivVoice;

  @NonNull
  public final ImageView leftIcon;

  @NonNull
  public final ProgressBar loadProgress;

  /**
   * The layout must declare the project's AutoHidePanelRecyclerView, or a subclass of it, under id
   * messageListView.
   */
  @NonNull
  public final AutoHidePanelRecyclerView messageListView;

  @NonNull
  public final RelativeLayout messageSyncTips;

  /**
   * Filled from id msgEditText, not from an id named editText; the msgedit field further down
   * comes from the separate id msgedit, so the two EditText fields are different views.
   */
  @NonNull
  public final EditText editText;

  @NonNull
  public final RelativeLayout noticePanel;

  /**
   * Comes from id noticetv and must be the project's MarqueeTextView type.
   */
  @NonNull
  public final MarqueeTextView noticeTv;

  @NonNull
  public final TextView onlineCount;

  /**
   * panelContainer, panelEmotion and panelSwitchLayout use classes from the
   * com.effective.android.panel library, so the elements with ids panel_container, panel_emotion
   * and panel_switch_layout must be of those classes.
   */
  @NonNull
  public final PanelContainer panelContainer;

  @NonNull
  public final PanelView panelEmotion;

  @NonNull
  public final PanelSwitchLayout panelSwitchLayout;

  /**
   * Looked up by id replyButton, so a search of the layout for ivExtra will not find it.
   */
  @NonNull
  public final ImageView ivExtra;

  @NonNull
  public final RelativeLayout repliedMsg;

  @NonNull
  public final TextView repliedMsgContent;

  @NonNull
  public final ImageView rightIcon;

  @NonNull
  public final TextView sendMsg;

  @NonNull
  public final TextView showLogin;

  @NonNull
  public final RelativeLayout titleDiv;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvConnectStatus;

  @NonNull
  public final TextView tvRoomCount;

  @NonNull
  public final TextView tvUnreadMsgCount;

  /**
   * Filled from id unlogintip and must be the project's NoScrollFrameLayout.
   */
  @NonNull
  public final NoScrollFrameLayout unloginTip;

  /**
   * Typed as plain View, so any view class under id view_top_line satisfies the binding.
   */
  @NonNull
  public final View viewTopLine;

  @NonNull
  public final ImageView closeNotice;

  @NonNull
  public final EditText msgedit;

  @NonNull
  public final ImageView refreshicon;

  /**
   * Private so that instances come only from bind, after every lookup has succeeded. Parameter
   * order must match the argument order in the final call in bind. Many parameters share a type,
   * so swapping two of the same type still compiles but silently puts the wrong views in the
   * fields.
   */
  private FragmentChatroomBinding(@NonNull FrameLayout rootView, @NonNull ImageView addMore,
      @NonNull RelativeLayout backMsgButton, @NonNull TextView banTalk,
      @NonNull LinearLayoutCompat bottomTab, @NonNull RecordButton btnAudio,
      @NonNull FrameLayout closeRepliedMsg, @NonNull RelativeContentContainer contentView,
      @NonNull LinearLayout editDiv, @NonNull FrameLayout flExtend,
      @NonNull FrameLayout flLockedUser, @NonNull TextView forbiddenTip,
      @NonNull ImageView ivBack, @NonNull ImageView ivGroupSetting, @NonNull ImageView ivVoice,
      @NonNull ImageView leftIcon, @NonNull ProgressBar loadProgress,
      @NonNull AutoHidePanelRecyclerView messageListView,
      @NonNull RelativeLayout messageSyncTips, @NonNull EditText editText,
      @NonNull RelativeLayout noticePanel, @NonNull MarqueeTextView noticeTv,
      @NonNull TextView onlineCount, @NonNull PanelContainer panelContainer,
      @NonNull PanelView panelEmotion, @NonNull PanelSwitchLayout panelSwitchLayout,
      @NonNull ImageView ivExtra, @NonNull RelativeLayout repliedMsg,
      @NonNull TextView repliedMsgContent, @NonNull ImageView rightIcon, @NonNull TextView sendMsg,
      @NonNull TextView showLogin, @NonNull RelativeLayout titleDiv, @NonNull TextView tvTitle,
      @NonNull TextView tvConnectStatus, @NonNull TextView tvRoomCount,
      @NonNull TextView tvUnreadMsgCount, @NonNull NoScrollFrameLayout unloginTip,
      @NonNull View viewTopLine, @NonNull ImageView closeNotice, @NonNull EditText msgedit,
      @NonNull ImageView refreshicon) {
    this.rootView = rootView;
    this.addMore = addMore;
    this.backMsgButton = backMsgButton;
    this.banTalk = banTalk;
    this.bottomTab = bottomTab;
    this.btnAudio = btnAudio;
    this.closeRepliedMsg = closeRepliedMsg;
    this.contentView = contentView;
    this.editDiv = editDiv;
    this.flExtend = flExtend;
    this.flLockedUser = flLockedUser;
    this.forbiddenTip = forbiddenTip;
    this.ivBack = ivBack;
    this.ivGroupSetting = ivGroupSetting;
    this.ivVoice = ivVoice;
    this.leftIcon = leftIcon;
    this.loadProgress = loadProgress;
    this.messageListView = messageListView;
    this.messageSyncTips = messageSyncTips;
    this.editText = editText;
    this.noticePanel = noticePanel;
    this.noticeTv = noticeTv;
    this.onlineCount = onlineCount;
    this.panelContainer = panelContainer;
    this.panelEmotion = panelEmotion;
    this.panelSwitchLayout = panelSwitchLayout;
    this.ivExtra = ivExtra;
    this.repliedMsg = repliedMsg;
    this.repliedMsgContent = repliedMsgContent;
    this.rightIcon = rightIcon;
    this.sendMsg = sendMsg;
    this.showLogin = showLogin;
    this.titleDiv = titleDiv;
    this.tvTitle = tvTitle;
    this.tvConnectStatus = tvConnectStatus;
    this.tvRoomCount = tvRoomCount;
    this.tvUnreadMsgCount = tvUnreadMsgCount;
    this.unloginTip = unloginTip;
    this.viewTopLine = viewTopLine;
    this.closeNotice = closeNotice;
    this.msgedit = msgedit;
    this.refreshicon = refreshicon;
  }

  /**
   * Returns the FrameLayout that was given to bind, with the narrower type in place of View.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentChatroomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, parent only supplies layout parameters; whether to attach is
    // decided by the flag below.
    View root = inflater.inflate(R.layout.fragment_chatroom, parent, false);
    if (attachToParent) {
      // When attachToParent is true, the root is added here before bind runs, so it stays attached
      // even if bind then throws for a missing view.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentChatroomBinding bind(@NonNull View rootView) {
    // On the first missing view, id holds its resource id for the error message.
    int id;
    // The labeled block lets any failed lookup jump straight past the constructor call, while
    // success returns from inside the block. Reaching the code after the block therefore always
    // means that one lookup returned null, and id still names that lookup.
    missingId: {
      // Lookups run in this order, so when several views are missing the exception names the
      // earliest one: if both addmore and bantalk are absent, the message names addmore.
      id = R.id.addmore;
      // findChildViewById searches only the descendants of rootView, so the root's own id is never
      // matched.
      ImageView addMore = ViewBindings.findChildViewById(rootView, id);
      if (addMore == null) {
        break missingId;
      }

      id = R.id.backmsgButton;
      RelativeLayout backMsgButton = ViewBindings.findChildViewById(rootView, id);
      if (backMsgButton == null) {
        break missingId;
      }

      id = R.id.bantalk;
      TextView banTalk = ViewBindings.findChildViewById(rootView, id);
      if (banTalk == null) {
        break missingId;
      }

      id = R.id.bottomTab;
      LinearLayoutCompat bottomTab = ViewBindings.findChildViewById(rootView, id);
      if (bottomTab == null) {
        break missingId;
      }

      id = R.id.btnAudio;
      RecordButton btnAudio = ViewBindings.findChildViewById(rootView, id);
      if (btnAudio == null) {
        break missingId;
      }

      id = R.id.closeRepliedMsg;
      FrameLayout closeRepliedMsg = ViewBindings.findChildViewById(rootView, id);
      if (closeRepliedMsg == null) {
        break missingId;
      }

      id = R.id.content_view;
      RelativeContentContainer contentView = ViewBindings.findChildViewById(rootView, id);
      if (contentView == null) {
        break missingId;
      }

      id = R.id.editdiv;
      LinearLayout editDiv = ViewBindings.findChildViewById(rootView, id);
      if (editDiv == null) {
        break missingId;
      }

      id = R.id.fl_extend;
      FrameLayout flExtend = ViewBindings.findChildViewById(rootView, id);
      if (flExtend == null) {
        break missingId;
      }

      id = R.id.fl_locked_user;
      FrameLayout flLockedUser = ViewBindings.findChildViewById(rootView, id);
      if (flLockedUser == null) {
        break missingId;
      }

      id = R.id.forbiddintip;
      TextView forbiddenTip = ViewBindings.findChildViewById(rootView, id);
      if (forbiddenTip == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_group_setting;
      ImageView ivGroupSetting = ViewBindings.findChildViewById(rootView, id);
      if (ivGroupSetting == null) {
        break missingId;
      }

      id = R.id.iv_voice;
      ImageView ivVoice = ViewBindings.findChildViewById(rootView, id);
      if (ivVoice == null) {
        break missingId;
      }

      id = R.id.lefticon;
      ImageView leftIcon = ViewBindings.findChildViewById(rootView, id);
      if (leftIcon == null) {
        break missingId;
      }

      id = R.id.loadProgress;
      ProgressBar loadProgress = ViewBindings.findChildViewById(rootView, id);
      if (loadProgress == null) {
        break missingId;
      }

      id = R.id.messageListView;
      AutoHidePanelRecyclerView messageListView = ViewBindings.findChildViewById(rootView, id);
      if (messageListView == null) {
        break missingId;
      }

      id = R.id.messageSyncTips;
      RelativeLayout messageSyncTips = ViewBindings.findChildViewById(rootView, id);
      if (messageSyncTips == null) {
        break missingId;
      }

      // This field's id is msgEditText, while the field is named editText.
      id = R.id.msgEditText;
      EditText editText = ViewBindings.findChildViewById(rootView, id);
      if (editText == null) {
        break missingId;
      }

      id = R.id.notice_panel;
      RelativeLayout noticePanel = ViewBindings.findChildViewById(rootView, id);
      if (noticePanel == null) {
        break missingId;
      }

      id = R.id.noticetv;
      MarqueeTextView noticeTv = ViewBindings.findChildViewById(rootView, id);
      if (noticeTv == null) {
        break missingId;
      }

      id = R.id.onlinecount;
      TextView onlineCount = ViewBindings.findChildViewById(rootView, id);
      if (onlineCount == null) {
        break missingId;
      }

      id = R.id.panel_container;
      PanelContainer panelContainer = ViewBindings.findChildViewById(rootView, id);
      if (panelContainer == null) {
        break missingId;
      }

      id = R.id.panel_emotion;
      PanelView panelEmotion = ViewBindings.findChildViewById(rootView, id);
      if (panelEmotion == null) {
        break missingId;
      }

      id = R.id.panel_switch_layout;
      PanelSwitchLayout panelSwitchLayout = ViewBindings.findChildViewById(rootView, id);
      if (panelSwitchLayout == null) {
        break missingId;
      }

      // The id is replyButton, but the value is stored in ivExtra.
      id = R.id.replyButton;
      ImageView ivExtra = ViewBindings.findChildViewById(rootView, id);
      if (ivExtra == null) {
        break missingId;
      }

      id = R.id.repliedMsg;
      RelativeLayout repliedMsg = ViewBindings.findChildViewById(rootView, id);
      if (repliedMsg == null) {
        break missingId;
      }

      id = R.id.repliedMsg_content;
      TextView repliedMsgContent = ViewBindings.findChildViewById(rootView, id);
      if (repliedMsgContent == null) {
        break missingId;
      }

      id = R.id.righticon;
      ImageView rightIcon = ViewBindings.findChildViewById(rootView, id);
      if (rightIcon == null) {
        break missingId;
      }

      id = R.id.sendmsg;
      TextView sendMsg = ViewBindings.findChildViewById(rootView, id);
      if (sendMsg == null) {
        break missingId;
      }

      id = R.id.showlogin;
      TextView showLogin = ViewBindings.findChildViewById(rootView, id);
      if (showLogin == null) {
        break missingId;
      }

      id = R.id.titleDiv;
      RelativeLayout titleDiv = ViewBindings.findChildViewById(rootView, id);
      if (titleDiv == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_connect_status;
      TextView tvConnectStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvConnectStatus == null) {
        break missingId;
      }

      id = R.id.tv_room_count;
      TextView tvRoomCount = ViewBindings.findChildViewById(rootView, id);
      if (tvRoomCount == null) {
        break missingId;
      }

      id = R.id.tv_unreadmsg_count;
      TextView tvUnreadMsgCount = ViewBindings.findChildViewById(rootView, id);
      if (tvUnreadMsgCount == null) {
        break missingId;
      }

      id = R.id.unlogintip;
      NoScrollFrameLayout unloginTip = ViewBindings.findChildViewById(rootView, id);
      if (unloginTip == null) {
        break missingId;
      }

      id = R.id.view_top_line;
      View viewTopLine = ViewBindings.findChildViewById(rootView, id);
      if (viewTopLine == null) {
        break missingId;
      }

      id = R.id.closeNotice;
      ImageView closeNotice = ViewBindings.findChildViewById(rootView, id);
      if (closeNotice == null) {
        break missingId;
      }

      // A second EditText lookup under id msgedit, separate from the msgEditText lookup above.
      id = R.id.msgedit;
      EditText msgedit = ViewBindings.findChildViewById(rootView, id);
      if (msgedit == null) {
        break missingId;
      }

      id = R.id.refreshicon;
      ImageView refreshicon = ViewBindings.findChildViewById(rootView, id);
      if (refreshicon == null) {
        break missingId;
      }

      // Reached only when all 41 lookups returned non-null; the cast requires the layout's top
      // element to be a FrameLayout, and any other root class throws ClassCastException here.
      return new FragmentChatroomBinding((FrameLayout) rootView, addMore, backMsgButton, banTalk,
          bottomTab, btnAudio, closeRepliedMsg, contentView, editDiv, flExtend, flLockedUser,
          forbiddenTip, ivBack, ivGroupSetting, ivVoice, leftIcon, loadProgress, messageListView,
          messageSyncTips, editText, noticePanel, noticeTv, onlineCount, panelContainer, panelEmotion,
          panelSwitchLayout, ivExtra, repliedMsg, repliedMsgContent, rightIcon, sendMsg, showLogin,
          titleDiv, tvTitle, tvConnectStatus, tvRoomCount, tvUnreadMsgCount, unloginTip,
          viewTopLine, closeNotice, msgedit, refreshicon);
    }
    // Turns the id left by the failed step into its resource name; if refreshicon alone were
    // absent, the message would end with package:id/refreshicon.
    String missingId = rootView.getResources().getResourceName(id);
    // No partial binding is ever returned: a missing required view always ends in this exception.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
