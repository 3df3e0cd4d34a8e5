/*
 * Hashes a string with MD5 and writes the 16-byte digest as 32 lowercase hex characters.
 */
package com.belberio.lib.utils.extensions

import android.text.TextUtils
import com.belberio.lib.utils.Logger
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException

object Md5Utils {
    /**
     * Empty input and a missing MD5 provider both return an empty string instead of a hash.
     */
    fun md5(str: String): String {
        if (TextUtils.isEmpty(str)) {
            return ""
        }
        try {
            val messageDigest: MessageDigest = MessageDigest.getInstance("MD5")
            val digest: ByteArray = messageDigest.digest(str.toByteArray())
            var result: String = ""
            for (i: Int in digest.indices) {
                // Masking with 0xff turns byte -1 into 255, giving "ff"; a single digit like "a"
                // gets a leading zero, so each byte takes two characters.
                var temp: String = Integer.toHexString(digest.get(i).toInt() and 0xff)
                if (temp.length == 1) {
                    temp = "0" + temp
                }
                result += temp
            }
            return result
        } catch (e: NoSuchAlgorithmException) {
            Logger.e("StringUtil", "getMd5 error:" + e.message)
            e.printStackTrace()
        }
        return ""
    }
}
