package app.ixrevo

/**
 * Runs before a page request with its context; calls proceed to let the request go on.
 */
typealias PageDelegate = (pageContext: HashMap<String, Any>, proceed: (HashMap<String, Any>) -> Unit) -> Unit
