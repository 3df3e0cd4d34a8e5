/*
 * Runs a callback at once when camera and storage permissions are already held. Otherwise it first
 * shows a dialog that names the needed permissions.
 */
package com.belberio.lib.common.utils

import android.Manifest
import com.afollestad.materialdialogs.MaterialDialog
import com.blankj.utilcode.util.PermissionUtils
import com.belberio.lib.common.base.BaseActivity

object CheckPermission {

    fun checkCameraAndStorage(
        prefix: String?, context: BaseActivity,
        granted: () -> Unit
    ) {
        // The camera and the two storage permissions are checked here.
        if (PermissionUtils.isGranted(
                Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
            )
        ) {
            granted.invoke()
        } else {
            // The dialog does not request permissions itself. Tapping 确定 runs the same granted
            // callback, and 取消 closes the dialog without calling it.
            MaterialDialog(context).apply {

                title(text = "权限申请")
                message(
                    text = (prefix ?: "") + "需要【相机】、【存储】权限，请开启权限"
                )
                positiveButton(text = "确定") {
                    granted.invoke()
                }
                negativeButton(text = "取消")
            }.show()


        }
    }
}
