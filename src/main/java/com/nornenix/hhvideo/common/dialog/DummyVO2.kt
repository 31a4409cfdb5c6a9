/*
 * Wraps a list of DummyVO under data, empty by default.
 */
package com.nornenix.hhvideo.common.dialog

data class DummyVO2(val data: List<DummyVO> = emptyList())
