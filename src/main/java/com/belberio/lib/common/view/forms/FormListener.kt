/*
 * Callbacks from FormAdapter for item deletion (sent before removal), row clicks with their
 * position, and add-slot taps.
 */
package com.belberio.lib.common.view.forms

import android.view.View
import model.AvatarItem

interface FormListener {
    fun onItemDeleted(item: AvatarItem)

    fun onItemClick(view: View, position: Int, adapter: FormAdapter)

    fun onAddClick(items: ArrayList<AvatarItem>, adapter: FormAdapter)
}
