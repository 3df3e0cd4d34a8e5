/*
 * Holds a category's id and optional display name as a page context item.
 */
package com.evrotix.discovery.publish.model

import androidx.annotation.Keep

import com.belberio.lib.common.page.PageMultiTypeContext

@Keep
data class CategoryData(val categoryId: String, val categoryName: String?): PageMultiTypeContext()
