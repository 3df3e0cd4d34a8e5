/*
 * Runs the invitation detail screen end to end in Robolectric, against the backend reached through
 * LoginTestSupport. Each test signs in an owner with a house and creates invitations in
 * backend.visitors. It opens the detail from the invite list or by ARouter path with the
 * invitation's id, taps by visible text, and polls the invitation map with waitUntil. The detail
 * screen and the tests share that map, so the tests set fields on it before opening the screen and
 * read the fields the backend writes after each tap. The backend starts once for the class, and
 * reset runs after every test.
 */
package com.evrotix.home.visitor

import android.app.Activity
import android.os.Looper
import android.view.View
import android.widget.EditText
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.WhichButton
import com.afollestad.materialdialogs.actions.getActionButton
import com.belberio.evrotix.R
import com.belberio.evrotix.AppStart
import com.evrotix.login.LoginTestSupport
import com.evrotix.login.LoginTestSupport.backend
import com.evrotix.login.LoginTestSupport.find
import com.evrotix.login.LoginTestSupport.loginService
import com.evrotix.login.LoginTestSupport.open
import com.evrotix.login.LoginTestSupport.signIn
import com.evrotix.login.LoginTestSupport.texts
import com.evrotix.login.LoginTestSupport.waitUntil
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.time.Duration

/** An invitation's detail (/guest/temporary/go/detail) against the stand-in. */
@RunWith(RobolectricTestRunner::class)
class VisitorDetailTest {

    companion object {
        @BeforeClass @JvmStatic fun start() = LoginTestSupport.start()
    }

    /**
     * Clears router tables, utilcode's Application and the event bus after each test so that no
     * state reaches the next test.
     */
    @After fun reset() = LoginTestSupport.reset()

    /** Signs in an owner of a verified house in a community of their own; returns the house. */
    private fun owner(mobile: String, community: String): Map<String, Any> {
        val account = backend.login.addAccount("+86", mobile, null)
        val house = backend.login.addHouse(account, community, "紫荆苑", "3-301", "0", "2")
        signIn(mobile)
        // Sign-in finishes in the background, so this waits until the current community is the new
        // house's before any screen reads it.
        waitUntil("the current community") { loginService.getCurrCommunity()?.communityId == community }
        return house
    }

    /** Signs in an owner (see owner) and invites a visitor; returns the invitation. */
    private fun invitation(mobile: String, community: String, visitor: String, phone: String): MutableMap<String, Any> =
        backend.visitors.invite("+86$mobile", owner(mobile, community), visitor, phone, "2026-12-20")

    /** Turns an invitation into a temporary guest's registration at the gate, which waits for the resident. */
    private fun temporaryGuest(card: MutableMap<String, Any>) = card.apply {
        // These fields go into the same map the backend serves, so they must be set before
        // detail() loads the page. The approve and reject buttons that
        // temporaryGuestsAreApprovedOrRejected uses rely on them.
        put("states", 2); put("letterType", 3); put("source", 2); put("customerAuditReasons", listOf(1))
    }

    /**
     * Matches substrings across every TextView, so "3-301" is found even inside a longer address
     * line.
     */
    private fun shown(activity: Activity, text: String) = texts(activity.window.decorView).any { it.contains(text) }

    /** Taps the visible text as a finger would: the nearest view that takes the click handles it. */
    private fun press(activity: Activity, text: String) {
        // Moving the main looper 600 ms on runs pending posts and passes the click debounce that
        // LoginTestSupport.tap waits out with 500 ms.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600))
        var view = find(activity.window.decorView, text)
        assertEquals(text, View.VISIBLE, view.visibility)
        // Climbs from the text to the first ancestor whose performClick reports a listener. If
        // none handles it, the cast fails once the parents are no longer Views.
        while (!view.performClick()) view = view.parent as View
        // Runs what the click posted, such as a started activity or a dialog.
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun detail(card: Map<String, Any>): Activity {
        // The id is passed as a string extra, so a numeric id 7 becomes "7".
        val page = open("/guest/temporary/go/detail", "id" to card["id"].toString())
        // The name appears only after the detail request has answered, so later presses find a
        // filled page.
        waitUntil("the invitation's detail") { shown(page, card["userName"].toString()) }
        return page
    }

    @Test
    fun anInvitationIsSharedBySmsAndToWechat() {
        val card = invitation("13300000011", "v13k", "周一", "13300000061")
        val app = RuntimeEnvironment.getApplication()
        com.evrotix.login.WechatLoginTest.installWechat()
        val list = open("/home/go/visitor_invite")
        waitUntil("the invitation listed") { shown(list, "周一") }
        // Tapping the row starts the detail screen, and follow returns the screen that shows.
        press(list, "周一")
        val page = AppStart.follow(null)
        waitUntil("the detail") { shown(page, "13300000061") && shown(page, "3-301") }

        press(page, "短信邀请")
        // The backend records the channel in sharedBy, so the wait proves the app sent the SMS
        // share.
        waitUntil("the SMS invitation") { card["sharedBy"] == "sms" }
        press(page, "微信邀请")
        waitUntil("the WeChat invitation") { card["sharedBy"] == "wechat" }
        var started: android.content.Intent? = null
        // Robolectric removes each intent as nextStartedActivity returns it, so the assignment
        // inside the condition keeps the intent that ended the wait.
        waitUntil("WeChat started with the answer") { started = shadowOf(app).nextStartedActivity; started != null }
        val toWechat = started!!
        assertEquals("com.tencent.mm", toWechat.component?.packageName)
        // The mini program path ends with the invitation's id. For id 7 it ends "?id=7".
        assertTrue(toWechat.getStringExtra("_wxminiprogram_path")!!.endsWith("?id=${card["id"]}"))
        assertTrue(toWechat.getStringExtra("_wxobject_title")!!.startsWith("周一，邀请你于"))
    }

    @Test
    fun anInvitationIsCancelledAndMadeAgain() {
        val card = invitation("13300000012", "v13l", "郑二", "13300000062")
        val page = detail(card)
        press(page, "取消邀请")
        // The confirm dialog has to handle the click, or check fails.
        check(find(ShadowDialog.getLatestDialog().window!!.decorView, "确认取消").performClick())
        // Cancelling sets states to 0 in the backend, and the page then shows "已失效".
        waitUntil("the invitation cancelled") { card["states"] == 0 }
        waitUntil("the cancelled detail") { shown(page, "已失效") }

        press(page, "重新邀请")
        // "重新邀请" opens the invite form, which must come filled with the cancelled invitation's
        // name and phone.
        val form = AppStart.follow(null)
        assertEquals("郑二", form.findViewById<EditText>(R.id.input_friend_name)!!.text.toString())
        assertEquals("13300000062", form.findViewById<EditText>(R.id.input_friend_phone)!!.text.toString())
    }

    @Test
    fun temporaryGuestsAreApprovedOrRejected() {
        // Three invitations hang off this one house: one to approve, one to reject, one to approve
        // with door access.
        val house = owner("13300000013", "v13m")
        val first = temporaryGuest(backend.visitors.invite("+8613300000013", house, "冯三", "13300000063", "2026-12-20"))
        val second = temporaryGuest(backend.visitors.invite("+8613300000013", house, "陈四", "13300000064", "2026-12-20"))
        val page = detail(first)
        assertTrue(shown(page, "请核对信息并确认是否同意访问"))
        press(page, "同意")
        // Approval sets states to 1, while rejection sets 4.
        waitUntil("冯三 approved") { first["states"] == 1 }
        waitUntil("the approved detail") { shown(page, "待到访") }

        val other = detail(second)
        press(other, "拒绝")
        (ShadowDialog.getLatestDialog() as MaterialDialog).getActionButton(WhichButton.POSITIVE).performClick()
        waitUntil("陈四 rejected") { second["states"] == 4 }
        waitUntil("the rejected detail") { shown(other, "此通行条已被拒绝") }

        // Where the community's doors open by QR code alone, approving with door access grants QR and not Bluetooth.
        val third = temporaryGuest(backend.visitors.invite("+8613300000013", house, "蒋五", "13300000066", "2026-12-20"))
        third["doorSwitch"] = 1
        // allowAuthorizeReasons holds this invitation's own visitReason, so its reason qualifies
        // for door access. The config must be in place before detail() loads it.
        third["doorPassingConfig"] = mapOf("supportQRDoorOpen" to true, "nameForQRDoors" to listOf("东门"), "allowAuthorizeReasons" to listOf(third["visitReason"]))
        press(detail(third), "同意")
        // Lets the approval dialog show before its button is looked up.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600))
        check(find(ShadowDialog.getLatestDialog().window!!.decorView, "同意并授权门禁").performClick())
        waitUntil("蒋五 approved") { third["states"] == 1 }
        // The order is Bluetooth, then QR: [false, true].
        assertEquals(listOf(false, true), listOf(third["authorizedBTDoor"], third["authorizedQRDoor"]))
    }

    @Test
    fun aVisitorsParkingFeeOpensTheCashier() {
        val card = invitation("13300000014", "v13n", "褚五", "13300000065")
        card["isPayable"] = true
        // The invitation's isPayable and the community's pay switch are both set before the detail
        // loads.
        backend.parking.paySwitch["v13n"] = true
        val page = detail(card)
        waitUntil("the pay button") { find(page.window.decorView, "缴纳停车费").visibility == View.VISIBLE }
        press(page, "缴纳停车费")
        val cashier = AppStart.follow(null)
        val extras = cashier.intent.extras!!
        // The extra key of the cashier URL is not fixed, so every extra is searched. The class
        // name and the extras form the failure message.
        assertTrue(cashier.javaClass.name + extras, extras.keySet().any { "${extras.get(it)}".contains("/h5/visitor-parking-pay.html?visitor=${card["id"]}") })
        // Opening the cashier leaves isPayable as it was.
        assertEquals(true, card["isPayable"])
    }
}
