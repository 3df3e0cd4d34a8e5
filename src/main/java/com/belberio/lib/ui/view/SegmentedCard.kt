/*
 * A mutable title-and-tag pair with value-based equality from data class.
 */
package com.belberio.lib.ui.view

data class SegmentedCard(
    var title: String,
    var tag: String
) {
    companion object
}
