/*
 * Declares an empty final class with no fields or methods.
 */
package com.nornenix.hhvideo.ui.player;

public final class PlayerPlaceholderOne {
}
