/*
 * Drives the parking screens through their routes in Robolectric, checking both what each screen
 * shows and what it changed in the backend's parking tables. Most tests first call
 * signInWithCards, which registers an account with a house in community "c-park", signs in and
 * adds a space card and a month card. The card maps it returns are the ones the backend serves and
 * updates: tests edit them before opening a route to shape the response, and read them afterwards
 * to see the app's changes. Screens opened by a tap are picked up with AppStart.follow,
 * asynchronous loads are awaited with waitUntil or by idling the main looper, and reset runs after
 * every test.
 */
package com.belberio.evrotix.parking

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.WhichButton
import com.afollestad.materialdialogs.actions.getActionButton
import com.chad.library.adapter.base.BaseQuickAdapter
import com.belberio.evrotix.AppStart
import com.alibaba.android.arouter.launcher.ARouter
import com.belberio.evrotix.R
import com.belberio.evrotix.parking.api.bean.ParkingCardModel
import com.belberio.lib.pay.pay.PayManager
import com.belberio.evrotix.parking.view.ParkingHomeActivity
import com.evrotix.login.LoginTestSupport
import com.evrotix.login.LoginTestSupport.backend
import com.evrotix.login.LoginTestSupport.lastToast
import com.evrotix.login.LoginTestSupport.open
import com.evrotix.login.LoginTestSupport.tap
import com.evrotix.login.LoginTestSupport.texts
import com.evrotix.login.LoginTestSupport.waitUntil
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.util.ReflectionHelpers
import java.time.Duration

/**
 * Parking from the app's routes against the backend stand-in: a user with an authenticated
 * house holds two cards, a property space card with two plates and a rented month card.
 */
@RunWith(RobolectricTestRunner::class)
class ParkingTest {

    /**
     * Runs once for the class; the state a single test leaves behind is cleared by reset.
     */
    companion object {
        @BeforeClass @JvmStatic fun start() = LoginTestSupport.start()
    }

    /**
     * Clears the shared app state after every test so one test's sign-in and open screens don't
     * carry into the next.
     */
    @After fun reset() = LoginTestSupport.reset()

    /**
     * Each test passes its own mobile because the card ids and the owner are built from it: mobile
     * 13500000103 gives the month card "M13500000103" and the owner "+8613500000103", which later
     * assertions look up. The pair holds the space card first and the month card second.
     */
    private fun signInWithCards(mobile: String): Pair<MutableMap<String, Any>, MutableMap<String, Any>> {
        val account = backend.login.addAccount("+86", mobile, null)
        // The house is added before signing in, so the account already has a community once
        // sign-in loads its houses.
        backend.login.addHouse(account, "c-park", "悦园", "1-101", "0", "2")
        LoginTestSupport.signIn(mobile)
        // Parking pages are opened only after this, since the temporary-parking link carries the
        // current community's id as projectId.
        waitUntil("the current community") { LoginTestSupport.loginService.getCurrCommunity() != null }
        // The trailing arguments are plates: two on the space card and one on the month card; the
        // list test expects both space-card plates within a single text.
        val space = backend.parking.card("S$mobile", "+86$mobile", "01", "17", "生效中", "粤B12345", "粤B67890")
        val month = backend.parking.card("M$mobile", "+86$mobile", "02", "2", "即将到期", "粤A55555")
        return space to month
    }

    /**
     * Half a second of main-looper time lets posted UI work and short delays run; click wraps
     * every tap in it.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))

    private fun textsOf(activity: Activity) = texts(activity.window.decorView)

    /** The shown view with this id (list rows repeat ids; hidden copies are skipped). */
    private fun shown(view: View, id: Int): View? = when {
        // Only a view that is shown matches, so a hidden copy of a repeated row id is passed over;
        // the search goes depth-first in child order and stops at the first match.
        view.id == id && view.isShown -> view
        view is android.view.ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { shown(view.getChildAt(it), id) }
        else -> null
    }

    /**
     * The idle before the tap lets the list lay out its rows; the `!!` fails when no shown view
     * has the id, and check fails when performClick finds no click listener.
     */
    private fun click(activity: Activity, id: Int) {
        idle()
        check(shown(activity.window.decorView, id)!!.performClick())
        idle()
    }

    @Test
    fun cardsListInTwoSectionsWithTheHeaderMenu() {
        signInWithCards("13500000101")
        // Both month-card entries and the pay switch are turned on for this community, so the
        // header menu has all three entries asserted at the end.
        backend.parking.monthCardEntries["c-park"] = booleanArrayOf(true, true)
        backend.parking.paySwitch["c-park"] = true
        val home = open("/park/go/main")
        assertTrue(home is ParkingHomeActivity)
        // The section titles appear only after the card list has loaded.
        waitUntil("the two sections") { textsOf(home).containsAll(listOf("产权车位卡", "租赁月卡")) }
        val shown = textsOf(home)
        // Both plates of the space card must sit in one text, not in two separate rows.
        assertTrue(shown.toString(), shown.any { "粤B12345" in it && "粤B67890" in it })
        assertTrue(shown.toString(), shown.any { "粤A55555" in it })
        // A card without buttons or menu still shows its name and status.
        assertTrue(LoginTestSupport.find(home.window.decorView, "即将到期").isShown)
        // dayText turning visible marks the header menu as loaded.
        waitUntil("the header menu") { home.findViewById<View>(R.id.dayText)?.visibility == View.VISIBLE }
        assertTrue(shown.containsAll(listOf("月卡办理", "月卡绑定", "临时停车")))
    }

    @Test
    fun temporaryParkingOpensTheFeePageWithTheUsersMobileAndCommunity() {
        signInWithCards("13500000102")
        backend.parking.paySwitch["c-park"] = true
        val home = open("/park/go/main")
        // Only the header's presence is awaited, since its entry is tapped straight away.
        waitUntil("the header menu") { home.findViewById<View>(R.id.totalText) != null }
        tap(home, R.id.totalText)
        val page = AppStart.follow(null)!!
        // The fee page's link carries the mobile without its "+86" prefix and the community id as
        // projectId.
        assertTrue(page.intent.extras.toString(), page.intent.extras.toString().contains("h5/parking-pay/pay-plate-input?mobile=13500000102&projectId=c-park"))
    }

    @Test
    fun unbindFromTheCardAsksThenRemovesTheCard() {
        val (_, month) = signInWithCards("13500000103")
        @Suppress("UNCHECKED_CAST")
        (month["buttons"] as MutableList<Map<String, Any>>).add(mapOf("code" to "unbind", "name" to "解绑"))
        val home = open("/park/go/main")
        waitUntil("the month card") { shown(home.window.decorView, R.id.otherButton) != null }
        click(home, R.id.otherButton)
        // The unbind tap asks first, in a MaterialDialog.
        val dialog = ShadowDialog.getLatestDialog() as MaterialDialog
        assertTrue(texts(dialog.window!!.decorView).contains("解绑停车卡"))
        // Confirming removes the card on the backend and reloads the list, which then has no
        // month-card section.
        dialog.getActionButton(WhichButton.POSITIVE).performClick()
        waitUntil("the card list without the month card") { !textsOf(home).contains("租赁月卡") }
        assertFalse(backend.parking.cards.containsKey("M13500000103"))
    }

    @Test
    fun unbindFromTheMenuPastAnUnnamedEntry() {
        val (_, month) = signInWithCards("13500000117")
        @Suppress("UNCHECKED_CAST")
        (month["popMenus"] as MutableList<Map<String, Any>>).addAll(listOf(mapOf("code" to "renew"), mapOf("code" to "unbind", "name" to "解绑")))
        val home = open("/park/go/main")
        waitUntil("the card menu") { shown(home.window.decorView, R.id.popMenu) != null }
        click(home, R.id.popMenu)
        var row: View = LoginTestSupport.find(ShadowDialog.getLatestDialog().window!!.decorView, "解绑")
        // The label itself takes no clicks, so the search climbs to the nearest clickable
        // ancestor, the menu row.
        while (!row.isClickable) row = row.parent as View
        row.performClick()
        waitUntil("the unbind question") { "解绑停车卡" in LoginTestSupport.lastDialog() }
    }

    @Test
    fun platesOfACardAndDeletingOne() {
        val (space, _) = signInWithCards("13500000104")
        @Suppress("UNCHECKED_CAST")
        (space["buttons"] as MutableList<Map<String, Any>>).add(mapOf("code" to "plateManage", "name" to "车牌管理"))
        // The plate rule is served from this table, so the plate page gets an answer to its rule
        // request.
        backend.parking.rules["p-1"] = mutableMapOf<String, Any>("propertyPlateMax" to 3)
        val home = open("/park/go/main")
        waitUntil("the space card") { shown(home.window.decorView, R.id.plateManageButton) != null }
        click(home, R.id.plateManageButton)
        val plates = AppStart.follow(null)!!
        waitUntil("the plates") { textsOf(plates).containsAll(listOf("粤B12345", "粤B67890")) }
        // tap hits the first delete button, the row of 粤B12345.
        tap(plates, R.id.tv_delete)
        (ShadowDialog.getLatestDialog() as MaterialDialog).getActionButton(WhichButton.POSITIVE).performClick()
        waitUntil("one plate left") { !textsOf(plates).contains("粤B12345") }
        @Suppress("UNCHECKED_CAST")
        assertEquals(listOf("粤B67890"), (space["plateList"] as List<Map<String, Any>>).map { it["plate"] })
    }

    @Test
    fun addAPlateRefusesAMalformedOne() {
        val (space, _) = signInWithCards("13500000105")
        // The rule is in place before the add page asks for it.
        backend.parking.rules["p-1"] = mutableMapOf<String, Any>("licenseRequired" to 0, "propertyPlateMax" to 3)
        // The card is built by hand, the way a list row would pass it, with its plates as one
        // comma-joined string.
        val card = ParkingCardModel("c-park", "悦园小区", "p-1", "S13500000105", "S13500000105", "产权车位", "17", "生效中",
            null, null, null, "01", null, 1, "粤B12345,粤B67890", popMenus = null, buttons = null)
        ARouter.getInstance().build("/park/go/license/add").withSerializable("ParkingListCardModel", card).navigation()
        val add = AppStart.follow(null)!!
        // The submit button's rule depends on this response, so the test waits for the request and
        // then idles for the answer to be applied.
        waitUntil("the plate rule") { backend.served.any { "findParkServiceRule" in it } }
        idle()
        val submit = LoginTestSupport.find(add.window.decorView, "提交")
        // "粤B123" is too short for a plate, so submit stays disabled; the seven-character
        // "粤B54321" enables it.
        add.findViewById<TextView>(R.id.et_input)!!.text = "粤B123"
        assertFalse(submit.isEnabled)
        add.findViewById<TextView>(R.id.et_input)!!.text = "粤B54321"
        waitUntil("the submit button") { submit.isEnabled }
        submit.performClick()
        val notice = AppStart.follow(null)!!
        waitUntil("the notice") { textsOf(notice).contains("添加成功") }
        @Suppress("UNCHECKED_CAST")
        assertEquals(listOf("粤B12345", "粤B67890", "粤B54321"), (space["plateList"] as List<Map<String, Any>>).map { it["plate"] })
    }

    @Test
    fun noticeShowsTheResultAndReturnsOk() {
        // The title and subtitle come only from the route's extras.
        val notice = open("/park/go/notice", "title" to "添加成功", "subTitle" to "车牌已添加")
        assertTrue(textsOf(notice).containsAll(listOf("添加成功", "车牌已添加")))
        tap(notice, R.id.btnConfirm)
        assertTrue(notice.isFinishing)
        // Confirming finishes the notice with RESULT_OK for the page that opened it.
        assertEquals(Activity.RESULT_OK, shadowOf(notice).resultCode)
    }

    @Test
    fun bindAMonthCardByPlateAndAnUnknownPlateOffersToApply() {
        signInWithCards("13500000107")
        // The card has an empty owner and is findable only through unboundByPlate, as an unbound
        // card would be.
        val card = backend.parking.card("U1", "", "02", "17", "生效中", "粤C11111")
        backend.parking.unboundByPlate["粤C11111"] = "U1"
        val bind = open("/park/go/add/card")
        // A plate that matches no unbound card makes the page offer to apply for a month card
        // instead.
        bind.findViewById<TextView>(R.id.et_input)!!.text = "粤C22222"
        tap(bind, R.id.button)
        waitUntil("the offer to apply") { "办理月卡" in LoginTestSupport.lastDialog() }
        (ShadowDialog.getLatestDialog() as MaterialDialog).dismiss()
        bind.findViewById<TextView>(R.id.et_input)!!.text = "粤C11111"
        tap(bind, R.id.button)
        // A matching plate binds the card to the signed-in user and closes the page.
        waitUntil("the bound card") { bind.isFinishing }
        assertEquals("+8613500000107", card["owner"])
    }

    @Test
    fun applyNeedsBothLicencePhotos() {
        signInWithCards("13500000108")
        val apply = open("/park/go/apply/card", "cardNo" to "粤D12345")
        // The cardNo extra fills the plate field.
        assertEquals("粤D12345", apply.findViewById<TextView>(R.id.et_input)!!.text.toString())
        // With the agreement ticked, the missing licence photos are the only thing that blocks
        // submitting.
        apply.findViewById<android.widget.CheckBox>(R.id.cbAgreement)!!.isChecked = true
        tap(apply, R.id.btnSubmit)
        assertTrue(lastToast(), "请先上传驾驶证或者行驶证图片" in lastToast())
        // The refusal happens before any request, so no application reaches the backend.
        assertTrue(backend.parking.applications.isEmpty())
    }

    @Test
    fun reapplyForAnExpiredCardKeepsItsPlateAndPhotos() {
        val (_, month) = signInWithCards("13500000115")
        month["cardStatus"] = "3"
        val photos = listOf(backend.url() + "licence.jpg", backend.url() + "permit.jpg")
        // An earlier application for this card holds the photo URLs the reapply page should reuse.
        backend.parking.applications.add(com.google.gson.JsonParser.parseString("""{"monthCardId":"M13500000115","custCarNumber":"粤A55555",
            "houseId":"c-park-1","drivingLicence":"${photos[0]}","carRegistration":"${photos[1]}"}""").asJsonObject)
        val card = open("/park/go/renew/parking/card", "monthCardId" to "M13500000115", "payType" to "-1")
        waitUntil("the card's plate") { textsOf(card).any { "粤A55555" in it } }
        // Reapplying opens the apply page filled from the earlier application.
        tap(card, R.id.btnReapply)
        val apply = AppStart.follow(null)!!
        assertEquals("粤A55555", apply.findViewById<TextView>(R.id.et_input)!!.text.toString())
        // The hint turns invisible once the earlier licence photo is loaded in its place.
        waitUntil("the earlier photos") { apply.findViewById<View>(R.id.layoutDrivingLicenceHint)!!.visibility == View.INVISIBLE }
        apply.findViewById<android.widget.CheckBox>(R.id.cbAgreement)!!.isChecked = true
        tap(apply, R.id.btnSubmit)
        waitUntil("the new application") { backend.parking.applications.size == 2 }
        // The new application sends the same two photo URLs, in the same order.
        assertEquals(photos, listOf("drivingLicence", "carRegistration").map { backend.parking.applications.last()[it].asString })
    }

    @Test
    fun recordsAndTheirDetail() {
        val (_, month) = signInWithCards("13500000113")
        @Suppress("UNCHECKED_CAST")
        (month["records"] as MutableList<Map<String, Any>>).add(mapOf("tradeTime" to "2026-12-01 10:00:00", "price" to 900.0,
            "orderNum" to "R1", "cardNumber" to "粤A55555", "startDay" to "2026-12-01", "endDay" to "2027-02-28", "paymentMethod" to 4))
        val records = open("/park/go/payment/record", "monthCardId" to "M13500000113")
        // A price of 900.0 is shown as "900".
        waitUntil("the record") { textsOf(records).containsAll(listOf("粤A55555", "2026-12-01 10:00:00", "900")) }
        val row = records.findViewById<RecyclerView>(R.id.rvRecord)!!.getChildAt(0)
        row.performClick()
        idle()
        val detail = AppStart.follow(null)!!
        // Payment method 4 is shown as 微信支付, and the start and end days are joined with " ~ ".
        waitUntil("the detail") { textsOf(detail).containsAll(listOf("车牌号", "粤A55555", "微信支付", "2026-12-01 ~ 2027-02-28")) }
    }

    @Test
    fun anEmptyLaterPageOfRecordsKeepsTheRecords() {
        val (_, month) = signInWithCards("13500000116")
        // Two pages are reported; only the first holds the record, so the second request comes
        // back empty.
        month["recordPages"] = 2
        @Suppress("UNCHECKED_CAST")
        (month["records"] as MutableList<Map<String, Any>>).add(mapOf("tradeTime" to "2026-12-01 10:00:00", "price" to 900.0,
            "orderNum" to "R1", "cardNumber" to "粤A55555", "startDay" to "2026-12-01", "endDay" to "2027-02-28", "paymentMethod" to 4))
        val records = open("/park/go/payment/record", "monthCardId" to "M13500000116")
        waitUntil("the record") { textsOf(records).contains("粤A55555") }
        (records.findViewById<RecyclerView>(R.id.rvRecord)!!.adapter as BaseQuickAdapter<*, *>).loadMoreModule.loadMoreToLoading()
        waitUntil("the second page") { backend.served.count { "chargeRecord" in it } >= 2 }
        idle()
        // An empty later page must not be treated as a failed request, and the list stays on
        // screen.
        assertFalse(lastToast(), "获取缴费记录异常" in lastToast())
        assertTrue(shown(records.window.decorView, R.id.rvRecord) != null)
    }

    @Test
    fun verifyTheReservedMobileBySms() {
        val (_, month) = signInWithCards("13500000109")
        month["cardStatus"] = "6"
        // With this status and a reserved mobile, the card page offers 去验证 instead of its usual
        // action.
        month["reserveMobile"] = "13900000109"
        val card = open("/park/go/renew/parking/card", "monthCardId" to "M13500000109", "payType" to "-1")
        waitUntil("the verify button") { card.findViewById<TextView>(R.id.btnApply)?.text == "去验证" }
        tap(card, R.id.btnApply)
        val verify = AppStart.follow(null)!!
        tap(verify, R.id.secondButton)
        // The backend keeps the sent code per mobile, so the test can type the real code below.
        waitUntil("the code sent") { backend.parking.codes["13900000109"] != null }
        assertTrue(textsOf(verify).any { "已绑定手机号" in it })
        verify.findViewById<TextView>(R.id.editText)!!.text = backend.parking.codes["13900000109"]
        tap(verify, R.id.firstButton)
        // A correct code moves the card to status "17" and closes the verify page.
        waitUntil("the verified card") { month["cardStatus"] == "17" && verify.isFinishing }
    }

    @Test
    fun renewShowsPricesAndPayingLeavesTheOrderUnpaid() {
        signInWithCards("13500000110")
        // Only one pay channel, 4 as WECHAT, is offered for this community, so the sheet holds a
        // single 微信 entry.
        backend.shared.payChannels["c-park"] = linkedMapOf(4 to "WECHAT")
        val card = open("/park/go/renew/parking/card", "monthCardId" to "M13500000110", "payType" to "2")
        waitUntil("the prices") { textsOf(card).containsAll(listOf("1个月", "300元", "12个月", "3600元")) }
        assertEquals("月卡续费", card.findViewById<TextView>(R.id.tvTitle)!!.text.toString())
        // The second price option is picked, which costs ￥900.00, between the 300元 and 3600元
        // options shown.
        card.findViewById<RecyclerView>(R.id.rvCash)!!.getChildAt(1).performClick()
        idle()
        assertEquals("￥900.00", card.findViewById<TextView>(R.id.tvPrice)!!.text.toString())
        tap(card, R.id.btnPay)
        waitUntil("the pay sheet") { "选择支付方式" in LoginTestSupport.lastDialog() }
        // The channel's card (the clickable row around its name) picks it.
        var row: View = LoginTestSupport.find(ShadowDialog.getLatestDialog().window!!.decorView, "微信")
        while (!row.isClickable) row = row.parent as View
        row.performClick()
        // Choosing a channel creates the order on the backend before any payment happens.
        waitUntil("the pay order") { backend.parking.orders.isNotEmpty() }
        assertEquals(false, backend.parking.orders.values.single()["paid"])
        assertEquals("900", backend.parking.orders.values.single()["amount"])
        // The pay screen's close (WeChat answering without a payment) ends the wait for a result; the order stays unpaid.
        waitUntil("the wait for WeChat's answer") { ReflectionHelpers.getField<Boolean>(PayManager.getInstance(), "registered") }
        // The broadcast is limited to the app's own package, so only the app's receivers get it.
        card.sendBroadcast(Intent("finish_Activity").setPackage(card.packageName))
        waitUntil("the pay result receiver gone") { !ReflectionHelpers.getField<Boolean>(PayManager.getInstance(), "registered") }
        // Closing without a payment leaves the order as it was created.
        assertEquals(false, backend.parking.orders.values.single()["paid"])
    }

    @Test
    fun deleteAnExpiredMonthCard() {
        val (_, month) = signInWithCards("13500000111")
        month["cardStatus"] = "5"
        val card = open("/park/go/renew/parking/card", "monthCardId" to "M13500000111", "payType" to "-1")
        // The action row becomes visible only after the card has loaded.
        waitUntil("the card actions") { card.findViewById<View>(R.id.layoutActions)?.visibility == View.VISIBLE }
        tap(card, R.id.btnDelete)
        (ShadowDialog.getLatestDialog() as MaterialDialog).getActionButton(WhichButton.POSITIVE).performClick()
        // Confirming the delete removes the card on the backend and closes the card page.
        waitUntil("the deleted card") { card.isFinishing }
        assertFalse(backend.parking.cards.containsKey("M13500000111"))
    }

    @Test
    fun paySuccessShowsTheCardAndTheTipBanner() {
        // Banners are kept per community and then per key; the page shows the entry under 3 as its
        // tip.
        backend.banners["c-park"] = mutableMapOf(3 to mutableListOf(mapOf<String, Any>("content" to "停车月卡使用须知")))
        val done = open("/park/go/pay/success", "cardNo" to "粤A55555", "expireDay" to "2027年02月28日", "community_id" to "c-park")
        waitUntil("the tip") { textsOf(done).contains("停车月卡使用须知") }
        // The expiry day from the extras is shown after the prefix 有效期至.
        assertTrue(textsOf(done).containsAll(listOf("粤A55555", "有效期至2027年02月28日")))
    }
}
