package com.belberio.lib.oss

import android.app.Application
import com.sun.net.httpserver.HttpServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import java.net.InetSocketAddress

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class OssServiceTest {

    /** Signed object URLs: bucket host + object key, signed with the STS credentials fetched from the backend. */
    @Test
    fun presignsObjectUrlWithTemporaryCredentials() {
        val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        val paths = mutableListOf<String>()
        server.createContext("/") { exchange ->
            paths += exchange.requestURI.path
            val body = """{"code":200,"data":{"accessKeyId":"STS.AK1","accessKeySecret":"sk","securityToken":"tok","expiration":"2099-01-01T00:00:00Z"}}""".toByteArray()
            exchange.sendResponseHeaders(200, body.size.toLong())
            exchange.responseBody.use { it.write(body) }
        }
        server.start()
        try {
            val oss = OssService.getInstance()
            oss.init(RuntimeEnvironment.getApplication(), "http://127.0.0.1:${server.address.port}/", "estate-bucket")

            val url = oss.presignUrl("evrotix/a1b2c3d4-photo.jpg")

            assertTrue(url, url.startsWith("https://estate-bucket.oss-cn-shenzhen.aliyuncs.com/evrotix/a1b2c3d4-photo.jpg?"))
            assertTrue(url, url.contains("OSSAccessKeyId=STS.AK1") && url.contains("security-token=tok") && url.contains("Signature="))
            assertEquals(listOf("/joy_system/oss/get/temporary"), paths.distinct())
            assertEquals("", oss.presignUrl(""))
        } finally {
            server.stop(0)
        }
    }
}
