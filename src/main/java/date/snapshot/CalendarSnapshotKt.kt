/*
 * Copies year, month and day of month into a DateSnapshot, with month kept zero-based as in
 * Calendar.
 */
package date.snapshot

import java.util.Calendar

fun Calendar.toDateSnapshot(): DateSnapshot =
    DateSnapshot(month = get(Calendar.MONTH), day = get(Calendar.DAY_OF_MONTH), year = get(Calendar.YEAR))
