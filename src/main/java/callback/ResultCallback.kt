package callback

import com.google.zxing.Result

/**
 * Delivers one decoded Result per onResult call.
 */
interface ResultCallback {
    fun onResult(result: Result)
}
