package com.evrotix.message

import android.content.Context
import androidx.core.app.NotificationManagerCompat
import app.message.MessageReadApi
import com.alibaba.android.arouter.facade.annotation.Route
import com.belberio.lib.common.service.IMixcMessageService
import com.belberio.lib.common.service.bean.MessageInfo
import com.belberio.lib.message.IMixcMessageProvider
import com.belberio.lib.message.PushServiceHelper
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.flatMapConcat
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject
import com.belberio.lib.message.MessageInfo as PushMessage

/**
 * The message service (provider /push/service): hands pushed messages to their listeners and keeps
 * the unread count, reading and marking messages through MessageReadApi. As IMixcMessageProvider it keeps the
 * notifications the push receiver hands in.
 */
@Route(path = "/push/service")
class MixcMessageService : IMixcMessageService, IMixcMessageProvider {
    private val messageArrived = MutableSharedFlow<MessageInfo?>(extraBufferCapacity = 16)
    private val messageUnread = MutableSharedFlow<String>(extraBufferCapacity = 16)
    private val unreadCount = MutableStateFlow<Int?>(null)
    private val unreadTotal = MutableStateFlow(0)
    private val pushed = MutableStateFlow<List<PushMessage>>(emptyList())
    private val latestPushed = MutableSharedFlow<PushMessage>(extraBufferCapacity = 16)

    override fun init(context: Context?) {
    }

    override fun onMessageArrived(message: MessageInfo) {
        messageArrived.tryEmit(message)
    }

    override fun getMessageArrived(): SharedFlow<MessageInfo?> = messageArrived

    /** The id of each message marked read. */
    override fun getMessageUnread(): SharedFlow<String> = messageUnread

    override fun importantAnnouncement(communityId: String): Flow<MessageInfo?> =
        MessageReadApi.api.importantAnnouncements(communityId).map { it.data?.list?.firstOrNull() }

    override fun topScrollAnnouncement(): Flow<List<MessageInfo>> =
        MessageReadApi.api.listHomePageMessages().map { it.data?.list.orEmpty() }

    /** Marks every message read, then gives how many it marked (the unread count before less the count after). */
    override fun readAllStatus(): Flow<Int?> = refreshUnreadCount().flatMapConcat { before ->
        MessageReadApi.api.readAllStatus().flatMapConcat { refreshUnreadCount() }.map { (before ?: 0) - (it ?: 0) }
    }

    /** Gives the server's answer, empty when the message was not marked. */
    override fun readMessage(msgId: String): Flow<String?> =
        MessageReadApi.api.markMessageRead(jsonBody("msgId", msgId)).map { if (it.isSuccess()) it.data.orEmpty() else "" }
            .onEach { if (!it.isNullOrEmpty()) messageUnread.tryEmit(msgId) }

    override fun getUnreadCount(): StateFlow<Int?> = unreadCount

    override fun refreshUnreadCount(): Flow<Int?> =
        MessageReadApi.api.getUnreadCount().map { if (it.isSuccess()) it.data else unreadCount.value }
            .onEach { unreadCount.value = it; unreadTotal.value = it ?: 0 }

    /** Binds this device's push registration id (or the given client id) to the user. */
    override fun registerPushID(context: Context, clientId: String?): Flow<Boolean> =
        MessageReadApi.api.bindDevice(jsonBody("registrationId", clientId ?: getRegistrationID(context).orEmpty()))
            .map { it.isSuccess() }

    override fun getRegistrationID(context: Context): String? = PushServiceHelper.instance.getRegistrationId(context)

    override fun clear() {
        unreadCount.value = null
        unreadTotal.value = 0
        pushed.value = emptyList()
    }

    override fun addMessage(message: PushMessage) {
        pushed.value = pushed.value + message
        latestPushed.tryEmit(message)
    }

    override fun observeMessageList(): Flow<List<PushMessage>> = pushed

    override val latestMessageFlow: SharedFlow<PushMessage> = latestPushed

    /** Marks the message read (its push was opened), then gives the title it was pushed with. */
    override fun observeMessageTitle(msgId: String): Flow<String> =
        readMessage(msgId).map { pushed.value.lastOrNull { it.msgId == msgId }?.msgTitle.orEmpty() }

    override val unreadCountFlow: StateFlow<Int> = unreadTotal

    override fun observeUnreadCount(): Flow<Int> = unreadTotal

    override fun observeBadgeCount(): Flow<Int> = unreadTotal

    override fun observeMessageEnabled(context: Context, appType: Int): Flow<Boolean> =
        flowOf(NotificationManagerCompat.from(context).areNotificationsEnabled())

    override fun getStatusText(context: Context): String =
        if (NotificationManagerCompat.from(context).areNotificationsEnabled()) "已开启" else "未开启"

    private fun jsonBody(key: String, value: String) =
        JSONObject().put(key, value).toString().toRequestBody("application/json".toMediaTypeOrNull())
}
