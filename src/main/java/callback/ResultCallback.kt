package callback

import app.model.ResultData

/**
 * Delivers one ResultData per onResult call.
 */
interface ResultCallback {
    fun onResult(result: ResultData)
}
