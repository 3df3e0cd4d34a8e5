/*
 * Produces lowercase MD5 signatures. The query parameter names plus timestamp and nonce are sorted
 * and joined as key=value pairs with &, then &accessSecret= and the secret are appended. The
 * secret is state shared through this object, so setSecret must run before any signing.
 */
package sign

import android.net.Uri
import com.belberio.lib.utils.extensions.Md5Utils
import okhttp3.Request
import java.security.SecureRandom
import java.util.Locale

object RequestSigner {
    private var secret = ""
    private val random = SecureRandom()
    fun setSecret(secret: String) {
        this.secret = secret
    }

    /**
     * Returns bit characters, each a SecureRandom digit from 0 to 9, so leading zeros are kept. A
     * bit of 0 or less gives an empty string.
     */
    fun randomDigits(bit: Int): String {
        var rand = ""
        for (i in 0 until bit) {
            rand += random.nextInt(10)
        }
        return rand
    }

    /**
     * Timestamp and nonce come from headers, so set them first; a missing header is written as
     * "null". Example: ?b=2&a=1 signs a=1&b=2&nonce=N&timestamp=T&accessSecret=S.
     */
    fun signRequest(newRequest: Request): String {
        // 取出所有参数名
        val url = Uri.parse(newRequest.url.toString())
        // The names are copied into a new list because sortKeys sorts in place. A name repeated in
        // the URL appears once, and getQueryParameter returns its first value.
        val allParam: ArrayList<String> = ArrayList(url.queryParameterNames)
        allParam.add("timestamp")
        allParam.add("nonce")
        // 对所有参数名进行排序
        val sortedParam = sortKeys(allParam)

        // 拼接参数
        val params = StringBuilder()
        sortedParam.indices.forEach { i ->
            val key = sortedParam[i]
            params.append(key).append("=")

            if (key == "timestamp") {
                params.append(newRequest.header("timestamp"))
            } else if (key == "nonce") {
                params.append(newRequest.header("nonce"))
            } else {
                params.append(url.getQueryParameter(key))
            }

            // No & follows the last pair, since the secret is appended below with its own &.
            if (i != sortedParam.size - 1) {
                params.append("&")
            }
        }
        val toBeSign = params.append("&accessSecret=" + secret).toString()
        val md5 = Md5Utils.md5(toBeSign).lowercase(Locale.getDefault())
        return md5
    }

    /**
     * Uses the same format as signRequest but with no query parameters. Sorting puts nonce first,
     * giving nonce=N&timestamp=T&accessSecret=S.
     */
    fun signParams(timestampValue: String, nonceValue: String): String {
        // 取出所有参数名
        val allParam: ArrayList<String> = arrayListOf("timestamp", "nonce")
        // 对所有参数名进行排序
        val sortedParam = sortKeys(allParam)

        // 拼接参数
        val params = StringBuilder()
        sortedParam.indices.forEach { i ->
            val key = sortedParam[i]
            params.append(key).append("=")

            if (key == "timestamp") {
                params.append(timestampValue)
            } else if (key == "nonce") {
                params.append(nonceValue)
            }

            if (i != sortedParam.size - 1) {
                params.append("&")
            }
        }
        val toBeSign = params.append("&accessSecret=" + secret).toString()
        val md5 = Md5Utils.md5(toBeSign).lowercase(Locale.getDefault())
        return md5
    }

    // 冒泡排序
    fun sortKeys(input: ArrayList<String>): ArrayList<String> {
        // Bubble-sorts in place by String.compareTo, which compares UTF-16 code units, so "B"
        // comes before "a". The list returned is the argument itself.
        for (i in 0 until input.size - 1) {
            for (j in 0 until input.size - i - 1) {
                if (input[j].compareTo(input[j + 1]) > 0) {
                    val temp = input[j]
                    input[j] = input[j + 1]
                    input[j + 1] = temp
                }
            }
        }
        return input
    }
}
