/*
 * Binds a titled list card of service guide entries: on each bind the header opens the service
 * guide route and logs a click. The content of model.data becomes a page in the nested list, shown
 * through a factory that builds ServiceGuideCardViewModel for IconTitleCardModel items.
 */
package com.evrotix.home.view.card

import com.alibaba.android.arouter.launcher.ARouter
import com.belberio.lib.page.adapter.PageViewHolder
import com.belberio.lib.page.card.CardViewModel
import com.belberio.lib.page.card.CardViewModelFactory
import com.belberio.lib.page.group.CardGroupViewModel
import com.belberio.lib.page.model.CardModel
import com.belberio.lib.page.model.PageModel
import com.belberio.lib.page.nested.layoutManager.LayoutInfo
import com.belberio.lib.report.ReportManager
import com.evrotix.home.model.base.BaseCardModel
import com.evrotix.home.model.base.IconTitleCardModel
import com.evrotix.home.view.page.ServiceGuideCardViewModel
import pagebinding.bindBasePage

class ServiceGuidCard(
    model: BaseCardModel
) : BaseTitleListCard(model) {

    override fun bindViewHolder(pageViewHolder: PageViewHolder) {
        val binding = getViewBinding(pageViewHolder.itemView)

        // The listener is set anew on each bind and replaces the earlier one, so model.title is
        // read at click time.
        binding.headerText.setOnClickListener {
            ARouter.getInstance()
                .build("/home/go/service_guide")
                .withString("title", model.title)
                .navigation()
            ReportManager.trackEvent(it.context, "X01005002")
        }

        model.data?.let { data ->
            val pageModel = PageModel.create(data.content as List<IconTitleCardModel>, 0)
            val layoutInfo = LayoutInfo(2, denominator = 2)
            binding.recyclerView.bindBasePage(layoutInfo = layoutInfo).run {
                // The factory is assigned before replacePage so it is in place for the new page,
                // and any other item type yields null.
                dataProvider.cardFactory = object : CardViewModelFactory {
                    override fun makeCardViewModel(
                        cardModel: CardModel<*>,
                        groupViewModel: CardGroupViewModel
                    ): CardViewModel<CardModel<*>>? {
                        return if (cardModel.item is IconTitleCardModel) {
                            ServiceGuideCardViewModel(cardModel as CardModel<IconTitleCardModel>, groupViewModel) as CardViewModel<CardModel<*>>
                        } else null
                    }
                }
                dataProvider.replacePage(pageModel)
            }
        }

        // This is logged on every bind, even when model.data is null and no list is bound.
        ReportManager.trackEvent(binding.root.context, "X01005003")
    }
}
