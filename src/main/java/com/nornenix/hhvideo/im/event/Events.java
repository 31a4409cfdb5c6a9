/*
 * Declares no fields or methods, so it carries no state or behaviour.
 */
package com.nornenix.hhvideo.im.event;

public class Events {
}
