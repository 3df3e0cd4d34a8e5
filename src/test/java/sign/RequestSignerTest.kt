/*
 * Pins the signature of one request. The query keys are sorted by code point, so Z comes before a
 * and b, and a's value is percent-decoded to "x y". Then come the nonce and timestamp headers,
 * then accessSecret, all joined with &. The whole string is hashed as lowercase hex MD5.
 */
package sign

import android.app.Application
import okhttp3.Request
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.security.MessageDigest

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class RequestSignerTest {

    /**
     * Formats each digest byte as two lowercase hex digits, giving 32 characters.
     */
    private fun md5(s: String) = MessageDigest.getInstance("MD5").digest(s.toByteArray()).joinToString("") { "%02x".format(it) }

    /** Keys sorted by code point (upper case first), values decoded, timestamp/nonce from the headers, secret last. */
    @Test
    fun signsSortedDecodedQueryWithHeadersAndSecret() {
        // The secret is set before signing, because signRequest appends it last.
        RequestSigner.setSecret("s3cret")
        val request = Request.Builder()
            .url("http://127.0.0.1/joy_customer/list?b=2&a=x%20y&Z=1")
            .header("timestamp", "1700000000000")
            .header("nonce", "0713")
            .build()

        assertEquals(
            md5("Z=1&a=x y&b=2&nonce=0713&timestamp=1700000000000&accessSecret=s3cret"),
            RequestSigner.signRequest(request)
        )
    }
}
