/*
 * Requests runtime permissions behind an explanation dialog: if they are already granted, the
 * action runs at once; otherwise a full-screen dialog is shown and PermissionCallback closes it
 * when the system request ends.
 */
package app.permission

import app.binding.DialogRequestPermissionBinding
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.customview.customView
import com.blankj.utilcode.util.PermissionUtils
import com.belberio.lib.common.base.BaseActivity

object PermissionDialogHelper {
    fun requestPermission(
        context: BaseActivity,
        permission: Array<String>,
        title: String?,
        granted: () -> Unit,
    ) {
        if (PermissionUtils.isGranted(*permission)) {
            granted()
        } else {
            // 显示提示弹框
            val permissionDialog = run {
                val dialog = DialogRequestPermissionBinding.inflate(context.layoutInflater)
                // A null title falls back to a default prompt.
                dialog.titleView.setText(title ?: "万象服务需要相关权限，请开启权限")
                MaterialDialog(context).apply {
                    customView(view = dialog.root)
                    // -1 is MATCH_PARENT, so the dialog fills the window in both directions.
                    window?.setLayout(-1, -1)
                    show()
                }
            }
            // The dialog stays open while the system prompt is shown; the callback dismisses it
            // whatever the answer.
            PermissionUtils.permission(*permission)
                .callback(PermissionCallback(permissionDialog, granted, context))
                .request()
        }
    }
}
