/*
 * Package-private class that declares no members and holds no state.
 */
package com.nornenix.hhvideo.utils.update;

class IOUtils {
}
