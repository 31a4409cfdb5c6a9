/*
 * Gives typed access to the LinearLayout root and thirteen child views of the
 * activity_account_connect layout: five RelativeLayouts, four arrow ImageViews and four nickname
 * TextViews. inflate builds the layout and hands the root to bind, and bind can also be used on a
 * tree already built from that layout. bind resolves all thirteen children in the order its
 * lookups are written before it constructs anything, so each public field of a returned instance
 * is non-null. The first child found missing aborts the whole bind with an exception.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.nornenix.hhvideo.R;

public final class ActivityAccountConnectBinding implements ViewBinding {
  /**
   * Returned by getRoot as a LinearLayout; bind casts the passed view to this type.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Looked up under a separate ID from bindQQ; bind requires both, so removing either from the
   * layout makes bind throw.
   */
  @NonNull
  public final RelativeLayout bindQQLayout;

  @NonNull
  public final RelativeLayout bindQQ;

  @NonNull
  public final RelativeLayout bindWeChat;

  @NonNull
  public final RelativeLayout bindWeibo;

  /**
   * The arrow and nickname views come in pairs that share a prefix (google, qq, wc, weibo), but
   * the binding stores each one independently and does not link a pair.
   */
  @NonNull
  public final ImageView googleArrow;

  @NonNull
  public final TextView googleNickNameTv;

  @NonNull
  public final ImageView qqArrow;

  @NonNull
  public final TextView qqNickNameTv;

  @NonNull
  public final ImageView wcArrow;

  @NonNull
  public final TextView wcNickNameTv;

  @NonNull
  public final ImageView weiboArrow;

  @NonNull
  public final TextView weiboNickNameTv;

  /**
   * The fifth RelativeLayout is passed and looked up last, so a missing bindGoogle is reported
   * only when every other view was found.
   */
  @NonNull
  public final RelativeLayout bindGoogle;

  private ActivityAccountConnectBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout bindQQLayout, @NonNull RelativeLayout bindQQ,
      @NonNull RelativeLayout bindWeChat, @NonNull RelativeLayout bindWeibo,
      @NonNull ImageView googleArrow, @NonNull TextView googleNickNameTv,
      @NonNull ImageView qqArrow, @NonNull TextView qqNickNameTv, @NonNull ImageView wcArrow,
      @NonNull TextView wcNickNameTv, @NonNull ImageView weiboArrow,
      @NonNull TextView weiboNickNameTv, @NonNull RelativeLayout bindGoogle) {
    this.rootView = rootView;
    this.bindQQLayout = bindQQLayout;
    this.bindQQ = bindQQ;
    this.bindWeChat = bindWeChat;
    this.bindWeibo = bindWeibo;
    this.googleArrow = googleArrow;
    this.googleNickNameTv = googleNickNameTv;
    this.qqArrow = qqArrow;
    this.qqNickNameTv = qqNickNameTv;
    this.wcArrow = wcArrow;
    this.wcNickNameTv = wcNickNameTv;
    this.weiboArrow = weiboArrow;
    this.weiboNickNameTv = weiboNickNameTv;
    this.bindGoogle = bindGoogle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAccountConnectBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent, so no container layout parameters apply and the caller attaches
    // the root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAccountConnectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, inflate returns the inflated root rather than parent, which is what
    // bind expects; the root is attached afterwards only on request, and attachToParent true with
    // a null parent throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_account_connect, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAccountConnectBinding bind(@NonNull View rootView) {
    // A missing child view leaves the block with its ID for the error message.
    int id;
    // Example: with bindQQLayout, bindQQ and bindWeChat present but bindWeibo absent, the fourth
    // lookup breaks out holding R.id.bindWeibo and the nine later lookups are skipped.
    missingId: {
      id = R.id.bindQQLayout;
      RelativeLayout bindQQLayout = ViewBindings.findChildViewById(rootView, id);
      if (bindQQLayout == null) {
        break missingId;
      }

      id = R.id.bindQQ;
      RelativeLayout bindQQ = ViewBindings.findChildViewById(rootView, id);
      if (bindQQ == null) {
        break missingId;
      }

      id = R.id.bindWeChat;
      RelativeLayout bindWeChat = ViewBindings.findChildViewById(rootView, id);
      if (bindWeChat == null) {
        break missingId;
      }

      id = R.id.bindWeibo;
      RelativeLayout bindWeibo = ViewBindings.findChildViewById(rootView, id);
      if (bindWeibo == null) {
        break missingId;
      }

      id = R.id.googleArrow;
      ImageView googleArrow = ViewBindings.findChildViewById(rootView, id);
      if (googleArrow == null) {
        break missingId;
      }

      id = R.id.googleNickNameTv;
      TextView googleNickNameTv = ViewBindings.findChildViewById(rootView, id);
      if (googleNickNameTv == null) {
        break missingId;
      }

      id = R.id.qqArrow;
      ImageView qqArrow = ViewBindings.findChildViewById(rootView, id);
      if (qqArrow == null) {
        break missingId;
      }

      id = R.id.qqNickNameTv;
      TextView qqNickNameTv = ViewBindings.findChildViewById(rootView, id);
      if (qqNickNameTv == null) {
        break missingId;
      }

      id = R.id.wcArrow;
      ImageView wcArrow = ViewBindings.findChildViewById(rootView, id);
      if (wcArrow == null) {
        break missingId;
      }

      id = R.id.wcNickNameTv;
      TextView wcNickNameTv = ViewBindings.findChildViewById(rootView, id);
      if (wcNickNameTv == null) {
        break missingId;
      }

      id = R.id.weiboArrow;
      ImageView weiboArrow = ViewBindings.findChildViewById(rootView, id);
      if (weiboArrow == null) {
        break missingId;
      }

      id = R.id.weiboNickNameTv;
      TextView weiboNickNameTv = ViewBindings.findChildViewById(rootView, id);
      if (weiboNickNameTv == null) {
        break missingId;
      }

      id = R.id.bindGoogle;
      RelativeLayout bindGoogle = ViewBindings.findChildViewById(rootView, id);
      if (bindGoogle == null) {
        break missingId;
      }

      // Reached only when all thirteen lookups succeed; the cast throws ClassCastException if the
      // root is not a LinearLayout.
      return new ActivityAccountConnectBinding((LinearLayout) rootView, bindQQLayout, bindQQ,
          bindWeChat, bindWeibo, googleArrow, googleNickNameTv, qqArrow, qqNickNameTv, wcArrow,
          wcNickNameTv, weiboArrow, weiboNickNameTv, bindGoogle);
    }
    // Converts the integer ID to its resource name so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
