/*
 * Holds a mutable ticket and randstr, both defaulting to empty; not a data class, so equality is
 * by reference.
 */
package com.nornenix.hhvideo.model

class CodeJsBean(
    var ticket: String = "",
    var randstr: String = ""

)
