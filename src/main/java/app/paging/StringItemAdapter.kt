package app.paging

import app.res.LayoutIds
import app.res.ViewIds
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class StringItemAdapter : BaseQuickAdapter<String, BaseViewHolder>(LayoutIds.item_string) {
  override fun convert(holder: BaseViewHolder, item: String) {
    // Each string is shown unchanged in the row's content text view.
    holder.setText(ViewIds.tv_content, item)
  }
}
