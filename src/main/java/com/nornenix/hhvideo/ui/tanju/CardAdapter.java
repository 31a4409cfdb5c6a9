/*
 * Adapts a growing list of BaseCardItem objects to StackCardsView, answering each per-position
 * query from the item at that position. addItems appends items in batches and removeItem removes
 * them one at a time, and each change is followed by a notification to the view.
 */
package com.nornenix.hhvideo.ui.tanju;

import android.view.View;
import android.view.ViewGroup;

import com.beyondsw.lib.widget.StackCardsView;

import java.util.ArrayList;
import java.util.List;

public class CardAdapter extends StackCardsView.Adapter{
    private List<BaseCardItem> items;

    @Override
    public int getCount() {
        // A list not yet created reports zero cards, so the view can query the count before any
        // addItems call.
        return items == null ? 0 : items.size();
    }

    @Override
    public int getDismissDirection(int position) {
        // Returns the item's cardWidth field as the dismiss direction; the rotation and swipe
        // queries below read cardGap and topOffset the same way.
        return items.get(position).cardWidth;
    }

    @Override
    public int getMaxRotation(int position) {
        return items.get(position).cardGap;
    }

    @Override
    public int getSwipeDirection(int position) {
        return items.get(position).topOffset;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return items.get(position).getView(convertView,parent);
    }

    @Override
    public boolean isFastDismissAllowed(int position) {
        return items.get(position).enabled;
    }

    public void addItems(List<BaseCardItem> items){
        int len = items == null ? 0 : items.size();
        // Null or empty input returns early without sending a change notification.
        if (len == 0) {
            return;
        }
        if (this.items == null) {
            this.items = new ArrayList<>(len);
        }
        this.items.addAll(items);
        notifyDataSetChanged();
    }

    public BaseCardItem getFirstItem() {
        if(items!=null){
            return items.get(0);
        }
        return null;
    }

    public void removeItem(int index){
        items.remove(index);
        notifyItemRemoved(index);
    }
}
