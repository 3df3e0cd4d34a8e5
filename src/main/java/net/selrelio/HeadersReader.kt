package net.selrelio

import java.io.IOException
import okhttp3.s_2
import wh.h_2

/**
 * Reads header lines from [source] until an empty line, within a total length budget.
 */
internal class HeadersReader(
    private val source: h_2
) {
    /**
     * Budget of 262144 characters shared by the whole header block.
     */
    private var limit: Long = 256 * 1024

    @Throws(IOException::class)
    fun readHeaders(): s_2 {
        val headersBack = s_2.a_2()
        while (true) {
            val line = readLine()
            // An empty line ends the header block.
            if (line.isEmpty()) break

            headersBack.c(line)
        }

        return headersBack.e()
    }

    @Throws(IOException::class)
    fun readLine(): String {
        val line = source.G(limit)
        // Later lines get whatever budget earlier lines left.
        limit -= line.length.toLong()
        return line
    }
}
