/*
 * Holds a private name string, empty by default, and a companion-held instance that is built on
 * first access.
 */
package com.nornenix.hhvideo.widget

class ConnetAdminDialog {

    private var adminName: String = ""

    companion object{
        /**
         * With LazyThreadSafetyMode.NONE the initializer is not synchronized, so first access must
         * come from a single thread.
         */
        private val lazyInstance by lazy(LazyThreadSafetyMode.NONE) { ConnetAdminDialog() }
    }
}
