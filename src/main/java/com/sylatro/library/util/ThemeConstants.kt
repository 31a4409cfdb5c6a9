/*
 * Declares a class whose body is only an empty companion object.
 */
package com.sylatro.library.util

class ThemeConstants {
    companion object
}
