/*
 * Handles the outcome of a permission request: it first closes the explanation dialog, then runs
 * the granted action on success or shows a failure dialog that points the user to system settings.
 */
package app.permission

import com.afollestad.materialdialogs.MaterialDialog
import com.blankj.utilcode.util.PermissionUtils
import com.belberio.lib.common.base.BaseActivity

class PermissionCallback (
    private val dialog: MaterialDialog,
private val granted: () -> Unit,
private val activity: BaseActivity
): PermissionUtils.SimpleCallback {
    override fun onGranted() {
        dialog.dismiss()
        granted.invoke()
    }
    override fun onDenied() {
        dialog.dismiss()
        MaterialDialog(activity).apply {
            title(text = "权限申请失败")
            message(text = "权限申请失败，请在“设置>应用>应用管理”中开启权限")
            positiveButton(text = "确定")
        }.show()
    }
}
