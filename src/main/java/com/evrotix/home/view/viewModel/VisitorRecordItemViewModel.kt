/*
 * Binds one visitor record card: it fills the visit type, time range, status text and colour, and
 * pass mode from the model's item, and drives a selection checkbox. The selected state is read
 * from the shared selectedIds flow at bind time, and changes are reported back through onSelected,
 * so the owner keeps the selected set. Edit mode is observed only once a lifecycle owner is
 * supplied. Each edit-mode value shows or hides the checkbox, shifts the content margin, and
 * unchecks the box when edit mode ends.
 */
package com.evrotix.home.view.viewModel

import android.widget.CheckBox
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import com.blankj.utilcode.util.SizeUtils
import com.belberio.lib.page.adapter.PageViewHolder
import com.belberio.lib.page.card.CardViewModel
import com.belberio.lib.page.group.CardGroupViewModel
import com.belberio.lib.page.model.CardModel
import com.belberio.lib.utils.extensions.collectIn
import com.evrotix.home.model.visitor.VisitorRecordData
import kotlinx.coroutines.flow.StateFlow
import com.belberio.evrotix.R

class VisitorRecordItemViewModel(
    model: CardModel<VisitorRecordData>,
    groupViewModel: CardGroupViewModel?,
    private val editMode: StateFlow<Boolean>,
    private val selectedIds: StateFlow<List<Int>>,
    private val onSelected: ((Int, Boolean) -> Unit)?,
) : CardViewModel<CardModel<VisitorRecordData>>(model, groupViewModel) {
    override fun getLayoutId(): Int = R.layout.item_visitor_record

    override fun bind(viewHolder: PageViewHolder) {
        val checkbox = viewHolder.getView<CheckBox>(R.id.cb_select)
        // The listener is detached before the checked state is restored, so that setting isChecked
        // on a recycled view does not report a selection change for any record.
        checkbox.setOnCheckedChangeListener(null)
        // When there is no item the card is left unfilled and the listener stays detached.
        val record = model.item ?: return
        val id = record.id

        val isSelected = selectedIds.value.contains(id)

        checkbox.isChecked = isSelected

        val container = viewHolder.getView<ConstraintLayout>(R.id.cl_content)
        val containerLp = container.layoutParams as ConstraintLayout.LayoutParams

        checkbox.setOnCheckedChangeListener { _, isChecked ->
            onSelected?.invoke(id, isChecked)
        }

        viewHolder.setText(
            R.id.tv_visit_type,
            visitTypeText()
        ).setText(
            R.id.tv_time_range,
            timeRangeText()
        ).setTextColor(
            R.id.tv_status,
            ContextCompat.getColor(
                viewHolder.itemView.context,
                statusColor()
            )
        ).setText(
            R.id.tv_status,
            viewHolder.itemView.context.getString(statusText())
        ).setText(
            R.id.tv_pass_mode,
            passModeText()
        )
        viewHolder.setLifecycleCallback {
            if (it == null) return@setLifecycleCallback
            editMode.collectIn(it.lifecycleScope) { edit ->
                viewHolder.setGone(R.id.cb_select, !edit)
                // The margin follows the checkbox's visibility at this point: 16dp when it is
                // visible and 20dp otherwise.
                containerLp.leftMargin = SizeUtils.dp2px(if (checkbox.isVisible) 16f else 20f)
                // The listener is attached by now, so unchecking here also calls onSelected(id,
                // false) for a box that was checked.
                if (!edit) {
                    // 不是编辑模式，清除checkbox的选中状态
                    checkbox.isChecked = false
                }
            }
        }
    }

    /**
     * Each text helper returns an empty string when the item or its field is null.
     */
    fun passModeText(): String = model.item?.passModeDesc.orEmpty()

    /**
     * Status 1 maps to the active colour, and any other value or a missing item maps to inactive;
     * statusText applies the same rule to its string.
     */
    fun statusColor(): Int =
        if (model.item?.status == 1) R.color.visitor_status_active else R.color.visitor_status_inactive

    fun statusText(): Int =
        if (model.item?.status == 1) R.string.visitor_status_active else R.string.visitor_status_inactive

    fun timeRangeText(): String = model.item?.timeRangeDesc.orEmpty()

    fun visitTypeText(): String = model.item?.visitTypeDesc.orEmpty()
}
