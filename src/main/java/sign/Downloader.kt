/*
 * Streams an HTTP GET response into a file on a new thread for each call. Progress, success and
 * failure go to Callback on that worker thread. All calls share one OkHttpClient, held by a lazily
 * created singleton, and the file is deleted when any step fails.
 */
package sign

import okhttp3.OkHttpClient
import okhttp3.Request
import java.io.File
import kotlin.concurrent.thread

/** Downloads a file into a folder on a worker thread, reporting its progress in percent. */
class Downloader private constructor() {

    interface Callback {
        fun onFailed()
        fun onProgress(currentLength: Int)
        fun onSuccess(filePath: String)
    }

    private val client = OkHttpClient()

    fun download(url: String, dir: String, callback: Callback) {
        thread {
            // The file name is the last URL path segment with the query cut off: .../a/b.pdf?x=1
            // gives b.pdf, and an empty segment gives download.
            val file = File(dir, url.substringBefore('?').substringAfterLast('/').ifEmpty { "download" })
            try {
                client.newCall(Request.Builder().url(url).build()).execute().use { response ->
                    check(response.isSuccessful) { "HTTP ${response.code}" }
                    val total = response.body!!.contentLength()
                    var done = 0L
                    file.parentFile?.mkdirs()
                    response.body!!.byteStream().use { input ->
                        file.outputStream().use { output ->
                            val buffer = ByteArray(8192)
                            var read = input.read(buffer)
                            while (read >= 0) {
                                output.write(buffer, 0, read)
                                done += read
                                // contentLength is -1 when the length is unknown, and then no
                                // progress is sent. With 4096 of 16384 bytes done, the value sent
                                // is 25.
                                if (total > 0) callback.onProgress((done * 100 / total).toInt())
                                read = input.read(buffer)
                            }
                        }
                    }
                }
            } catch (e: Exception) {
                // A non-2xx status throws from check and lands here, and so does an exception
                // thrown by onProgress.
                file.delete()
                callback.onFailed()
                return@thread
            }
            callback.onSuccess(file.path)
        }
    }

    companion object {
        private val downloader by lazy { Downloader() }

        @JvmStatic
        fun getInstance(): Downloader = downloader
    }
}
