package com.belberio.lib.common.view.webview.bean

import java.io.Serializable

/**
 * Reply of the H5 call authLogin: the user id, AES-encrypted and Base64-encoded.
 */
data class JsAuthLoginBean(val token: String) : Serializable
