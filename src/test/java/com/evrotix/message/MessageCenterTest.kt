/*
 * Tests the message center against messages put into the backend for a signed-in user. user seeds
 * an account with a house, signs in and returns the backend's key for the session, the key that
 * messages are sent under and read back by. Screens are checked by their visible texts, collected
 * with texts from the decor view, and every check waits because the lists load after the screen
 * opens.
 */
package com.evrotix.message

import android.view.View
import android.view.ViewGroup
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.evrotix.login.LoginTestSupport
import com.evrotix.login.LoginTestSupport.backend
import com.evrotix.login.LoginTestSupport.find
import com.evrotix.login.LoginTestSupport.open
import com.evrotix.login.LoginTestSupport.signIn
import com.evrotix.login.LoginTestSupport.texts
import com.evrotix.login.LoginTestSupport.waitUntil
import com.evrotix.message.view.MessageCenterActivity
import com.evrotix.message.view.MessageDetailActivity
import com.google.android.material.tabs.TabLayout
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The message center's two tabs list the user's messages from the stand-in, "read all" clears them, a detail shows its body. */
@RunWith(RobolectricTestRunner::class)
class MessageCenterTest {

    companion object {
        @BeforeClass @JvmStatic fun start() = LoginTestSupport.start()
    }

    @After fun reset() = LoginTestSupport.reset()

    private fun user(mobile: String): String {
        val account = backend.login.addAccount("+86", mobile, null)
        backend.login.addHouse(account, "c8", "八期", "8-808", "0", "2")
        signIn(mobile)
        // The token table maps the session token to the user key, here "+86" plus the mobile.
        return backend.tokens[LoginTestSupport.loginService.getToken()]!!
    }

    /**
     * Searches the view tree depth first and returns the first TabLayout found, or null if there
     * is none.
     */
    private fun tabs(view: View): TabLayout? = view as? TabLayout
        ?: (view as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { tabs(g.getChildAt(it)) } }

    @Test
    fun centerListsReadsAllAndOpensDetail() {
        val user = user("13400000081")
        // The test expects m1, with msgType 200, on the first tab and m2, with type 1, only on the
        // second.
        backend.messages.send(user, "m1", "物业费账单已出").put("msgType", 200)
        backend.messages.send(user, "m2", "停水通知").putAll(mapOf("type" to 1, "content" to "<p>明日<b>停水</b></p>"))

        val center = open("/message/center/go/main") as MessageCenterActivity
        waitUntil("the notifications") { "物业费账单已出" in texts(center.window.decorView) }
        // Checked only after the first tab has loaded, so the second message is absent rather than
        // not yet loaded.
        assertFalse("停水通知" in texts(center.window.decorView))
        tabs(center.window.decorView)!!.getTabAt(1)!!.select()
        waitUntil("the announcements") { "停水通知" in texts(center.window.decorView) }

        // find locates the view with that text. After the click, every stored message for the user
        // must be marked read on the backend.
        find(center.window.decorView, "全部已读").performClick()
        waitUntil("all read on the server") { backend.messages.messages[user]!!.all { it["read"] == true } }

        val detail = open("/message/center/go/detail", "msgId" to "m2") as MessageDetailActivity
        // The body is HTML, and the test expects it shown with the tags stripped, so the text
        // trims to the plain words.
        waitUntil("the body") { texts(detail.window.decorView).any { it.trim() == "明日停水" } }
    }

    @Test
    fun theListStopsRefreshingOnceLoaded() {
        val user = user("13400000083")
        backend.messages.send(user, "m3", "电梯检修")
        val center = open("/message/center/go/main")
        waitUntil("the notifications") { "电梯检修" in texts(center.window.decorView) }
        // The same depth-first search as tabs, for the swipe layout.
        fun swipe(view: View): SwipeRefreshLayout? = view as? SwipeRefreshLayout
            ?: (view as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { swipe(g.getChildAt(it)) } }
        // Once the list has loaded, the refresh indicator must be off.
        assertFalse(swipe(center.window.decorView)!!.isRefreshing)
    }

    @Test
    fun emptyListSaysSo() {
        user("13400000082")
        val center = open("/message/center/go/main")
        // With no messages sent for this user, the list must show its empty text.
        waitUntil("the empty notice") { "暂无通知" in texts(center.window.decorView) }
        assertTrue(center is MessageCenterActivity)
    }
}
