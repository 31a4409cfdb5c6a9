/*
 * Binds the theme-list layout, rooted in a RelativeLayout, to final typed fields for its loading,
 * empty and list views. inflate builds the layout and passes the root to bind, which finds eight
 * children by id and throws on the first one missing, naming its id.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.nornenix.hhvideo.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * 专题列表页面ViewBinding类
 * 用于绑定专题列表页面的布局和UI组件
 */
public final class ActThemeListBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    /**
     * Here emptyCl is a ConstraintLayout, while the share-detail binding uses the same id for a
     * LinearLayout; each binding casts to its own layout's type.
     */
    @NonNull
    public final ConstraintLayout emptyContainer;

    @NonNull
    public final ProgressBar loadingProgress;

    @NonNull
    public final TextView loadingText;

    @NonNull
    public final LinearLayout loadingLayout;

    @NonNull
    public final ImageView noDataImage;

    @NonNull
    public final TextView noDataText;

    @NonNull
    public final RecyclerView recyclerView;

    /**
     * Found by id as a child of the RelativeLayout root, unlike the share-detail binding, where
     * the refresh layout is the root itself.
     */
    @NonNull
    public final SmartRefreshLayout refreshLayout;

    /**
     * 私有构造函数，由bind方法调用
     * 
     * @param rootView 根布局
     * @param emptyContainer 空数据容器
     * @param loadingProgress 加载进度条
     * @param loadingText 加载文本
     * @param loadingLayout 加载布局
     * @param noDataImage 无数据图标
     * @param noDataText 无数据文本
     * @param recyclerView 列表
     * @param refreshLayout 下拉刷新布局
     */
    private ActThemeListBinding(@NonNull RelativeLayout rootView,
                               @NonNull ConstraintLayout emptyContainer,
                               @NonNull ProgressBar loadingProgress,
                               @NonNull TextView loadingText,
                               @NonNull LinearLayout loadingLayout,
                               @NonNull ImageView noDataImage,
                               @NonNull TextView noDataText,
                               @NonNull RecyclerView recyclerView,
                               @NonNull SmartRefreshLayout refreshLayout) {
        this.rootView = rootView;
        this.emptyContainer = emptyContainer;
        this.loadingProgress = loadingProgress;
        this.loadingText = loadingText;
        this.loadingLayout = loadingLayout;
        this.noDataImage = noDataImage;
        this.noDataText = noDataText;
        this.recyclerView = recyclerView;
        this.refreshLayout = refreshLayout;
    }

    /**
     * 获取根布局
     * 
     * @return 根布局
     */
    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * 从布局填充器创建ViewBinding实例
     * 
     * @param inflater 布局填充器
     * @return ViewBinding实例
     */
    @NonNull
    public static ActThemeListBinding inflate(@NonNull LayoutInflater inflater) {
        // Without a parent, the root's XML layout params are not turned into LayoutParams, and
        // nothing is attached.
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
    public static ActThemeListBinding inflate(@NonNull LayoutInflater inflater,
                                      @Nullable ViewGroup parent, boolean attachToParent) {
        // Attaching stays false so inflate returns the RelativeLayout root, which bind then casts;
        // the parent only supplies LayoutParams.
        View root = inflater.inflate(R.layout.act_theme_list, parent, false);
        if (attachToParent) {
            // Requires a non-null parent when attachToParent is true, otherwise addView throws
            // NullPointerException.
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
    public static ActThemeListBinding bind(@NonNull View rootView) {
        // 使用R文件中的viewId
        int id;

        // Failed lookups break to the throw after this block, and id keeps the id of the lookup
        // that failed.
        missingId:
        {
        id = R.id.emptyCl;
        ConstraintLayout emptyContainer = ViewBindings.findChildViewById(rootView, id);
        if (emptyContainer == null) {
            break missingId;
        }

        // loading_image resolves to a ProgressBar; the generic result is cast at this assignment,
        // so another view class under this id throws ClassCastException.
        id = R.id.loading_image;
        ProgressBar loadingProgress = ViewBindings.findChildViewById(rootView, id);
        if (loadingProgress == null) {
            break missingId;
        }

        id = R.id.loading_txt;
        TextView loadingText = ViewBindings.findChildViewById(rootView, id);
        if (loadingText == null) {
            break missingId;
        }

        id = R.id.loadingView;
        LinearLayout loadingLayout = ViewBindings.findChildViewById(rootView, id);
        if (loadingLayout == null) {
            break missingId;
        }

        id = R.id.noDataImg;
        ImageView noDataImage = ViewBindings.findChildViewById(rootView, id);
        if (noDataImage == null) {
            break missingId;
        }

        id = R.id.noDataText;
        TextView noDataText = ViewBindings.findChildViewById(rootView, id);
        if (noDataText == null) {
            break missingId;
        }

        id = R.id.recyclerView;
        RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
        if (recyclerView == null) {
            break missingId;
        }

        // Last lookup; if it succeeds, all eight children exist and the constructor runs.
        id = R.id.refreshLayout;
        SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
        if (refreshLayout == null) {
            break missingId;
        }

        // Throws ClassCastException if the layout root is not a RelativeLayout.
        return new ActThemeListBinding((RelativeLayout) rootView, 
                emptyContainer,
                loadingProgress,
                loadingText,
                loadingLayout,
                noDataImage,
                noDataText,
                recyclerView,
                refreshLayout);
        }
        // Reached only through a break. For example, if only loadingView were absent, id would
        // hold R.id.loadingView here and the message would carry that view's resource name.
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
