/*
 * Binds each CheckedItem into a row of the itemChecked layout by copying its text, checked flag
 * and enabled flag onto one CheckedTextView. Unlike CheckedIconItemAdapter, it sets no compound
 * drawable.
 */
package app.workorder.adapter

import android.widget.CheckedTextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.belberio.evrotix.work_order.IdResources
import com.belberio.evrotix.work_order.LayoutResources
import com.belberio.evrotix.work_order.adapter.CheckedItem

class CheckedItemAdapter : BaseQuickAdapter<CheckedItem, BaseViewHolder>(
    LayoutResources.itemChecked, null
) {

    override fun convert(holder: BaseViewHolder, item: CheckedItem) {
        val view = holder.getView<CheckedTextView>(IdResources.checkedText)
        view.text = item.text
        view.isChecked = item.isChecked
        // The enabled flag is set apart from the checked flag, so a disabled row still shows
        // whether it is checked.
        view.isEnabled = item.isEnabled
    }

}
