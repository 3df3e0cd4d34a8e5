/*
 * Shows each string as the text of tv_content in the item_string row layout.
 */
package app.paging

import com.belberio.evrotix.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class StringItemAdapter : BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_string) {
  override fun convert(holder: BaseViewHolder, item: String) {
    holder.setText(R.id.tv_content, item)
  }
}
