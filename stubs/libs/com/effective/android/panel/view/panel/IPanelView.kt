// Stand-in for PanelSwitchHelper (com.effective.android.panel): a panel opened by a trigger view.
package com.effective.android.panel.view.panel

interface IPanelView {
    fun getBindingTriggerViewId(): Int

    /** Whether a second click on the trigger goes back to the keyboard. */
    fun isTriggerViewCanToggle(): Boolean
}
