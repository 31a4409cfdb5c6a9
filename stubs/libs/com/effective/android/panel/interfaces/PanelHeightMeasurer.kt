// Stand-in for PanelSwitchHelper (com.effective.android.panel): gives the height of the panel
// that a trigger view opens.
package com.effective.android.panel.interfaces

interface PanelHeightMeasurer {
    /** Whether the panel takes the keyboard's height once that is known. */
    fun synchronizeKeyboardHeight(): Boolean

    fun getTargetPanelDefaultHeight(): Int

    fun getPanelTriggerId(): Int
}

class PanelHeightMeasurerBuilder : PanelHeightMeasurer {
    private var defaultHeight: () -> Int = { 0 }
    private var triggerId: () -> Int = { -1 }
    private var synchronize: () -> Boolean = { true }

    override fun synchronizeKeyboardHeight(): Boolean = synchronize()

    override fun getTargetPanelDefaultHeight(): Int = defaultHeight()

    override fun getPanelTriggerId(): Int = triggerId()

    fun getTargetPanelDefaultHeight(function: () -> Int) {
        defaultHeight = function
    }

    fun getPanelTriggerId(function: () -> Int) {
        triggerId = function
    }

    fun synchronizeKeyboardHeight(function: () -> Boolean) {
        synchronize = function
    }
}
