/*
 * Builds the byte packet sent to a device as "cmd:payload", where the payload is the parameter
 * object's text, encrypted with the key through BleCommandCodec when a key is given; both
 * subclasses always supply a key, so their payloads are always encrypted.
 */
package ble

import app.support.BleCommandCodec
import app.support.BleLogger

/**
 * 命令
 */
sealed class Command(
    private val cmd: String,
    val data: String,
    private val key: String? // KEY有值就会加密,否则就是明文
) {

    class OpenCommand(
        params: DeviceId,
        aesKey: String
    ) : Command(cmd = "open", params.toString(), key = aesKey)

    class CmdOpenCommand(
        params: AccessRecord,
        aesKey: String
    ) : Command(cmd = "cmd-open", params.toString(), key = aesKey)

    fun getDataPackage(): ByteArray {
        val pack = if (key != null) {
            val encrypted =
                BleCommandCodec.encryptAes(data, key)
            "$cmd:$encrypted"
        } else {
            "$cmd:$data"
        }
        BleLogger.debug("AcmeBT", "getDataPackage:$pack")
        return BleCommandCodec.encodeCommand(pack)
    }
}
