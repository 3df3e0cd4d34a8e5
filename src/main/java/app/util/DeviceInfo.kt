/*
 * Reads Build fields; getTrimmedModel gives "" for a null MODEL and turns " Pixel 7 Pro " into
 * "Pixel7Pro".
 */
package app.util

import android.os.Build

/**
 * 参数化 device info 相关信息
 */
object DeviceInfo {

    fun getBrand() = Build.BRAND

    // 去除首尾空白后，再去掉型号中的所有空白字符
    fun getTrimmedModel(): String {
        val model = Build.MODEL ?: return ""
        return model.trim { it <= ' ' }.replace("\\s*".toRegex(), "")
    }

    fun getCpuAbi() = Build.CPU_ABI

    fun getSdkInt() = Build.VERSION.SDK_INT

    fun getOsVersion() = Build.VERSION.RELEASE

}
