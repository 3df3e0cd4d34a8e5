package com.belberio.lib.common.view.parking

import android.widget.EditText
import bindingadapter.ParkingListener

/**
 * Joins the hidden plate EditText of [InputParkingCardView] to the state listener stored as its tag
 * (keyed by its own id): taking the focus opens the input (expanded), losing it closes it.
 */
object ParkingInputHelper {
    fun setup(editText: EditText) {
        editText.setOnFocusChangeListener { view, hasFocus ->
            (view.getTag(view.id) as? ParkingListener)?.onStateChanged(hasFocus)
        }
    }
}
