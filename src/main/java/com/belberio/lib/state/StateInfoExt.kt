/*
 * Builds a StateInfo through the factory and publishes it on stateData, paired with its own
 * listener or else reload.
 */
package com.belberio.lib.state

import android.view.View
import com.belberio.lib.state.handler.StateBundle

/**
 * 赋值一个 StateInfo 状态
 */
fun StateLiveController.applyState(
    bundle: StateBundle,
    infoFactory: InfoFactory,
    reload: View.OnClickListener
) = apply {
    val info = infoFactory.createInfo(bundle)
    stateData.value = info to (info.listener ?: reload)
}
