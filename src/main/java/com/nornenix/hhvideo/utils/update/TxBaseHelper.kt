/*
 * Declares an empty singleton with no members and no state.
 */
package com.nornenix.hhvideo.utils.update

object TxBaseHelper
