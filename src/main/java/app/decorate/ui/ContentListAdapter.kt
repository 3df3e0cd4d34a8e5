/*
 * Renders the same ContentItem rows as ContentItemAdapter, with its own layout, but as a plain
 * BaseQuickAdapter filled once from the constructor list. DecorateCardAdapter builds one per card.
 */
package app.decorate.ui

import android.text.SpannableString
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.belberio.evrotix.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.belberio.lib.common.text.CustomerUrlSpan
import com.evrotix.home.decorate.bean.ContentItem

/**
 * The constructor copies the given list into a new mutable list, so later edits to the caller's
 * list don't reach the adapter; a null list stays null.
 */
class ContentListAdapter(content: List<ContentItem>?) :
    BaseQuickAdapter<ContentItem, BaseViewHolder>(R.layout.content_list_item, content?.toMutableList()) {
    override fun convert(holder: BaseViewHolder, item: ContentItem) {
        holder.setText(R.id.title, item.title)
        val tv = holder.getView<TextView>(R.id.content)
        val dialUri = item.dialUri
        if (dialUri != null) {
            tv.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.icon_link, 0)
            tv.movementMethod = LinkMovementMethod.getInstance()
            val span = SpannableString(item.content)
            val urlSpan = CustomerUrlSpan(dialUri, ContextCompat.getColor(context, R.color.linkColor))
            // The span runs from 0 to the content length, so the whole text is one link to
            // dialUri; for the text "Call us" it covers 0 to 7.
            span.setSpan(urlSpan, 0, item.content?.length ?: 0, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            tv.text = span
        } else {
            tv.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
            holder.setText(R.id.content, item.content)
        }
    }
}
