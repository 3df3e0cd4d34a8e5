package com.belberio.lib.ui.view

/**
 * One row of the debug widget list: its running number and the widget's class name.
 */
data class WidgetItem(val id: Int, val name: String)
