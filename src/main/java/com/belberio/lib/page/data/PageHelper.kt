package com.belberio.lib.page.data

/**
 * What a page offers to its groups and cards; PageDataProvider is the page's one.
 */
interface PageHelper

/**
 * The page helper the app sets for pages built outside a PageDataProvider.
 */
object PageProvider {
    var pageHelper: PageHelper? = null
}
