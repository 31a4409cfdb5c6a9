/*
 * Pairs an integer mode with a string payload; both are read-only.
 */
package com.nornenix.hhvideo.model

data class QRcode(val mode: Int, val data: String)
