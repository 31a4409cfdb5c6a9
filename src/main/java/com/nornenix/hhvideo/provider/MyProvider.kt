/*
 * Subclasses the androidx FileProvider without adding or overriding anything, so it behaves
 * exactly like FileProvider.
 */
package com.nornenix.hhvideo.provider

import androidx.core.content.FileProvider

class MyProvider : FileProvider() {

}
