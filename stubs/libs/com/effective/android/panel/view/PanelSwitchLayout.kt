// Stand-in for PanelSwitchHelper (com.effective.android.panel): the layout that switches between
// the keyboard, one of its panels, and neither. Children: a content container (holding the input
// field and the trigger views), then a PanelContainer.
package com.effective.android.panel.view

import android.content.Context
import android.content.res.Configuration
import android.util.AttributeSet
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.LinearLayout
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import com.effective.android.panel.interfaces.PanelHeightMeasurer
import com.effective.android.panel.interfaces.listener.OnEditFocusChangeListener
import com.effective.android.panel.interfaces.listener.OnKeyboardStateListener
import com.effective.android.panel.interfaces.listener.OnPanelChangeListener
import com.effective.android.panel.interfaces.listener.OnViewClickListener
import com.effective.android.panel.view.content.RelativeContentContainer
import com.effective.android.panel.view.panel.PanelContainer
import com.effective.android.panel.view.panel.PanelView

/**
 * Keeps one state value (none, keyboard, or the shown PanelView), and that value is changed only
 * in setState. setState shows the chosen panel in the PanelContainer. With contentScrollOutside
 * and a panel shown, it also fixes the content at the layout's full height and shifts the content
 * and the container up by the panel height. bind() must run first: it wires the input field's
 * focus and click, each panel's trigger view, and an IME insets listener that records the keyboard
 * height. A panel's height is that recorded height unless its measurer turns syncing off, then the
 * measurer's default, then 250 dp.
 */
class PanelSwitchLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs) {
    private var viewClickListeners: List<OnViewClickListener> = emptyList()
    private var panelChangeListeners: List<OnPanelChangeListener> = emptyList()
    private var keyboardListeners: List<OnKeyboardStateListener> = emptyList()
    private var focusListeners: List<OnEditFocusChangeListener> = emptyList()
    private var heightMeasurers: List<PanelHeightMeasurer> = emptyList()
    private var contentScrollOutside = true
    private var editText: EditText? = null
    private var keyboardShown = false
    private var keyboardHeight = 0

    /** STATE_NONE, STATE_KEYBOARD, or the shown PanelView. */
    private var state: Any = STATE_NONE

    init {
        orientation = VERTICAL
    }

    private val content: View? get() = (0 until childCount).map { getChildAt(it) }.firstOrNull { it !is PanelContainer }
    private val panelContainer: PanelContainer? get() = (0 until childCount).map { getChildAt(it) }.filterIsInstance<PanelContainer>().firstOrNull()

    internal fun bind(
        viewClick: List<OnViewClickListener>, panelChange: List<OnPanelChangeListener>, keyboard: List<OnKeyboardStateListener>,
        focus: List<OnEditFocusChangeListener>, measurers: List<PanelHeightMeasurer>, scrollOutside: Boolean
    ) {
        viewClickListeners = viewClick
        panelChangeListeners = panelChange
        keyboardListeners = keyboard
        focusListeners = focus
        heightMeasurers = measurers
        contentScrollOutside = scrollOutside
        editText = (content as? RelativeContentContainer)?.findEditText()
        editText?.setOnFocusChangeListener { v, hasFocus ->
            focusListeners.forEach { it.onFocusChange(v, hasFocus) }
            if (hasFocus && state != STATE_KEYBOARD) toKeyboardState()
        }
        editText?.setOnClickListener { if (state != STATE_KEYBOARD) toKeyboardState() }
        panelContainer?.panels?.forEach { panel ->
            rootView.findViewById<View>(panel.getBindingTriggerViewId())?.setOnClickListener { trigger ->
                viewClickListeners.forEach { it.onClickBefore(trigger) }
                if (state !== panel) showPanel(panel) else if (panel.isTriggerViewCanToggle()) toKeyboardState()
            }
        }
        panelContainer?.show(null, 0)
        ViewCompat.setOnApplyWindowInsetsListener(this) { _, insets ->
            val visible = insets.isVisible(WindowInsetsCompat.Type.ime())
            val height = insets.getInsets(WindowInsetsCompat.Type.ime()).bottom
            if (visible) keyboardHeight = height
            if (visible != keyboardShown) {
                keyboardShown = visible
                keyboardListeners.forEach { it.onKeyboardChange(visible, height) }
            }
            insets
        }
    }

    private fun toKeyboardState() {
        val edit = editText ?: return
        setState(STATE_KEYBOARD, null, 0)
        edit.requestFocus()
        imm().showSoftInput(edit, 0)
        panelChangeListeners.forEach { it.onKeyboard() }
    }

    fun resetState() {
        if (state == STATE_NONE) return
        hideKeyboard()
        setState(STATE_NONE, null, 0)
        panelChangeListeners.forEach { it.onNone() }
    }

    private fun showPanel(panel: PanelView) {
        val measurer = heightMeasurers.firstOrNull { it.getPanelTriggerId() == panel.getBindingTriggerViewId() }
        val defaultHeight = measurer?.getTargetPanelDefaultHeight() ?: 0
        val height = if (keyboardHeight > 0 && measurer?.synchronizeKeyboardHeight() != false) keyboardHeight
        else if (defaultHeight > 0) defaultHeight else (resources.displayMetrics.density * DEFAULT_PANEL_DP).toInt()
        val oldWidth = panel.width
        val oldHeight = panel.height
        hideKeyboard()
        setState(panel, panel, height)
        val portrait = resources.configuration.orientation != Configuration.ORIENTATION_LANDSCAPE
        panelChangeListeners.forEach {
            it.onPanel(panel)
            it.onPanelSizeChange(panel, portrait, oldWidth, oldHeight, width, height)
        }
    }

    /** With contentScrollOutside the content keeps its height and slides up over the panel. */
    private fun setState(newState: Any, panel: PanelView?, panelHeight: Int) {
        state = newState
        panelContainer?.show(panel, panelHeight)
        val content = content ?: return
        val lp = content.layoutParams as LayoutParams
        if (contentScrollOutside && panel != null) {
            lp.height = height
            lp.weight = 0f
        } else {
            lp.height = 0
            lp.weight = 1f
        }
        content.layoutParams = lp
        val shift = if (contentScrollOutside && panel != null) -panelHeight.toFloat() else 0f
        content.translationY = shift
        panelContainer?.translationY = shift
    }

    private fun hideKeyboard() {
        editText?.let { imm().hideSoftInputFromWindow(it.windowToken, 0) }
    }

    private fun imm() = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager

    private companion object {
        const val STATE_NONE = "none"
        const val STATE_KEYBOARD = "keyboard"
        const val DEFAULT_PANEL_DP = 250
    }
}
