package com.nornenix.hhvideo.utils.calculator;

import com.nornenix.hhvideo.utils.scroll.ListItem;

/**
 * job: Default single active list item calculator callback.
 */
public class DefaultSingleItemCalculatorCallback implements SingleListViewItemActiveCalculator.Callback<ListItem> {
}
