package com.belberio.lib.state

import com.belberio.lib.state.handler.StateBundle

/**
 * 创建状态信息的工厂
 */
fun interface InfoFactory {

    /**
     * 创建状态信息
     */
    fun createInfo(bundle: StateBundle): StateInfo

}
