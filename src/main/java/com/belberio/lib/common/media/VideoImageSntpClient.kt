/*
 * Asks an SNTP server for the time over UDP port 123 and keeps the corrected time together with
 * the elapsedRealtime at which it held. requestTime writes the local clock into the transmit
 * field, then reads the server's three timestamps back from the same 48-byte buffer. It averages
 * the two one-way offsets. Any exception returns false and leaves both fields unchanged.
 */
package com.belberio.lib.common.media

import android.os.SystemClock
import java.net.DatagramPacket
import java.net.DatagramSocket
import java.net.InetAddress

/**
 * SNTP client (RFC 4330) for the watermark time: after a successful requestTime, ntpTime is the
 * server time in ms at the moment SystemClock.elapsedRealtime() was ntpTimeReference.
 */
class VideoImageSntpClient {
    var ntpTime: Long = 0
        private set
    var ntpTimeReference: Long = 0
        private set

    fun requestTime(host: String, timeout: Int): Boolean = try {
        DatagramSocket().use { socket ->
            socket.soTimeout = timeout
            val buffer = ByteArray(48)
            buffer[0] = 0x1b // version 3, client mode
            val requestTime = System.currentTimeMillis()
            val requestTicks = SystemClock.elapsedRealtime()
            writeTime(buffer, 40, requestTime)
            socket.send(DatagramPacket(buffer, buffer.size, InetAddress.getByName(host), 123))
            val response = DatagramPacket(buffer, buffer.size)
            socket.receive(response)
            val responseTicks = SystemClock.elapsedRealtime()
            // Derived from elapsed ticks instead of a second clock read, so a wall-clock change
            // during the round trip does not bend it.
            val responseTime = requestTime + (responseTicks - requestTicks)
            val originateTime = readTime(buffer, 24)
            val receiveTime = readTime(buffer, 32)
            val transmitTime = readTime(buffer, 40)
            // Example: originate 1000, receive 1600, transmit 1610, response 1210 gives (600 +
            // 400) / 2 = 500, so ntpTime is 1710.
            val clockOffset = ((receiveTime - originateTime) + (transmitTime - responseTime)) / 2
            ntpTime = responseTime + clockOffset
            ntpTimeReference = responseTicks
            true
        }
    } catch (e: Exception) {
        false
    }

    private fun read32(buffer: ByteArray, offset: Int): Long =
        (0..3).fold(0L) { acc, i -> (acc shl 8) or (buffer[offset + i].toLong() and 0xff) }

    private fun readTime(buffer: ByteArray, offset: Int): Long {
        val seconds = read32(buffer, offset)
        val fraction = read32(buffer, offset + 4)
        // The fraction counts 1/2^32 s, so 0x80000000 gives 500 ms.
        return (seconds - OFFSET_1900_TO_1970) * 1000 + fraction * 1000L / 0x100000000L
    }

    private fun writeTime(buffer: ByteArray, offset: Int, time: Long) {
        val seconds = time / 1000 + OFFSET_1900_TO_1970
        val fraction = (time % 1000) * 0x100000000L / 1000
        for (i in 0..3) buffer[offset + i] = (seconds shr (24 - 8 * i)).toByte()
        for (i in 0..3) buffer[offset + 4 + i] = (fraction shr (24 - 8 * i)).toByte()
    }

    companion object {
        /**
         * 70 years of 365 days plus 17 leap days is 25567 days, or 2208988800 seconds.
         */
        private const val OFFSET_1900_TO_1970 = (365L * 70 + 17) * 24 * 60 * 60
    }
}
