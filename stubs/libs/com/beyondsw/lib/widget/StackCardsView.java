// Stand-in for StackCardsView (com.beyondsw.lib.widget): a stack of cards from an adapter, the top
// card drawn over smaller ones behind it; the top card is swiped away by a drag or by removeCover,
// and the listeners hear how far it moved and where it went.
package com.beyondsw.lib.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Moves a dismissed card off the edge and returns an undismissed one to the centre at once, by
 * setting its translation and rotation, with no animation; the library animates both moves.
 */
public class StackCardsView extends FrameLayout {
    public static final int SWIPE_LEFT = 1;
    public static final int SWIPE_RIGHT = 1 << 1;
    public static final int SWIPE_UP = 1 << 2;
    public static final int SWIPE_DOWN = 1 << 3;
    public static final int SWIPE_ALL = SWIPE_LEFT | SWIPE_RIGHT | SWIPE_UP | SWIPE_DOWN;

    private static final int MAX_VISIBLE = 3;
    private static final float SCALE_STEP = 0.08f;
    private static final float DISMISS_FACTOR = 0.4f;

    private final List<OnCardSwipedListener> mListeners = new ArrayList<>();
    private final int mTouchSlop;
    private Adapter mAdapter;
    private int mItemWidth = LayoutParams.MATCH_PARENT;
    private int mItemHeight = LayoutParams.MATCH_PARENT;
    private float mDownX;
    private float mDownY;
    private boolean mDragging;

    public StackCardsView(Context context) {
        this(context, null);
    }

    public StackCardsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public Adapter getAdapter() {
        return mAdapter;
    }

    public void setAdapter(Adapter adapter) {
        if (mAdapter != null) mAdapter.mHost = null;
        mAdapter = adapter;
        if (adapter != null) adapter.mHost = this;
        fillCards();
    }

    /** Sets the size every card is laid out at, centred in this view. */
    public void setItemSize(int itemWidth, int itemHeight) {
        mItemWidth = itemWidth;
        mItemHeight = itemHeight;
        fillCards();
    }

    public void addOnCardSwipedListener(OnCardSwipedListener listener) {
        if (!mListeners.contains(listener)) mListeners.add(listener);
    }

    /** Swipes the top card away in the given direction, e.g. SWIPE_LEFT. */
    public void removeCover(int direction) {
        View cover = cover();
        if (cover == null) return;
        if ((direction & SWIPE_LEFT) != 0) cover.setTranslationX(-getWidth());
        if ((direction & SWIPE_RIGHT) != 0) cover.setTranslationX(getWidth());
        if ((direction & SWIPE_UP) != 0) cover.setTranslationY(-getHeight());
        if ((direction & SWIPE_DOWN) != 0) cover.setTranslationY(getHeight());
        for (OnCardSwipedListener l : new ArrayList<>(mListeners)) l.onCardScrolled(cover, 1f, direction);
        for (OnCardSwipedListener l : new ArrayList<>(mListeners)) l.onCardDismiss(direction);
        // A listener that took the card out of the adapter has refilled the stack already.
        if (cover.getParent() == this) cover.setVisibility(GONE);
    }

    private View cover() {
        for (int i = getChildCount() - 1; i >= 0; i--) {
            if (getChildAt(i).getVisibility() == VISIBLE) return getChildAt(i);
        }
        return null;
    }

    /** Builds the top cards again; card 0 is the last child, so it is drawn on top. */
    void fillCards() {
        removeAllViews();
        int count = mAdapter == null ? 0 : Math.min(mAdapter.getCount(), MAX_VISIBLE);
        for (int position = count - 1; position >= 0; position--) {
            View card = mAdapter.getView(position, null, this);
            addView(card, new LayoutParams(mItemWidth, mItemHeight, Gravity.CENTER));
            float scale = 1f - SCALE_STEP * position;
            card.setScaleX(scale);
            card.setScaleY(scale);
            card.setTranslationY(card.getResources().getDisplayMetrics().density * 8 * position);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            mDownX = ev.getX();
            mDownY = ev.getY();
            mDragging = false;
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE && cover() != null
                && Math.hypot(ev.getX() - mDownX, ev.getY() - mDownY) > mTouchSlop) {
            mDragging = true;
        }
        return mDragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        View cover = cover();
        if (cover == null) return false;
        float dx = ev.getX() - mDownX;
        float dy = ev.getY() - mDownY;
        int direction = Math.abs(dx) >= Math.abs(dy)
                ? (dx < 0 ? SWIPE_LEFT : SWIPE_RIGHT) : (dy < 0 ? SWIPE_UP : SWIPE_DOWN);
        float distance = Math.max(Math.abs(dx), Math.abs(dy));
        float dismissDistance = getWidth() * DISMISS_FACTOR;
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = ev.getX();
                mDownY = ev.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                if ((mAdapter.getSwipeDirection(0) & direction) == 0) return true;
                cover.setTranslationX(dx);
                cover.setTranslationY(dy);
                float progress = dismissDistance > 0 ? Math.min(1f, distance / dismissDistance) : 1f;
                cover.setRotation(Math.signum(dx) * mAdapter.getMaxRotation(0) * progress);
                for (OnCardSwipedListener l : new ArrayList<>(mListeners)) l.onCardScrolled(cover, progress, direction);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mDragging = false;
                int allowed = mAdapter.getDismissDirection(0);
                // A fast flick (over 1dp per ms) dismisses early where the adapter allows it.
                long millis = Math.max(1, ev.getEventTime() - ev.getDownTime());
                boolean fling = mAdapter.isFastDismissAllowed(0) && distance > mTouchSlop
                        && distance / millis > getResources().getDisplayMetrics().density;
                if ((distance > dismissDistance || fling) && (allowed & direction) != 0) {
                    removeCover(direction);
                } else {
                    cover.setTranslationX(0);
                    cover.setTranslationY(0);
                    cover.setRotation(0);
                }
                return true;
            default:
                return false;
        }
    }

    public interface OnCardSwipedListener {
        void onCardDismiss(int direction);

        void onCardScrolled(View view, float progress, int direction);
    }

    public abstract static class Adapter {
        StackCardsView mHost;

        public abstract int getCount();

        public abstract View getView(int position, View convertView, ViewGroup parent);

        public int getSwipeDirection(int position) {
            return SWIPE_ALL;
        }

        public int getDismissDirection(int position) {
            return SWIPE_ALL;
        }

        public boolean isFastDismissAllowed(int position) {
            return true;
        }

        public int getMaxRotation(int position) {
            return 0;
        }

        public final void notifyDataSetChanged() {
            if (mHost != null) mHost.fillCards();
        }

        public final void notifyItemRemoved(int position) {
            if (mHost != null) mHost.fillCards();
        }
    }
}
