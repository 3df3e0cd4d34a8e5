/*
 * Binds each CheckedItem into a row of the itemCheckedIcon layout. It copies the item's text,
 * checked flag and enabled flag onto one CheckedTextView, and shows a check icon at the row's end
 * only while the item is checked.
 */
package app.workorder.adapter

import android.widget.CheckedTextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.belberio.evrotix.work_order.DrawableResources
import com.belberio.evrotix.work_order.IdResources
import com.belberio.evrotix.work_order.LayoutResources
import com.belberio.evrotix.work_order.adapter.CheckedItem

class CheckedIconItemAdapter : BaseQuickAdapter<CheckedItem, BaseViewHolder>(
    LayoutResources.itemCheckedIcon, null
) {

    override fun convert(holder: BaseViewHolder, item: CheckedItem) {
        val view = holder.getView<CheckedTextView>(IdResources.checkedText)
        view.text = item.text
        view.isChecked = item.isChecked
        view.isEnabled = item.isEnabled
        // The slots are left, top, right and bottom, and 0 means no drawable. A row rebound from a
        // checked item to an unchecked one therefore loses its icon instead of keeping it.
        view.setCompoundDrawablesWithIntrinsicBounds(
            0,
            0,
            if (item.isChecked) DrawableResources.iconChecked else 0,
            0
        )
    }

}
