/*
 * A list row offering payment channels. It picks a starting channel, then follows the layout's
 * selection as an Observer of the channel type.
 */
package com.evrotix.payment.arrears

import android.view.View
import androidx.lifecycle.Observer
import com.evrotix.payment.PaymentLayoutIds
import viewholder.ListItemViewHolder
import list.ListItem

class PayChannelItem(
    val channels: Map<Int, String>,
    defaultTradePayType: Map<Int, String>
) : ListItem, Observer<Int> {

    var selectedType: Int = resolveDefaultType(defaultTradePayType)
        private set

    /**
     * Returns the first key, in iteration order, of the default map, else of channels, else 0. For
     * example, an empty default with channels {2, 5} gives 2.
     */
    private fun resolveDefaultType(defaultTradePayType: Map<Int, String>): Int {
        return defaultTradePayType.keys.firstOrNull()
            ?: channels.keys.firstOrNull()
            ?: 0
    }

    @Suppress("UNCHECKED_CAST")
    override fun createViewHolder(itemView: View): ListItemViewHolder<ListItem> {
        return PayChannelViewHolder(itemView) as ListItemViewHolder<ListItem>
    }

    override val layout: Int
        get() = PaymentLayoutIds.PAY_CHANNEL_ITEM

    override fun onChanged(value: Int) {
        selectedType = value
    }
}
