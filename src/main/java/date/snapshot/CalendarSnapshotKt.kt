package date.snapshot

import com.afollestad.date.a_2
import java.util.Calendar

/**
 * The named arguments keep month, day and year from being swapped, even though the constructor
 * lists them in a different order.
 */
fun Calendar.toDateSnapshot(): DateSnapshot =
    DateSnapshot(month = a_2.d(this), day = a_2.b(this), year = a_2.f(this))
