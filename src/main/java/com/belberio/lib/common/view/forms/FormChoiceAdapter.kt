/*
 * Binds FormGroupSelectBean items into choice rows for a RecyclerView. Each row's icon is drawn
 * from the item's isSelect flag, and row taps are forwarded to the given callback. The adapter
 * only reports taps: the owner must change isSelect and ask for the row to be redrawn.
 */
package com.belberio.lib.common.view.forms

import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.belberio.lib.common.view.forms.bean.FormGroupSelectBean
import app.binding.FormGroupSelectBindingBase
import ui.view.setDebouncedClickListener
import com.belberio.evrotix.R

class FormChoiceAdapter(
    choiceMode: Int,
    private val selectCallback: (FormGroupSelectBean) -> Unit
) : BaseQuickAdapter<FormGroupSelectBean, BaseDataBindingHolder<FormGroupSelectBindingBase>>(
    R.layout.item_form_choice
) {
    // choiceMode 0 is single choice, any other value is multiple choice
    private var selectedIconResId =
        if (choiceMode == 0) R.color.singleSelected else R.color.multiSelected
    private var unselectedIconResId =
        if (choiceMode == 0) R.color.singleUnselected else R.color.multiUnselected

    override fun convert(
        holder: BaseDataBindingHolder<FormGroupSelectBindingBase>,
        item: FormGroupSelectBean
    ) {
        // Colour resources serve as the icon drawable. The selected and unselected pair is picked
        // once from choiceMode when the adapter is built.
        holder.getView<ImageView>(R.id.choiceIcon).setImageResource(
            if (item.isSelect) selectedIconResId else unselectedIconResId
        )
        with(holder.dataBinding) {
            // If dataBinding is null, the bean is not bound and the row gets no click listener.
            this?.setBean(item)
            this?.root?.setDebouncedClickListener { selectCallback(item) }
        }
    }
}
