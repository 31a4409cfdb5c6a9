/*
 * Gives each app IM message kind a fixed integer code.
 */
package com.nornenix.hhvideo.im

/**
 * App-level IM message types. The codes sit above the PackageType numbers, so they share
 * MessageHandlerFactory's keys without replacing one.
 */
enum class MessageType(val code: Int) {
    GROUP_CHAT(3001)
}
