/*
 * Describes one access-control device and derives checks from its fields. deviceType is read in
 * two ways: isValid and getTypeName compare it as a whole value, while isRemoteEnabled and
 * isBluetoothEnabled test bits 1 and 2, so type 3 counts as both. The code helpers split a
 * nine-character deviceCode, so "123456789" gives prefix 123456 and suffix 789. Any other length
 * gives 0, and nine non-digit characters throw NumberFormatException. isReady needs the remote bit
 * set and deviceStatus exactly 0; a null status fails.
 */
package app.device

/**
 * 门禁设备信息
 */
data class DeviceInfo(
    /**
     * 门禁类型(1 远程 2 蓝牙)
     */
    val deviceType: Int,

    /**
     * 门禁开关状态(0 正常开启)
     */
    val deviceStatus: Int?,

    /**
     * 门禁id
     */
    val deviceId: String? = null,

    /**
     * 门禁名称
     */
    val deviceName: String? = null,

    /**
     * 所属社区id
     */
    val communityId: String? = null,

    /**
     * 门禁地址
     */
    val address: String? = null,

    /**
     * 门禁编号
     */
    val deviceCode: String? = null,

    /**
     * 门禁密钥
     */
    val aesKey: String? = null
) {

    /**
     * 门禁配置是否有效
     */
    fun isValid(): Boolean = if (deviceType == 2) address != null && isDeviceCodeValid() else deviceId != null

    /**
     * 获取门禁编号的前6位
     */
    fun getCodePrefix(): Int = deviceCode?.takeIf { it.length == 9 }?.substring(0, 6)?.toInt() ?: 0

    /**
     * 获取门禁编号的后3位
     */
    fun getCodeSuffix(): Int = deviceCode?.takeIf { it.length == 9 }?.substring(6, 9)?.toInt() ?: 0

    /**
     * 门禁编号是否合法
     */
    fun isDeviceCodeValid(): Boolean = deviceCode?.matches(Regex("\\d{9}")) == true

    /**
     * 是否是蓝牙门禁
     */
    fun isBluetoothEnabled(): Boolean = (deviceType and 2) == 2

    /**
     * 地址是否包含 KTOP
     */
    fun hasKtopAddress(): Boolean = address?.contains("KTOP") ?: false

    /**
     * 门禁状态是否正常
     */
    fun isStatusOk(): Boolean = deviceStatus == 0

    /**
     * 门禁是否可用
     */
    fun isReady(): Boolean = isRemoteEnabled() && isStatusOk()

    /**
     * 是否是远程门禁
     */
    fun isRemoteEnabled(): Boolean = (deviceType and 1) == 1

    /**
     * 门禁类型名称
     */
    fun getTypeName(): String = when (deviceType) {
        // Matches the whole value, so type 3, which passes both bit checks, falls through to the
        // empty name.
        1 -> "远程门禁"
        2 -> "蓝牙门禁"
        else -> ""
    }

    companion object {}
    /**
     * Null name, address or code print as "null", for example "[远程门禁 null null null]".
     */
    override fun toString(): String {
        return "[${getTypeName()} $deviceName $address $deviceCode]"
    }
}
