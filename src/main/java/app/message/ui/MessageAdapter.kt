/*
 * Binds each MessageInfo to one list row through BaseQuickAdapter's convert callback. The row
 * shows an unread dot, the summary, a relative notify time and an icon picked from the message
 * type. It also hides the divider under the last row. The type codes are private companion
 * constants and are matched only inside convert.
 */
package app.message.ui

import android.widget.ImageView
import android.widget.TextView
import app.adapter.AdapterHolderFactory
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.belberio.lib.common.service.bean.MessageInfo
import com.belberio.lib.common.utils.formatRelativeTime
import com.evrotix.message.MessageDrawableIds
import com.evrotix.message.MessageIdIds
import com.evrotix.message.MessageLayoutIds

class MessageAdapter : BaseQuickAdapter<MessageInfo, BaseViewHolder>(
    MessageLayoutIds.messageItem
), AdapterHolderFactory {
    override fun convert(holder: BaseViewHolder, item: MessageInfo) {
        // The dot shows only when readStatus is exactly 0, and any other value hides it. It is set
        // on every bind, so a recycled row never keeps a stale dot.
        holder.setVisible(MessageIdIds.unreadDot, item.readStatus == 0)
        holder.setText(MessageIdIds.summaryText, item.summary)
        holder.getView<TextView>(MessageIdIds.timeText).apply {
            // The relative time is formatted with the TextView's own resources.
            text = item.notifyTimeLong.formatRelativeTime(resources)
        }
        // Several codes share one icon: 700, 701 and 5100 all give typeIcon700, and 900 and 2300
        // both give typeIcon900. A code with no branch, such as 1000, falls to defaultTypeIcon.
        holder.getView<ImageView>(MessageIdIds.typeIcon).setImageResource(
            when (item.msgType) {
                MESSAGE_FINE_TYPE -> MessageDrawableIds.typeIcon100
                MESSAGE_BILLS_TYPE -> MessageDrawableIds.typeIcon200
                MESSAGE_ACTIVITY_TYPE -> MessageDrawableIds.typeIcon300
                MESSAGE_COMMUNITY_TYPE -> MessageDrawableIds.typeIcon400
                MESSAGE_NOTICE_TYPE -> MessageDrawableIds.typeIcon500
                MESSAGE_HOUSEKEEPING_TYPE -> MessageDrawableIds.typeIcon600
                MESSAGE_PROPERTY_TYPE -> MessageDrawableIds.typeIcon700
                MESSAGE_NOTICE_TYPE_2 -> MessageDrawableIds.typeIcon700
                MESSAGE_CIRCULAR_TYPE -> MessageDrawableIds.typeIcon700
                MESSAGE_ASSET_TYPE -> MessageDrawableIds.typeIcon800
                MESSAGE_TICKET_TYPE -> MessageDrawableIds.typeIcon900
                MESSAGE_TICKET_TYPE_2 -> MessageDrawableIds.typeIcon900
                MESSAGE_NEIGHBORHOOD_TYPE -> MessageDrawableIds.typeIcon2701
                else -> MessageDrawableIds.defaultTypeIcon
            }
        )
        // setGone runs on every bind with either outcome, so a recycled row that was last gets its
        // divider back. With 5 items, only the row at layoutPosition 4 hides it.
        holder.setGone(MessageIdIds.divider, holder.layoutPosition == data.size - 1)
    }

    companion object {
        /**
         * These are type codes compared with msgType. Their order here does not matter to the
         * when, because only the values are matched.
         */
        private const val MESSAGE_FINE_TYPE = 100
        private const val MESSAGE_BILLS_TYPE = 200
        private const val MESSAGE_ACTIVITY_TYPE = 300
        private const val MESSAGE_COMMUNITY_TYPE = 400
        private const val MESSAGE_NOTICE_TYPE = 500
        private const val MESSAGE_HOUSEKEEPING_TYPE = 600
        private const val MESSAGE_PROPERTY_TYPE = 700
        private const val MESSAGE_NOTICE_TYPE_2 = 701
        private const val MESSAGE_CIRCULAR_TYPE = 5100
        private const val MESSAGE_ASSET_TYPE = 800
        private const val MESSAGE_TICKET_TYPE = 900
        private const val MESSAGE_TICKET_TYPE_2 = 2300
        private const val MESSAGE_NEIGHBORHOOD_TYPE = 2701
    }
}
