/*
 * Binds the views of the adapter_down_list_new layout to typed final fields, so callers reach them
 * without repeated lookups. A caller either inflates the layout through inflate, which hands the
 * new root to bind, or passes an already inflated root straight to bind. bind looks up twelve
 * child views by resource id in a fixed order and builds the binding only when every one is found;
 * otherwise it throws, naming the first absent id. getRoot returns the root RelativeLayout given
 * to the constructor.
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

import com.airbnb.lottie.LottieAnimationView;
import com.nornenix.hhvideo.R;
import com.timqi.sectorprogressview.SectorProgressView;

public final class AdapterDownListNewBinding implements ViewBinding {
    /**
     * Root of the inflated layout, returned by getRoot; it is a different view from rlItem, which
     * is a child found by id.
     */
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final SectorProgressView downloadProgress;

    @NonNull
    public final ImageView iconImg;

    @NonNull
    public final ImageView ivChecked;

    @NonNull
    public final ImageView ivChecked1;

    @NonNull
    public final LinearLayout llMovieCount;

    @NonNull
    public final TextView percentTv;

    @NonNull
    public final RelativeLayout rlItem;

    @NonNull
    public final TextView speedTv;

    @NonNull
    public final TextView titleTv;

    @NonNull
    public final TextView tvMovieCount;

    @NonNull
    public final TextView typeTv;

    /**
     * Filled from the view whose id is wait, so search the layout for wait rather than waitView
     * when tracing this view.
     */
    @NonNull
    public final LottieAnimationView waitView;

    /**
     * Private, so instances come only from bind, which has already confirmed that every argument
     * was found in the layout.
     */
    private AdapterDownListNewBinding(@NonNull RelativeLayout rootView,
            @NonNull SectorProgressView downloadProgress, @NonNull ImageView iconImg,
            @NonNull ImageView ivChecked, @NonNull ImageView ivChecked1,
            @NonNull LinearLayout llMovieCount, @NonNull TextView percentTv,
            @NonNull RelativeLayout rlItem, @NonNull TextView speedTv,
            @NonNull TextView titleTv, @NonNull TextView tvMovieCount, @NonNull TextView typeTv,
            @NonNull LottieAnimationView waitView) {
        this.rootView = rootView;
        this.downloadProgress = downloadProgress;
        this.iconImg = iconImg;
        this.ivChecked = ivChecked;
        this.ivChecked1 = ivChecked1;
        this.llMovieCount = llMovieCount;
        this.percentTv = percentTv;
        this.rlItem = rlItem;
        this.speedTv = speedTv;
        this.titleTv = titleTv;
        this.tvMovieCount = tvMovieCount;
        this.typeTv = typeTv;
        this.waitView = waitView;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static AdapterDownListNewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates with attachToParent false even when attaching, because inflating with true
        // returns the parent rather than the layout's own root; the parent still supplies layout
        // parameters for the root.
        View root = inflater.inflate(R.layout.adapter_down_list_new, parent, false);
        if (attachToParent) {
            // Adding the view here, after inflation, keeps root pointing at the layout's top view,
            // so bind receives it and not the parent.
            parent.addView(root);
        }
        // Lookups are left to bind, so inflate fails in exactly the same way as bind when a
        // required view is absent.
        return bind(root);
    }

    @NonNull
    public static AdapterDownListNewBinding bind(@NonNull View rootView) {
        // Set before each lookup, so after a break it still holds the id of the view that was
        // missing.
        int id;
        // Labeled block: each failed lookup breaks out to the throw below and skips construction;
        // reaching the return means all twelve lookups succeeded.
        missingId: {
            // Lookups run in this order, so when several views are absent only the first is
            // reported; for example, if download_progress is present but iconImg is not, id holds
            // R.id.iconImg at the break.
            id = R.id.download_progress;
            SectorProgressView downloadProgress = ViewBindings.findChildViewById(rootView, id);
            if (downloadProgress == null) {
                break missingId;
            }

            id = R.id.iconImg;
            ImageView iconImg = ViewBindings.findChildViewById(rootView, id);
            if (iconImg == null) {
                break missingId;
            }

            id = R.id.iv_checked;
            ImageView ivChecked = ViewBindings.findChildViewById(rootView, id);
            if (ivChecked == null) {
                break missingId;
            }

            id = R.id.iv_checked1;
            ImageView ivChecked1 = ViewBindings.findChildViewById(rootView, id);
            if (ivChecked1 == null) {
                break missingId;
            }

            id = R.id.llMovieCount;
            LinearLayout llMovieCount = ViewBindings.findChildViewById(rootView, id);
            if (llMovieCount == null) {
                break missingId;
            }

            id = R.id.percentTv;
            TextView percentTv = ViewBindings.findChildViewById(rootView, id);
            if (percentTv == null) {
                break missingId;
            }

            id = R.id.rl_item;
            RelativeLayout rlItem = ViewBindings.findChildViewById(rootView, id);
            if (rlItem == null) {
                break missingId;
            }

            id = R.id.speedTv;
            TextView speedTv = ViewBindings.findChildViewById(rootView, id);
            if (speedTv == null) {
                break missingId;
            }

            id = R.id.titleTv;
            TextView titleTv = ViewBindings.findChildViewById(rootView, id);
            if (titleTv == null) {
                break missingId;
            }

            id = R.id.tvMovieCount;
            TextView tvMovieCount = ViewBindings.findChildViewById(rootView, id);
            if (tvMovieCount == null) {
                break missingId;
            }

            id = R.id.typeTv;
            TextView typeTv = ViewBindings.findChildViewById(rootView, id);
            if (typeTv == null) {
                break missingId;
            }

            // The local keeps the id's name, wait, and is passed to the constructor as the
            // waitView field.
            id = R.id.wait;
            LottieAnimationView wait = ViewBindings.findChildViewById(rootView, id);
            if (wait == null) {
                break missingId;
            }

            // The cast assumes the layout's root is a RelativeLayout; any other root type fails
            // here with a ClassCastException rather than the missing-id message.
            return new AdapterDownListNewBinding((RelativeLayout) rootView, downloadProgress,
                    iconImg, ivChecked, ivChecked1, llMovieCount, percentTv, rlItem, speedTv,
                    titleTv, tvMovieCount, typeTv, wait);
        }
        // getResourceName turns the numeric id into its full resource name, so the message
        // identifies which view was absent instead of showing a bare integer.
        String missingId = rootView.getResources().getResourceName(id);
        // Failing here, at binding time, stops a layout that lacks a required view from producing
        // a binding with a null field that would only fail later.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
