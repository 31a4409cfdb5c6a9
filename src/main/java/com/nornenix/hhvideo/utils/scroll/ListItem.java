package com.nornenix.hhvideo.utils.scroll;

/**
 * job: Marker interface for list item data
 */
public interface ListItem {
}
