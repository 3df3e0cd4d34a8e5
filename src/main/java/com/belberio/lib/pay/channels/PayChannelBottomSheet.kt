/*
 * Shows a bottom-sheet dialog of pay channels and reports the chosen channel number to the caller.
 * The callback runs once with the current selection before the dialog appears. When the context is
 * a LifecycleOwner, it runs again for each later selection, and the dialog is then dismissed.
 */
package com.belberio.lib.pay.channels

import android.content.Context
import androidx.lifecycle.LifecycleOwner
import com.afollestad.materialdialogs.LayoutMode
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.bottomsheets.BottomSheet
import com.afollestad.materialdialogs.bottomsheets.setPeekHeight
import com.afollestad.materialdialogs.customview.customView
import com.afollestad.materialdialogs.lifecycle.lifecycleOwner
import com.belberio.evrotix.R

class PayChannelBottomSheet(private val channels: Map<Int, String>) {

    fun show(context: Context, func: (dialog: MaterialDialog, selectedChannel: Int) -> Unit) {
        // An empty map is replaced by a single fallback entry, so the layout has at least one
        // channel.
        val payModel = PayModel.fromPayChannelMap(
            if (channels.isNullOrEmpty()) mapOf(4 to "") else channels
        )
        val dialog = MaterialDialog(context, BottomSheet(LayoutMode.WRAP_CONTENT))
        dialog.title(text = "选择支付方式")
        val channelLayout = PayChannelLayout(context)
        channelLayout.styleType = 2
        channelLayout.setPayModel(payModel)
        val resources = context.resources
        channelLayout.setPadding(
            resources.getDimension(R.dimen.sheetPaddingHorizontal).toInt(),
            resources.getDimension(R.dimen.sheetPaddingTop).toInt(),
            resources.getDimension(R.dimen.sheetPaddingHorizontal).toInt(),
            resources.getDimension(R.dimen.sheetPaddingBottom).toInt()
        )
        dialog.customView(view = channelLayout, noVerticalPadding = true)
        dialog.setPeekHeight(1000)
        // Without a LifecycleOwner nothing observes the selection, so func only sees the initial
        // call.
        if (context is LifecycleOwner) {
            dialog.lifecycleOwner(context)
            val selectedChannelLiveData = channelLayout.selectedChannel
            selectedChannelLiveData.observe(context) {
                func(dialog, it)
                dialog.dismiss()
            }
        }
        // Uses 0 when the layout holds no selection yet.
        func(dialog, channelLayout.selectedChannel.value ?: 0)
        dialog.show()
    }
}
