/*
 * Copies a ByteBuffer from position zero to its limit into a new array.
 */
package com.belberio.lib.common.scan.lib

import java.nio.Buffer
import java.nio.ByteBuffer

fun ByteBuffer.toByteArray(): ByteArray {
    (this as Buffer).rewind()
    val data = ByteArray(remaining())
    get(data)
    return data
}
