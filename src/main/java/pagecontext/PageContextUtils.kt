/*
 * Builds fresh page-context maps; copyContext copies shallowly and turns null into an empty map.
 */
package pagecontext

fun copyContext(pageContext: HashMap<String, Any>?): HashMap<String, Any> = HashMap<String, Any>().apply {
    pageContext?.let { putAll(it) }
}

/**
 * With a repeated key the last pair wins.
 */
fun pageContextOf(vararg pairs: Pair<String, Any>): HashMap<String, Any> = HashMap<String, Any>().apply {
    putAll(pairs)
}
