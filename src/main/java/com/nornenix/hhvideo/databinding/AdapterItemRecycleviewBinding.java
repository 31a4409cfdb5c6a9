/*
 * Wraps a layout whose root is a RecyclerView so callers can reach it through the ViewBinding
 * interface's getRoot.
 */
package com.nornenix.hhvideo.databinding;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

public final class AdapterItemRecycleviewBinding implements ViewBinding {
    @NonNull
    private RecyclerView rootView;

    @Override
    @NonNull
    public RecyclerView getRoot() {
        return rootView;
    }
}
