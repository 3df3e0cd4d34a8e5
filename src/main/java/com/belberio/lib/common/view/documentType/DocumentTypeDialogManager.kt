/*
 * Shows a bottom-sheet dialog that lists every PhoneType value as a single-choice list and reports
 * the picked value through a callback. The caller passes a context and, optionally, the current
 * type to preselect. The tapped row index is mapped straight back to the enum value.
 */
package com.belberio.lib.common.view.documentType

import android.annotation.SuppressLint
import android.content.Context
import com.afollestad.materialdialogs.LayoutMode
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.bottomsheets.BottomSheet
import com.afollestad.materialdialogs.list.listItemsSingleChoice
import com.belberio.lib.common.documentType.PhoneType
import com.belberio.lib.common.model.DocumentType
import com.belberio.lib.common.service.ICommunityService
import delegate.LazyServiceDelegate

class DocumentTypeDialogManager {
    private val logTag = "DocumentTypeUtils"

    private var documentTypes: List<DocumentType> = listOf()

    private val communityService: Lazy<ICommunityService> =
        LazyServiceDelegate<ICommunityService>(null, ICommunityService::class)

    @SuppressLint("CheckResult")
    fun showPhoneTypeDialog(
        context: Context,
        type: PhoneType? = null,
        callback: (type: PhoneType) -> Unit
    ) {
        // Row labels and the index lookup both come from PhoneType.values(), so row order matches
        // the enum's declaration order. A null or absent type makes indexOf return -1, which
        // leaves no row preselected.
        MaterialDialog(context, BottomSheet(LayoutMode.WRAP_CONTENT)).show {
            title(text = "手机号所属地区")
            listItemsSingleChoice(
                items = PhoneType.values().map { it.toString() },
                initialSelection = PhoneType.values().indexOf(type)
            ) { _, index, _ -> callback(PhoneType.values()[index]) }
        }
    }

}
