/*
 * Applies its maker only to bundles whose mode equals target, and hands every other bundle to the
 * shared default factory.
 */
package com.belberio.lib.state

import com.belberio.lib.state.handler.StateBundle

/**
 * 只处理指定模式的状态信息的工厂，否则转包给 [getDefaultFactory]
 */
class TargetInfoFactory(val target: Int, val maker: (StateBundle) -> StateInfo) : InfoFactory {
    override fun createInfo(bundle: StateBundle): StateInfo {
        return if (bundle.mode == target) {
            maker(bundle)
        } else {
            getDefaultFactory().createInfo(bundle)
        }
    }
}
