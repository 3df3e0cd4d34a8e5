/*
 * Wraps a paged payment response; only content and totalPage are public, while code, message and
 * paging counters stay private.
 */
package com.belberio.module_parking.model

import java.io.Serializable

data class RecordPaymentRawModel(
    private var code: Int,
    private var message: String,
    var content: ContentModel,
    private var pageSize: Int,
    var totalPage: Int,
    private var currentPage: Int,
    private var totalRecord: Int
) : Serializable
