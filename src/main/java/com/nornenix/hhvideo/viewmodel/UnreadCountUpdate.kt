/*
 * Publishes the count synchronously, so callers must be on the main thread.
 */
package com.nornenix.hhvideo.viewmodel

internal fun ChatRoomModel.updateUnreadCount(count: Int) {
    unreadCount.value = count
}
