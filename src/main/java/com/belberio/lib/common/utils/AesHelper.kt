/*
 * Encrypts text with AES under a key made from the password's UTF-8 bytes and returns the
 * ciphertext as single-line Base64; encryptToBase64 builds the key, calls encrypt, and turns any
 * failure into null.
 */
package com.belberio.lib.common.utils

import android.util.Base64
import java.io.UnsupportedEncodingException
import java.nio.charset.Charset
import java.security.GeneralSecurityException
import java.security.NoSuchAlgorithmException
import javax.crypto.Cipher
import javax.crypto.spec.SecretKeySpec

/**
 * AES ECB/PKCS5Padding 加密工具类
 */
object AesHelper {

    private val ZERO_IV = "0000000000000000".toByteArray()

    @Throws(NoSuchAlgorithmException::class, UnsupportedEncodingException::class)
    private fun makeKey(password: String): SecretKeySpec {
        return SecretKeySpec(password.toByteArray(Charset.forName("UTF-8")), "AES")
    }

    @Throws(GeneralSecurityException::class)
    fun encrypt(key: SecretKeySpec, message: ByteArray): ByteArray {
        // PKCS5 padding rounds the output up to the next multiple of 16 bytes, so 5 input bytes
        // give 16 and exactly 16 give 32.
        val cipher = Cipher.getInstance("AES/ECB/PKCS5Padding")
        cipher.init(Cipher.ENCRYPT_MODE, key)
        return cipher.doFinal(message)
    }

    fun encryptToBase64(password: String, content: String): String? {
        return try {
            val encryptedContentByte = encrypt(makeKey(password), content.toByteArray(Charset.forName("UTF-8")))
            Base64.encodeToString(encryptedContentByte, Base64.NO_WRAP)
        } catch (e: Exception) {
            e.printStackTrace()
            // A password whose UTF-8 bytes are not 16, 24 or 32 long fails in init and ends here
            // as null.
            null
        }
    }
}
