/*
 * Binds ContentItem rows for a load-more list. The title is always set. The content is plain text,
 * or, when dialUri is set, one clickable span with a trailing link icon. TraceInfoAdapter creates
 * one of these per basic-info row.
 */
package app.decorate.ui

import android.text.SpannableString
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.belberio.evrotix.R
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.belberio.lib.common.text.CustomerUrlSpan
import com.evrotix.home.decorate.bean.ContentItem
import ui.loadmore.LoadMoreAdapter

class ContentItemAdapter : LoadMoreAdapter<ContentItem>(R.layout.content_item) {
    override fun convert(holder: BaseViewHolder, item: ContentItem) {
        holder.setText(R.id.title, item.title)
        val tv = holder.getView<TextView>(R.id.content)
        val dialUri = item.dialUri
        if (dialUri != null) {
            tv.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.icon_link, 0)
            // Without this movement method the span would draw but ignore taps.
            tv.movementMethod = LinkMovementMethod.getInstance()
            val span = SpannableString(item.content)
            val urlSpan = CustomerUrlSpan(dialUri, ContextCompat.getColor(context, R.color.linkColor))
            span.setSpan(urlSpan, 0, item.content?.length ?: 0, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            tv.text = span
        } else {
            // Rows are recycled, so this clears a link icon that an earlier linked item left
            // behind.
            tv.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
            holder.setText(R.id.content, item.content)
        }
    }
}
