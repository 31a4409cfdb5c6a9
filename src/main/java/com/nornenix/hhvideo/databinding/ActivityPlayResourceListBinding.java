/*
 * Binds the single required RecyclerView of activity_play_resource_list under a RelativeLayout
 * root. inflate creates the tree and passes it to bind, which either wraps the tree or throws a
 * NullPointerException naming the recyclerView ID.
 */
package com.nornenix.hhvideo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.nornenix.hhvideo.R;

/**
 * {@link ActivityPlayResourceListBinding} 类封装了 {@code activity_play_resource_list} 中包含的视图。
 * 属性只读。
 */
public final class ActivityPlayResourceListBinding implements ViewBinding {
	@NonNull
	private final RelativeLayout rootView;

	@NonNull
	public final RecyclerView recyclerView;

	private ActivityPlayResourceListBinding(
		@NonNull RelativeLayout rootView,
		@NonNull RecyclerView recyclerView) {
		this.rootView = rootView;
		this.recyclerView = recyclerView;
	}

	@Override
	@NonNull
	public RelativeLayout getRoot() {
		return rootView;
	}

	@NonNull
	public static ActivityPlayResourceListBinding inflate(@NonNull LayoutInflater inflater) {
		return inflate(inflater, null, false);
	}

	@NonNull
	public static ActivityPlayResourceListBinding inflate(
		@NonNull LayoutInflater inflater,
		@Nullable ViewGroup parent,
		boolean attachToParent) {
		// attachToRoot is false so that the new root is returned; it is added to parent only when
		// attachToParent is true, which requires a non-null parent.
		View root = inflater.inflate(R.layout.activity_play_resource_list, parent, false);
		if (attachToParent) {
			parent.addView(root);
		}
		return bind(root);
	}

	@NonNull
	public static ActivityPlayResourceListBinding bind(@NonNull View rootView) {
		int id;
		missingId:
		{
			// The lookup searches the root's children and their descendants, not the root itself,
			// so the RecyclerView cannot be the layout's root element.
			id = R.id.recyclerView;
			RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
			if (recyclerView == null) {
				break missingId;
			}

			return new ActivityPlayResourceListBinding((RelativeLayout) rootView, recyclerView);
		}
		// Reached only when recyclerView is missing, so the message always ends in
		// id/recyclerView.
		String missingId = rootView.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(missingId));
	}
}
