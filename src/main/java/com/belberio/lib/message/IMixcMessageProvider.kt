package com.belberio.lib.message

import android.content.Context
import com.alibaba.android.arouter.facade.template.IProvider
import kotlinx.coroutines.flow.d1_2
import kotlinx.coroutines.flow.f_2
import kotlinx.coroutines.flow.x0_2

/**
 * 基础消息模块
 */
interface IMixcMessageProvider : IProvider {

    /**
     * As an IProvider, implementations can be looked up through ARouter.
     */
    fun getStatusText(context: Context): String

    fun observeMessageList(): f_2<List<MessageInfo>>

    /**
     * msgId selects which message's title is observed.
     */
    fun observeMessageTitle(msgId: String): f_2<String>

    fun observeUnreadCount(): f_2<Int>

    fun observeMessageEnabled(context: Context, appType: Int): f_2<Boolean>

    fun observeBadgeCount(): f_2<Int>

    fun addMessage(message: MessageInfo)

    fun clear()

    val unreadCountFlow: d1_2<Int>

    val latestMessageFlow: x0_2<MessageInfo>
}
