/*
 * Process-wide lazy singleton that forwards scanning to one ScanController it owns; handleScan
 * pauses that controller before delivering the result, and observeState exposes the controller's
 * state flow.
 */
package com.belberio.lib.common.scan

import com.belberio.lib.common.base.BaseActivity

class ScanManager {

  companion object {
    val instance: ScanManager by lazy {
      ScanManager()
    }
  }

  private val controller: ScanController = ScanController()

  fun startScan(activity: BaseActivity, callback: (BaseActivity, ScanResult) -> Unit): Boolean {
    return controller.startScan(activity, callback)
  }

  fun observeState() = controller.stateMachine.asFlow()

  fun handleScan(activity: ScanCodeActivity, scanResult: ScanResult) {

    controller.pauseScan()

    controller.deliverResult(activity, scanResult)

  }

}
