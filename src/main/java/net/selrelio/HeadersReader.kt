/*
 * Reads an HTTP-style header block line by line from a buffered source into an OkHttp Headers
 * object, and stops at the first empty line.
 */
package net.selrelio

import java.io.IOException
import okhttp3.Headers
import okhttp3.internal.addHeaderLenient
import okio.BufferedSource

/**
 * Reads header lines from [source] until an empty line, within a total length budget.
 */
internal class HeadersReader(
    private val source: BufferedSource
) {
    private var limit: Long = 256 * 1024

    @Throws(IOException::class)
    fun readHeaders(): Headers {
        val headersBack = Headers.Builder()
        while (true) {
            val line = readLine()
            if (line.isEmpty()) break

            addHeaderLenient(headersBack, line)
        }

        return headersBack.build()
    }

    @Throws(IOException::class)
    fun readLine(): String {
        val line = source.readUtf8LineStrict(limit)
        // Each line's length is charged against the shared budget, so the next strict read throws
        // once no line end appears within what remains.
        limit -= line.length.toLong()
        return line
    }
}
