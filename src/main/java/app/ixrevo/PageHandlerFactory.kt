/*
 * Returns a new DelegatingPageHandler with both delegates unset, so deliver does nothing at first.
 */
package app.ixrevo

fun <T> createPageHandler(): PageHandler<T> {
    return DelegatingPageHandler<T>()
}
