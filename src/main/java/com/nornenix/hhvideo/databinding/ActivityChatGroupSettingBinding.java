/*
 * Gives typed access to the RelativeLayout root and 31 child views of the
 * activity_chat_group_setting layout. These include RelativeLayout containers, switches, status
 * and action labels, arrows, a head image and a loading overlay. inflate builds the layout and
 * hands the root to bind, and bind can also wrap a tree already built from that layout. bind
 * resolves every child, in the order its lookups are written, before the constructor runs, so all
 * public fields of a returned instance are non-null. The first missing child aborts with an
 * exception naming its ID, and none of the views already found are kept.
 */
package com.nornenix.hhvideo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.nornenix.hhvideo.R;
import com.nornenix.hhvideo.widget.ShapeTextView;

public final class ActivityChatGroupSettingBinding implements ViewBinding {
  /**
   * Private and exposed through getRoot as a RelativeLayout, the type that bind casts the passed
   * view to.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * arrow2, arrow3 and arrow4 are each looked up under their own ID; this binding has no arrow1,
   * so adding one needs a field, a constructor parameter and a lookup.
   */
  @NonNull
  public final ImageView arrow2;

  @NonNull
  public final ImageView arrow3;

  @NonNull
  public final ImageView arrow4;

  @NonNull
  public final ImageView headImg;

  /**
   * Field names are camelCase forms of the layout IDs, so this one is found under
   * R.id.iv_nickname_arrow; renaming an ID in the layout means changing the matching R.id
   * reference in bind.
   */
  @NonNull
  public final ImageView ivNicknameArrow;

  /**
   * loadingTxt, loadingView and progressCircular are bound like any other view; bind sets no
   * visibility, so showing or hiding them is left to the caller.
   */
  @NonNull
  public final TextView loadingTxt;

  @NonNull
  public final RelativeLayout loadingView;

  @NonNull
  public final TextView nickNameTv;

  @NonNull
  public final ProgressBar progressCircular;

  /**
   * Nine rl containers are bound here, and five share a suffix with a Switch field (ImgBanned,
   * MsgBanned, MsgTop, VoiceBanned, and MsgInterferenceImmunity with switchMsgImmunity), but the
   * binding does not tie a container to its switch.
   */
  @NonNull
  public final RelativeLayout rlBanlistMember;

  @NonNull
  public final RelativeLayout rlGroupNotify;

  @NonNull
  public final RelativeLayout rlImgBanned;

  @NonNull
  public final RelativeLayout rlMaxMember;

  @NonNull
  public final RelativeLayout rlModifyImg;

  @NonNull
  public final RelativeLayout rlMsgBanned;

  @NonNull
  public final RelativeLayout rlMsgInterferenceImmunity;

  @NonNull
  public final RelativeLayout rlMsgTop;

  @NonNull
  public final RelativeLayout rlVoiceBanned;

  /**
   * These are android.widget.Switch views; the binding sets no checked state or listeners, so
   * their initial state comes from the layout.
   */
  @NonNull
  public final Switch switchImgBanned;

  @NonNull
  public final Switch switchMsgBanned;

  @NonNull
  public final Switch switchMsgImmunity;

  @NonNull
  public final Switch switchMsgTop;

  @NonNull
  public final Switch switchVoiceBanned;

  @NonNull
  public final TextView tvBanPeople;

  @NonNull
  public final TextView tvBannedStatus;

  @NonNull
  public final TextView tvDeleteMsg;

  /**
   * The only field of the app's ShapeTextView type; the tv_drop_group lookup in bind expects a
   * view of that type.
   */
  @NonNull
  public final ShapeTextView tvDropGroup;

  @NonNull
  public final TextView tvGroupNotification;

  @NonNull
  public final TextView tvImgStatus;

  @NonNull
  public final TextView tvMaximumPeople;

  @NonNull
  public final TextView tvVoiceStatus;

  /**
   * Takes the root plus 31 views in the same order bind passes them; adding a view means extending
   * this list, the field set and bind together.
   */
  private ActivityChatGroupSettingBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView arrow2, @NonNull ImageView arrow3, @NonNull ImageView arrow4,
      @NonNull ImageView headImg, @NonNull ImageView ivNicknameArrow, @NonNull TextView loadingTxt,
      @NonNull RelativeLayout loadingView, @NonNull TextView nickNameTv,
      @NonNull ProgressBar progressCircular, @NonNull RelativeLayout rlBanlistMember,
      @NonNull RelativeLayout rlGroupNotify, @NonNull RelativeLayout rlImgBanned,
      @NonNull RelativeLayout rlMaxMember, @NonNull RelativeLayout rlModifyImg,
      @NonNull RelativeLayout rlMsgBanned, @NonNull RelativeLayout rlMsgInterferenceImmunity,
      @NonNull RelativeLayout rlMsgTop, @NonNull RelativeLayout rlVoiceBanned,
      @NonNull Switch switchImgBanned, @NonNull Switch switchMsgBanned,
      @NonNull Switch switchMsgImmunity, @NonNull Switch switchMsgTop,
      @NonNull Switch switchVoiceBanned, @NonNull TextView tvBanPeople,
      @NonNull TextView tvBannedStatus, @NonNull TextView tvDeleteMsg,
      @NonNull ShapeTextView tvDropGroup, @NonNull TextView tvGroupNotification,
      @NonNull TextView tvImgStatus, @NonNull TextView tvMaximumPeople,
      @NonNull TextView tvVoiceStatus) {
    this.rootView = rootView;
    this.arrow2 = arrow2;
    this.arrow3 = arrow3;
    this.arrow4 = arrow4;
    this.headImg = headImg;
    this.ivNicknameArrow = ivNicknameArrow;
    this.loadingTxt = loadingTxt;
    this.loadingView = loadingView;
    this.nickNameTv = nickNameTv;
    this.progressCircular = progressCircular;
    this.rlBanlistMember = rlBanlistMember;
    this.rlGroupNotify = rlGroupNotify;
    this.rlImgBanned = rlImgBanned;
    this.rlMaxMember = rlMaxMember;
    this.rlModifyImg = rlModifyImg;
    this.rlMsgBanned = rlMsgBanned;
    this.rlMsgInterferenceImmunity = rlMsgInterferenceImmunity;
    this.rlMsgTop = rlMsgTop;
    this.rlVoiceBanned = rlVoiceBanned;
    this.switchImgBanned = switchImgBanned;
    this.switchMsgBanned = switchMsgBanned;
    this.switchMsgImmunity = switchMsgImmunity;
    this.switchMsgTop = switchMsgTop;
    this.switchVoiceBanned = switchVoiceBanned;
    this.tvBanPeople = tvBanPeople;
    this.tvBannedStatus = tvBannedStatus;
    this.tvDeleteMsg = tvDeleteMsg;
    this.tvDropGroup = tvDropGroup;
    this.tvGroupNotification = tvGroupNotification;
    this.tvImgStatus = tvImgStatus;
    this.tvMaximumPeople = tvMaximumPeople;
    this.tvVoiceStatus = tvVoiceStatus;
  }

  /**
   * Returns the same root that was passed to bind, typed as RelativeLayout, so it can go straight
   * to setContentView or to a parent.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityChatGroupSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no container layout parameters and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChatGroupSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so inflate returns the layout root for bind; with attachToParent
    // true, parent must be non-null or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_chat_group_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChatGroupSettingBinding bind(@NonNull View rootView) {
    // A missing child view leaves the block with its ID for the error message.
    int id;
    // Example: if the first eight lookups succeed but progress_circular is missing, the ninth
    // lookup breaks out with id equal to R.id.progress_circular, and the 22 later lookups never
    // run.
    missingId: {
      id = R.id.arrow2;
      ImageView arrow2 = ViewBindings.findChildViewById(rootView, id);
      if (arrow2 == null) {
        break missingId;
      }

      id = R.id.arrow3;
      ImageView arrow3 = ViewBindings.findChildViewById(rootView, id);
      if (arrow3 == null) {
        break missingId;
      }

      id = R.id.arrow4;
      ImageView arrow4 = ViewBindings.findChildViewById(rootView, id);
      if (arrow4 == null) {
        break missingId;
      }

      id = R.id.headImg;
      ImageView headImg = ViewBindings.findChildViewById(rootView, id);
      if (headImg == null) {
        break missingId;
      }

      id = R.id.iv_nickname_arrow;
      ImageView ivNicknameArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivNicknameArrow == null) {
        break missingId;
      }

      id = R.id.loading_txt;
      TextView loadingTxt = ViewBindings.findChildViewById(rootView, id);
      if (loadingTxt == null) {
        break missingId;
      }

      id = R.id.loadingView;
      RelativeLayout loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.nickNameTv;
      TextView nickNameTv = ViewBindings.findChildViewById(rootView, id);
      if (nickNameTv == null) {
        break missingId;
      }

      id = R.id.progress_circular;
      ProgressBar progressCircular = ViewBindings.findChildViewById(rootView, id);
      if (progressCircular == null) {
        break missingId;
      }

      id = R.id.rl_banlist_member;
      RelativeLayout rlBanlistMember = ViewBindings.findChildViewById(rootView, id);
      if (rlBanlistMember == null) {
        break missingId;
      }

      id = R.id.rl_group_notify;
      RelativeLayout rlGroupNotify = ViewBindings.findChildViewById(rootView, id);
      if (rlGroupNotify == null) {
        break missingId;
      }

      id = R.id.rl_img_banned;
      RelativeLayout rlImgBanned = ViewBindings.findChildViewById(rootView, id);
      if (rlImgBanned == null) {
        break missingId;
      }

      id = R.id.rl_max_member;
      RelativeLayout rlMaxMember = ViewBindings.findChildViewById(rootView, id);
      if (rlMaxMember == null) {
        break missingId;
      }

      // The ID R.id.rlModifyImg is already camelCase, unlike most IDs here, so the field name
      // matches it unchanged.
      id = R.id.rlModifyImg;
      RelativeLayout rlModifyImg = ViewBindings.findChildViewById(rootView, id);
      if (rlModifyImg == null) {
        break missingId;
      }

      id = R.id.rl_msg_banned;
      RelativeLayout rlMsgBanned = ViewBindings.findChildViewById(rootView, id);
      if (rlMsgBanned == null) {
        break missingId;
      }

      // The field keeps the full ID wording, while its switch field is the shorter
      // switchMsgImmunity from R.id.switch_msg_immunity, so the two names do not line up.
      id = R.id.rl_msg_interference_immunity;
      RelativeLayout rlMsgInterferenceImmunity = ViewBindings.findChildViewById(rootView, id);
      if (rlMsgInterferenceImmunity == null) {
        break missingId;
      }

      id = R.id.rl_msg_top;
      RelativeLayout rlMsgTop = ViewBindings.findChildViewById(rootView, id);
      if (rlMsgTop == null) {
        break missingId;
      }

      id = R.id.rl_voice_banned;
      RelativeLayout rlVoiceBanned = ViewBindings.findChildViewById(rootView, id);
      if (rlVoiceBanned == null) {
        break missingId;
      }

      // Lookups run in the constructor's argument order, so changing either order changes which
      // missing view is reported first.
      id = R.id.switch_img_banned;
      Switch switchImgBanned = ViewBindings.findChildViewById(rootView, id);
      if (switchImgBanned == null) {
        break missingId;
      }

      id = R.id.switch_msg_banned;
      Switch switchMsgBanned = ViewBindings.findChildViewById(rootView, id);
      if (switchMsgBanned == null) {
        break missingId;
      }

      id = R.id.switch_msg_immunity;
      Switch switchMsgImmunity = ViewBindings.findChildViewById(rootView, id);
      if (switchMsgImmunity == null) {
        break missingId;
      }

      id = R.id.switch_msg_top;
      Switch switchMsgTop = ViewBindings.findChildViewById(rootView, id);
      if (switchMsgTop == null) {
        break missingId;
      }

      id = R.id.switch_voice_banned;
      Switch switchVoiceBanned = ViewBindings.findChildViewById(rootView, id);
      if (switchVoiceBanned == null) {
        break missingId;
      }

      id = R.id.tv_ban_people;
      TextView tvBanPeople = ViewBindings.findChildViewById(rootView, id);
      if (tvBanPeople == null) {
        break missingId;
      }

      id = R.id.tv_banned_status;
      TextView tvBannedStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvBannedStatus == null) {
        break missingId;
      }

      id = R.id.tv_delete_msg;
      TextView tvDeleteMsg = ViewBindings.findChildViewById(rootView, id);
      if (tvDeleteMsg == null) {
        break missingId;
      }

      id = R.id.tv_drop_group;
      ShapeTextView tvDropGroup = ViewBindings.findChildViewById(rootView, id);
      if (tvDropGroup == null) {
        break missingId;
      }

      id = R.id.tv_group_notification;
      TextView tvGroupNotification = ViewBindings.findChildViewById(rootView, id);
      if (tvGroupNotification == null) {
        break missingId;
      }

      id = R.id.tv_img_status;
      TextView tvImgStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvImgStatus == null) {
        break missingId;
      }

      id = R.id.tv_maximum_people;
      TextView tvMaximumPeople = ViewBindings.findChildViewById(rootView, id);
      if (tvMaximumPeople == null) {
        break missingId;
      }

      id = R.id.tv_voice_status;
      TextView tvVoiceStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvVoiceStatus == null) {
        break missingId;
      }

      // Reached only after all 31 lookups succeed; the cast throws ClassCastException if the
      // layout root is not a RelativeLayout.
      return new ActivityChatGroupSettingBinding((RelativeLayout) rootView, arrow2, arrow3, arrow4,
          headImg, ivNicknameArrow, loadingTxt, loadingView, nickNameTv, progressCircular,
          rlBanlistMember, rlGroupNotify, rlImgBanned, rlMaxMember, rlModifyImg, rlMsgBanned,
          rlMsgInterferenceImmunity, rlMsgTop, rlVoiceBanned, switchImgBanned, switchMsgBanned,
          switchMsgImmunity, switchMsgTop, switchVoiceBanned, tvBanPeople, tvBannedStatus,
          tvDeleteMsg, tvDropGroup, tvGroupNotification, tvImgStatus, tvMaximumPeople,
          tvVoiceStatus);
    }
    // getResourceName gives the full resource name for id, so the message identifies which of the
    // 31 views was absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
