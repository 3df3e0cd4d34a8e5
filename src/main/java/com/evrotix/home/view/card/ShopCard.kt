/*
 * Binds a titled list card of mall goods. The content of model.data becomes a page in the nested
 * list, the header logs a click with model.router and then opens that route, and each bind sends a
 * fixed report event.
 */
package com.evrotix.home.view.card

import com.belberio.lib.base.router.toSchemeRouter
import com.belberio.lib.common.router.payloadAccessToken
import com.belberio.lib.page.adapter.PageViewHolder
import com.belberio.lib.page.model.PageModel
import com.belberio.lib.page.nested.layoutManager.LayoutInfo
import com.belberio.lib.report.ReportManager
import com.evrotix.home.mall.model.MallGoodsModel
import com.evrotix.home.model.base.BaseCardModel
import pagebinding.bindBasePage

class ShopCard(model: BaseCardModel) : BaseTitleListCard(model) {
    override fun bindViewHolder(pageViewHolder: PageViewHolder) {
        val binding = getViewBinding(pageViewHolder.itemView)

        model.data?.let {
            val pageModel =
                PageModel.create(it.content as List<MallGoodsModel>, 8, 3)
            binding.recyclerView.bindBasePage(layoutInfo = LayoutInfo(2, denominator = 3)).run {
                dataProvider.replacePage(pageModel)
            }
        }
        // The click is tracked before navigation, with the same router string that is then started
        // with the access token payload.
        binding.headerText.setOnClickListener {
            ReportManager.trackEventWithApplication(
                "X01010003",
                mapOf("url" to model.router),
            )
            model.router.toSchemeRouter().payloadAccessToken().start()
        }
        // This runs on every bind, whether or not model.data is present.
        ReportManager.report("X01010001")
    }
}
