/*
 * Binds each FormGroupSelectBean to a row and picks the selected or unselected drawable from its
 * isSelect flag. Row clicks go to the callback supplied by the owning view, which decides how
 * selection changes.
 */
package com.belberio.lib.common.view.forms

import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import databinding.FormGroupSingleItemBinding
import ui.view.setDebouncedClickListener
import com.belberio.evrotix.R

internal class FormGroupSingleSelectAdapter(
  private val selectCallback: (itemData: FormGroupSelectBean) -> Unit
) : BaseQuickAdapter<FormGroupSelectBean, BaseDataBindingHolder<FormGroupSingleItemBinding>>(R.layout.form_group_single_item) {
  private var selectBackground = R.drawable.bg_form_group_item_selected

  private var unselectedBackground = R.drawable.bg_form_group_item_unselected

  override fun convert(holder: BaseDataBindingHolder<FormGroupSingleItemBinding>, item: FormGroupSelectBean) {
    holder.getView<TextView>(R.id.Form_group_single_item_title).setBackgroundResource(
      if (item.isSelect) selectBackground else unselectedBackground
    )

    holder.dataBinding?.item = item

    // This is registered again on every bind, so a recycled row reports the bean it now shows.
    holder.dataBinding?.root?.run { setDebouncedClickListener { selectCallback.invoke(item) } }
  }

  /**
   * Nothing is redrawn here, so only rows bound afterwards use the alt drawables; call it before
   * data arrives.
   */
  fun switchToAltBackground() {
    selectBackground = R.drawable.bg_form_group_item_selected_alt
    unselectedBackground = R.drawable.bg_form_group_item_unselected_alt
  }
}
