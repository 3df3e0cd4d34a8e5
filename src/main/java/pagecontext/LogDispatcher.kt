/*
 * Forwards log strings through one process-wide instance to a single replaceable listener; with no
 * listener set, messages are silently dropped.
 */
package pagecontext

class LogDispatcher {
    @JvmField
    var logListener: ((String) -> Unit)? = null

    private fun dispatchLog(log: String) {
        logListener?.invoke(log)
    }

    companion object {
        private val instance = LogDispatcher()

        fun getInstance(): LogDispatcher = instance

        fun log(log: String) {
            getInstance().dispatchLog(log)
        }
    }
}
