/*
 * Two page kinds, INTERNAL and EXTERNAL, with no behaviour attached.
 */
package com.nornenix.hhvideo.utils

enum class PageType {
    INTERNAL,EXTERNAL
}
