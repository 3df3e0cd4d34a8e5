/*
 * Drives one cell of a two-column grid for a service guide entry. bindViewHolder writes the title
 * and description straight into the label layout. applyOffset splits the gutter between the two
 * columns. onCardClick opens the entry's route, then logs a button click and an event.
 */
package com.evrotix.home.view.page

import android.graphics.Rect
import android.view.View
import app.ixrevo.dpToPx
import com.belberio.lib.base.router.toSchemeRouter
import com.belberio.lib.page.adapter.PageViewHolder
import com.belberio.lib.page.card.CardViewModel
import com.belberio.lib.page.group.CardGroupViewModel
import com.belberio.lib.page.model.CardModel
import com.belberio.lib.report.ReportManager
import com.evrotix.home.model.base.IconTitleCardModel
import com.belberio.evrotix.R
import ui.binding.LabelValueBinding

class ServiceGuideCardViewModel(
    cardModel: CardModel<IconTitleCardModel>,
    groupViewModel: CardGroupViewModel
) : CardViewModel<CardModel<IconTitleCardModel>>(cardModel, groupViewModel) {
    override fun getLayoutId(): Int {
        return R.layout.label_value
    }

    override fun applyOffset(outRect: Rect, view: View, position: Int) {
        val space = dpToPx(4f).toInt()
        // Even positions are left-column cells and get 4dp on the right; odd positions get 4dp on
        // the left. For example, positions 2 and 3 leave 8dp between them.
        if (position % 2 == 0) {
            // 左列卡片在右侧增加间距
            outRect.right = space
        } else {
            // 右列卡片在左侧增加间距
            outRect.left = space
        }
    }

    override fun onCardClick(view: View, position: Int) {
        super.onCardClick(view, position)
        model.item?.let {
            it.router.orEmpty().toSchemeRouter()
                .start()

            // The position is reported one-based, so the first cell is logged as 1.
            ReportManager.trackHomePageButtonClick(
                buttonName = it.title,
                buttonAreaType = "服务指南",
                position = position + 1
            )
            ReportManager.trackEvent(
                view.context, "X01005001", mapOf(
                    "service_guide_title" to it.title.toString()
                ))
        }
    }

    override fun bindViewHolder(viewHolder: PageViewHolder) {
        // Binds the item view directly on every call rather than reading a stored binding. With a
        // null item the text views keep their current text.
        val binding = LabelValueBinding.bind(viewHolder.itemView)
        val item = model.item
        item?.let {
            binding.labelText.text = it.title
            binding.valueText.text = it.description
        }
    }
}
