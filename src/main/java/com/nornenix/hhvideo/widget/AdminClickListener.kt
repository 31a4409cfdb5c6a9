/*
 * Declares an empty interface with no members, so implementing it requires no methods.
 */
package com.nornenix.hhvideo.widget

interface AdminClickListener
