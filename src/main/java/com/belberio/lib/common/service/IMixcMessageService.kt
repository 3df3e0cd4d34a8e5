/*
 * ARouter provider for messages. It accepts arriving messages through onMessageArrived and exposes
 * shared flows for arrived messages and unread notices. The unread count is a StateFlow with a
 * separate refresh call, and the provider also handles push registration and clearing.
 */
package com.belberio.lib.common.service

import android.content.Context
import com.alibaba.android.arouter.facade.template.IProvider
import com.belberio.lib.common.service.bean.MessageInfo
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow

interface IMixcMessageService : IProvider {
    fun onMessageArrived(message: MessageInfo)

    fun getMessageArrived(): SharedFlow<MessageInfo?>

    fun getMessageUnread(): SharedFlow<String>

    fun importantAnnouncement(communityId: String): Flow<MessageInfo?>

    fun topScrollAnnouncement(): Flow<List<MessageInfo>>

    fun readAllStatus(): Flow<Int?>

    fun readMessage(msgId: String): Flow<String?>

    fun getUnreadCount(): StateFlow<Int?>

    fun refreshUnreadCount(): Flow<Int?>

    fun registerPushID(context: Context, clientId: String? = null): Flow<Boolean>

    fun getRegistrationID(context: Context): String?

    fun clear()
}
