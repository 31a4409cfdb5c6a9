package com.nornenix.hhvideo.utils.scroll;

/**
 * job: Simple implementation for ListView
 */
public class ListViewItemPositionGetter implements ItemsPositionGetter {
}
