package com.belberio.lib.ui.view

/**
 * Marks a widget class for the debug widget list (WidgetListPageActivity).
 */
interface WidgetPage
