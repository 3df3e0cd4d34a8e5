/*
 * Serializable trace step whose first and last flags are set after construction by TraceInfoBean
 * and read through inverted getters or an icon color.
 */
package com.evrotix.home.decorate.bean

import java.io.Serializable
import com.belberio.evrotix.R

data class TraceInfoRecord(
    private val traceId: String?,
    val traceName: String?,
    val time: String?,
    private val traceType: String?,
    private val showView: Boolean?,
    private var isFirst: Boolean,
    private var isLast: Boolean,
) : Serializable {

    fun isFirst(): Boolean = isFirst

    fun isViewShown(): Boolean = showView ?: false

    fun hasNext(): Boolean = !isLast

    fun isNotFirst(): Boolean = !isFirst

    fun setFirst(isFirst: Boolean) {
        this.isFirst = isFirst
    }

    fun setLast(isLast: Boolean) {
        this.isLast = isLast
    }

    /**
     * The first record gets the first-trace color resource, and every other record shares the
     * other one.
     */
    fun getTraceIconRes() = if (isFirst()) {
        R.color.decorate_trace_first
    } else {
        R.color.decorate_trace_other
    }
}
