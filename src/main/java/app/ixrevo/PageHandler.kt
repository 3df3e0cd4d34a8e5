/*
 * Contract for delivering a page result and for passing page context through an interception step.
 */
package app.ixrevo

interface PageHandler<T> {
    fun deliver(result: T)
    fun intercept(pageContext: HashMap<String, Any>, proceed: (HashMap<String, Any>) -> Unit)
}
