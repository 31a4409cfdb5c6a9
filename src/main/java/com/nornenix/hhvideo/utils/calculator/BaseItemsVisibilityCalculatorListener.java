package com.nornenix.hhvideo.utils.calculator;

import com.nornenix.hhvideo.utils.scroll.ScrollDirectionDetector;

/**
 * job:Scroll listener used by the items visibility calculator.
 */
class BaseItemsVisibilityCalculatorListener implements ScrollDirectionDetector.OnDetectScrollListener {
}
