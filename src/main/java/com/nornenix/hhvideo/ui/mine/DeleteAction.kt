/*
 * Names two delete modes, NORMAL and ALL. The enum holds no data or logic.
 */
package com.nornenix.hhvideo.ui.mine

enum class DeleteAction {
    NORMAL,
    ALL;
}
