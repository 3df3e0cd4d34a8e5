package router

import navigation.DecorateNavigator

/** Where the decoration detail's actions lead: the application form to edit or apply again, and its trace. */
object DecorateRouter {
    fun editDecorate(id: String?, draft: Boolean) = DecorateNavigator.open(if (draft) "edit" else "reapply", id)

    fun reapplyDecorate(id: String?) = DecorateNavigator.openRejected(id)

    fun onDetailItemClick(id: String?) = DecorateNavigator.open("trace", id)
}
