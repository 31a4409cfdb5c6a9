/*
 * Gives typed access to the views of activity_movie, whose root must be a CoordinatorLayout.
 * inflate creates the tree and passes its root to bind. bind looks up sixteen required children by
 * ID in field order, including a ConsecutiveScrollerLayout from the consecutivescroller library
 * and two fields typed only as View. If all are found they go to the private constructor; the
 * first absent ID instead ends the lookups with a NullPointerException naming it.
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
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.donkingliang.consecutivescroller.ConsecutiveScrollerLayout;
import com.nornenix.hhvideo.R;

/**
 * {@link ActivityMovieBinding} 类封装了 {@code activity_movie} 中包含的视图。
 * 属性只读。
 */
public final class ActivityMovieBinding implements ViewBinding {
	@NonNull
	private final CoordinatorLayout rootView;

	/**
	 * 后退
	 */
	@NonNull
	public final ImageView btnBack;

	/**
	 * 收藏
	 */
	@NonNull
	public final ImageView btnFavorite;

	/**
	 * 播放视频
	 */
	@NonNull
	public final TextView btnPlaymovie;

	/**
	 * 搜索
	 */
	@NonNull
	public final ImageView btnSearch;

	/**
	 * 分享
	 */
	@NonNull
	public final ImageView btnShare;

	/**
	 * 切换视频线路
	 */
	@NonNull
	public final TextView btnSwitchline;

	/**
	 * 顶部图片
	 */
	@NonNull
	public final ImageView imageTopView;

	/**
	 * 内容
	 */
	@NonNull
	public final LinearLayout llContent;

	/**
	 * 描述
	 */
	@NonNull
	public final TextView movieDesc;

	/**
	 * 工具栏
	 */
	@NonNull
	public final RelativeLayout movieToolbar;

	/**
	 * RecyclerView bound from R.id.rv_homeItemView. testRecyclerView below is a second, separate
	 * RecyclerView with its own ID, and both must exist.
	 */
	@NonNull
	public final RecyclerView rvHomeItemView;

	/**
	 * 父视图布局
	 */
	@NonNull
	public final ConsecutiveScrollerLayout scrollParentView;

	@NonNull
	public final LinearLayout segmentDesc;

	/**
	 * Typed as plain View, so the layout may use any widget for this ID; bind checks only that it
	 * is present.
	 */
	@NonNull
	public final View peekAnchorView;

	@NonNull
	public final RecyclerView testRecyclerView;

	/**
	 * Also typed as plain View: only the presence of touchBlockView is required, not any
	 * particular widget class.
	 */
	@NonNull
	public final View touchBlockView;

	/**
	 * Arguments are positional. Several share a type, such as btnBack, btnFavorite, btnSearch and
	 * btnShare, so a swap among them compiles but binds the wrong buttons.
	 */
	private ActivityMovieBinding(
		@NonNull CoordinatorLayout rootView,
		@NonNull ImageView btnBack,
		@NonNull ImageView btnFavorite,
		@NonNull TextView btnPlaymovie,
		@NonNull ImageView btnSearch,
		@NonNull ImageView btnShare,
		@NonNull TextView btnSwitchline,
		@NonNull ImageView imageTopView,
		@NonNull LinearLayout llContent,
		@NonNull TextView movieDesc,
		@NonNull RelativeLayout movieToolbar,
		@NonNull RecyclerView rvHomeItemView,
		@NonNull ConsecutiveScrollerLayout scrollParentView,
		@NonNull LinearLayout segmentDesc, @NonNull View peekAnchorView,
		@NonNull RecyclerView testRecyclerView, @NonNull View touchBlockView) {
		this.rootView = rootView;
		this.btnBack = btnBack;
		this.btnFavorite = btnFavorite;
		this.btnPlaymovie = btnPlaymovie;
		this.btnSearch = btnSearch;
		this.btnShare = btnShare;
		this.btnSwitchline = btnSwitchline;
		this.imageTopView = imageTopView;
		this.llContent = llContent;
		this.movieDesc = movieDesc;
		this.movieToolbar = movieToolbar;
		this.rvHomeItemView = rvHomeItemView;
		this.scrollParentView = scrollParentView;
		this.segmentDesc = segmentDesc;
		this.peekAnchorView = peekAnchorView;
		this.testRecyclerView = testRecyclerView;
		this.touchBlockView = touchBlockView;
	}

	@Override
	@NonNull
	public CoordinatorLayout getRoot() {
		return rootView;
	}

	@NonNull
	public static ActivityMovieBinding inflate(@NonNull LayoutInflater inflater) {
		return inflate(inflater, null, false);
	}

	@NonNull
	public static ActivityMovieBinding inflate(
		@NonNull LayoutInflater inflater,
		@Nullable ViewGroup parent,
		boolean attachToParent) {
		// attachToRoot is false, so inflate returns the new CoordinatorLayout rather than parent;
		// parent, if given, only supplies LayoutParams, and attaching is done by hand below.
		View root = inflater.inflate(R.layout.activity_movie, parent, false);
		if (attachToParent) {
			parent.addView(root);
		}
		return bind(root);
	}

	@NonNull
	public static ActivityMovieBinding bind(@NonNull View rootView) {
		int id;
		missingId:
		{
			// Underscore IDs map to camel-case fields; for example, image_topView becomes
			// imageTopView. A missing btn_back stops bind before any other lookup runs.
			id = R.id.btn_back;
			ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
			if (btnBack == null) {
				break missingId;
			}

			id = R.id.btn_favorite;
			ImageView btnFavorite = ViewBindings.findChildViewById(rootView, id);
			if (btnFavorite == null) {
				break missingId;
			}

			id = R.id.btn_playmovie;
			TextView btnPlaymovie = ViewBindings.findChildViewById(rootView, id);
			if (btnPlaymovie == null) {
				break missingId;
			}

			id = R.id.btn_search;
			ImageView btnSearch = ViewBindings.findChildViewById(rootView, id);
			if (btnSearch == null) {
				break missingId;
			}

			id = R.id.btn_share;
			ImageView btnShare = ViewBindings.findChildViewById(rootView, id);
			if (btnShare == null) {
				break missingId;
			}

			id = R.id.btn_switchline;
			TextView btnSwitchline = ViewBindings.findChildViewById(rootView, id);
			if (btnSwitchline == null) {
				break missingId;
			}

			id = R.id.image_topView;
			ImageView imageTopView = ViewBindings.findChildViewById(rootView, id);
			if (imageTopView == null) {
				break missingId;
			}

			id = R.id.ll_content;
			LinearLayout llContent = ViewBindings.findChildViewById(rootView, id);
			if (llContent == null) {
				break missingId;
			}

			id = R.id.movie_desc;
			TextView movieDesc = ViewBindings.findChildViewById(rootView, id);
			if (movieDesc == null) {
				break missingId;
			}

			id = R.id.movie_toolbar;
			RelativeLayout movieToolbar = ViewBindings.findChildViewById(rootView, id);
			if (movieToolbar == null) {
				break missingId;
			}

			id = R.id.rv_homeItemView;
			RecyclerView rvHomeItemView = ViewBindings.findChildViewById(rootView, id);
			if (rvHomeItemView == null) {
				break missingId;
			}

			id = R.id.scrollParentView;
			// The generic lookup returns whatever type the assignment expects. The view with ID
			// scrollParentView must therefore be a ConsecutiveScrollerLayout or a subclass of it,
			// or a ClassCastException is thrown here.
			ConsecutiveScrollerLayout scrollParentView = ViewBindings.findChildViewById(rootView, id);
			if (scrollParentView == null) {
				break missingId;
			}

			id = R.id.segmentDesc;
			LinearLayout segmentDesc = ViewBindings.findChildViewById(rootView, id);
			if (segmentDesc == null) {
				break missingId;
			}

			id = R.id.peekAnchorView;
			View peekAnchorView = ViewBindings.findChildViewById(rootView, id);
			if (peekAnchorView == null) {
				break missingId;
			}

			id = R.id.testRecyclerView;
			RecyclerView testRecyclerView = ViewBindings.findChildViewById(rootView, id);
			if (testRecyclerView == null) {
				break missingId;
			}

			id = R.id.touchBlockView;
			View touchBlockView = ViewBindings.findChildViewById(rootView, id);
			if (touchBlockView == null) {
				break missingId;
			}

			// Reached only when all sixteen lookups have succeeded. The cast requires the inflated
			// root to be a CoordinatorLayout.
			return new ActivityMovieBinding((CoordinatorLayout) rootView, btnBack, btnFavorite, btnPlaymovie,
				btnSearch, btnShare, btnSwitchline, imageTopView, llContent, movieDesc, movieToolbar, rvHomeItemView,
				scrollParentView, segmentDesc, peekAnchorView, testRecyclerView, touchBlockView);
		}
		// Names the ID left by the failed lookup. For example, if every view up to segmentDesc is
		// found but peekAnchorView is not, the message ends in id/peekAnchorView.
		String missingId = rootView.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(missingId));
	}
}
