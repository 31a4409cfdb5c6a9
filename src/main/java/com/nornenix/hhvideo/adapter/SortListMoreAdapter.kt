/*
 * Declares an empty class with no members or supertype.
 */
package com.nornenix.hhvideo.adapter

class SortListMoreAdapter
