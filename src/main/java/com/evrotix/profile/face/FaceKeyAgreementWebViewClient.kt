/*
 * Client for the agreement WebView; it leaves every URL load to the SDK's base WebViewClient
 * behavior.
 */
package com.evrotix.profile.face

import com.tencent.smtt.sdk.WebView
import com.tencent.smtt.sdk.WebViewClient

class FaceKeyAgreementWebViewClient : WebViewClient() {

    override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
        return super.shouldOverrideUrlLoading(view, url)
    }
}
