package com.belberio.lib.page.model

/**
 * The four types that together pick a view type of the group adapter.
 */
data class TypeHolder(val groupType: Int, val groupStyle: Int, val cardType: Int, val styleType: Int)
