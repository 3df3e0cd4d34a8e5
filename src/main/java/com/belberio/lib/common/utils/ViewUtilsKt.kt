/*
 * Two top-level helpers that assign a navigation selector or a selection callback onto a view.
 * JvmName makes them static methods of ViewUtilsKt for Java callers.
 */
@file:JvmName("ViewUtilsKt")

package com.belberio.lib.common.utils

import com.belberio.lib.common.house.HousePermission
import com.belberio.lib.common.house.NavigationAction
import com.belberio.lib.common.view.forms.FormSelectDocumentView

fun setHousePermissionSelector(view: HousePermission, selector: NavigationAction) {
    view.loginAction = selector
}

fun setSelectedCallback(view: FormSelectDocumentView, callback: FormSelectDocumentView.OnSelectedCallback?) {
    view.setOnSelectedCallback(callback)
}
