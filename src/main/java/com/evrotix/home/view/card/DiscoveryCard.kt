/*
 * Shows discovery content as a list in the shared card_list layout with no side margins, and
 * switches to the discovery tab when the header is tapped.
 */
package com.evrotix.home.view.card

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.updateLayoutParams
import app.ixrevo.fillGroups
import com.belberio.lib.page.adapter.PageViewHolder
import com.belberio.lib.page.model.CardModel
import com.belberio.lib.page.model.PageModel
import com.belberio.lib.page.nested.layoutManager.LayoutInfo
import com.belberio.lib.page.report.EventIds
import com.belberio.lib.page.report.ReportModel
import com.evrotix.home.model.base.BaseCardModel
import com.evrotix.home.view.CustomTabView
import app.event.ConsumableEvent
import app.event.EventBus
import pagebinding.bindBasePage

private const val STYLE_TYPE_CARD = 3

class DiscoveryCard(model: BaseCardModel) : BaseTitleListCard(model) {
    override fun bindViewHolder(pageViewHolder: PageViewHolder) {
        val viewBinding = getViewBinding(pageViewHolder.itemView)
        // Runs after getViewBinding, which sets 12dp margins, so these zero values win; swapping
        // the order would bring the margins back.
        viewBinding.cardView.updateLayoutParams<ConstraintLayout.LayoutParams> {
            marginEnd = 0
            marginStart = 0
        }

        if (model.data != null) {
            // Each content element becomes a card with card type 1, style STYLE_TYPE_CARD and a
            // report model with event id X01007002. The safe casts give null instead of throwing
            // when content is not a list.
            val cardModels = (model.data.content as? List<Any>)?.map {
                CardModel(
                    cardType = 1,
                    styleType = STYLE_TYPE_CARD,
                    item = it,
                ).apply { reportInfo = ReportModel(eventIds = EventIds("X01007002")) }
            }

            val pageModel = PageModel(items = cardModels as? ArrayList<CardModel<Any>>).fillGroups()
            viewBinding.recyclerView.bindBasePage(
                layoutInfo = LayoutInfo(2, denominator = 2)
            ).dataProvider.replacePage(
                model = pageModel
            )
        }

        viewBinding.headerText.setOnClickListener {
            // Sends a ConsumableEvent on the home_tab_switch channel carrying the discovery tab
            // id.
            EventBus.send(
                "home_tab_switch",
                ConsumableEvent(value = CustomTabView.TabId.TAB_DISCOVERY)
            )
        }
    }
}
