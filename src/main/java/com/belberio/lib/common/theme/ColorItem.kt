/*
 * Pairs a display title with a color int for one ColorAdapter row.
 */
package com.belberio.lib.common.theme

data class ColorItem(
    val title: String,
    val color: Int
)
