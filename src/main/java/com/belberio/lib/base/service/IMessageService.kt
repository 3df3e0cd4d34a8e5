/*
 * Declares the ARouter-provided message service. It offers flows for notification badge and unread
 * counts, for new messages and for updates to a single message. It also has a notification-enabled
 * flow that needs a Context, and calls to post messages or clear state.
 */
package com.belberio.lib.base.service

import android.content.Context
import com.alibaba.android.arouter.facade.template.IProvider
import com.belberio.lib.base.service.bean.MessageInfo
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow

interface IMessageService : IProvider {

    /***
     * 通知小红点数量流
     */
    fun observeNotifyCount(): StateFlow<Int>

    /**
     * 新消息流
     */
    fun observeNewMessages(): SharedFlow<MessageInfo>

    fun observeNotificationEnabled(context: Context): Flow<Boolean>

    fun postMessage(message: MessageInfo)

    fun clear()

    /**
     * 观察全局未读消息总数流
     */
    fun observeUnreadCount(): Flow<Int>

    /**
     * 观察未读消息数量流
     */
    fun observeBadgeCount(): Flow<Int>

    /**
     * 观察指定消息的更新流
     */
    @Throws(IllegalArgumentException::class)
    fun observeMessage(msgId: String): Flow<String?>
}
