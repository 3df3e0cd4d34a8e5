package com.belberio.lib.base.router

import android.app.Application
import android.net.Uri
import com.alibaba.android.arouter.facade.Postcard
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SchemeRouterTest {

    private fun errorOf(link: String): Int? {
        var code: Int? = null
        createSchemeRouter(link).onError { c, _, _ -> code = c }.start()
        return code
    }

    /** A native_page link reaches its page handler with the decoded jump_url; needLogin=1 asks for login. */
    @Test
    fun nativePageLinkIsParsed() {
        var seen: Uri? = null
        val appHandler = pageHandler.getValue("native_page") // the app's handler, put back for the classes after this one
        SchemeRouter.registerPageHandler("native_page") { uri -> seen = uri; null }
        val link = "evrotix://native_page?jump_url=%2Fpayment%2Fgo%2Fmain&community_id=c1"

        assertEquals(264, errorOf(link)) // the test handler gives no postcard
        assertEquals("/payment/go/main", seen!!.getQueryParameter("jump_url"))
        assertFalse(PageAction(Uri.parse(link)).needsLogin())
        assertTrue(PageAction(Uri.parse("$link&needLogin=1")).needsLogin())
        assertFalse(PageAction(Uri.parse("evrotix://applet_page?id=gh_1&needLogin=1")).needsLogin())
        pageHandler["native_page"] = appHandler
    }

    @Test
    fun invalidLinksAreRefusedWithTheirCodes() {
        assertEquals(256, errorOf(""))
        assertEquals(258, errorOf("mailto:someone"))
        assertEquals(259, errorOf("evrotix://shop_page?jump_url=%2Fa"))
        assertEquals(260, errorOf("joywork://native_page?title=x"))
        assertEquals(261, errorOf("cpms://applet_page?jump_url=pages%2Findex"))
    }

    /** The builder's link parses back to the same jump_url. */
    @Test
    fun builtH5LinkRoundTrips() {
        val link = RouterBuilder().h5Page("https://h5.example/a?b=1").addParam("needLogin", "1").toString()
        val uri = Uri.parse(link)
        assertEquals("evrotix", uri.scheme)
        assertEquals("h5_page", uri.host)
        assertEquals("https://h5.example/a?b=1", uri.getQueryParameter("jump_url"))
        assertTrue(PageAction(uri).needsLogin())
    }

    /** A built h5 link hands its page the url as given, escapes and all. */
    @Test
    fun builtH5LinkKeepsTheEscapesOfItsUrl() {
        val url = "https://h5.example/search?q=a%2Bb"
        var opened: String? = null
        val appHandler = pageHandler.getValue("h5_page")
        SchemeRouter.registerPageHandler("h5_page") { Postcard("/common/go/webView", null) }
        RouterBuilder().h5Page(url).toRouter().withParam("web_url") { opened = it; it }.start()
        pageHandler["h5_page"] = appHandler
        assertEquals(url, opened)
    }
}
