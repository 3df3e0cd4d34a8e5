package com.belberio.lib.page.layout

/**
 * Keys of a card's css map.
 */
object CSSKey {
    enum class Color(val key: String) { BACKGROUND("backgroundColor"), FOREGROUND("color") }
    enum class Text(val key: String) { FONT_SIZE("fontSize"), NUMBER_OF_LINES("numberOfLines") }
}
