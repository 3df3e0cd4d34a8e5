/*
 * Signs in a user whose only house is in community c7, then fetches each ARouter service provider
 * and makes one real call on it against the backend that LoginTestSupport runs. The steps must
 * stay in this order. The login provider's token and current community feed the later steps: the
 * message is sent to the account behind that token, and the discovery config names c7. The screen
 * opened at the start is the context handed to the notice refresh and to the payment call. The
 * support backend starts once for the class and is reset after each test.
 */
package com.belberio.lib.common.service

import android.content.Intent
import com.alibaba.android.arouter.launcher.ARouter
import com.belberio.lib.common.model.PayBean
import com.belberio.lib.common.service.bean.NoticeCallBack
import com.belberio.lib.common.view.like.LikeModel
import com.belberio.lib.common.view.like.LikeTargetType
import com.belberio.lib.pay.pay.PayManager
import com.evrotix.login.LoginTestSupport
import com.evrotix.login.LoginTestSupport.backend
import com.evrotix.login.LoginTestSupport.loginService
import com.evrotix.login.LoginTestSupport.open
import com.evrotix.login.LoginTestSupport.signIn
import com.evrotix.login.LoginTestSupport.waitUntil
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertSame
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.util.ReflectionHelpers

/**
 * The ARouter service providers that the app's start registers resolve by type and by path (the same instance), and
 * one real call of each reaches the stand-in and takes effect.
 */
@RunWith(RobolectricTestRunner::class)
class ServiceProvidersTest {

    companion object {
        @BeforeClass @JvmStatic fun start() = LoginTestSupport.start()
    }

    @After fun reset() = LoginTestSupport.reset()

    /**
     * The reified T lets the lookup go by interface class; the same path is used as the message of
     * both assertions, so a failure names the route. assertSame checks identity, so two separately
     * built provider objects would fail even if they were equal. The instance found by type is the
     * one returned.
     */
    private inline fun <reified T> provider(path: String): T {
        val byType = ARouter.getInstance().navigation(T::class.java)
        assertNotNull(path, byType)
        assertSame(path, byType, ARouter.getInstance().build(path).navigation())
        return byType
    }

    @Test
    fun providersResolveAndServe() {
        // The account gets a single house in c7, so after sign-in c7 is the only community the
        // current-community check can settle on.
        val account = backend.login.addAccount("+86", "13400000071", null)
        backend.login.addHouse(account, "c7", "七期", "7-707", "0", "2")
        signIn("13400000071")
        val login = provider<ILoginService>("/login/service")
        // The community can arrive after signIn returns, so the test polls for it instead of
        // asserting once.
        waitUntil("the current community") { login.getCurrCommunity()?.communityId == "c7" }
        val screen = open("/common/go/scheme/test")

        // A like the server agreed to is kept for every list that shows the post again.
        val likes = provider<ILikeService>("/like/service")
        // The like is cached with count 5 and the flag true. The lambda's model carries count 4,
        // so the expected 5 can only come from the cached entry.
        likes.updateLikeCache(LikeModel("p1", 1, 1, 5), true)
        assertEquals(5, likes.getLikeMode("p1", LikeTargetType.CONTENT) { LikeModel("p1", 1, 0, 4) }?.likeCount)

        backend.notices.add(mutableMapOf("id" to "n1", "type" to 1, "title" to "停水通知", "contents" to listOf("明日停水")))
        val notices = provider<INoticeService>("/main/service/notice")
        notices.refresh(screen)
        waitUntil("the notice") { runBlocking { notices.noticeFlow().first() }?.title == "停水通知" }
        // Answering n1 with close must reach the callback endpoint before the second refresh. That
        // refresh is expected to leave the flow empty, so the backend no longer offers n1.
        notices.callback(NoticeCallBack("n1", 1, "close"))
        waitUntil("the notice answered") { "POST /joy_app_client/index/notice/callback" in backend.served }
        notices.refresh(screen)
        waitUntil("no notice left") { runBlocking { notices.noticeFlow().first() } == null }

        // The flag is set on the backend first; refresh fetches it, and the getter is polled
        // because the answer is not there at once.
        backend.resConfig["grayTurnOn"] = true
        val res = provider<IResConfigService>("/main/service/resConfig")
        res.refresh()
        waitUntil("the resource config") { res.grayTurnOn() == true }

        // The three reads run in order: one unread message, reading m1 emits its id, and the
        // unread count then drops to 0.
        backend.messages.send(backend.tokens[login.getToken()]!!, "m1", "缴费提醒")
        val messages = provider<IMixcMessageService>("/push/service")
        assertEquals(1, runBlocking { messages.refreshUnreadCount().first() })
        assertEquals("m1", runBlocking { messages.readMessage("m1").first() })
        assertEquals(0, runBlocking { messages.refreshUnreadCount().first() })

        // The profile's "my posts" entry shows for a house in a neighbourhood-circle community (cloud config).
        val discovery = provider<IDiscoveryService>("/discovery/service")
        // Two entries are needed: the on switch and a community list that includes c7. loadConfig
        // reloads the config and waits until the profile entry reports enabled.
        backend.shared.configs["neighborhood_circle_enabled"] = mapOf("enabled" to true)
        backend.shared.configs["neighborhood_circle_communityIds"] = mapOf("communityIds" to listOf("c7"))
        LoginTestSupport.loadConfig("the profile entry") { discovery.isDiscoveryProfileEntryEnabled() }

        // paid records the result code and message that pay hands to its callback.
        var paid: Pair<Int, String>? = null
        provider<IPaymentService>("/payment/service").pay(screen, PayBean("o1", mapOf("noncestr" to "n"), "SWIFTPASS")) { c, m -> paid = c to m }
        assertEquals(-2, paid!!.first) // WeChat is not installed here
        // The pay screen's close (what WeChat's answer sends) ends the wait for a result.
        screen.sendBroadcast(Intent("finish_Activity").setPackage(screen.packageName))
        // PayManager's private registered field is read by reflection and polled until the
        // broadcast has made it false.
        waitUntil("the pay result receiver gone") { !ReflectionHelpers.getField<Boolean>(PayManager.getInstance(), "registered") }
    }
}
