package app.card

import android.app.Application

import application.AppInitializer

import com.belberio.lib.page.card.CardProvider
import com.belberio.lib.page.card.CardViewModel
import com.belberio.lib.page.card.CardViewModelFactory
import com.belberio.lib.page.card.DelegatingCardFactory
import com.belberio.lib.page.group.CardGroupViewModel
import com.belberio.lib.page.model.CardModel

class CardModule : AppInitializer() {

    /**
     * Registration ignores mainProcess, so the factory is registered in every process.
     */
    override fun onConfigured(application: Application, mainProcess: Boolean) {
        val factory = CardModelFactory()
        CardProvider.getInstance().add(DelegatingCardFactory(factory))
    }

    class CardModelFactory : CardViewModelFactory {
        override fun makeCardViewModel(
            cardModel: CardModel<*>,
            groupViewModel: CardGroupViewModel
        ): CardViewModel<CardModel<*>>? {
            // Every card type falls to else, so this always returns null.
            return when (cardModel.cardType) {
                else -> null
            }
        }
    }
}
