/*
 * Holds one list row's view, adapter index, item data and a change flag; its identity depends only
 * on the index and the view.
 */
package com.nornenix.hhvideo.utils.scroll;

import android.view.View;

import java.util.Objects;

public class ListItemData {
    private View view;
    private Integer indexInAdapter;
    private ListItem listItem;
    private boolean visibleItemChanged;

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        ListItemData that = (ListItemData) o;
        // The item and the change flag are ignored, so rows with an equal index and view compare
        // equal.
        return Objects.equals(indexInAdapter, that.indexInAdapter) &&
                Objects.equals(view, that.view);
    }

    @Override
    public int hashCode() {
        int result = indexInAdapter != null ? indexInAdapter.hashCode() : 0;
        // Null fields count as zero; for example, index 3 with no view hashes to 3 * 31 = 93.
        return result * 31 + (view != null ? view.hashCode() : 0);
    }

    @Override
    public String toString() {
        return "ListItemData{" +
                "mIndexInAdapter=" + indexInAdapter +
                ", mView=" + view +
                ", mListItem=" + listItem +
                ", mIsVisibleItemChanged=" + visibleItemChanged +
                '}';
    }
}
