package com.belberio.lib.ui.view

/**
 * Marks a widget for the debug widget list ([WidgetListPageActivity] lists the classes that
 * implement it).
 */
interface WidgetPage
