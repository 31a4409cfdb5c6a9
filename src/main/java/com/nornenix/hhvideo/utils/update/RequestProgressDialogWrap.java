/*
 * Public class that declares no fields, constructors or methods.
 */
package com.nornenix.hhvideo.utils.update;

public class RequestProgressDialogWrap {
}
