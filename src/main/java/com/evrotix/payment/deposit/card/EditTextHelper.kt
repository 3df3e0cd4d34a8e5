/*
 * Moves an EditText's cursor to the end of its text, leaving empty fields untouched.
 */
package com.evrotix.payment.deposit.card

import android.widget.EditText

fun placeCursorAtEnd(et: EditText) {
    moveCursorToEnd(et)
}

fun moveCursorToEnd(et: EditText) {
    if (et.text.isNotEmpty()) {
        et.setSelection(et.text.length)
    }
}
