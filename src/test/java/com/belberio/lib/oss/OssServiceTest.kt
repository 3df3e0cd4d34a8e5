package com.belberio.lib.oss

import com.belberio.evrotix.EvroTixApplication
import com.belberio.lib.common.media.OssUploadHelper
import com.belberio.lib.common.media.createLocalMedia
import com.evrotix.login.LoginTestSupport
import com.evrotix.login.LoginTestSupport.backend
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.io.File
import java.time.LocalDate
import java.time.format.DateTimeFormatter

/**
 * A photo picked on a form goes up as the screens send it (OssUploadHelper -> OssHelper -> OssService), with the
 * client that the app's start makes (OssInitModule), to the stand-in's STS endpoint and object store. The
 * web-address rule (isWebUrl) that keeps pictures already online from being sent again.
 */
@RunWith(RobolectricTestRunner::class)
class OssServiceTest {

    companion object {
        @BeforeClass @JvmStatic fun start() = LoginTestSupport.start()
    }

    @After fun reset() = LoginTestSupport.reset()

    @Test
    fun photoGoesUpOnceUnderTheModulePathAndIsSigned() {
        OssService.instance = null // a new process: no client until the start's modules run
        val app = RuntimeEnvironment.getApplication() as EvroTixApplication
        assertNull(OssService.getInstance().ossClient)
        app.initModules() // what agreeing to the terms runs
        val oss = OssService.getInstance()

        val photo = File(app.cacheDir, "photo.jpg").apply { writeBytes(ByteArray(3000) { (it * 31).toByte() }) }
        val media = photo.path.createLocalMedia()
        val helper = OssUploadHelper()
        val key = runBlocking { helper.upload(media, module = "feedback") }!!

        val month = DateTimeFormatter.ofPattern("yyyy/MM").format(LocalDate.now())
        assertTrue(key, key.matches(Regex("evrotix/feedback/$month/[0-9a-f]{8}-photo\\.jpg")))
        assertArrayEquals(photo.readBytes(), backend.oss.objects["${oss.bucket}/$key"])
        // The same picture again is not sent again, nor is a picture that is already on the web (isWebUrl).
        val onTheWeb = "https://img.example/a1b2c3d4-old.jpg".createLocalMedia()
        assertEquals(listOf(key), runBlocking { helper.uploadAll(listOf(onTheWeb, media), module = "feedback") })
        assertEquals(1, backend.oss.objects.keys.count { it.endsWith("-photo.jpg") })
        assertEquals(key, helper.getUploadedUrl(media))

        // A link to it is signed with the temporary credentials; no key, no link.
        val url = oss.presignUrl(key)
        assertTrue(url, url.startsWith("${backend.oss.url()}/${oss.bucket}/$key?") && "OSSAccessKeyId=STS." in url && "Signature=" in url)
        assertEquals("", oss.presignUrl(""))

        // A file that is gone fails the upload.
        val gone = File(app.cacheDir, "gone.jpg").path.createLocalMedia()
        assertThrows(Exception::class.java) { runBlocking { helper.upload(gone) } }
    }
}
