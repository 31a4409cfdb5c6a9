/*
 * Data class wrapping seqs, an Array<Int> whose reference is fixed but whose elements stay
 * writable.
 */
package com.nornenix.hhvideo.model

data class RevokeMsgBean(
    val seqs: Array<Int>
)
