/*
 * Serializable wrapper around a list of short videos, empty by default.
 */
package com.nornenix.hhvideo.model

import java.io.Serializable
import java.util.ArrayList

class ShortVideoAllBean(var list: List<ShortVideoBean> = ArrayList()): Serializable
