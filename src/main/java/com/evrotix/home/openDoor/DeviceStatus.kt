/*
 * Defines five integer device states as an IntDef annotation, so lint can check that annotated Int
 * values use only these constants, and maps a state to a readable label.
 */
package com.evrotix.home.openDoor

import androidx.annotation.IntDef

@Retention(AnnotationRetention.RUNTIME)
@IntDef(
    DeviceStatus.DEVICE_STATUS_ON,
    DeviceStatus.DEVICE_STATUS_EMPTY,
    DeviceStatus.DEVICE_STATUS_OFF,
    DeviceStatus.DEVICE_STATUS_ERROR,
    DeviceStatus.DEVICE_STATUS_LOADING
)
annotation class DeviceStatus {
    companion object {
        const val DEVICE_STATUS_ON = 0
        const val DEVICE_STATUS_EMPTY = 1
        const val DEVICE_STATUS_OFF = 2
        const val DEVICE_STATUS_ERROR = 3
        const val DEVICE_STATUS_LOADING = 4

        /**
         * Null or any value outside 0 to 4 gives "UNKNOWN" instead of throwing.
         */
        fun format(@DeviceStatus status: Int?): String {
            return when (status) {
                DEVICE_STATUS_ON -> "ON"
                DEVICE_STATUS_EMPTY -> "EMPTY"
                DEVICE_STATUS_OFF -> "OFF"
                DEVICE_STATUS_ERROR -> "ERROR"
                DEVICE_STATUS_LOADING -> "LOADING"
                else -> "UNKNOWN"
            }
        }
    }
}
