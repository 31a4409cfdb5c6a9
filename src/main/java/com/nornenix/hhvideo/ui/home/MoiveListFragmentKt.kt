/*
 * Declares an empty class with no members.
 */
package com.nornenix.hhvideo.ui.home

class MoiveListFragmentKt
