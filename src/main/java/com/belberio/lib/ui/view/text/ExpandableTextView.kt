/*
 * Keeps the full text and an expanded flag, and show() rebuilds the displayed text from them. When
 * expanded it shows all the text plus a "收起" link. When collapsed and the text runs past
 * collapsedLines, it shows a cut version with "…" and a "展开" link. Tapping a link flips the flag
 * and calls show() again. LinkMovementMethod makes the links respond to taps.
 */
package com.belberio.lib.ui.view.text

import android.content.Context
import android.graphics.Color
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.util.AttributeSet
import android.view.View
import androidx.appcompat.widget.AppCompatTextView

/**
 * Text that shows at most [collapsedLines] lines, ending in "展开" to show it all (and "收起" to fold it again).
 * Callers set the text after layout (in post), since the cut depends on the view's width.
 */
class ExpandableTextView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    AppCompatTextView(context, attrs) {

    var collapsedLines = 3
    private var fullText: CharSequence = ""
    private var expanded = false

    init {
        movementMethod = LinkMovementMethod.getInstance()
    }

    fun setExpandableText(text: CharSequence?) {
        fullText = text ?: ""
        // New text always starts collapsed.
        expanded = false
        show()
    }

    private fun show() {
        setText(fullText)
        // The full text is set first. Until the view has a layout, show() returns here, so the
        // full text stays and no link is added.
        val layout = layout ?: return
        if (expanded) {
            setText(SpannableStringBuilder(fullText).appendToggle(" 收起"))
        } else if (layout.lineCount > collapsedLines) {
            // The cut falls 4 characters before the end of the last allowed line, clamped to the
            // text. E.g. a third line ending at offset 120 cuts at 116.
            val end = (layout.getLineEnd(collapsedLines - 1) - 4).coerceIn(0, fullText.length)
            setText(SpannableStringBuilder(fullText.subSequence(0, end)).append("…").appendToggle(" 展开"))
        }
    }

    private fun SpannableStringBuilder.appendToggle(label: String): SpannableStringBuilder {
        val start = length
        append(label)
        setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                expanded = !expanded
                show()
            }

            override fun updateDrawState(ds: TextPaint) {
                ds.color = Color.parseColor("#FF486CB0")
            }
        }, start, length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        return this
    }
}
