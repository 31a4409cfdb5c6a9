/*
 * Empty class with no fields, members or behaviour of its own.
 */
package com.nornenix.hhvideo.model

class HomeSortBean
