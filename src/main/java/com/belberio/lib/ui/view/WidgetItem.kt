package com.belberio.lib.ui.view

/**
 * One found widget: its place in the list and its class name.
 */
data class WidgetItem(val index: Int, val name: String)
