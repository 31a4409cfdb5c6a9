package com.nornenix.hhvideo.utils.scroll;

/**
 * job: Calculate items positions for list.
 */
public interface ItemsPositionGetter {
}
