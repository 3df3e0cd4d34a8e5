// Stand-in for the ExpandableTextView widget (com.ctetin.expandabletextviewlibrary), which no registry serves. Only the
// members the app calls: setContent shows the text with each markdown link "[title](target)" as a clickable title that
// calls the link listener; text longer than maxLineCount lines is cut and ends in a "全文" label that calls the
// expand/contract listener (and, when asked, expands the text itself, with "收起" to contract it again).
package com.ctetin.expandabletextviewlibrary

import android.content.Context
import android.graphics.Color
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import com.ctetin.expandabletextviewlibrary.app.LinkType
import com.ctetin.expandabletextviewlibrary.app.StatusType

class ExpandableTextView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = android.R.attr.textViewStyle) :
    AppCompatTextView(context, attrs, defStyleAttr) {

    /** Set when a touch lands on a link or label span, so that tap is the span's and not the view's click. */
    @JvmField
    var linkHit = false
    var maxLineCount = 4
    private var content: String? = null
    private var expanded = false
    private var needRealExpandOrContract = true
    private var linkClickListener: OnLinkClickListener? = null
    private var expandOrContractClickListener: OnExpandOrContractClickListener? = null

    fun interface OnLinkClickListener {
        fun onLinkClickListener(type: LinkType?, content: String?, selfContent: String?)
    }

    fun interface OnExpandOrContractClickListener {
        fun onClick(type: StatusType?)
    }

    fun setLinkClickListener(listener: OnLinkClickListener?) {
        linkClickListener = listener
    }

    fun setExpandOrContractClickListener(listener: OnExpandOrContractClickListener?, needRealExpandOrContract: Boolean) {
        expandOrContractClickListener = listener
        this.needRealExpandOrContract = needRealExpandOrContract
    }

    fun setContent(content: String?) {
        this.content = content
        expanded = false
        text = parse(content ?: "")
        post { applyStatus() }
    }

    /** "[title](target)" becomes title, clickable; the rest stays as it is. */
    private fun parse(source: String): SpannableStringBuilder {
        val builder = SpannableStringBuilder()
        var last = 0
        for (match in LINK.findAll(source)) {
            builder.append(source, last, match.range.first)
            val (title, target) = match.destructured
            val start = builder.length
            builder.append(title)
            builder.setSpan(span(Color.parseColor("#FF486CB0")) {
                linkClickListener?.onLinkClickListener(LinkType.SELF, title, target)
            }, start, builder.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            last = match.range.last + 1
        }
        return builder.append(source, last, source.length)
    }

    private fun applyStatus() {
        val layout = layout ?: return
        val full = parse(content ?: "")
        if (expanded) {
            text = full.appendLabel(" 收起", StatusType.STATUS_CONTRACT)
        } else if (layout.lineCount > maxLineCount) {
            val end = (layout.getLineEnd(maxLineCount - 1) - 4).coerceIn(0, full.length)
            text = SpannableStringBuilder(full.subSequence(0, end)).append("…").appendLabel(" 全文", StatusType.STATUS_EXPAND)
        }
    }

    private fun SpannableStringBuilder.appendLabel(label: String, type: StatusType): SpannableStringBuilder {
        val start = length
        append(label)
        setSpan(span(Color.parseColor("#FF486CB0")) {
            expandOrContractClickListener?.onClick(type)
            if (needRealExpandOrContract) {
                expanded = type == StatusType.STATUS_EXPAND
                text = parse(content ?: "")
                post { applyStatus() }
            }
        }, start, length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        return this
    }

    private fun span(color: Int, onClick: () -> Unit) = object : ClickableSpan() {
        override fun onClick(widget: View) = onClick()
        override fun updateDrawState(ds: TextPaint) {
            ds.color = color
        }
    }

    override fun performClick(): Boolean {
        // A tap on a span is the span's; only other taps reach the view's click listener.
        if (linkHit) {
            linkHit = false
            return true
        }
        return super.performClick()
    }

    /** Handles taps on the spans and marks the view, so its own click listener skips them. */
    open class LocalLinkMovementMethod : LinkMovementMethod() {
        override fun onTouchEvent(widget: TextView, buffer: Spannable, event: MotionEvent): Boolean {
            val x = event.x.toInt() - widget.totalPaddingLeft + widget.scrollX
            val y = event.y.toInt() - widget.totalPaddingTop + widget.scrollY
            val layout = widget.layout
            if (layout != null && (event.action == MotionEvent.ACTION_DOWN || event.action == MotionEvent.ACTION_UP)) {
                val offset = layout.getOffsetForHorizontal(layout.getLineForVertical(y), x.toFloat())
                val hit = buffer.getSpans(offset, offset, ClickableSpan::class.java).isNotEmpty()
                if (hit && widget is ExpandableTextView) {
                    widget.linkHit = true
                }
            }
            return super.onTouchEvent(widget, buffer, event)
        }
    }

    companion object {
        private val LINK = Regex("\\[([^\\]]*)]\\(([^)]*)\\)")
    }
}
