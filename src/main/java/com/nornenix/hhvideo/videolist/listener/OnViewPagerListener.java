/*
 * Callback contract between the pager layout manager and its owner; page events carry the page's
 * position and its item view, so the owner can attach or detach per-page content.
 */
package com.nornenix.hhvideo.videolist.listener;

import android.view.View;

/**
 * Told by PagerLayoutManager when the first page is laid out, when a page leaves and when one
 * settles as the current page.
 */
public interface OnViewPagerListener {

    void onInitComplete();

    void onPageRelease(boolean isNext, int position, View view);

    void onPageSelected(int position, boolean isBottom, View view);
}
