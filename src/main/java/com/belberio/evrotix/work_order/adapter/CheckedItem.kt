package com.belberio.evrotix.work_order.adapter

/**
 * One choice of the classify sheet: id is the code sent on submit, title the text shown, tag the
 * bean it was made from.
 */
class CheckedItem(val id: String?, val title: String?, val tag: Any? = null) {
    var checked: Boolean = false
    val isChecked: Boolean get() = checked
    val isEnabled: Boolean = true
    val code: String? get() = id
    val name: String get() = title.orEmpty()
    val text: String? get() = title
    val data: Any? get() = tag
}
