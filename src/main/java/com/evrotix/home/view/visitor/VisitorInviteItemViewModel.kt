/*
 * Card view model for one visitor invite row, binding an InviteCardItemModel to its layout and
 * taking part in multi-select deletion. The checked state is kept both in a LiveData and on the
 * item, and each user toggle posts a "delete_check" event. While bound, the row listens for
 * "delete_record" events to show or hide its checkbox and shift its content margin. A tap opens
 * the visitor detail page only when the checkbox is not shown.
 */
package com.evrotix.home.view.visitor

import android.view.View
import android.widget.CheckBox
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.MutableLiveData
import checkable.CheckableItem
import com.alibaba.android.arouter.launcher.ARouter
import com.blankj.utilcode.util.SizeUtils
import com.belberio.lib.page.adapter.PageViewHolder
import com.belberio.lib.page.card.BaseCardViewModel
import com.belberio.lib.page.group.CardGroupViewModel
import com.belberio.lib.page.model.CardModel
import com.evrotix.home.R
import com.evrotix.home.model.community.DeleteItemModel
import com.evrotix.home.model.community.InviteCardItemModel
import com.evrotix.home.view.authority.VisitorAuthority
import event.EventBus
import event.EventMessage

class VisitorInviteItemViewModel(
    model: CardModel<InviteCardItemModel>,
    groupViewModel: CardGroupViewModel,
) : BaseCardViewModel<CardModel<InviteCardItemModel>>(model, groupViewModel), CheckableItem {

    /**
     * Seeded from the item's flag, and false when the item is null.
     */
    private val checked = MutableLiveData(model.item?.checked ?: false)

    override fun getChecked(): MutableLiveData<Boolean> = checked

    override fun getLayoutId(): Int = R.layout.card_visitor_invite_item

    /**
     * Sent under the "visitorIds" key; both fields are null when the item is null.
     */
    override fun getDeleteParams(): Pair<String, DeleteItemModel>? {
        return "visitorIds" to DeleteItemModel(
            cardModel.item?.visitorId,
            cardModel.item?.recordType
        )
    }

    override fun onItemClick(view: View, position: Int) {
        super.onItemClick(view, position)
        val checkBoxVisibility = view.findViewById<CheckBox>(R.id.cb).visibility
        // open the detail page only when not in selection mode
        if (checkBoxVisibility != View.VISIBLE) {
            // Does nothing when the item is null; after navigating, VisitorAuthority.onOpenDetail
            // is called.
            cardModel.item?.let {
                ARouter.getInstance().build("/guest/temporary/go/detail")
                    .withString("id", it.id)
                    .navigation()
                VisitorAuthority.onOpenDetail()
            }
        }
    }

    override fun bindViewHolder(viewHolder: PageViewHolder) {

        // The old listener is cleared first so that restoring isChecked on a recycled row does not
        // post a spurious event.
        val checkBox = viewHolder.getView<CheckBox>(R.id.cb).apply {
            setOnCheckedChangeListener(null)
        }
        cardModel.item?.let {
            checkBox.isChecked = it.checked
            viewHolder.setText(R.id.tv_title, it.title)
                .setText(R.id.tv_sub_title, it.subTitle)
                .setGone(R.id.auditing_tag, it.visitState != VisitState.AUDITING)
                .setText(R.id.tv_state, it.visitState.label)
                .setGone(R.id.cb, !it.showCheckBox)
                .setTextColorRes(R.id.tv_state, VisitState.textColorOf(it.visitState))
        }

        val constraintLayout = viewHolder.getView<ConstraintLayout>(R.id.cl_content)
        val layoutParams = constraintLayout.layoutParams as ConstraintLayout.LayoutParams

        // Set after the state is restored, so it only reacts to user toggles; "delete_check"
        // carries true whether the box was checked or unchecked.
        checkBox.setOnCheckedChangeListener { buttonView, isChecked ->
            checked.value = isChecked
            cardModel.item?.checked = isChecked
            EventBus.post("delete_check", EventMessage(value = true))
        }

        viewHolder.observe {
            // No event subscription is made when the holder supplies null.
            if (it == null) return@observe
            EventBus.observe("delete_record", it) { message: EventMessage ->
                val deleteChecked = message.value?.let {
                    it == viewHolder.itemView.resources.getString(R.string.delete_mode)
                } ?: false

                cardModel.item?.let {
                    // In delete mode the checkbox follows showCheckBox, otherwise it is inverted:
                    // with showCheckBox true it is visible in delete mode and hidden otherwise.
                    if (deleteChecked) {
                        viewHolder.setGone(R.id.cb, !it.showCheckBox)
                    } else {
                        viewHolder.setGone(R.id.cb, it.showCheckBox)
                    }
                }

                refreshState()

                // update margin according to checkBox
                if (checkBox.visibility == View.VISIBLE) {
                    layoutParams.leftMargin = SizeUtils.dp2px(16f)
                } else {
                    layoutParams.leftMargin = SizeUtils.dp2px(20f)
                }
            }
        }
    }
}
