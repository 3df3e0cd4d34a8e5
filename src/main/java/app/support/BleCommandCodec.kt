/*
 * Helpers for Bluetooth LE devices: they frame ASCII commands with a trailing carriage return,
 * AES-encrypt a string to trimmed Base64, and test characteristic property bits.
 */
package app.support

import android.bluetooth.BluetoothGattCharacteristic
import android.util.Base64
import javax.crypto.Cipher
import javax.crypto.spec.SecretKeySpec

object BleCommandCodec {

    /**
     * 编码设备命令
     */
    fun encodeCommand(cmd: String): ByteArray {
        // For example, "AT" becomes [65, 84, 13], and any character outside ASCII is encoded as
        // '?'.
        return byteArrayOf(
            *cmd.toByteArray(Charsets.US_ASCII), // 实际命令内容
            13 // 命令的结尾回车
        )
    }

    fun encryptAes(content: String, key: String): String {
        // The key must encode to 16, 24 or 32 UTF-8 bytes, or init throws.
        val secretKey = SecretKeySpec(key.toByteArray(Charsets.UTF_8), "AES")
        val c: Cipher = Cipher.getInstance("AES/ECB/PKCS7Padding")
        c.init(Cipher.ENCRYPT_MODE, secretKey)
        val encrypted: ByteArray = c.doFinal(content.toByteArray(Charsets.UTF_8))
        // A 5-byte input pads to one 16-byte block and gives 24 Base64 characters. DEFAULT also
        // breaks lines every 76 characters, and trim removes only the outer whitespace.
        return Base64.encodeToString(encrypted, Base64.DEFAULT).trim()
    }


    /**
     * 特性是否可通知 - [BluetoothGattCharacteristic]
     */
    fun BluetoothGattCharacteristic.isNotifiable(): Boolean {
        return properties and BluetoothGattCharacteristic.PROPERTY_NOTIFY != 0
    }

    /**
     * 特性是否可以写数据, 且没有回应 - [BluetoothGattCharacteristic]
     */
    fun BluetoothGattCharacteristic.isWriteWithoutResponse(): Boolean {
        return properties and BluetoothGattCharacteristic.PROPERTY_WRITE_NO_RESPONSE != 0
    }
}
