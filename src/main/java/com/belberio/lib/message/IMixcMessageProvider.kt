/*
 * Declares a message service that is exposed as an ARouter IProvider. It offers flows for the
 * message list, per-message titles, unread and badge counts and the enabled state, plus methods to
 * add or clear messages.
 */
package com.belberio.lib.message

import android.content.Context
import com.alibaba.android.arouter.facade.template.IProvider
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow

/**
 * 基础消息模块
 */
interface IMixcMessageProvider : IProvider {

    fun getStatusText(context: Context): String

    fun observeMessageList(): Flow<List<MessageInfo>>

    fun observeMessageTitle(msgId: String): Flow<String>

    fun observeUnreadCount(): Flow<Int>

    fun observeMessageEnabled(context: Context, appType: Int): Flow<Boolean>

    fun observeBadgeCount(): Flow<Int>

    fun addMessage(message: MessageInfo)

    fun clear()

    /**
     * These are properties, unlike the observe methods: one holds the current unread count as a
     * state, and the other broadcasts each newest message.
     */
    val unreadCountFlow: StateFlow<Int>

    val latestMessageFlow: SharedFlow<MessageInfo>
}
