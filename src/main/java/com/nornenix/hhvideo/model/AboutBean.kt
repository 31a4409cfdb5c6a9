/*
 * Pairs an immutable text string with a link string.
 */
package com.nornenix.hhvideo.model

class AboutBean (val text:String,val link:String)
