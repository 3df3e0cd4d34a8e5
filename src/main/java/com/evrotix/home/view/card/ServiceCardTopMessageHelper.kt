/*
 * Builds the refresh trigger for top messages and a starter for the top-message scroller. Token
 * arrivals, pushed messages of the top type and onHomeStart changes are merged and kept only while
 * logged in. A scan counter then passes just the first event of each burst.
 */
package com.evrotix.home.view.card

import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.launcher.ARouter
import com.belberio.lib.common.service.ILoginService
import com.belberio.lib.common.service.IMixcMessageService
import com.belberio.lib.utils.extensions.filterEmpty
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.flow.scan

//滚动部分
fun scrollTopSpeed(page2: RecyclerView) : TopMessageScroller {
    // startScroll has already run on the returned scroller.
    page2.layoutManager = ScrollSpeedManger(page2.context)
    return TopMessageScroller(page2).apply {
        startScroll()
    }
}

//计数初始值，首个事件到来后为0
const val INIT_VAL = -1
const val TOP_MESSAGE_TYPE = 2300
const val INTERVAL_TIME = 500L
const val SCROLL_INTERVAL = 5000L

//当切回主页面 刷新的时候
val onHomeStart = MutableStateFlow(0)

/**
 * 登录获取消息+获取推送消息
 *
 */
fun whenLogInAndMessageArrived(): Flow<Any> {
    val login = ARouter.getInstance().navigation(ILoginService::class.java)
    val tokenArrived = login.getTokenFlow().filterEmpty()
    val message = ARouter.getInstance().navigation(IMixcMessageService::class.java)
    val messageArrived = message.getMessageArrived()
        .filter { it?.msgType == TOP_MESSAGE_TYPE }
    val triggers = merge(tokenArrived, messageArrived, onHomeStart)
        .filter { ARouter.getInstance().navigation(ILoginService::class.java).isLogin() }
    // 一组连续事件中只在第一个事件时计数为0，静默后重置
    return merge(triggers, triggers.debounce(INTERVAL_TIME).map { true })
        .scan(INIT_VAL) { accumulator, value ->
            if (value is Boolean && value) {
                // A debounced true, sent after 500 ms without events, resets the counter. For
                // example, events at 0, 200 and 400 ms count 0, 1 and 2, and only 0 passes; the
                // next event after the reset counts 0 again.
                INIT_VAL
            } else {
                accumulator + 1
            }
        }.filter { it == 0 }
}
