package com.nornenix.hhvideo.utils.calculator;

/**
 * job:Base class for all items visibility calculator.
 */

public abstract class BaseItemsVisibilityCalculator implements ListItemsVisibilityCalculator {


}
