/*
 * Tests push handling for a signed-in user on an app started for the first time with the agreement
 * accepted. firstStartSignedIn seeds an account with a house, signs in, presses agree on the
 * launched app and waits until the backend lists a device for the user. Pushes then arrive through
 * JPushChannel deliver and open, or through PushRouterActivity with a payload. The tests check the
 * screen followed to, the message marked read on the backend, the houses refreshed or the push
 * log, and firstStart runs before the class and after each test.
 */
package com.evrotix.message

import android.content.Intent
import android.view.View
import cn.jpush.android.api.JPushChannel
import cn.jpush.android.api.NotificationMessage
import com.belberio.evrotix.AppStart
import com.belberio.evrotix.R
import com.belberio.lib.message.PushRouterActivity
import com.blankj.utilcode.util.SPUtils
import com.evrotix.login.LoginTestSupport
import com.evrotix.login.LoginTestSupport.backend
import com.evrotix.login.LoginTestSupport.open
import com.evrotix.login.LoginTestSupport.signIn
import com.evrotix.login.LoginTestSupport.texts
import com.evrotix.login.LoginTestSupport.waitUntil
import com.evrotix.message.view.MessageDetailActivity
import com.evrotix.message.view.MessageCenterActivity
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.util.ReflectionHelpers

/** A push to a signed-in user who agreed at the first start, as the JPush stand-in or a vendor channel hands it to the app. */
@RunWith(RobolectricTestRunner::class)
class PushTest {

    companion object {
        @BeforeClass @JvmStatic fun start() {
            LoginTestSupport.start()
            firstStart()
        }

        /** The next test's app starts as a first start: utilcode keeps an earlier app's preferences (the agreement given) in a static map. */
        fun firstStart() = ReflectionHelpers.getStaticField<MutableMap<*, *>>(SPUtils::class.java, "SP_UTILS_MAP").clear()
        /**
         * The message detail route in the app's link form, used both as the message url and as
         * bizActionUrl in push extras.
         */
        const val DETAIL = "evrotix://native_page?jump_url=%2Fmessage%2Fcenter%2Fgo%2Fdetail"
    }

    /**
     * The preference cache is cleared here too, so one test's agreement does not carry over into
     * the next.
     */
    @After fun reset() {
        LoginTestSupport.reset()
        firstStart()
    }

    private val app get() = RuntimeEnvironment.getApplication()

    /** Signs in, agrees at the first start (push starts), and waits until the device is bound to the user. */
    private fun firstStartSignedIn(mobile: String): StubAccount {
        val account = backend.login.addAccount("+86", mobile, null)
        backend.login.addHouse(account, "c51", "五一期", "1-101", "0", "2")
        signIn(mobile)
        val user = backend.tokens[LoginTestSupport.loginService.getToken()]!!
        // The agree button must exist on the launched screen, and follow moves on from it before
        // the device wait.
        AppStart.launchApp().findViewById<View>(R.id.agreeButton)!!.performClick()
        AppStart.follow(null)
        // The backend's devices map has user keys as values, and the wait ends once any device
        // points at this user.
        waitUntil("this device bound to the user") { user in backend.messages.devices.values }
        return StubAccount(account, user)
    }

    /**
     * Keeps the account, for adding houses later, and the user key, for reading messages.
     */
    data class StubAccount(val account: backend.LoginEndpoints.Account, val user: String)

    private fun push(id: Int, title: String, extras: String) = NotificationMessage().apply {
        notificationId = id
        notificationTitle = title
        notificationContent = title
        notificationExtras = extras
        /**
         * Every push built here uses this channel id.
         */
        notificationChannelId = "105199"
    }

    @Test
    fun openedPushShowsItsPageAndIsRead() {
        val user = firstStartSignedIn("15100000001").user
        backend.messages.send(user, "p1", "物业费缴费提醒").putAll(mapOf("content" to "<p>本月物业费已出账</p>", "msgType" to 200, "url" to DETAIL))
        val push = push(1, "物业费缴费提醒", """{"msgId":"p1","msgType":200,"bizActionUrl":"$DETAIL"}""")
        JPushChannel.deliver(app, push)
        // deliver comes before open, as for a push that is received and then tapped.
        JPushChannel.open(app, push)

        val shown = AppStart.follow(null)
        assertTrue(shown.toString(), shown is MessageDetailActivity)
        waitUntil("the body") { texts(shown.window.decorView).any { it.trim() == "本月物业费已出账" } }
        // p1 is the only message sent to this user, so it is at index 0.
        waitUntil("read on the server") { backend.messages.messages[user]!![0]["read"] == true }
    }

    @Test
    fun vendorChannelPushOpensItsPage() {
        val user = firstStartSignedIn("15100000004").user
        backend.messages.send(user, "p4", "停水通知").putAll(mapOf("content" to "<p>明日停水</p>", "url" to DETAIL))
        val payload = """{"msgId":"p4","msgType":200,"msgTitle":"停水通知","bizActionUrl":"$DETAIL"}"""

        // A vendor channel hands the payload to PushRouterActivity as an intent extra instead of
        // going through JPushChannel.
        val shown = AppStart.follow(Intent(app, PushRouterActivity::class.java).putExtra("payload", payload))
        assertTrue(shown.toString(), shown is MessageDetailActivity)
        waitUntil("the body") { texts(shown.window.decorView).any { it.trim() == "明日停水" } }
    }

    @Test
    fun houseMessageRefreshesTheHouses() {
        val signedIn = firstStartSignedIn("15100000002")
        // Same community, new room, so the list must grow from one house to two once the msgType
        // 100 push arrives.
        backend.login.addHouse(signedIn.account, "c51", "五一期", "1-102", "0", "2")
        JPushChannel.deliver(app, push(2, "房屋认证已通过", """{"msgId":"p2","msgType":100}"""))
        waitUntil("the new house") { LoginTestSupport.loginService.getHouseList().size == 2 }
    }

    @Test
    fun pushWithoutExtrasOpensTheMessageCenter() {
        firstStartSignedIn("15100000005")
        // Empty extras carry no link, so the test expects the message center instead of a detail.
        val push = push(5, "系统维护通知", "")
        JPushChannel.deliver(app, push)
        JPushChannel.open(app, push)
        val shown = AppStart.follow(null)
        assertTrue(shown.toString(), shown is MessageCenterActivity)
    }

    @Test
    fun pushLogListsReceivedPushes() {
        firstStartSignedIn("15100000003")
        JPushChannel.deliver(app, push(3, "停电检修通知", """{"msgId":"p3","msgType":200}"""))
        // The log is opened by its route after delivery only, without opening the push.
        val log = open("/record/message/go/main")
        waitUntil("the push in the log") { texts(log.window.decorView).any { "停电检修通知" in it } }
    }
}
