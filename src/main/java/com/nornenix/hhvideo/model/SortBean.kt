/*
 * A mutable name and value string pair; both stay empty until assigned.
 */
package com.nornenix.hhvideo.model

class SortBean {
    var name: String = ""
    var value: String = ""
}
