package com.belberio.lib.page.layout

/**
 * Spacing of a card group, in dp.
 */
class Layout(
    var cardMargin: SideRect? = null,
    var sideRect: SideRect? = null,
    var cardColumnSpace: Float = 0f,
    var cardRowSpace: Float = 0f,
)

class SideRect(var left: Float = 0f, var top: Float = 0f, var right: Float = 0f, var bottom: Float = 0f)
