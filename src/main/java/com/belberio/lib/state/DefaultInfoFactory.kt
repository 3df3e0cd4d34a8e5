/*
 * Fallback factory that copies the bundle's mode, business code and message into a StateInfo,
 * leaving icon, extra and listener unset.
 */
package com.belberio.lib.state

import com.belberio.lib.state.handler.StateBundle

/**
 * 默认的信息创建器
 */
class DefaultInfoFactory : InfoFactory {
    override fun createInfo(bundle: StateBundle): StateInfo {
        return StateInfo(
            status = bundle.mode,
            bizCode = bundle.getBizCode(),
            prompt = bundle.getMessage()
        )
    }
}
