/*
 * Holds a name and a URI as two mutable strings.
 */
package com.nornenix.hhvideo.model.screendevice

class CastBean(var mName: String, var mUri: String)
