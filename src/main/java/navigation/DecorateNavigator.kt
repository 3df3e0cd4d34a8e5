package navigation

import com.belberio.lib.base.router.resolveSchemeRouter

/**
 * Opens the decoration application form, an H5 page of the app's web host: a new application, or a
 * draft or rejected one by its id.
 */
object DecorateNavigator {
    fun openNew() = open("apply", null)

    fun openDraft(id: String?) = open("edit", id)

    fun openRejected(id: String?) = open("reapply", id)

    fun open(action: String, id: String?) {
        "/h5/decorate.html?action=$action${id?.let { "&id=$it" } ?: ""}".resolveSchemeRouter().start()
    }
}
