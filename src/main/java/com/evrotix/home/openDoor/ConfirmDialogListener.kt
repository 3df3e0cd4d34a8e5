/*
 * A dialog confirm callback that calls the view model's autoOpenBluetooth with the stored context;
 * the dialog passed in is not used.
 */
package com.evrotix.home.openDoor

import android.content.Context
import com.afollestad.materialdialogs.MaterialDialog

class ConfirmDialogListener(
    private val model: DoorOpenViewModel,
    private val context: Context
) : (MaterialDialog) -> Unit {

    override fun invoke(dialog: MaterialDialog) {
        onConfirmClick(dialog)
    }

    private fun onConfirmClick(dialog: MaterialDialog) {
        model.autoOpenBluetooth(context)
    }
}
