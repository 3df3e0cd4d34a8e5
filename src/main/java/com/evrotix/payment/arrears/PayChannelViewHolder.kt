/*
 * Binds a PayChannelItem to a PayChannelLayout row and feeds the layout's selected channel back
 * into the item.
 */
package com.evrotix.payment.arrears

import android.content.Context
import android.view.View
import androidx.lifecycle.findViewTreeLifecycleOwner
import com.belberio.lib.pay.channels.PayChannelLayout
import com.belberio.lib.pay.channels.PayModel
import viewholder.ListItemViewHolder

class PayChannelViewHolder(itemView: View) : ListItemViewHolder<PayChannelItem>(itemView) {

    private var boundModel: PayChannelItem? = null

    private var observedModel: PayChannelItem? = null

    override fun findView() {}

    override fun setViewData(model: PayChannelItem, context: Context) {
        boundModel = model
        // The row view must be a PayChannelLayout, or this cast throws.
        val layout = itemView as PayChannelLayout
        // without configured channels, fall back to a single channel of type 4
        val channels = model.channels.ifEmpty { mapOf(4 to "") }
        layout.setPayModelOnce(PayModel.fromPayChannelMap(channels))
        layout.setSelectedChannel(model.selectedType)
    }

    override fun onViewAttachedToWindow() {
        super.onViewAttachedToWindow()
        // Unhooks the previously observed item first, so a recycled holder never updates an item
        // it no longer shows.
        observedModel?.let { (itemView as PayChannelLayout).selectedChannel.removeObserver(it) }
        observedModel = null
        // Without a lifecycle owner or a bound model, nothing is observed. setViewData must run
        // before attach for the item to follow the layout.
        val lifecycleOwner = itemView.findViewTreeLifecycleOwner() ?: return
        val item = boundModel ?: return
        (itemView as PayChannelLayout).selectedChannel.observe(lifecycleOwner, item)
        observedModel = item
    }
}
