/*
 * Shows one pay method as a selectable card and keeps its selected flag in step with a channel
 * code shared under the channel key. A click publishes the card's code, and every card compares
 * each published code with its own, so matching cards turn selected and the rest clear. Binding
 * copies the item into LiveData fields.
 */
package com.belberio.lib.pay.channels

import android.content.res.Resources
import android.graphics.drawable.Drawable
import android.view.View
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.MutableLiveData
import com.belberio.lib.page.adapter.PageViewHolder
import com.belberio.lib.page.card.CardViewModel
import com.belberio.lib.page.event.eventObservable
import com.belberio.lib.page.event.obtainIntObservable
import com.belberio.lib.page.group.CardGroupViewModel
import com.belberio.lib.page.model.CardModel
import androidx.core.content.res.ResourcesCompat
import app.binding.PayChannelCardBinding
import app.binding.PayChannelItemBinding
import com.belberio.evrotix.R

class PayChannelCardViewModel(cardModel: CardModel<PayMethod>, groupViewModel: CardGroupViewModel) :
    CardViewModel<CardModel<PayMethod>>(cardModel, groupViewModel) {

    init {
        // watch pay context's channel selected event
        getDataProvider()?.context?.obtainIntObservable("com.pay.contexts.key.channel")?.addConsumer {
            // Example: publishing 3 selects the card whose payChannel is 3 and clears one holding
            // 4.
            selected.value = it == model.item?.payChannel
        }
    }

    val text: MutableLiveData<String> = MutableLiveData("")

    val icon: MutableLiveData<Drawable?> = MutableLiveData(null)

    val advText: MutableLiveData<String> = MutableLiveData("")

    /**
     * Starts from the value already held on the data provider, so a channel chosen earlier shows
     * as selected at once.
     */
    val selected: MutableLiveData<Boolean> = MutableLiveData(
        /** init state */
        model.item?.payChannel == getDataProvider()?.eventObservable("com.pay.contexts.key.channel")?.value
    )

    override fun getLayoutId() = when (model.styleType) {
        1 -> R.layout.pay_channel_card
        2 -> R.layout.pay_channel_item
        else -> R.layout.pay_channel_card
    }

    override fun onCardClick(view: View, position: Int) {
        super.onCardClick(view, position)
        getDataProvider()?.context?.obtainIntObservable("com.pay.contexts.key.channel")?.publish(model.item?.payChannel ?: 0)
    }

    fun bindModel(viewHolder: PageViewHolder): ViewDataBinding? {
        // Matches getLayoutId: every style except 2 inflates the card layout, so it takes the card
        // binding.
        return if (2 != model.styleType) {
            viewHolder.getBinding<PayChannelCardBinding>()?.also { binding -> binding.setModel(this) }
        } else {
            viewHolder.getBinding<PayChannelItemBinding>()?.also { binding -> binding.setModel(this) }
        }
    }

    override fun bindViewHolder(viewHolder: PageViewHolder) {
        model.item?.let { item ->
            text.value = item.text
            icon.value = resolveIcon(viewHolder.itemView.resources)
            advText.value = item.advText
        }
        // Bindings that observe LiveData only refresh when they have a lifecycle owner, so this
        // lets later selected changes reach the view.
        bindModel(viewHolder)?.also { binding ->
            viewHolder.setLifecycleCallback { binding.lifecycleOwner = it }
        }
    }

    /**
     * An icon id of 0 means no icon and yields null.
     */
    fun resolveIcon(resources: Resources) = model.item?.icon?.takeIf { it != 0 }?.run {
        ResourcesCompat.getDrawable(resources, this, null)
    }
}
