/*
 * Binds one blacklist row, showing its name and update time plus a checkbox for selection. The
 * checked state is read from the shared selectedIds, and user toggles are reported through
 * onSelected with the item id; the row never changes selectedIds itself. Once the holder has a
 * lifecycle owner, it follows editMode to show or hide the checkbox, set the content margin and
 * uncheck the box when edit mode ends.
 */
package com.evrotix.home.view.viewModel

import android.view.View
import android.widget.CheckBox
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.lifecycleScope
import com.blankj.utilcode.util.SizeUtils
import com.belberio.lib.page.adapter.PageViewHolder
import com.belberio.lib.page.card.CardViewModel
import com.belberio.lib.page.group.CardGroupViewModel
import com.belberio.lib.page.model.CardModel
import com.belberio.lib.utils.extensions.collectIn
import com.evrotix.home.view.model.BlackListItem
import kotlinx.coroutines.flow.StateFlow
import com.belberio.evrotix.R

class BlackListItemViewModel(
    model: CardModel<BlackListItem>,
    groupViewModel: CardGroupViewModel?,

    private val editMode: StateFlow<Boolean>,
    private val selectedIds: StateFlow<List<Int>>,
    private val onSelected: ((Int, Boolean) -> Unit)?,
) :
    CardViewModel<CardModel<BlackListItem>>(model, groupViewModel) {

    override fun getLayoutId(): Int = R.layout.item_black_list


    override fun bind(viewHolder: PageViewHolder) {
        val checkBox = viewHolder.getView<CheckBox>(R.id.cb_select)
        // Removing the listener before setting isChecked stops the restore of a recycled row's
        // state from calling onSelected.
        checkBox.setOnCheckedChangeListener(null)
        // A row without an item returns here, after the listener was removed but before the
        // checkbox state is updated.
        val item = model.item ?: return
        checkBox.isChecked = selectedIds.value.contains(item.id)
        viewHolder
            .setText(R.id.tv_name, item.name)
            .setText(R.id.tv_update_time, item.getUpdateTimeText())
        val constrainLayout = viewHolder.getView<ConstraintLayout>(R.id.cl_content)
        val lp = constrainLayout.layoutParams as ConstraintLayout.LayoutParams
        checkBox.setOnCheckedChangeListener { buttonView, isChecked ->
            onSelected?.invoke(item.id, isChecked)
        }

        viewHolder.setLifecycleCallback { owner ->
            if (owner == null) return@setLifecycleCallback
            editMode.collectIn(owner.lifecycleScope) { editModeIn ->
                viewHolder.setGone(R.id.cb_select, !editModeIn)
                // The margin is picked after setGone, so the visibility reflects the new mode:
                // 16dp while the checkbox shows, 20dp while it is hidden.
                lp.leftMargin = SizeUtils.dp2px(if (checkBox.visibility == View.VISIBLE) 16f else 20f)
                if (!editModeIn) {
                    // The listener is attached by now, so unchecking here calls onSelected(id,
                    // false) for each checked row when edit mode ends.
                    checkBox.isChecked = false
                }
            }
        }
    }
}
