package com.nornenix.hhvideo.utils.scroll;

/**
 * job: Help detect scroll move direction
 */
public class ScrollDirectionDetector {
    /**
     * Scroll move direction enum.
     */
    public enum ScrollDirection {
        /**
         * Only two directions; there is no value for "not scrolling".
         */
        UP, DOWN
    }
    /**
     * Listener for detected scroll events.
     */
    public interface OnDetectScrollListener {

    }
}
