/*
 * A month and year pair, visible only within its module.
 */
package date.snapshot

internal data class MonthSnapshot(val month: Int, val year: Int)
