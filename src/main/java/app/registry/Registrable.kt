/*
 * Declares a named item that yields a JsApiHandler when registered.
 */
package app.registry

import app.jsbridge.JsApiHandler

interface Registrable {
    fun getName(): String
    fun register(): JsApiHandler
}
