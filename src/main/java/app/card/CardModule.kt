/*
 * Registers the mall page's card types when the AppInitializer is configured. onConfigured wraps a
 * CardModelFactory in a DelegatingCardFactory, maps each type number to its item class, and adds
 * the result to the shared CardProvider. CardModelDeserializer later uses that provider to look up
 * the item class for a card's type. The factory then builds the matching card view model for a
 * parsed CardModel.
 */
package app.card

import android.app.Application

import application.AppInitializer

import app.mall.card.ImageBannerCard
import app.mall.card.LifestyleCard
import app.mall.card.MallGoodsCard
import app.mall.card.MallHeaderCard
import com.belberio.lib.page.card.CardProvider
import com.belberio.lib.page.card.CardViewModel
import com.belberio.lib.page.card.CardViewModelFactory
import com.belberio.lib.page.card.DelegatingCardFactory
import com.belberio.lib.page.general.image.ImageModel
import com.belberio.lib.page.group.CardGroupViewModel
import com.belberio.lib.page.model.CardModel
import com.evrotix.home.mall.model.MallGoodsModel
import com.evrotix.home.mall.model.MallHeaderModel
import com.evrotix.home.mall.model.MallLifestyleModel
import com.evrotix.home.mall.model.MallTextModel

class CardModule : AppInitializer() {

    override fun onConfigured(application: Application, mainProcess: Boolean) {
        val factory = CardModelFactory()
        // The mall page's card types and the item class each one carries.
        CardProvider.getInstance().add(DelegatingCardFactory(factory).apply {
            register(MALL_HEADER, MallHeaderModel::class.java)
            register(MALL_LIFESTYLE, MallLifestyleModel::class.java)
            register(MALL_BANNER, ImageModel::class.java)
            register(MALL_GOODS, MallGoodsModel::class.java)
            register(MALL_TAB, MallTextModel::class.java)
        })
    }

    class CardModelFactory : CardViewModelFactory {
        /**
         * The casts are unchecked, so each branch relies on the item class registered for the same
         * type in onConfigured; for example, type 8 must carry a MallGoodsModel.
         */
        @Suppress("UNCHECKED_CAST")
        override fun makeCardViewModel(
            cardModel: CardModel<*>,
            groupViewModel: CardGroupViewModel
        ): CardViewModel<CardModel<*>>? {
            // Types other than the mall's give null, so the next factory is asked.
            return when (cardModel.cardType) {
                MALL_HEADER -> MallHeaderCard(cardModel as CardModel<MallHeaderModel>, groupViewModel)
                MALL_LIFESTYLE -> LifestyleCard(cardModel as CardModel<MallLifestyleModel>, groupViewModel)
                MALL_BANNER -> ImageBannerCard(cardModel as CardModel<ImageModel>, groupViewModel)
                MALL_GOODS -> MallGoodsCard(cardModel as CardModel<MallGoodsModel>, groupViewModel)
                else -> null
            } as CardViewModel<CardModel<*>>?
        }
    }

    /**
     * These are the card type numbers matched against cardType; they must stay distinct, since
     * both the registrations and the when in makeCardViewModel key on them.
     */
    companion object {
        const val MALL_HEADER = 300001
        const val MALL_LIFESTYLE = 14
        const val MALL_BANNER = 300003
        const val MALL_GOODS = 8
        const val MALL_TAB = 300005
    }
}
