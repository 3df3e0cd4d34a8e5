/*
 * Wraps trace records and flags each record's position before placing them in a detail item.
 */
package com.evrotix.home.decorate.bean

import app.decorate.detail.DecorateDetailItem
import java.io.Serializable

data class TraceInfoBean(
    val records: List<TraceInfoRecord>?,
) : Serializable {

    fun markRecordPositions(): DecorateDetailItem {
        val builder = DecorateDetailItem(traceInfo = this).apply {

            // A single record is flagged both first and last; a null or empty list leaves nothing
            // to flag.
            traceInfo?.records?.forEach { record ->
                record.setFirst(traceInfo.records.first() == record)
                record.setLast(traceInfo.records.last() == record)
            }
        }

        return builder
    }
}
