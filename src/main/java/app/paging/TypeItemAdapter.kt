/*
 * Shows each TypeItem as its wordName and description, joined by one space, in the tv_type view.
 */
package app.paging

import com.belberio.evrotix.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.belberio.lib.common.model.TypeItem

class TypeItemAdapter : BaseQuickAdapter<TypeItem, BaseViewHolder>(R.layout.item_type) {
  override fun convert(holder: BaseViewHolder, item: TypeItem) {
    holder.setText(R.id.tv_type, "${item.wordName} ${item.description}")
  }
}
