/*
 * Renders the auth-required state. The state's bizCode picks the top image and decides whether the
 * button shows, and the callback supplies the tip text, falling back to the state's prompt.
 */
package com.belberio.lib.common.state

import android.view.View
import androidx.core.view.isVisible
import com.belberio.lib.state.StateInfo
import com.belberio.lib.state.StateRenderer
import com.belberio.lib.state.StateViewHolder
import app.binding.DialogButtonsAltBinding
import com.belberio.evrotix.R

class AuthRequiredStateRenderer(private val callback: (() -> String?)? = null) : StateRenderer {
    override fun render(
        viewHolder: StateViewHolder,
        stateInfo: StateInfo,
        listener: View.OnClickListener?
    ) {
        DialogButtonsAltBinding.bind(viewHolder.itemView).run {
            // Reset first, so only bizCode 15002001 shows the button, even when the view is
            // reused.
            cancelBtn.isVisible = false
            topImg.setImageResource(
                when (stateInfo.bizCode) {
                    15002001 -> {
                        cancelBtn.isVisible = true
                        R.color.stateHouseAuthNeed
                    }
                    15002002 -> {
                        R.color.stateHouseAuth
                    }
                    15002003 -> {
                        R.color.stateUserAuth
                    }
                    else -> {
                        stateInfo.icon(R.color.stateEmpty)
                    }
                }
            )
            tipsTv.text = callback?.invoke() ?: stateInfo.prompt("暂无数据")
            cancelBtn.text = "去认证"

            // Takes the click handler from stateInfo, not the listener parameter, so a listener
            // set by an InfoFactory is the one that runs, as houseStateInfoFactory does for type
            // 2.
            cancelBtn.setOnClickListener(stateInfo.listener)
        }
    }
}
