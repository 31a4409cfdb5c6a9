/*
 * Makes a LinearLayoutManager page one item at a time and reports page events to an
 * OnViewPagerListener. Attaching to a RecyclerView installs a PagerSnapHelper, a child attach
 * listener, a touch listener and a scroll listener. A page is reported selected when scrolling
 * settles with exactly one child laid out, or on finger-up over the first page after a scroll with
 * negative dy. A page is reported released when its view detaches, with the direction taken from
 * the last offset recorded by scrollVerticallyBy or scrollHorizontallyBy.
 */
package com.nornenix.hhvideo.videolist.adapter;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.nornenix.hhvideo.videolist.listener.OnViewPagerListener;

/**
 * 此类用于实现滚动切换播放
 */
public class PagerLayoutManager extends LinearLayoutManager implements View.OnTouchListener {

    private PagerSnapHelper snapHelper;
    private OnViewPagerListener pageListener;
    /**
     * Latest RecyclerView scroll state; 0 is SCROLL_STATE_IDLE.
     */
    private int scrollState = 0;
    /**
     * Last dx or dy passed to the scroll methods; its sign picks the direction given on page
     * release.
     */
    private int lastScrollAmount;
    /**
     * Last dy from onScrolled, read by onTouch for the first-page case.
     */
    private int scrollDy;

    public PagerLayoutManager(Context context) {
        super(context);
        snapHelper = new PagerSnapHelper();
    }

    @Override
    public void onAttachedToWindow(RecyclerView view) {
        // 窗口绑定了的时候
        super.onAttachedToWindow(view);
        //使用PagerSnapHelper来帮助实现实现滚动翻页的效果
        if (view.getOnFlingListener() == null) {
            // Attached only when no fling listener is set, because PagerSnapHelper refuses to
            // attach over an existing one.
            snapHelper.attachToRecyclerView(view);
        }
        // 设置滑动listener，回调OnViewPagerListener
        view.addOnChildAttachStateChangeListener(childAttachListener);
        //设置列表项触摸监听
        view.setOnTouchListener(this);
        view.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

                scrollState = newState;

                if (scrollState == RecyclerView.SCROLL_STATE_IDLE) {
                    View snapView = snapHelper.findSnapView(PagerLayoutManager.this);
                    if (snapView == null) {
                        return;
                    }
                    //这个方法可以返回给定子视图的最终布局位置，在layoutManager的当前状态下
                    int position = getPosition(snapView);
                    // Only fires when exactly one child is laid out, meaning the page has fully
                    // settled; with two partly visible children nothing is reported.
                    if (pageListener != null && getChildCount() == 1) {
                        // The second argument is true only for the last item in the adapter.
                        pageListener.onPageSelected(position, position == getItemCount() - 1, snapView);
                    }
                }
            }


            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                scrollDy = dy;
            }
        });

    }

    //onLayoutChildren做子视图的测量和布局
    //一般与RecyclerView.Adapter中的notifyDataSetXxx()系列方法一起使用(不完全相同)
    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        try {
            // An IndexOutOfBoundsException ends that layout pass without propagating.
            super.onLayoutChildren(recycler, state);
        } catch (IndexOutOfBoundsException ignored) {
            // 忽略布局时的索引越界
        }
    }

    // 子视图绑定到window时，如果只有一个子视图则回调初始化完成；
    // 子视图从window解绑时，按最近一次滚动的方向回调释放
    private final RecyclerView.OnChildAttachStateChangeListener childAttachListener = new RecyclerView.OnChildAttachStateChangeListener() {
        @Override
        public void onChildViewAttachedToWindow(View view) {
            if (pageListener != null) {
                // Fires whenever an attach leaves exactly one child, which includes the first page
                // of a fresh layout.
                if (getChildCount() == 1) {
                    pageListener.onInitComplete();
                }
            }
        }

        @Override
        public void onChildViewDetachedFromWindow(View view) {
            // A zero or positive offset reports true, a negative one false; for example, a last
            // scroll of dy=+40 gives onPageRelease(true, ...).
            if (lastScrollAmount >= 0) {
                if (pageListener != null) {
                    pageListener.onPageRelease(true, getPosition(view), view);
                }
            } else {
                if (pageListener != null) {
                    pageListener.onPageRelease(false, getPosition(view), view);
                }

            }
        }
    };

    // 触摸事件。
    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        //判断是否处于手指离开屏幕的状态
        if (motionEvent.getAction() == MotionEvent.ACTION_UP && snapHelper != null) {
            View snapView = snapHelper.findSnapView(PagerLayoutManager.this);
            if (snapView == null) {
                return false;
            }
            int position = getPosition(snapView);
            // Only the first page gets this finger-up selection, and only if the last onScrolled
            // dy was negative and one child is laid out.
            if (position == 0) {
                if (scrollDy < 0) {// 在首项向上滚动
                    if (pageListener != null && getChildCount() == 1) {
                        pageListener.onPageSelected(position, false, snapView);
                    }
                }
            }
        }
        // Returns false so the RecyclerView still handles the touch itself.
        return false;
    }

    // 设置PageListener的方法
    public void setPageListener(OnViewPagerListener pageListener) {
        this.pageListener = pageListener;
    }

    public boolean hasNoListener() {
        return pageListener == null;
    }

    @Override
    public int scrollHorizontallyBy(int dx, RecyclerView.Recycler recycler, RecyclerView.State state) {
        lastScrollAmount = dx;
        return super.scrollHorizontallyBy(dx, recycler, state);
    }

    @Override
    public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
        lastScrollAmount = dy;
        return super.scrollVerticallyBy(dy, recycler, state);
    }
}
