/*
 * Gathers values into a set, so adding a duplicate leaves it unchanged.
 */
package app.ixrevo

interface SetCollector<T> {
    fun add(value: T)
    val set: Set<T>
}
