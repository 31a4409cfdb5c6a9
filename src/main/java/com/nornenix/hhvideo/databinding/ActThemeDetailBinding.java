/*
 * Binds the views of the theme-detail layout, whose root is a CoordinatorLayout, to final typed
 * fields. inflate builds the layout and hands its root to bind, and bind can also be called
 * directly on an existing root. bind resolves fourteen child views by id in a fixed order, and the
 * first missing one aborts with an exception naming its id. An instance therefore exists only when
 * all fourteen are present.
 */
package com.nornenix.hhvideo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.nornenix.hhvideo.R;

import net.center.blurview.ShapeBlurView;

/**
 * 专题详情页面ViewBinding类
 * 用于绑定专题详情页面的布局和UI组件
 */
public final class ActThemeDetailBinding implements ViewBinding {
    /**
     * Exposed only through getRoot; unlike the share-detail binding, no public field refers to the
     * root here.
     */
    @NonNull
    private final CoordinatorLayout rootView;

    @NonNull
    public final AppBarLayout appBar;

    @NonNull
    public final ShapeBlurView blurView;

    @NonNull
    public final TextView descText;

    /**
     * In this layout img_back resolves to an ImageView, whereas the share-detail binding receives
     * a RelativeLayout under the same id.
     */
    @NonNull
    public final ImageView backImage;

    @NonNull
    public final ImageView backgroundImage;

    @NonNull
    public final ImageView movieImage;

    @NonNull
    public final ImageView rotateIcon;

    @NonNull
    public final TextView numberText;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final RelativeLayout backgroundLayout;

    @NonNull
    public final TextView titleText;

    /**
     * This is the AppCompat Toolbar, not android.widget.Toolbar; a layout that used the platform
     * class under this id would make bind fail with ClassCastException.
     */
    @NonNull
    public final Toolbar toolbar;

    @NonNull
    public final CollapsingToolbarLayout toolbarLayout;

    @NonNull
    public final TextView toolbarTitleText;

    /**
     * 私有构造函数，由bind方法调用
     * 
     * @param rootView 根布局
     * @param appBar 应用栏布局
     * @param blurView 模糊视图
     * @param descText 描述文本
     * @param backImage 返回按钮图片
     * @param backgroundImage 背景图片
     * @param movieImage 电影图片
     * @param rotateIcon 旋转图标
     * @param numberText 数字文本
     * @param recyclerView 列表视图
     * @param backgroundLayout 背景布局
     * @param titleText 标题文本
     * @param toolbar 工具栏
     * @param toolbarLayout 可折叠工具栏布局
     * @param toolbarTitleText 工具栏标题文本
     */
    private ActThemeDetailBinding(@NonNull CoordinatorLayout rootView,
                                  @NonNull AppBarLayout appBar,
                                  @NonNull ShapeBlurView blurView,
                                  @NonNull TextView descText,
                                  @NonNull ImageView backImage,
                                  @NonNull ImageView backgroundImage,
                                  @NonNull ImageView movieImage,
                                  @NonNull ImageView rotateIcon,
                                  @NonNull TextView numberText,
                                  @NonNull RecyclerView recyclerView,
                                  @NonNull RelativeLayout backgroundLayout,
                                  @NonNull TextView titleText,
                                  @NonNull Toolbar toolbar,
                                  @NonNull CollapsingToolbarLayout toolbarLayout,
                                  @NonNull TextView toolbarTitleText) {
        // Stores references only; the app bar, collapsing toolbar and toolbar are not linked to
        // each other here, so any such wiring happens in the caller after bind.
        this.rootView = rootView;
        this.appBar = appBar;
        this.blurView = blurView;
        this.descText = descText;
        this.backImage = backImage;
        this.backgroundImage = backgroundImage;
        this.movieImage = movieImage;
        this.rotateIcon = rotateIcon;
        this.numberText = numberText;
        this.recyclerView = recyclerView;
        this.backgroundLayout = backgroundLayout;
        this.titleText = titleText;
        this.toolbar = toolbar;
        this.toolbarLayout = toolbarLayout;
        this.toolbarTitleText = toolbarTitleText;
    }

    /**
     * 获取根布局
     * 
     * @return 根布局
     */
    @Override
    @NonNull
    public CoordinatorLayout getRoot() {
        // Returns the same CoordinatorLayout that bind received, typed so callers need no cast.
        return rootView;
    }

    /**
     * 从布局填充器创建ViewBinding实例
     * 
     * @param inflater 布局填充器
     * @return ViewBinding实例
     */
    @NonNull
    public static ActThemeDetailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * 从布局填充器创建ViewBinding实例
     * 
     * @param inflater 布局填充器
     * @param parent 父视图
     * @param attachToParent 是否将填充的视图添加到父视图
     * @return ViewBinding实例
     */
    @NonNull
    public static ActThemeDetailBinding inflate(@NonNull LayoutInflater inflater,
                                        @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates without attaching, so the returned view is this layout's CoordinatorLayout
        // root; the parent only supplies LayoutParams.
        View root = inflater.inflate(R.layout.act_theme_detail, parent, false);
        if (attachToParent) {
            // Needs a non-null parent whenever attachToParent is true, otherwise addView throws.
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * 从视图创建ViewBinding实例
     * 
     * @param rootView 视图
     * @return ViewBinding实例
     */
    @NonNull
    public static ActThemeDetailBinding bind(@NonNull View rootView) {
        // 使用R文件中的viewId
        int id;

        // Any failed lookup breaks out of this block to the throw below, with id holding the id
        // that was not found.
        missingId:
        {
        // Setting id before each lookup keeps the error message in step with the failing view; if
        // one assignment were dropped, a failure there would report the previous id.
        id = R.id.app_bar;
        AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
        if (appBar == null) {
            break missingId;
        }

        id = R.id.blurview;
        // ShapeBlurView comes from an external library; the unchecked generic result is cast at
        // this assignment, so a different class under blurview throws ClassCastException.
        ShapeBlurView blurView = ViewBindings.findChildViewById(rootView, id);
        if (blurView == null) {
            break missingId;
        }

        id = R.id.descTv;
        TextView descText = ViewBindings.findChildViewById(rootView, id);
        if (descText == null) {
            break missingId;
        }

        id = R.id.img_back;
        ImageView backImage = ViewBindings.findChildViewById(rootView, id);
        if (backImage == null) {
            break missingId;
        }

        id = R.id.img_bg;
        ImageView backgroundImage = ViewBindings.findChildViewById(rootView, id);
        if (backgroundImage == null) {
            break missingId;
        }

        id = R.id.img_movie;
        ImageView movieImage = ViewBindings.findChildViewById(rootView, id);
        if (movieImage == null) {
            break missingId;
        }

        id = R.id.ivRoate;
        ImageView rotateIcon = ViewBindings.findChildViewById(rootView, id);
        if (rotateIcon == null) {
            break missingId;
        }

        id = R.id.numberTv;
        TextView numberText = ViewBindings.findChildViewById(rootView, id);
        if (numberText == null) {
            break missingId;
        }

        id = R.id.recyclerView;
        RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
        if (recyclerView == null) {
            break missingId;
        }

        id = R.id.rlBg;
        RelativeLayout backgroundLayout = ViewBindings.findChildViewById(rootView, id);
        if (backgroundLayout == null) {
            break missingId;
        }

        id = R.id.title;
        TextView titleText = ViewBindings.findChildViewById(rootView, id);
        if (titleText == null) {
            break missingId;
        }

        id = R.id.toolbar;
        Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
        if (toolbar == null) {
            break missingId;
        }

        id = R.id.toolbar_layout;
        CollapsingToolbarLayout toolbarLayout = ViewBindings.findChildViewById(rootView, id);
        if (toolbarLayout == null) {
            break missingId;
        }

        id = R.id.tv_title;
        TextView toolbarTitleText = ViewBindings.findChildViewById(rootView, id);
        if (toolbarTitleText == null) {
            break missingId;
        }

        // Casting here throws ClassCastException if the layout root is not a CoordinatorLayout,
        // even after all children were found.
        return new ActThemeDetailBinding((CoordinatorLayout) rootView, 
                appBar,
                blurView,
                descText,
                backImage,
                backgroundImage,
                movieImage,
                rotateIcon,
                numberText,
                recyclerView,
                backgroundLayout,
                titleText,
                toolbar,
                toolbarLayout,
                toolbarTitleText);
        }
        // Only reachable through a break; the numeric id becomes its resource name, so the
        // exception says which view was missing.
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
