/*
 * Declares an empty singleton object with no members or state.
 */
package com.sylatro.library.util

object AgainstCheatUtil
