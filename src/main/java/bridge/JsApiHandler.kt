package bridge

/**
 * Native side of one named JS API: gets the data the page sent (JSON text) and the reply channel.
 */
fun interface JsApiHandler {
    fun handle(data: String, callback: JsCallback)
}
