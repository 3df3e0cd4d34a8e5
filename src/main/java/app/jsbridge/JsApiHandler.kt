/*
 * This alias lets code in app.jsbridge name the bridge's JsApiHandler type.
 */
package app.jsbridge

typealias JsApiHandler = bridge.JsApiHandler
