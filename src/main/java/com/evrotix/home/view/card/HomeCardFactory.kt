/*
 * Turns home page data into list cards and records, for each card type string, the Gson Type of
 * that card's content. makeCards passes each card model to makeCard, which picks the card class by
 * the same type strings that init registers. modelClazz looks up the registered Type for a string.
 */
package com.evrotix.home.view.card

import app.ixrevo.Registry
import app.ixrevo.createRegistry
import com.belberio.lib.common.model.PostInfo
import com.belberio.lib.report.ReportManager
import com.google.gson.reflect.TypeToken
import com.evrotix.home.mall.model.MallGoodsModel
import com.evrotix.home.mall.model.MallLifestyleModel
import com.evrotix.home.model.base.BaseCardModel
import com.evrotix.home.model.base.IconTitleCardModel
import com.evrotix.home.model.home.CommunityActivityContent
import com.evrotix.home.model.home.HomePageData
import com.evrotix.home.viewModel.HomeViewModel
import java.lang.reflect.Type
import list.ListItem

class HomeCardFactory : Registry<String, Type> by createRegistry() {

    companion object {
        /**
         * Single shared instance, created on first access.
         */
        val instance by lazy { HomeCardFactory() }
    }

    fun makeCards(data: HomePageData?, homeViewModel: HomeViewModel): Collection<ListItem> {
        val cards = mutableListOf<ListItem>()
        data ?: return cards

        // Models with an empty type, no data or an unknown type yield null and are left out, so
        // the result can be shorter than cardList.
        data.cardList.mapNotNullTo(cards) { makeCard(it, homeViewModel) }
        return cards
    }

    private fun makeCard(model: BaseCardModel, viewModel: HomeViewModel): ListItem? {
        val cardType = model.type
        if (cardType.isNullOrEmpty() || model.data == null) {
            return null
        }
        return when (cardType) {
            "sysService" -> {
                val items = mutableListOf<IconTitleCardModel>()
                // Only the first nine services plus the ALL entry go into the report map. Its keys
                // are titles, so equal titles become one key. ServiceCard still gets the full
                // content list.
                val subList = (model.data.content as List<IconTitleCardModel>).take(9)
                items.addAll(subList)
                items.add(IconTitleCardModel.ALL)
                ReportManager.EventTracker.trackEventWithApplication(
                    "X28001001", items.associate { it.title.orEmpty() to "1" }
                )
                ServiceCard(
                    model.data.content as List<IconTitleCardModel>, viewModel
                )
            }

            "communityActivity" -> CommunityActivityCard(model)
            "serviceGuide" -> ServiceGuidCard(model)
            "discoveryCard" -> DiscoveryCard(model)
            "lifeStation" -> LifestyleCard(model)
            "shopCard" -> ShopCard(model)
            "advertisement" -> OwnerBenefitCard(model)
            else -> {
                null
            }
        }
    }

    fun modelClazz(type: String): Type {
        // Types that were never registered fall back to Any::class.java.
        return get(type) ?: Any::class.java
    }

    init {
        val iconTitleType = object : TypeToken<List<IconTitleCardModel>>() {}.type
        register("sysService", iconTitleType)
        register(
            "communityActivity",
            object : TypeToken<List<CommunityActivityContent>>() {}.type
        )
        register("serviceGuide", iconTitleType)
        register("discoveryCard", object : TypeToken<List<PostInfo>>() {}.type)
        register("lifeStation", object : TypeToken<List<MallLifestyleModel>>() {}.type)
        register("shopCard", object : TypeToken<List<MallGoodsModel>>() {}.type)
        // Unlike the other keys, advertisement is registered as a single class, not a list type.
        // serviceGuide shares the icon-title list type with sysService.
        register("advertisement", OwnerBenefitModel::class.java)
    }
}
