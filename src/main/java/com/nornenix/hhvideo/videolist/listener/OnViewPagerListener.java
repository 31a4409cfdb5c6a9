package com.nornenix.hhvideo.videolist.listener;

import android.view.View;

/**
 * Page events of PagerLayoutManager.
 */
public interface OnViewPagerListener {

    /** The first page has been laid out. */
    void onInitComplete();

    /** A page has snapped into place; isBottom flags the last item. */
    void onPageSelected(int position, boolean isBottom, View view);

    /** A page has left the screen; isNext is true when the list moved forward. */
    void onPageRelease(boolean isNext, int position, View view);
}
