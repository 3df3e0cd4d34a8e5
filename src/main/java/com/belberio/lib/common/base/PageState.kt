/*
 * Restricts page-state ints to eight named constants through an IntDef annotation, with companion
 * helpers that classify and name a state. The annotation is kept at runtime. Values jump from 1 to
 * 3, so 2 is not a valid state.
 */
package com.belberio.lib.common.base

import androidx.annotation.IntDef
import kotlin.annotation.AnnotationRetention
import kotlin.annotation.Retention

@IntDef(
    PageState.HIDDEN,
    PageState.HOUSE,
    PageState.PENDING,
    PageState.LOGIN,
    PageState.LOADING,
    PageState.EMPTY,
    PageState.NETWORK,
    PageState.LOADING_DIALOG
)
@Retention(AnnotationRetention.RUNTIME)
annotation class PageState {
    companion object HELPER {
        const val HIDDEN: Int = 0
        const val HOUSE: Int = 1
        const val PENDING: Int = 3
        const val LOGIN: Int = 4
        const val LOADING: Int = 5
        const val EMPTY: Int = 6
        const val NETWORK: Int = 7
        const val LOADING_DIALOG: Int = 8

        /**
         * Returns false only for LOGIN, HOUSE and PENDING; null or any other value, known or not,
         * counts as normal.
         */
        fun isNormalState(@PageState pageState: Int?): Boolean {
            return pageState != LOGIN && pageState != HOUSE && pageState != PENDING
        }
        /**
         * The page's content shows when no state view covers it: HIDDEN, or a loading dialog over it.
         */
        fun isContentVisible(@PageState pageState: Int?): Boolean {
            return pageState == HIDDEN || pageState == LOADING_DIALOG
        }

        /**
         * HIDDEN is named "HIDE" rather than after its constant; null or any unlisted int, such as
         * 2, gives "UNKNOWN".
         */
        fun getStateName(@PageState pageState: Int?): String {
            return when (pageState) {
                HIDDEN -> "HIDE"
                HOUSE -> "HOUSE"
                PENDING -> "PENDING"
                LOGIN -> "LOGIN"
                LOADING -> "LOADING"
                EMPTY -> "EMPTY"
                NETWORK -> "NETWORK"
                LOADING_DIALOG -> "LOADING_DIALOG"
                else -> "UNKNOWN"
            }
        }
    }
}
