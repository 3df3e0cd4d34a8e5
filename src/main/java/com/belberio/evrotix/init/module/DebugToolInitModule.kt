/*
 * Sets up the in-app debug menu at startup, but only in the main process. The module keeps the
 * base context from attachBaseContext so that a menu action can start an activity later. When
 * DebugToolInit.init() returns true, the debug tool's interceptors are added to the shared
 * Retrofit interceptor list. The menu entries open routed pages, flip flags stored in SPUtils, or
 * edit a stored "X-Swimlane" value.
 */
package com.belberio.evrotix.init.module

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.app.Application
import android.util.Log
import application.AppInitializer
import com.alibaba.android.arouter.launcher.ARouter
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.ProcessUtils
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.input.input
import com.belberio.lib.common.utils.buildDeviceInfo
import com.belberio.lib.debug.DebugToolInit
import com.belberio.lib.debug.model.DebugModel
import com.belberio.lib.debug.model.SwitchDebugModel
import com.belberio.lib.message.MessageRecord
import com.belberio.lib.message.MessageRecordActivity
import com.belberio.lib.network.RetrofitServiceManager
import com.belberio.lib.ui.view.WidgetListPageActivity

/**
 * Registers the in-app debug menu. Everything in onConfigured is skipped outside the main
 * process.
 */
class DebugToolInitModule : AppInitializer() {
  /**
   * Set only in attachBaseContext, so that call must come before any menu action that uses it;
   * otherwise reading this lateinit property throws.
   */
  lateinit var context: Context

  override fun attachBaseContext(base: Context) {
    super.attachBaseContext(base)
    this.context = base
  }

  @SuppressLint("CheckResult")
  override fun onConfigured(application: Application, mainProcess: Boolean) {
    Log.i("InitManager", "init DebugToolInitModule")
    // Checks the process itself through ProcessUtils rather than using the mainProcess argument.
    if (ProcessUtils.isMainProcess()) {
      // The debug interceptors are added only when init reports true.
      if (DebugToolInit.init()) {
        addDebugInterceptors()
      }
      // Assigned as a lambda, so buildDeviceInfo() runs only when the debug tool calls it, not
      // during registration.
      DebugToolInit.getBasicInfo = {
        buildDeviceInfo()
      }
      // The push receive log (the 消息推送接收记录 entry) keeps the pushes that arrive from now on.
      MessageRecord.instance.startRecording()
      DebugToolInit.addDebugModels(
        listOf(
          DebugModel("Theme Demo入口") { _, _ ->
            ARouter.getInstance().build("/lib_common/theme").navigation()
          },
          DebugModel("jsBridge") { _, _ ->
            ARouter.getInstance().build(
              "/common/go/webView"
            ).withString(
              "web_url",
              "file:///android_asset/webpage/JSExamplePage.html"
            ).navigation()
          },
          DebugModel("Scheme测试页面") { _, _ ->
            ARouter.getInstance().build("/common/go/scheme/test").navigation()
          },
          DebugModel("支付ui页面") { _, _ ->
            ARouter.getInstance().build("/payment_demo/go/main").navigation()
          },
          DebugModel("消息推送接收记录") { _, _ ->
            val intent = Intent(context, MessageRecordActivity::class.java)
            intent.action = Intent.ACTION_VIEW
            // The context is the base context, not an Activity, and starting an activity from a
            // non-Activity context requires FLAG_ACTIVITY_NEW_TASK; CLEAR_TOP drops any activities
            // above an existing record screen.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            context.startActivity(intent)
          },
          SwitchDebugModel(
            "邻里圈开关",
            SPUtils.getInstance().getBoolean("discovery_switch_open")) { _, model: DebugModel ->
            val enable = !SPUtils.getInstance().getBoolean("discovery_switch_open")
            (model as SwitchDebugModel).isEnable = enable
            // The new state comes from reading the stored flag again, not from the model, and is
            // then written back; with no stored key the default is false, so the first tap stores
            // true.
            SPUtils.getInstance().put("discovery_switch_open",enable)
          },
          SwitchDebugModel(
            "开屏页开关",
            SPUtils.getInstance().getBoolean("splash_switch_open", true)) { _, model: DebugModel ->
            val enable = !SPUtils.getInstance().getBoolean("splash_switch_open", true)
            (model as SwitchDebugModel).isEnable = enable
            // This key defaults to true, so on a fresh install the switch shows as on and the
            // first tap stores false.
            SPUtils.getInstance().put("splash_switch_open",enable)
          },
          DebugModel("okhttp自定义Header") { fragment, model: DebugModel ->
            val lastSwimlane = SPUtils.getInstance().getString("X-Swimlane", "")
            // Holds whatever the input callback last delivered; if the callback has not run before
            // the 确定 handler, an empty string is stored.
            var newSwimlane = ""
            MaterialDialog(fragment.requireContext()).show {
              // The field is prefilled with the stored value, or "" when no value has been stored.
              input(prefill = lastSwimlane) { dialog: MaterialDialog, charSequence: CharSequence ->
                newSwimlane = charSequence.toString()
              }
              positiveButton(text = "确定") {
                SPUtils.getInstance().put("X-Swimlane", newSwimlane)
              }
              // 清除 removes the key instead of storing an empty string, so later reads fall back to
              // their defaults.
              negativeButton(text = "清除") {
                SPUtils.getInstance().remove("X-Swimlane")
              }
            }
          },
          DebugModel("UI 组件查看") { _, _ ->
            ActivityUtils.startActivity(WidgetListPageActivity::class.java)
          }
        )
      )
    }
  }

  /**
   * Appends the debug tool's interceptors to the process-wide RetrofitServiceManager list, after
   * any interceptors already in it.
   */
  fun addDebugInterceptors() {
    val globalInterceptors = RetrofitServiceManager.globalInterceptors
    globalInterceptors.addAll(DebugToolInit.interceptors())
  }
}
