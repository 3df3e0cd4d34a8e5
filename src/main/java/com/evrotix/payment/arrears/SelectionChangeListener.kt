/*
 * Called after every updateSelection. As a fun interface, it accepts a lambda.
 */
package com.evrotix.payment.arrears

fun interface SelectionChangeListener {
    fun onSelectionChanged(selection: ArrearsReceiptSelection)
}
