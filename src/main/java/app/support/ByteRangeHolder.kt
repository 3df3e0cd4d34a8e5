/*
 * Holds one Byte range from -85 to 0, both ends inclusive.
 */
package app.support

import android.util.Range

object ByteRangeHolder {
    val range: Range<Byte> = Range.create((-85).toByte(), 0.toByte())
}
