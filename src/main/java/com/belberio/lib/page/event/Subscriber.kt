/*
 * Single-method callback that receives each dispatched value and can be written as a lambda.
 */
package com.belberio.lib.page.event

fun interface Subscriber<T> {
    fun accept(value: T)
}
