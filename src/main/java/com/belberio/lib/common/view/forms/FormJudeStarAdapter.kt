/*
 * Binds FormJudgeBean items to star rows, marking each star selected from its bean and passing
 * taps on a row to the callback given at construction.
 */
package com.belberio.lib.common.view.forms

import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.belberio.lib.common.view.forms.bean.FormJudgeBean
import databinding.JudgeStarItemBinding
import com.belberio.evrotix.R
import ui.view.setDebouncedClickListener

class FormJudeStarAdapter(
    private val selectCallback: (FormJudgeBean) -> Unit
) :
    BaseQuickAdapter<FormJudgeBean, BaseDataBindingHolder<JudgeStarItemBinding>>(R.layout.form_judge_star_item) {
    override fun convert(
        holder: BaseDataBindingHolder<JudgeStarItemBinding>,
        item: FormJudgeBean
    ) {
        holder.getView<ImageView>(R.id.star).isSelected = item.isSelect
        // The listener captures this bean, so the callback gets the tapped item. Rebinding the
        // holder replaces the listener.
        holder.dataBinding?.root?.setDebouncedClickListener {
            selectCallback.invoke(item)
        }
    }
}
