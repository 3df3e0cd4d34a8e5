package app.http2

import java.io.IOException
import okhttp3.internal.http2.ErrorCode
import okhttp3.internal.http2.Header
import okio.BufferedSource

/**
 * 流监听器。
 */
interface Http2StreamListener {

    /**
     * 收到对端的请求头。
     * 
     * @param streamId 流 ID
     * @param requestHeaders 请求头列表
     */
    fun onRequestHeaders(streamId: Int, requestHeaders: List<Header>): Boolean

    /**
     * 收到对端的响应头。
     * 
     * @param streamId 流 ID
     * @param responseHeaders 响应头列表
     * @param last 是否是流的结束
     */
    fun onResponseHeaders(streamId: Int, responseHeaders: List<Header>, last: Boolean): Boolean

    /**
     * 收到对端的数据。
     * 
     * @param streamId 流 ID
     * @param source 数据源
     * @param byteCount 字节数
     * @param last 是否是流的结束
     */
    @Throws(IOException::class)
    fun onStreamData(streamId: Int, source: BufferedSource, byteCount: Int, last: Boolean): Boolean

    /**
     * 流被重置。
     * 
     * @param streamId 流 ID
     * @param errorCode 错误码
     */
    fun onStreamReset(streamId: Int, errorCode: ErrorCode)

    /**
     * Shared default listener that accepts every callback and discards stream data.
     */
    companion object {
        /**
         * 默认实现。
         */
        @JvmField
        val noOp: Http2StreamListener = NoOpStreamListener()

        /**
         * 空的流监听器实现，跳过收到的数据。
         */
        class NoOpStreamListener : Http2StreamListener {
            // Accepts every header block. All boolean callbacks in this listener return true.
            override fun onRequestHeaders(streamId: Int, requestHeaders: List<Header>): Boolean = true
            override fun onResponseHeaders(streamId: Int, responseHeaders: List<Header>, last: Boolean): Boolean = true
            @Throws(IOException::class)
            override fun onStreamData(streamId: Int, source: BufferedSource, byteCount: Int, last: Boolean): Boolean {
                // Skips the data instead of reading it, so nothing from this frame is left unread
                // in source.
                source.skip(byteCount.toLong())
                return true
            }
            override fun onStreamReset(streamId: Int, errorCode: ErrorCode) {}
        }
    }
}
