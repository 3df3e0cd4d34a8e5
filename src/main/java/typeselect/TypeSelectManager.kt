package typeselect

import android.app.Dialog
import android.os.Bundle
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.afollestad.materialdialogs.LayoutMode
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.bottomsheets.BottomSheet
import com.afollestad.materialdialogs.list.listItems
import com.belberio.lib.common.documentType.PhoneType

/**
 * Bottom-sheet choice from one code list ("phoneType": the regions of a phone number), shown in the
 * given FragmentManager; the chosen entry goes to the callback.
 */
class TypeSelectManager {

    class TypeItem(val code: String, val label: String)

    fun show(type: String, fragmentManager: FragmentManager, callback: (TypeItem) -> Unit) {
        val items = when (type) {
            "phoneType" -> PhoneType.values().map { TypeItem(it.value.toString(), it.toString()) }
            else -> emptyList()
        }
        TypeSelectDialog(items, callback).show(fragmentManager, type)
    }

    class TypeSelectDialog(
        private val items: List<TypeItem> = emptyList(),
        private val callback: ((TypeItem) -> Unit)? = null
    ) : DialogFragment() {
        override fun onCreate(savedInstanceState: Bundle?) {
            super.onCreate(savedInstanceState)
            // Recreated by the system, the sheet has neither its list nor its callback, so it closes.
            if (callback == null) {
                showsDialog = false
                dismissAllowingStateLoss()
            }
        }

        override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
            MaterialDialog(requireContext(), BottomSheet(LayoutMode.WRAP_CONTENT)).apply {
                listItems(items = items.map { it.label }) { _, index, _ -> callback?.invoke(items[index]) }
            }
    }
}
