/*
 * Every logging name funnels into write, which prints to logcat and also keeps a timestamped copy
 * in a deque capped at MAX_LINES. flush drains the deque into files/log/app.log. uploadLog
 * flushes, renames the file aside and posts it on a new thread. On success the renamed file is
 * deleted; on failure its text is put back in front of app.log. The deque is guarded by its own
 * lock, and the file is only touched under fileLock.
 */
package com.belberio.lib.utils

import android.util.Log
import com.blankj.utilcode.util.Utils
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.asRequestBody
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * The app's logger: writes to logcat and keeps the recent lines; flush() appends them to
 * files/log/app.log and uploadLog() posts that file to the address given by setUploadUrl.
 * The one-letter and long names are the forms the callers use; each maps to a logcat level.
 */
object Logger {

    private const val MAX_LINES = 2000
    private val lines = ArrayDeque<String>()
    private var uploadUrl: String? = null
    /**
     * SimpleDateFormat is not thread-safe. Here it is only called inside write's
     * synchronized(lines) block.
     */
    private val timeFormat = SimpleDateFormat("MM-dd HH:mm:ss.SSS", Locale.US)
    private val fileLock = Any()

    @JvmStatic
    fun setUploadUrl(url: String?) {
        uploadUrl = url
    }

    private fun write(priority: Int, tag: String?, msg: Any?, t: Throwable? = null) {
        // A throwable adds its stack trace on a new line, and a null msg prints as "null".
        val text = msg.toString() + (t?.let { "\n" + Log.getStackTraceString(it) } ?: "")
        Log.println(priority, tag ?: "Logger", text)
        synchronized(lines) {
            // The kept line shows the numeric priority, e.g. 3 for DEBUG, and the raw tag. A null
            // tag therefore appears here as "null", while logcat got "Logger".
            lines.addLast("${timeFormat.format(Date())} $priority/$tag: $text")
            if (lines.size > MAX_LINES) lines.removeFirst()
        }
    }

    @JvmStatic @JvmOverloads fun d(tag: String?, msg: Any?, t: Throwable? = null) = write(Log.DEBUG, tag, msg, t)
    @JvmStatic @JvmOverloads fun debug(tag: String?, msg: Any?, t: Throwable? = null) = write(Log.DEBUG, tag, msg, t)

    @JvmStatic @JvmOverloads fun i(tag: String?, msg: Any?, t: Throwable? = null) = write(Log.INFO, tag, msg, t)
    @JvmStatic @JvmOverloads fun info(tag: String?, msg: Any?, t: Throwable? = null) = write(Log.INFO, tag, msg, t)
    @JvmStatic @JvmOverloads fun log(tag: String?, msg: Any?, t: Throwable? = null) = write(Log.INFO, tag, msg, t)
    @JvmStatic @JvmOverloads fun logI(tag: String?, msg: Any?, t: Throwable? = null) = write(Log.INFO, tag, msg, t)
    @JvmStatic @JvmOverloads fun logInfo(tag: String?, msg: Any?, t: Throwable? = null) = write(Log.INFO, tag, msg, t)
    @JvmStatic @JvmOverloads fun logMessage(tag: String?, msg: Any?, t: Throwable? = null) = write(Log.INFO, tag, msg, t)
    @JvmStatic @JvmOverloads fun print(tag: String?, msg: Any?, t: Throwable? = null) = write(Log.INFO, tag, msg, t)
    @JvmStatic @JvmOverloads fun presentationInfo(tag: String?, msg: Any?, t: Throwable? = null) = write(Log.INFO, tag, msg, t)
    @JvmStatic @JvmOverloads fun b(tag: String?, msg: Any?, t: Throwable? = null) = write(Log.INFO, tag, msg, t)
    @JvmStatic @JvmOverloads fun g(tag: String?, msg: Any?, t: Throwable? = null) = write(Log.INFO, tag, msg, t)
    @JvmStatic @JvmOverloads fun j(tag: String?, msg: Any?, t: Throwable? = null) = write(Log.INFO, tag, msg, t)
    @JvmStatic @JvmOverloads fun o(tag: String?, msg: Any?, t: Throwable? = null) = write(Log.INFO, tag, msg, t)
    @JvmStatic @JvmOverloads fun r(tag: String?, msg: Any?, t: Throwable? = null) = write(Log.INFO, tag, msg, t)

    @JvmStatic @JvmOverloads fun w(tag: String?, msg: Any?, t: Throwable? = null) = write(Log.WARN, tag, msg, t)
    @JvmStatic @JvmOverloads fun warn(tag: String?, msg: Any?, t: Throwable? = null) = write(Log.WARN, tag, msg, t)

    @JvmStatic @JvmOverloads fun e(tag: String?, msg: Any?, t: Throwable? = null) = write(Log.ERROR, tag, msg, t)
    @JvmStatic @JvmOverloads fun error(tag: String?, msg: Any?, t: Throwable? = null) = write(Log.ERROR, tag, msg, t)
    @JvmStatic @JvmOverloads fun logE(tag: String?, msg: Any?, t: Throwable? = null) = write(Log.ERROR, tag, msg, t)
    @JvmStatic @JvmOverloads fun logError(tag: String?, msg: Any?, t: Throwable? = null) = write(Log.ERROR, tag, msg, t)
    @JvmStatic @JvmOverloads fun presentationError(tag: String?, msg: Any?, t: Throwable? = null) = write(Log.ERROR, tag, msg, t)
    @JvmStatic @JvmOverloads fun exception(tag: String?, msg: Any?, t: Throwable? = null) = write(Log.ERROR, tag, msg, t)
    @JvmStatic @JvmOverloads fun logException(tag: String?, msg: Any?, t: Throwable? = null) = write(Log.ERROR, tag, msg, t)
    @JvmStatic @JvmOverloads fun logThrowable(tag: String?, msg: Any?, t: Throwable? = null) = write(Log.ERROR, tag, msg, t)
    @JvmStatic @JvmOverloads fun errorWithCause(tag: String?, msg: Any?, t: Throwable? = null) = write(Log.ERROR, tag, msg, t)
    @JvmStatic @JvmOverloads fun errorWithThrowable(tag: String?, msg: Any?, t: Throwable? = null) = write(Log.ERROR, tag, msg, t)

    /**
     * wtf logs the throwable's message at ASSERT level. It has no overloads, so Java callers pass
     * both arguments.
     */
    @JvmStatic fun wtf(tag: String?, t: Throwable?) = write(Log.ASSERT, tag, t?.message, t)

    private fun logFile(): File = File(Utils.getApp().filesDir, "log/app.log")

    /** Appends the kept lines to the log file and clears them. */
    @JvmStatic
    fun flush() {
        val text = synchronized(lines) {
            // The deque is emptied under its lock before any file work, so logging callers never
            // wait on disk I/O. An empty deque still yields a single newline, which isBlank
            // rejects.
            lines.joinToString("\n", postfix = "\n").also { lines.clear() }
        }
        if (text.isBlank()) return
        val file = logFile()
        synchronized(fileLock) {
            // mkdirs creates files/log on first use. Each appendText call opens, appends and
            // closes the file.
            file.parentFile?.mkdirs()
            file.appendText(text)
        }
    }

    private fun restore(sending: File) {
        try {
            synchronized(fileLock) {
                val file = logFile()
                val rest = if (file.exists()) file.readText() else ""
                // The unsent text goes first, followed by anything flushed since the rename, so
                // the lines stay in time order.
                file.writeText(sending.readText() + rest)
                sending.delete()
            }
        } catch (e: Exception) {
            // The error is kept in the deque, and the renamed file may remain beside app.log.
            write(Log.WARN, "Logger", "uploadLog restore failed", e)
        }
    }

    @JvmStatic
    fun recordLog() = flush()

    /** Flushes, then posts the log file to the upload address on a background thread. */
    @JvmStatic
    fun uploadLog() {
        flush()
        // Without an upload address, the log is still flushed, but nothing is sent.
        val url = uploadUrl ?: return
        val file = logFile()
        // The nanoTime suffix gives each upload its own file name. Flushes made meanwhile start a
        // fresh app.log.
        val sending = File(file.parentFile, "app.log.${System.nanoTime()}")
        synchronized(fileLock) {
            // This return leaves uploadLog itself. If the file is missing or the rename fails,
            // nothing is sent.
            if (!file.exists() || !file.renameTo(sending)) return
        }
        Thread {
            var sent = false
            try {
                val request = Request.Builder().url(url)
                    .post(sending.asRequestBody("text/plain".toMediaTypeOrNull())).build()
                OkHttpClient().newCall(request).execute().use { response ->
                    write(Log.INFO, "Logger", "uploadLog ${response.code}")
                    // Only a 2xx response counts as sent. Any other code, or an exception, leads
                    // to restore.
                    sent = response.isSuccessful
                }
            } catch (e: Exception) {
                write(Log.WARN, "Logger", "uploadLog failed", e)
            }
            if (sent) sending.delete() else restore(sending)
        }.start()
    }

    @JvmStatic
    fun uploadLogs() = uploadLog()

    @JvmStatic
    fun report() = uploadLog()
}
