/*
 * Renders the network-error state with a retry button wired to the listener passed to render, not
 * to the one in stateInfo.
 */
package com.belberio.lib.common.state

import android.view.View
import androidx.core.view.isVisible
import com.belberio.lib.state.StateInfo
import com.belberio.lib.state.StateRenderer
import com.belberio.lib.state.StateViewHolder
import app.binding.DialogButtonsAltBinding
import com.belberio.evrotix.R
import app.util.AppConfig

class NetworkErrorStateRenderer : StateRenderer {
    override fun render(
        viewHolder: StateViewHolder,
        stateInfo: StateInfo,
        listener: View.OnClickListener?
    ) {
        DialogButtonsAltBinding.bind(viewHolder.itemView).run {
            topImg.setImageResource(stateInfo.icon(R.color.stateNetworkError))
            // Only debug builds let stateInfo's prompt replace the fixed message, and release
            // builds always show the fixed text.
            tipsTv.text = if (AppConfig.debug)
                stateInfo.prompt("网络开小差了，请点击重试")
            else
                "网络开小差了，请点击重试"
            // Always visible, so the user can retry.
            cancelBtn.isVisible = true
            cancelBtn.text = "重新获取"

            cancelBtn.setOnClickListener(listener)
        }
    }
}
