package com.nornenix.hhvideo.utils.scroll;

/**
 * job: Simple implementation for RecyclerView
 */
public class RecyclerViewItemPositionGetter implements ItemsPositionGetter {
}
