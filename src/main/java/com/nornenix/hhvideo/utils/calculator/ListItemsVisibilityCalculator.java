package com.nornenix.hhvideo.utils.calculator;

/**
 * job:Base interface for all items visibility calculator.
 */

public interface ListItemsVisibilityCalculator {
}
