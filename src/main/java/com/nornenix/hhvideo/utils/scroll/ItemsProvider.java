package com.nornenix.hhvideo.utils.scroll;

/**
 * job: Provides the list items.
 */
public interface ItemsProvider {
}
