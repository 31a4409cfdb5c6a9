/*
 * Builds the tab's whole view in code from a JSON array of notices kept in the fragment arguments:
 * a horizontally scrolling title row above a MarkdownView that takes the remaining height. The
 * local select function is the one place that changes state; it flags one notice as selected,
 * clears its dot, recolours every title and loads that notice's markdown. Dot and selection
 * changes touch only the objects parsed here, not the JSON in the arguments.
 */
package com.nornenix.hhvideo.common.rewriteannounce

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.HorizontalScrollView
import android.widget.LinearLayout
import androidx.fragment.app.Fragment
import com.sylatro.library.util.GsonUtil
import com.nornenix.hhvideo.common.dialog.CustomTextViewWithDot
import com.nornenix.hhvideo.model.Notice
import us.feras.mdv.MarkdownView

/**
 * One tab of AnnounceDialog2: a row of the tab's notice titles (a red dot on recent ones) and the
 * selected notice's markdown below. Opening a notice clears its dot.
 */
class AnnounceContentFragment : Fragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = requireContext()
        // A null parse result becomes an empty list, leaving only an empty title row and a blank
        // MarkdownView.
        val notices = GsonUtil.fromJson(requireArguments().getString(ARG_NOTICES), Array<Notice>::class.java)
            ?.toList() ?: emptyList()
        val content = MarkdownView(context)
        val titles = LinearLayout(context).apply { orientation = LinearLayout.HORIZONTAL }
        // 12dp in pixels; at density 2.0 each title gets 24px left and right and 12px top and
        // bottom.
        val pad = (12 * resources.displayMetrics.density).toInt()
        val views = notices.map { notice ->
            CustomTextViewWithDot(context).apply {
                text = notice.title
                setPadding(pad, pad / 2, pad, pad / 2)
                showDot = notice.hasRedDot
                titles.addView(this)
            }
        }
        fun select(index: Int) {
            notices.forEachIndexed { i, n -> n.isSelected = i == index }
            notices[index].hasRedDot = false
            views.forEachIndexed { i, v ->
                v.setTextColor(if (i == index) Color.WHITE else Color.parseColor("#99FFFFFF"))
                v.showDot = notices[i].hasRedDot
            }
            content.loadMarkdown(notices[index].content)
        }
        views.forEachIndexed { i, v -> v.setOnClickListener { select(i) } }
        // indexOfFirst gives -1 when no notice is flagged, which coerceAtLeast turns into 0; the
        // isNotEmpty check keeps select from indexing an empty list.
        if (notices.isNotEmpty()) select(notices.indexOfFirst { it.isSelected }.coerceAtLeast(0))
        return LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            addView(HorizontalScrollView(context).apply { addView(titles) })
            addView(content, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f))
        }
    }

    companion object {
        private const val ARG_NOTICES = "notices"

        fun newInstance(noticesJson: String) = AnnounceContentFragment().apply {
            arguments = Bundle().apply { putString(ARG_NOTICES, noticesJson) }
        }
    }
}
