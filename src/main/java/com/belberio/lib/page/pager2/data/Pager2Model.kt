package com.belberio.lib.page.pager2.data

/**
 * Item of a pager card: each page shows one model; its tab shows [title].
 */
open class Pager2Model {
    open fun title(): String? = null
}
