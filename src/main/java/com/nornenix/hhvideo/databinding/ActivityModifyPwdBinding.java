/*
 * Gives typed access to five required views of activity_modify_pwd under a RelativeLayout root.
 * inflate creates the tree and hands the root to bind. bind looks the views up by ID in field
 * order, then either constructs the binding or throws a NullPointerException naming the first
 * missing ID.
 */
package com.nornenix.hhvideo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.nornenix.hhvideo.R;

/**
 * {@link ActivityModifyPwdBinding} 类封装了 {@code activity_modify_pwd} 中包含的视图。
 * 属性只读。
 */
public final class ActivityModifyPwdBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    /**
     * 账户
     */
    @NonNull
    public final EditText accountEt;

    /**
     * 密码
     */
    @NonNull
    public final EditText pwdEt;

    /**
     * 提交
     */
    @NonNull
    public final TextView tvCommit;

    /**
     * 渠道注册
     */
    @NonNull
    public final TextView tvRegisterChannel;

    /**
     * Bound from R.id.submitTv as a TextView, separately from tvCommit; bind requires both to be
     * present.
     */
    @NonNull
    public final TextView submitTv;

    /**
     * Arguments are positional, and four of them are TextViews or EditTexts of matching type.
     * Swapping accountEt and pwdEt, for example, would compile and would bind them the wrong way
     * round.
     */
    private ActivityModifyPwdBinding(
            @NonNull RelativeLayout rootView,
            @NonNull EditText accountEt,
            @NonNull EditText pwdEt,
            @NonNull TextView tvCommit,
            @NonNull TextView tvRegisterChannel, @NonNull TextView submitTv) {
        this.rootView = rootView;
        this.accountEt = accountEt;
        this.pwdEt = pwdEt;
        this.tvCommit = tvCommit;
        this.tvRegisterChannel = tvRegisterChannel;
        this.submitTv = submitTv;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityModifyPwdBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityModifyPwdBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates with attachToRoot false so that the new root is returned; it is added to parent
        // by hand only when attachToParent is true, which then requires a non-null parent.
        View root = inflater.inflate(R.layout.activity_modify_pwd, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityModifyPwdBinding bind(@NonNull View rootView) {
        int id;
        missingId:
        {
            // The search covers the root's children and their descendants, not the root itself. If
            // accountEt is absent, no other ID is checked and the error names accountEt.
            id = R.id.accountEt;
            EditText accountEt = ViewBindings.findChildViewById(rootView, id);
            if (accountEt == null) {
                break missingId;
            }

            id = R.id.pwdEt;
            EditText pwdEt = ViewBindings.findChildViewById(rootView, id);
            if (pwdEt == null) {
                break missingId;
            }

            id = R.id.tvCommit;
            TextView tvCommit = ViewBindings.findChildViewById(rootView, id);
            if (tvCommit == null) {
                break missingId;
            }

            // The layout ID tv_register_channel becomes the field tvRegisterChannel, by dropping
            // each underscore and upper-casing the following letter.
            id = R.id.tv_register_channel;
            TextView tvRegisterChannel = ViewBindings.findChildViewById(rootView, id);
            if (tvRegisterChannel == null) {
                break missingId;
            }

            id = R.id.submitTv;
            TextView submitTv = ViewBindings.findChildViewById(rootView, id);
            if (submitTv == null) {
                break missingId;
            }

            // Reached only when every lookup has returned a view. A root that is not a
            // RelativeLayout fails here with a ClassCastException.
            return new ActivityModifyPwdBinding(
                    (RelativeLayout) rootView, accountEt, pwdEt, tvCommit, tvRegisterChannel,
                    submitTv);
        }
        // Names the ID of the first failed lookup; for example, a missing pwdEt yields a message
        // ending in id/pwdEt.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
