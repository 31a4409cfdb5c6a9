/*
 * Declares an empty class with an empty companion object, so it holds no data or behaviour.
 */
package com.nornenix.hhvideo.im

class MockData {
    companion object {
    }
}
