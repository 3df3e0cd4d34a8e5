/*
 * Web chrome client that reports page progress and page title through one optional callback, and
 * logs higher-severity console messages.
 */
package webview

import com.belberio.lib.utils.Logger
import com.tencent.smtt.export.external.interfaces.ConsoleMessage
import com.tencent.smtt.sdk.WebChromeClient
import com.tencent.smtt.sdk.WebView

open class LoggingChromeClient(
    private val callback: ((title: String?, progress: Int?) -> Unit)?
) : WebChromeClient() {

    companion object {
        const val TAG = "CommonChromeClient"
    }

    override fun onConsoleMessage(consoleMessage: ConsoleMessage?): Boolean {
        // Levels are compared by enum declaration order, so only levels declared after LOG are
        // logged; the message is still passed to the superclass.
        if (consoleMessage != null && consoleMessage.messageLevel() > ConsoleMessage.MessageLevel.LOG) {
            Logger.e(
                TAG, "\n" +
                    "onConsoleMessage: \n" +
                    "\tmessage = ${consoleMessage.message()} \n" +
                    "\tlineNumber = ${consoleMessage.lineNumber()} \n" +
                    "\tsourceId = ${consoleMessage.sourceId()}"
            )
        }
        return super.onConsoleMessage(consoleMessage)
    }

    override fun onProgressChanged(view: WebView?, newProgress: Int) {
        // Each call carries one value: here the progress with a null title, and below the title
        // with a null progress.
        callback?.invoke(null, newProgress)
    }

    override fun onReceivedTitle(view: WebView?, title: String?) {
        callback?.invoke(title, null)
    }
}
