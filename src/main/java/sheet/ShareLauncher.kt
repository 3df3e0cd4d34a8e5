package sheet

import androidx.recyclerview.widget.RecyclerView
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.list.customListAdapter

/** Puts a list of choices (e.g. the house's bunks) into a bottom-sheet dialog. */
object ShareLauncher {
    fun showBunkSheet(dialog: MaterialDialog, adapter: RecyclerView.Adapter<*>) {
        dialog.customListAdapter(adapter)
    }
}
