/*
 * Singleton callback that finds the WebView in a dialog's custom view and loads a fixed HTML
 * snippet into it as UTF-8 text/html, first passing the same arguments to JSHookAop.
 */
package com.belberio.lib.common.theme

import android.webkit.WebView
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.customview.getCustomView
import com.sensorsdata.analytics.android.sdk.jsbridge.JSHookAop
import com.belberio.evrotix.R

internal object WebViewDialogPopulator : Function1<MaterialDialog, Unit> {
    override fun invoke(dialog: MaterialDialog) {
        // The dialog needs a custom view that holds R.id.webView, or this line throws.
        val webView: WebView = dialog.getCustomView().findViewById<WebView>(R.id.webView)!!
        // Resolves to the private no-argument extension below, since WebView's own loadData needs
        // three arguments.
        webView.loadData()
    }

    private fun WebView.loadData() {
        JSHookAop.loadData(this, content, MIME_TYPE, ENCODING)
        // With three arguments this call resolves to WebView's member loadData, not back to this
        // extension, so there is no recursion.
        this.loadData(
            content,
            MIME_TYPE, ENCODING
        )
    }

    /**
     * Fixed HTML body: a heading, an ordered list of seven entries and a paragraph holding one
     * link.
     */
    private const val content = "<h3>WebView Custom View</h3>\n" +
        "\n" +
        "<ol>\n" +
        "    <li><b>NEW:</b> Hey!</li>\n" +
        "    <li><b>IMPROVE:</b> Hello!</li>\n" +
        "    <li><b>FIX:</b> Hi!</li>\n" +
        "    <li><b>FIX:</b> Hey again!</li>\n" +
        "    <li><b>FIX:</b> What?</li>\n" +
        "    <li><b>FIX:</b> This is an example.</li>\n" +
        "    <li><b>MISC:</b> How are you?</li>\n" +
        "</ol>\n" +
        "<p>Material guidelines for dialogs:\n" +
        "    <a href='http://www.google.com/design/spec/components/dialogs.html'>http://www.google.com/design/spec/components/dialogs.html</a>.\n" +
        "</p>"

    private const val MIME_TYPE = "text/html"
    private const val ENCODING = "UTF-8"
}
