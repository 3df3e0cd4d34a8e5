/*
 * Reads the tracer PID of its own process and kills the process if a tracer is attached.
 */
package app.security

import android.os.Process
import app.support.BleLogger
import app.util.ToastUtil
import java.io.File

// 防动调
fun exitIfTraced() {
    try {
        val status = File("/proc/self/status").readLines().firstOrNull { it.startsWith("TracerPid:") }
        // The text after the 10-character "TracerPid:" is parsed, so "TracerPid:\t1234" gives
        // 1234; a value of 0 means no tracer.
        status?.substring(10)?.trim()?.toInt()?.takeIf { it != 0 }?.let {
            ToastUtil.showToastWithDetail("当前系统处于调试状态")
            Process.killProcess(Process.myPid())
        }
    } catch (e: Exception) {
        BleLogger.error("BLEDeviceConnection", e.message)
    }
}
