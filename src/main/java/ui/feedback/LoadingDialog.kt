/*
 * Keeps at most one loading dialog, shown on the top activity. show builds a MaterialDialog with
 * the loading layout, an optional message and a tie to the activity's lifecycle. dismiss closes
 * the dialog and drops the reference, so the next show builds a new one.
 */
package ui.feedback

import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.customview.customView
import com.afollestad.materialdialogs.customview.getCustomView
import com.afollestad.materialdialogs.lifecycle.lifecycleOwner
import com.blankj.utilcode.util.ActivityUtils
import com.belberio.evrotix.R

object LoadingDialog {
    /**
     * Holds the current dialog; only dismiss sets it back to null.
     */
    private var dialog: MaterialDialog? = null
    fun dismiss() {
        dialog?.dismiss()
        dialog = null
    }

    /**
     * 展示loadingDialog, 注意关闭
     */
    fun show(text: String? = null, cancelAble: Boolean = true) {
        val context = ActivityUtils.getTopActivity()
        // Nothing is shown unless the top activity is an AppCompatActivity.
        if (context !is AppCompatActivity) return
        // A dialog that is already showing is kept, so a second show neither replaces it nor
        // changes its text.
        if (dialog != null && dialog?.isShowing == true) {
            return
        }
        dialog = MaterialDialog(context).apply {
            cancelable(cancelAble)
            cancelOnTouchOutside(false)
            customView(
                viewRes = R.layout.dialog_loading
            )
            // Ties the dialog to the activity's lifecycle so it closes with that activity.
            lifecycleOwner(ActivityUtils.getTopActivity() as AppCompatActivity)
        }
        // Null text keeps the layout's default message.
        if (text != null) {
            val view = dialog?.getCustomView()?.findViewById<TextView>(R.id.loadingText)
            view?.text = text
        }
        dialog?.show()
    }
}
