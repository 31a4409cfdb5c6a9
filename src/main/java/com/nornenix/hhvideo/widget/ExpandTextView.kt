/*
 * bindText styles the TextView and posts show() so that it runs after layout, when the line breaks
 * are known. show() lays out the full text, then either leaves it (short enough) or replaces it
 * with a truncated or full spannable whose trailing label is coloured. It also installs a click
 * listener that calls show() with the opposite state.
 */
package com.nornenix.hhvideo.widget

import android.content.Context
import android.graphics.Color
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.util.TypedValue
import android.widget.TextView
import androidx.annotation.DimenRes

/**
 * Shows a long text in a TextView collapsed to maxLines, ending in "…" and the expand label;
 * a tap shows all of it with the collapse label, a second tap collapses it again. Configured as a
 * builder, then bindText.
 */
class ExpandTextView(private val context: Context) {

    /**
     * Expected to be at least 1, since show() reads the end of line maxLines - 1.
     */
    private var maxLines = 3
    @DimenRes
    private var textSizeRes = 0
    private var textColor = Color.WHITE
    private var expandText = ""
    private var collapseText = ""

    fun maxLines(lines: Int) = apply { maxLines = lines }

    fun textSize(@DimenRes res: Int) = apply { textSizeRes = res }

    fun textColor(color: String) = apply { textColor = Color.parseColor(color) }

    fun expandText(text: String) = apply { expandText = text }

    fun collapseText(text: String) = apply { collapseText = text }

    fun bindText(textView: TextView, text: String) {
        // 0 means no size was set, so the TextView keeps its own text size.
        if (textSizeRes != 0) {
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.resources.getDimension(textSizeRes))
        }
        textView.setTextColor(textColor)
        textView.text = text
        textView.post { show(textView, text, false) }
    }

    private fun show(textView: TextView, text: String, expanded: Boolean) {
        textView.maxLines = Int.MAX_VALUE
        textView.text = text
        // Without a layout (the view is not laid out yet) only the plain full text is set.
        val layout = textView.layout ?: return
        // Short texts need no label and no toggling.
        if (layout.lineCount <= maxLines) {
            textView.setOnClickListener(null)
            return
        }
        val shown = if (expanded) {
            SpannableStringBuilder(text).append(collapseText)
        } else {
            val end = (layout.getLineEnd(maxLines - 1) - expandText.length - 1).coerceAtLeast(0)
            SpannableStringBuilder(text.substring(0, end)).append("…").append(expandText)
        }
        val label = if (expanded) collapseText else expandText
        // The span covers exactly the label, because the label is always the last thing appended.
        shown.setSpan(
            ForegroundColorSpan(Color.parseColor("#FFFF6A00")),
            shown.length - label.length, shown.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        textView.text = shown
        // The listener captures the state to toggle from, so each tap rebuilds the text in the
        // other state.
        textView.setOnClickListener { show(textView, text, !expanded) }
    }
}
