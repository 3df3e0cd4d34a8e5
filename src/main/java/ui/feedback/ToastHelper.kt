/*
 * Shows a centred custom toast with an icon and a message; success and failure differ only in the
 * icon.
 */
package ui.feedback

import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.blankj.utilcode.util.ToastUtils
import com.blankj.utilcode.util.Utils
import com.belberio.evrotix.R

object ToastHelper {

    fun showSuccess(text: String) {
        showToast(false, text)
    }

    fun showFailure(text: String) {
        showToast(true, text)
    }

    fun showToast(isError: Boolean, text: String) {
        // Inflated from the application context on each call, so no activity is needed.
        val view = View.inflate(Utils.getApp(), R.layout.toast_layout, null)
        // Both views must exist in toast_layout, or the non-null assertions throw.
        val toastIcon: ImageView = view.findViewById<ImageView>(R.id.toastIcon)!!
        val button: TextView = view.findViewById<TextView>(R.id.toastText)!!
        button.text = text
        if (isError) {
            toastIcon.setImageResource(
                R.drawable.icon_toast_error
            )
        } else {
            toastIcon.setImageResource(R.drawable.icon_toast_success)
        }
        ToastUtils.make().setGravity(Gravity.CENTER, -1, -1).show(view)
    }

}
