/*
 * Binds one row of the visitor invite list. The row shows the visitor's name, valid date and visit
 * state, and the auditing icon appears only in the AUDITING state. A check box reflects whether
 * selectedVisitorItems holds an item with the same visitorId, and toggling it reports through
 * onSelected. The box's visibility follows the editMode flow, and keyType 1 inverts that rule.
 * Tapping the card opens the visitor detail only while the box is not visible.
 */
package com.evrotix.home.view.viewModel

import android.view.View
import android.widget.CheckBox
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.lifecycleScope
import com.alibaba.android.arouter.launcher.ARouter
import com.blankj.utilcode.util.SizeUtils
import com.belberio.lib.page.adapter.PageViewHolder
import com.belberio.lib.page.card.CardViewModel
import com.belberio.lib.page.group.CardGroupViewModel
import com.belberio.lib.page.model.CardModel
import com.belberio.lib.utils.extensions.collectIn
import com.evrotix.home.model.community.InviteCardItemModel
import com.evrotix.home.view.authority.AuthorityTracker
import com.evrotix.home.view.visitor.VisitState
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import kotlinx.coroutines.flow.StateFlow
import com.belberio.evrotix.R

class VisitorInviteItemViewModel(
    model: CardModel<InviteCardItemModel>,
    groupViewModel: CardGroupViewModel?,
    private val editMode: StateFlow<Boolean>,
    private val selectedVisitorItems: StateFlow<List<InviteCardItemModel>>,
    private val keyType: Int,
    private val onSelected: ((InviteCardItemModel, isSelected: Boolean) -> Unit)?
) : CardViewModel<CardModel<InviteCardItemModel>>(model, groupViewModel) {

    override fun getLayoutId() = R.layout.item_visitor_invite

    override fun onCardClick(view: View, position: Int) {
        super.onCardClick(view, position)
        // Opening the detail only happens while the selection box is hidden
        if (view.findViewById<CheckBox>(R.id.cb_select)!!
                .visibility != View.VISIBLE && model.item != null
        ) {
            // The detail route gets the item's id as the string extra "id", and the detail-open
            // event is tracked after navigating.
            ARouter.getInstance().build("/guest/temporary/go/detail")
                .withString("id", model.item?.id).navigation()
            AuthorityTracker.trackGuideDetailOpened()
        }
    }

    override fun bindViewHolder(viewHolder: PageViewHolder) {
        val circleMask = viewHolder.getView<CheckBox>(R.id.cb_select)
        // The old listener is removed before isChecked is restored, so rebinding a recycled row
        // does not send a false selection event through onSelected.
        circleMask.setOnCheckedChangeListener(null)
        // With no item the row stays unbound and the box has no listener.
        val item = model.item ?: return
        viewHolder
            .setText(R.id.tv_name, item.userName)
            .setText(R.id.tv_valid_date, item.validDateText)
            .setGone(R.id.iv_auditing, item.visitState != VisitState.AUDITING)
            .setText(R.id.tv_visit_state, item.visitState.desc)
            .setTextColorRes(R.id.tv_visit_state, VisitState.toStatusCode(item.visitState))
        // Matching uses visitorId rather than object identity, so a copy of the same visitor still
        // shows as checked.
        val isChecked = selectedVisitorItems.value.map { it.visitorId }.contains(item.visitorId)
        circleMask.isChecked = isChecked
        val contentContainer = viewHolder.getView<ConstraintLayout>(R.id.cl_content)
        val clp = contentContainer.layoutParams as ConstraintLayout.LayoutParams
        circleMask.setOnCheckedChangeListener { button, selected ->
            onSelected?.invoke(item, selected)

            SensorsDataAutoTrackHelper.trackViewOnClick(button)
        }
        // Show or hide the selection box whenever the edit mode changes
        viewHolder.setLifecycleCallback { owner ->
            owner?.let {
                editMode.collectIn(owner.lifecycleScope) { editMode ->
                    clp.leftMargin = SizeUtils.dp2px(if (circleMask.visibility == View.VISIBLE) 16f else 20f)
                    // With keyType 1 the box is hidden in edit mode; for other types it is hidden
                    // outside edit mode. Unchecking a hidden box goes through the listener, so a
                    // box that was checked reports onSelected(item, false).
                    if (keyType == 1) {
                        viewHolder.setGone(R.id.cb_select, editMode)
                        if (editMode) {
                            circleMask.isChecked = false
                        }
                    } else {
                        viewHolder.setGone(R.id.cb_select, !editMode)
                        if (!editMode) {
                            circleMask.isChecked = false
                        }
                    }
                }
            }
        }
    }

}
