/*
 * Gives typed, non-null access to the views of the activity_mine_user_info layout. Either inflate
 * overload builds the view tree from that layout and hands its root to bind. bind looks up each
 * required child by its R.id value in a fixed order and stops at the first one that is absent. If
 * every lookup succeeds, the views go to the private constructor, which stores them in final
 * fields. Otherwise bind throws a NullPointerException that names the missing ID. The root must be
 * a RelativeLayout, because bind casts it to that type before storing it.
 */
package com.nornenix.hhvideo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.nornenix.hhvideo.R;

/** {@link ActivityMineUserInfoBinding} 类封装了 {@code activity_mine_user_info} 中包含的视图。 属性只读。 */
public final class ActivityMineUserInfoBinding implements ViewBinding {
    /**
     * Root of the bound tree, kept private and exposed only through getRoot; it is the same object
     * that was passed to bind, cast to RelativeLayout.
     */
    @NonNull private final RelativeLayout rootView;
    /** 箭头 */
    @NonNull public final ImageView arrow;
    /** 箭头 1 */
    @NonNull public final ImageView arrow1;
    /** 箭头 2 */
    @NonNull public final ImageView arrow2;
    /** 箭头 3 */
    @NonNull public final ImageView arrow3;
    /** 箭头 4 */
    @NonNull public final ImageView arrow4;
    /** 箭头 5 */
    @NonNull public final ImageView arrow5;
    /** 绑定账号 */
    @NonNull public final TextView bindAccount;
    /** 绑定邮箱 */
    @NonNull public final RelativeLayout bindEmail;
    /** 绑定手机 */
    @NonNull public final RelativeLayout bindPhone;
    /** 邮箱 */
    @NonNull public final TextView email;
    /** 头部图片 */
    @NonNull public final ImageView headImg;
    /** 邀请码 */
    @NonNull public final TextView inviteCodeTv;
    /**
     * Bound from R.id.loading_txt. For every view field here, the Java name is the layout ID with
     * each underscore dropped and the following letter upper-cased, so loading_txt becomes
     * loadingTxt.
     */
    @NonNull public final TextView loadingTxt;
    /**
     * Bound from R.id.loadingView. Like every other view here it is required, so it must be
     * present in the layout whatever its visibility, since the ID lookup does not depend on
     * visibility.
     */
    @NonNull public final RelativeLayout loadingView;
    @NonNull public final TextView nickNameTv;
    @NonNull public final TextView phoneNum;
    /**
     * Bound from R.id.progress_circular. A second ProgressBar, pbProgress, is bound from
     * R.id.pbProgress, and each must exist under its own ID.
     */
    @NonNull public final ProgressBar progressCircular;
    /**
     * quickBind and the rl-prefixed rows below are assigned to RelativeLayout. If the view with
     * one of these IDs is a different widget type in the layout, the generic lookup's result fails
     * the implicit cast at that assignment with a ClassCastException.
     */
    @NonNull public final RelativeLayout quickBind;
    @NonNull public final RelativeLayout rlInviteCode;
    @NonNull public final RelativeLayout rlModifyImg;
    @NonNull public final RelativeLayout rlModifyNickName;
    @NonNull public final RelativeLayout rlModifyPassWord;
    @NonNull public final RelativeLayout rlModifyUserName;
    /** 用户名 */
    @NonNull public final TextView userName;
    /**
     * The fields from ivAvatar down follow userName in three places: the field order, the
     * constructor parameters and the lookups in bind. Those three orders must stay matched,
     * because the constructor is positional and neighbouring parameters such as layoutAvatar and
     * layoutEmail share a type.
     */
    @NonNull public final ImageView ivAvatar;
    @NonNull public final LinearLayout layoutAccountConnect;
    @NonNull public final LinearLayout layoutAvatar;
    @NonNull public final LinearLayout layoutEmail;
    @NonNull public final LinearLayout layoutModifyPassword;
    @NonNull public final LinearLayout layoutNickname;
    @NonNull public final LinearLayout layoutPhone;
    @NonNull public final LinearLayout layoutReferralCode;
    @NonNull public final LinearLayout layoutUserName;
    @NonNull public final ProgressBar pbProgress;
    @NonNull public final TextView tvPhone;
    @NonNull public final TextView tvReferralCode;

    private ActivityMineUserInfoBinding(
            @NonNull RelativeLayout rootView,
            @NonNull ImageView arrow,
            @NonNull ImageView arrow1,
            @NonNull ImageView arrow2,
            @NonNull ImageView arrow3,
            @NonNull ImageView arrow4,
            @NonNull ImageView arrow5,
            @NonNull TextView bindAccount,
            @NonNull RelativeLayout bindEmail,
            @NonNull RelativeLayout bindPhone,
            @NonNull TextView email,
            @NonNull ImageView headImg,
            @NonNull TextView inviteCodeTv,
            @NonNull TextView loadingTxt,
            @NonNull RelativeLayout loadingView,
            @NonNull TextView nickNameTv,
            @NonNull TextView phoneNum,
            @NonNull ProgressBar progressCircular,
            @NonNull RelativeLayout quickBind,
            @NonNull RelativeLayout rlInviteCode,
            @NonNull RelativeLayout rlModifyImg,
            @NonNull RelativeLayout rlModifyNickName,
            @NonNull RelativeLayout rlModifyPassWord,
            @NonNull RelativeLayout rlModifyUserName,
            @NonNull TextView userName, @NonNull ImageView ivAvatar,
            @NonNull LinearLayout layoutAccountConnect, @NonNull LinearLayout layoutAvatar,
            @NonNull LinearLayout layoutEmail, @NonNull LinearLayout layoutModifyPassword,
            @NonNull LinearLayout layoutNickname, @NonNull LinearLayout layoutPhone,
            @NonNull LinearLayout layoutReferralCode, @NonNull LinearLayout layoutUserName,
            @NonNull ProgressBar pbProgress, @NonNull TextView tvPhone,
            @NonNull TextView tvReferralCode) {
        this.rootView = rootView;
        this.arrow = arrow;
        this.arrow1 = arrow1;
        this.arrow2 = arrow2;
        this.arrow3 = arrow3;
        this.arrow4 = arrow4;
        this.arrow5 = arrow5;
        this.bindAccount = bindAccount;
        this.bindEmail = bindEmail;
        this.bindPhone = bindPhone;
        this.email = email;
        this.headImg = headImg;
        this.inviteCodeTv = inviteCodeTv;
        this.loadingTxt = loadingTxt;
        this.loadingView = loadingView;
        this.nickNameTv = nickNameTv;
        this.phoneNum = phoneNum;
        this.progressCircular = progressCircular;
        this.quickBind = quickBind;
        this.rlInviteCode = rlInviteCode;
        this.rlModifyImg = rlModifyImg;
        this.rlModifyNickName = rlModifyNickName;
        this.rlModifyPassWord = rlModifyPassWord;
        this.rlModifyUserName = rlModifyUserName;
        this.userName = userName;
        this.ivAvatar = ivAvatar;
        this.layoutAccountConnect = layoutAccountConnect;
        this.layoutAvatar = layoutAvatar;
        this.layoutEmail = layoutEmail;
        this.layoutModifyPassword = layoutModifyPassword;
        this.layoutNickname = layoutNickname;
        this.layoutPhone = layoutPhone;
        this.layoutReferralCode = layoutReferralCode;
        this.layoutUserName = layoutUserName;
        this.pbProgress = pbProgress;
        this.tvPhone = tvPhone;
        this.tvReferralCode = tvReferralCode;
    }

    /**
     * Returns the stored root with its type narrowed from the View of the ViewBinding interface to
     * RelativeLayout, so callers can use layout-specific methods without a cast.
     */
    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent and without attaching. The root's layout_ attributes are therefore
     * not turned into LayoutParams, and the caller decides where the returned tree goes.
     */
    @NonNull
    public static ActivityMineUserInfoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * A non-null parent is used only to build LayoutParams for the inflated root. When
     * attachToParent is true, parent must be non-null, because the root is then added to it.
     */
    @NonNull
    public static ActivityMineUserInfoBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Always passes attachToRoot false, so that inflate returns the new root rather than the
        // parent; the attaching is done by hand just below when it is requested.
        View root = inflater.inflate(R.layout.activity_mine_user_info, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after any addView. If an ID is missing, the exception is thrown after the root
        // has already been attached to parent.
        return bind(root);
    }

    /**
     * Builds a binding over an existing tree. ViewBindings.findChildViewById searches the children
     * of rootView and their descendants, but not rootView itself. Each result is cast to the type
     * of the variable it is assigned to. rootView must be a RelativeLayout, or the cast at
     * construction throws a ClassCastException.
     */
    @NonNull
    public static ActivityMineUserInfoBinding bind(@NonNull View rootView) {
        // Holds the ID of the lookup in progress. After a break it still names the view that was
        // not found, which is why it is declared outside the labeled block.
        int id;
        // This labeled block acts as a single failure exit. Every failed lookup breaks out to the
        // throw below, and the only normal way out is the return at its end.
        missingId:
        {
            // Lookups run in field order and stop at the first null, so only the first absent view
            // is reported. For example, if arrow and arrow1 are found but arrow2 is not, id is
            // left at R.id.arrow2 and no later ID is checked.
            id = R.id.arrow;
            ImageView arrow = ViewBindings.findChildViewById(rootView, id);
            if (arrow == null) {
                break missingId;
            }

            id = R.id.arrow1;
            ImageView arrow1 = ViewBindings.findChildViewById(rootView, id);
            if (arrow1 == null) {
                break missingId;
            }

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

            id = R.id.arrow5;
            ImageView arrow5 = ViewBindings.findChildViewById(rootView, id);
            if (arrow5 == null) {
                break missingId;
            }

            id = R.id.bindAccount;
            TextView bindAccount = ViewBindings.findChildViewById(rootView, id);
            if (bindAccount == null) {
                break missingId;
            }

            id = R.id.bindEmail;
            RelativeLayout bindEmail = ViewBindings.findChildViewById(rootView, id);
            if (bindEmail == null) {
                break missingId;
            }

            id = R.id.bindPhone;
            RelativeLayout bindPhone = ViewBindings.findChildViewById(rootView, id);
            if (bindPhone == null) {
                break missingId;
            }

            id = R.id.email;
            TextView email = ViewBindings.findChildViewById(rootView, id);
            if (email == null) {
                break missingId;
            }

            id = R.id.headImg;
            ImageView headImg = ViewBindings.findChildViewById(rootView, id);
            if (headImg == null) {
                break missingId;
            }

            // The layout ID invite_code_tv maps to the field inviteCodeTv. Some IDs here use
            // underscores and others are already camel-case, and each is looked up exactly as it
            // is written in R.id.
            id = R.id.invite_code_tv;
            TextView inviteCodeTv = ViewBindings.findChildViewById(rootView, id);
            if (inviteCodeTv == null) {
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

            id = R.id.phoneNum;
            TextView phoneNum = ViewBindings.findChildViewById(rootView, id);
            if (phoneNum == null) {
                break missingId;
            }

            id = R.id.progress_circular;
            ProgressBar progressCircular = ViewBindings.findChildViewById(rootView, id);
            if (progressCircular == null) {
                break missingId;
            }

            id = R.id.quickBind;
            RelativeLayout quickBind = ViewBindings.findChildViewById(rootView, id);
            if (quickBind == null) {
                break missingId;
            }

            id = R.id.rlInviteCode;
            RelativeLayout rlInviteCode = ViewBindings.findChildViewById(rootView, id);
            if (rlInviteCode == null) {
                break missingId;
            }

            id = R.id.rlModifyImg;
            RelativeLayout rlModifyImg = ViewBindings.findChildViewById(rootView, id);
            if (rlModifyImg == null) {
                break missingId;
            }

            id = R.id.rlModifyNickName;
            RelativeLayout rlModifyNickName = ViewBindings.findChildViewById(rootView, id);
            if (rlModifyNickName == null) {
                break missingId;
            }

            id = R.id.rlModifyPassWord;
            RelativeLayout rlModifyPassWord = ViewBindings.findChildViewById(rootView, id);
            if (rlModifyPassWord == null) {
                break missingId;
            }

            id = R.id.rlModifyUserName;
            RelativeLayout rlModifyUserName = ViewBindings.findChildViewById(rootView, id);
            if (rlModifyUserName == null) {
                break missingId;
            }

            id = R.id.userName;
            TextView userName = ViewBindings.findChildViewById(rootView, id);
            if (userName == null) {
                break missingId;
            }

            id = R.id.ivAvatar;
            ImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
            if (ivAvatar == null) {
                break missingId;
            }

            id = R.id.layoutAccountConnect;
            LinearLayout layoutAccountConnect = ViewBindings.findChildViewById(rootView, id);
            if (layoutAccountConnect == null) {
                break missingId;
            }

            id = R.id.layoutAvatar;
            LinearLayout layoutAvatar = ViewBindings.findChildViewById(rootView, id);
            if (layoutAvatar == null) {
                break missingId;
            }

            id = R.id.layoutEmail;
            LinearLayout layoutEmail = ViewBindings.findChildViewById(rootView, id);
            if (layoutEmail == null) {
                break missingId;
            }

            id = R.id.layoutModifyPassword;
            LinearLayout layoutModifyPassword = ViewBindings.findChildViewById(rootView, id);
            if (layoutModifyPassword == null) {
                break missingId;
            }

            id = R.id.layoutNickname;
            LinearLayout layoutNickname = ViewBindings.findChildViewById(rootView, id);
            if (layoutNickname == null) {
                break missingId;
            }

            id = R.id.layoutPhone;
            LinearLayout layoutPhone = ViewBindings.findChildViewById(rootView, id);
            if (layoutPhone == null) {
                break missingId;
            }

            id = R.id.layoutReferralCode;
            LinearLayout layoutReferralCode = ViewBindings.findChildViewById(rootView, id);
            if (layoutReferralCode == null) {
                break missingId;
            }

            id = R.id.layoutUserName;
            LinearLayout layoutUserName = ViewBindings.findChildViewById(rootView, id);
            if (layoutUserName == null) {
                break missingId;
            }

            id = R.id.pbProgress;
            ProgressBar pbProgress = ViewBindings.findChildViewById(rootView, id);
            if (pbProgress == null) {
                break missingId;
            }

            id = R.id.tvPhone;
            TextView tvPhone = ViewBindings.findChildViewById(rootView, id);
            if (tvPhone == null) {
                break missingId;
            }

            id = R.id.tvReferralCode;
            TextView tvReferralCode = ViewBindings.findChildViewById(rootView, id);
            if (tvReferralCode == null) {
                break missingId;
            }

            // Reached only when all 36 lookups have returned a view. rootView is cast here, so a
            // root of any other type fails only after every child has been found.
            return new ActivityMineUserInfoBinding(
                    (RelativeLayout) rootView,
                    arrow,
                    arrow1,
                    arrow2,
                    arrow3,
                    arrow4,
                    arrow5,
                    bindAccount,
                    bindEmail,
                    bindPhone,
                    email,
                    headImg,
                    inviteCodeTv,
                    loadingTxt,
                    loadingView,
                    nickNameTv,
                    phoneNum,
                    progressCircular,
                    quickBind,
                    rlInviteCode,
                    rlModifyImg,
                    rlModifyNickName,
                    rlModifyPassWord,
                    rlModifyUserName,
                    userName, ivAvatar, layoutAccountConnect, layoutAvatar, layoutEmail,
                    layoutModifyPassword, layoutNickname, layoutPhone, layoutReferralCode,
                    layoutUserName, pbProgress, tvPhone, tvReferralCode);
        }
        // Turns the numeric ID into its resource name through the root's Resources, in the form
        // package:id/entry; a missing arrow2 gives a name ending in id/arrow2. This local shares
        // its name with the block label, which Java allows because labels and variables are kept
        // in separate namespaces.
        String missingId = rootView.getResources().getResourceName(id);
        // Reported as a NullPointerException carrying that name. A layout that lacks one of these
        // views therefore fails here, when the binding is created, rather than later at the first
        // use of the field.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
