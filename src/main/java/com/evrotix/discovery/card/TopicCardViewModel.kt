/*
 * Turns a topic card's model into title, subtitle, description, image and avatar LiveData, then
 * binds them into one of three layouts chosen by styleType. Search-style cards (styleType 3) act
 * as a single-selection group. Each subscribes, when constructed, to the "topicId" event
 * observable in its data provider's context, and a click publishes either this topic or null.
 * Every subscribed card then recomputes selected in accept. Any click also runs the card's "whole"
 * operation and starts a scheme route when that operation is a UrlOperation.
 */
package com.evrotix.discovery.card

import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import app.discovery.binding.TopicAvatarBinding
import app.discovery.binding.TopicCardBinding2
import app.discovery.binding.CardTopicSearchBinding
import app.ixrevo.dpToPx
import com.belberio.lib.base.router.createSchemeRouter
import com.belberio.lib.common.model.TopicInfo
import com.belberio.lib.common.model.TopicModel
import com.belberio.lib.common.router.payloadAccessToken
import com.belberio.lib.page.adapter.PageViewHolder
import com.belberio.lib.page.card.CardViewModel
import com.belberio.lib.page.event.Subscriber
import com.belberio.lib.page.event.obtainEventObservable
import com.belberio.lib.page.group.CardGroupViewModel
import com.belberio.lib.page.model.CardModel
import com.belberio.lib.page.operation.UrlOperation
import com.evrotix.discovery.LayoutIds

class TopicCardViewModel(cardModel: CardModel<TopicModel>, groupViewModel: CardGroupViewModel) :
    CardViewModel<CardModel<TopicModel>>(cardModel, groupViewModel), Subscriber<TopicInfo?> {

    val title = MutableLiveData("")
    val subtitle = MutableLiveData("")
    val desc = MutableLiveData("")
    val imageUrl = MutableLiveData("")
    /**
     * Starts as null, unlike the text fields, which start as empty strings.
     */
    val avatarUrls = MutableLiveData<List<String>>(null)

    // select state
    val selected = MutableLiveData(false)

    init {
        // Only search-style cards subscribe, so selection events never reach the other styles.
        if (model.styleType == 3) {
            groupViewModel.getDataProvider().context.obtainEventObservable<TopicInfo?>(
                "topicId"
            ).subscribe(this)
        }
    }

    /**
     * selected becomes true only for the card whose topicId equals a non-empty published id. For
     * example, publishing topic "42" selects the "42" card and clears every other card, and
     * publishing null clears them all.
     */
    override fun accept(topicInfo: TopicInfo?) {
        val topicId = topicInfo?.topicId
        selected.setValue(
            !TextUtils.isEmpty(topicId) && model.item?.topicId == topicId
        )
    }

    override fun getLayoutId(): Int {
        return when (model.styleType) {
            1 -> LayoutIds.cardTopicViewModelLayout
            2 -> LayoutIds.cardTopicHeaderViewModelLayout
            3 -> LayoutIds.cardTopicSearchViewModelLayout
            else -> LayoutIds.cardTopicViewModelLayout
        }
    }

    override fun onCardClick(view: View, position: Int) {
        super.onCardClick(view, position)

        // 'whole' 是一个固定的 key
        model.operations?.get("whole")?.let { operation ->
            operation.reportInfo?.reportClick()
            val realOperation = operation.makeOperation()
            if (realOperation is UrlOperation) {
                createSchemeRouter(realOperation.url)
                    .payloadAccessToken()
                    .start()
            }
        }

        // Acts as a toggle. Clicking a selected card publishes null, clearing the whole group, and
        // clicking any other card publishes this topic, moving the selection to it.
        if (3 == model.styleType) {
            groupViewModel?.let {
                it.getDataProvider().context.obtainEventObservable<TopicInfo?>(
                    "topicId"
                ).publish(
                    if (selected.value == true) null
                    else TopicInfo(model.item?.topicId, model.item?.title)
                )
            }
        }
    }

    fun bindTopicListViewHolder(holder: PageViewHolder) {
        val binding = holder.getBinding<TopicCardBinding2>() ?: return
        binding.setModel(this)
        binding.executePendingBindings()
    }

    fun bindSearchViewHolder(holder: PageViewHolder) {
        val binding = holder.getBinding<CardTopicSearchBinding>() ?: return
        binding.setViewModel(this)
        // The lifecycle owner lets the layout observe the selected LiveData, so the selection
        // highlight updates without a rebind.
        holder.setLifecycleCallback { lifecycleOwner: LifecycleOwner? ->
            binding.lifecycleOwner = lifecycleOwner
        }
        binding.executePendingBindings()
    }

    fun bindTopicCardViewHolder(holder: PageViewHolder) {
        val binding = holder.getBinding<TopicAvatarBinding>() ?: return
        // A card spanning 1 fills the parent's width, a span of 2 gives 252dp, and any other span
        // gives 150dp.
        binding.root.layoutParams.width = when (getCardSpan()) {
            1 -> ViewGroup.LayoutParams.MATCH_PARENT
            2 -> dpToPx(252f).toInt()
            else -> dpToPx(150f).toInt()
        }

        binding.setViewModel(this)
        binding.executePendingBindings()
    }

    override fun bindViewHolder(viewHolder: PageViewHolder) {
        // The fields are set before the style-specific binding runs, so executePendingBindings
        // sees the current values. With a null item, the fields keep their previous values.
        model.item?.let {
            title.setValue(it.title)
            subtitle.setValue(it.subtitle)
            desc.setValue(it.desc)
            imageUrl.setValue(it.imageUrl)
            avatarUrls.setValue(it.avatarUrls)
        }
        when (model.styleType) {
            1 -> bindTopicCardViewHolder(viewHolder)
            2 -> bindTopicListViewHolder(viewHolder)
            3 -> bindSearchViewHolder(viewHolder)
        }
    }
}
