/*
 * At app configuration, registers the discovery card types with a card factory and adds it to the
 * shared CardProvider. DelegatingCardFactory pairs each numeric card type with its data model
 * class. The nested CardViewModelFactory turns a CardModel into its view model by the same
 * numbers.
 */
package com.evrotix.discovery

import android.app.Application
import application.AppInitializer
import com.belberio.lib.common.model.PostInfo
import com.belberio.lib.common.model.TopicInfo
import com.belberio.lib.common.model.TopicModel
import com.belberio.lib.page.card.CardProvider
import com.belberio.lib.page.card.CardViewModel
import com.belberio.lib.page.card.DelegatingCardFactory
import com.belberio.lib.page.group.CardGroupViewModel
import com.belberio.lib.page.model.CardModel
import com.belberio.lib.utils.Logger
import com.evrotix.discovery.card.CommentCardViewModel
import com.evrotix.discovery.card.CommentCountCard
import com.evrotix.discovery.card.LoginRedirectCard
import com.evrotix.discovery.card.PostCardViewModel
import com.evrotix.discovery.card.TopicCardViewModel
import com.evrotix.discovery.repository.model.CommentInfo
import com.evrotix.discovery.repository.model.HeaderTitleInfo
import com.evrotix.discovery.repository.model.PostStatus

class DiscoveryPageInitModule : AppInitializer() {
    override fun onConfigured(application: Application, isDebug: Boolean) {
        Logger.info("InitManager", "init DiscoveryPageInitModule")

        // All types are registered on the factory before it is added to CardProvider.
        val delegatingCardFactory = DelegatingCardFactory(CardViewModelFactory())
        // 卡片类型与数据模型的映射
        with(delegatingCardFactory) {
            register(1, PostInfo::class.java) //帖子卡片信息
            register(2, CommentInfo::class.java) //评论卡片信息
            register(3, HeaderTitleInfo::class.java)
            register(4, PostStatus::class.java) //帖子状态
            register(12, TopicModel::class.java)
            // Type 9 (a topic page's tab, named by its topicName) has no case in makeCardViewModel,
            // so this factory returns null for it.
            register(9, TopicInfo::class.java)
        }
        // 然后通过getInstance()拿到CardProvider设置cardFactory
        CardProvider.getInstance().add(delegatingCardFactory)
    }

    // 自定义CardViewModelFactory实现makeCardViewModel实例化viewModel的方法
    class CardViewModelFactory : com.belberio.lib.page.card.CardViewModelFactory {
        // 根据cardType的不同返回不同的 CardViewModel 子类实例
        @Suppress("UNCHECKED_CAST")
        override fun makeCardViewModel(
            cardModel: CardModel<*>,
            groupViewModel: CardGroupViewModel,
        ): CardViewModel<CardModel<*>>? {
            // Each branch casts the card model to the model class registered for that number; for
            // example, type 2 becomes CardModel<CommentInfo>. Unregistered or unhandled types
            // return null. The outer cast to CardViewModel<CardModel<*>> is unchecked, which is
            // why the warning is suppressed.
            return when (cardModel.cardType) {
                1 -> PostCardViewModel(cardModel as CardModel<PostInfo>, groupViewModel)
                2 -> CommentCardViewModel(cardModel as CardModel<CommentInfo>, groupViewModel)
                3 -> CommentCountCard(cardModel as CardModel<HeaderTitleInfo>, groupViewModel)
                4 -> LoginRedirectCard(cardModel as CardModel<PostStatus>, groupViewModel)
                12 -> TopicCardViewModel(cardModel as CardModel<TopicModel>, groupViewModel)
                else -> null
            } as CardViewModel<CardModel<*>>?
        }
    }
}
