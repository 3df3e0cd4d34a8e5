/*
 * Converts a network response into a lock result, mapping success to code 100.
 */
package app.device

import com.belberio.lib.network.ResponseResult

inline fun <T> ResponseResult<T>.toLockResult(): DeviceLockResult {
    return DeviceLockResult(
        code = if (isSuccess()) 100 else this.code,
        message = this.message
    )
}
