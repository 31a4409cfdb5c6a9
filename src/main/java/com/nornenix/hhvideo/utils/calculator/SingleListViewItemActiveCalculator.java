package com.nornenix.hhvideo.utils.calculator;

import com.nornenix.hhvideo.utils.scroll.ListItem;

/**
 * job: A visibility calculator for single list item.
 */
public class SingleListViewItemActiveCalculator extends BaseItemsVisibilityCalculator {
    /**
     * T must be a ListItem; DefaultSingleItemCalculatorCallback binds it to ListItem itself.
     */
    public interface Callback<T extends ListItem> {
    }

}
