/*
 * Lists the visit states, each with an integer code and a Chinese label; the companion picks a
 * colour resource per state.
 */
package com.evrotix.home.view.visitor

import com.belberio.evrotix.R

/**
 * 访客状态
 */
enum class VisitState(val value: Int, val desc: String) {

    INVALID(0, "已失效"),

    UNVISITED(1, "待到访"),

    AUDITING(2, "待确认"),

    VISITED(3, "已到访"),

    REJECTED(4, "已拒绝"),

    EXPIRED(5, "已过期"),

    EFFECTING(6, "生效中"),

    DEPRECATED(7, "已作废"),

    NOT_NO_TIME(8, "已失效");

    companion object {
        /**
         * A null or any unlisted state falls through to the closed colour.
         */
        fun toStatusCode(state: VisitState?): Int {
            return when (state) {
                UNVISITED,
                VISITED,
                EFFECTING -> R.color.activity_status_active
                AUDITING -> R.color.activity_status_pending
                else -> R.color.activity_status_closed
            }
        }
    }
}
