/*
 * Returns a new SetCollectorImpl backed by its own empty ArraySet.
 */
package app.ixrevo

fun <T> createSetCollector(): SetCollector<T> {
    return SetCollectorImpl<T>()
}
