/*
 * Wraps the pay methods shown in the channel list.
 */
package com.belberio.lib.pay.channels

import androidx.annotation.Keep

@Keep
data class PayModel(val channels: List<PayMethod>) {
    companion object {
        /**
         * Keeps the map's iteration order, and each entry becomes one method through
         * PayMethod.fromEntry.
         */
        fun fromPayChannelMap(payChannel: Map<Int, String>): PayModel {
            return PayModel(ArrayList<PayMethod>(payChannel.size).apply {
                for (channel in payChannel.entries) {
                    add(PayMethod.fromEntry(channel))
                }
            })
        }
    }
}
