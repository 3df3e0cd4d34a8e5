/*
 * Asks for camera, location and storage permissions before scanning and reports the outcome to the
 * caller as a boolean "scanResult" extra. Tapping the action button starts the request: if every
 * permission is granted the activity finishes with true, otherwise a dialog offers to open the
 * app's system settings page. Pressing back finishes with false.
 */
package com.belberio.lib.common.scan

import android.Manifest
import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.LinearLayout
import androidx.appcompat.widget.Toolbar
import app.binding.PayHeaderBinding
import com.afollestad.materialdialogs.MaterialDialog
import com.belberio.lib.base.permission.PermissionGuard
import com.belberio.lib.common.base.BaseActivity
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import ui.refresh.ToolbarProvider

/**
 * 启动扫描活动之前请求权限
 */
class ScanPermissionActivity : BaseActivity(), ToolbarProvider {

  override fun getToolbar(): Toolbar = binding.toolbar

  val binding: PayHeaderBinding by lazy { PayHeaderBinding.inflate(layoutInflater) }

  override fun getLayoutViews(): LinearLayout = binding.root


  override fun initData() {
  }

  override fun initView() {
    binding.actionButton.setOnClickListener {
      onPermissionButtonClick(it)
    }
  }

  override fun onBackPressed() {
    // The result code is RESULT_OK even on refusal, so callers must read the extra, not the result
    // code.
    val res = Intent().putExtra("scanResult", false)
    setResult(RESULT_OK, res)
    super.onBackPressed()
  }

  @SensorsDataInstrumented
  fun onPermissionButtonClick(view: View) {
    PermissionGuard.Builder()
      .addPermission(Manifest.permission.CAMERA)
      .addPermission(Manifest.permission.ACCESS_FINE_LOCATION)
      .addPermission(Manifest.permission.ACCESS_COARSE_LOCATION)
      .addPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
      .build(this)
      .requestPermissions { deniedList, _ ->
        if (deniedList.isEmpty()) {
          val res = Intent().putExtra("scanResult", true)
          setResult(RESULT_OK, res)
          finish()
        } else {
          // After a denial the activity stays open, so the user can grant the permission in
          // settings, return and tap the button again.
          MaterialDialog(this).show {
            title(null, "温馨提示")
            message(null, "使用扫码功能，需要开启相机、运动与健康、位置信息授权")

            negativeButton(null, "暂不开启")
            positiveButton(null, "立即授权") { dlg ->
              val intent = Intent("android.settings.APPLICATION_DETAILS_SETTINGS", Uri.parse("package:" + packageName)).apply {
                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
              }
              startActivity(intent)
            }
          }
        }
      }
    SensorsDataAutoTrackHelper.trackViewOnClick(view)
  }

}
