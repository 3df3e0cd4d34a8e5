/*
 * Holds string-keyed maps for the current, previous and next page, and keeps the previous and next
 * maps in step with a PageModel. updateContexts rewrites those two maps in place rather than
 * replacing them, so map references taken from the getters keep seeing the latest entries. The
 * current-page map is never changed by updateContexts.
 */
package pagecontext

import com.belberio.lib.page.model.PageModel

class PageContextHolder(
    private val pageContext: HashMap<String, Any> = hashMapOf(),
    private val prevPageContext: HashMap<String, Any> = hashMapOf(),
    private val nextPageContext: HashMap<String, Any> = hashMapOf(),
) {
    fun getNextPageContext(): HashMap<String, Any> = nextPageContext
    fun getPageContext(): HashMap<String, Any> = pageContext
    fun getPrevPageContext(): HashMap<String, Any> = prevPageContext
    fun hasNextPageContext(): Boolean = getNextPageContext().isNotEmpty()

    fun updateContexts(model: PageModel<*>?) {
        // A null model empties the next and previous maps but leaves the current-page map as it
        // is.
        if (model == null) {
            getNextPageContext().clear()
            getPrevPageContext().clear()
            return
        }
        val context = getNextPageContext()
        // Compares by content: if the model holds {a=1} and so does this map, nothing changes; a
        // null model map against a non-empty one clears it and adds nothing.
        if (context != model.nextPageContext) {
            getNextPageContext().clear()
            model.nextPageContext?.let { getNextPageContext().putAll(it) }
        }

        val prevContext = getPrevPageContext()
        if (prevContext != model.previousPageContext) {
            getPrevPageContext().clear()
            model.previousPageContext?.let { getPrevPageContext().putAll(it) }
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PageContextHolder) return false
        if (getPageContext() != other.getPageContext()) return false
        if (getPrevPageContext() != other.getPrevPageContext()) return false
        if (getNextPageContext() != other.getNextPageContext()) return false
        return true
    }

    /**
     * The hash follows the mutable map contents, so a holder changed after being put in a hash set
     * or used as a map key will no longer be found there.
     */
    override fun hashCode(): Int {
        var result = getPageContext().hashCode()
        result = 31 * result + getPrevPageContext().hashCode()
        result = 31 * result + getNextPageContext().hashCode()
        return result
    }

    override fun toString(): String {
        return "PageContextHolderImpl(pageContext=${getPageContext()}, prevPageContext=${getPrevPageContext()}, nextPageContext=${getNextPageContext()})"
    }
}
