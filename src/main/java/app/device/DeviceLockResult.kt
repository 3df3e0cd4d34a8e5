/*
 * Carries the outcome of an open-door attempt, where only code 100 counts as success. The
 * companion holds shared failure results with fixed codes and messages, so callers can compare
 * against them or return them directly.
 */
package app.device

/**
 * 门禁开门操作结果
 */
data class DeviceLockResult (
    /**
     * 操作代码：100 成功
     */
    val code: Int,

    /**
     * 操作结果描述
     */
    val message: String? = null,

    /**
     * 蓝牙门禁信号强度
     */
    val rssi: Int? = null
) {
    /**
     * 是否操作成功
     */
    fun isSuccess(): Boolean = code == 100

    companion object {

        /**
         * 匹配门禁停用
         */
        val matchDisabled = DeviceLockResult(202, "匹配门禁停用")

        /**
         * 未开启蓝牙
         */
        val bluetoothOff = DeviceLockResult(303, "未开启蓝牙")

        /**
         * 门禁配置错误
         */
        val configError = DeviceLockResult(203, "门禁配置错误")

        /**
         * 门禁未搜到
         */
        val lockNotFound = DeviceLockResult(401, "门禁未搜到")

        /**
         * 序列号未匹配到
         */
        val serialMismatch = DeviceLockResult(402, "序列号未匹配到")
    }

    /**
     * Shows only the message, so a result built without one prints as an empty string and its code
     * is not shown.
     */
    override fun toString(): String {
        return message ?: ""
    }
}
