package com.evrotix.payment

import android.app.Activity
import android.os.Looper
import com.belberio.evrotix.AppStart
import com.evrotix.login.LoginTestSupport
import com.evrotix.login.LoginTestSupport.backend
import com.evrotix.login.LoginTestSupport.open
import com.evrotix.login.LoginTestSupport.texts
import com.evrotix.login.LoginTestSupport.waitUntil
import com.alibaba.android.arouter.launcher.ARouter
import com.belberio.evrotix.R
import com.evrotix.payment.model.arrears.BillDetailModel
import com.evrotix.payment.model.arrears.BillModel
import com.evrotix.payment.model.arrears.ChosenArrearsModel
import com.google.gson.Gson
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.Shadows.shadowOf
import java.time.Duration
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowDialog

/**
 * Living payment from the app's routes against the backend stand-in: a resident's house has bills of
 * two kinds (property fee and water) over two months; paying goes to a pay host whose stand-in
 * answers unpaid, so the bills stay due.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h1600dp") // a tall screen, so that the arrears page lays out all its cards
class PaymentTest {

    companion object {
        /**
         * Runs once for the class, before any test.
         */
        @BeforeClass @JvmStatic fun start() = LoginTestSupport.start()
    }

    /**
     * Runs after each test, so bills, orders and shares added by one test do not carry over to the
     * next.
     */
    @After fun reset() = LoginTestSupport.reset()

    private fun signInWithBills(mobile: String, community: String) {
        val account = backend.login.addAccount("+86", mobile, null)
        backend.login.addHouse(account, community, "悦府", "1-101", "0", "2")
        LoginTestSupport.signIn(mobile)
        // The pages below read the current community, so bills are only added once the sign-in has
        // settled on it.
        waitUntil("the current community") { LoginTestSupport.loginService.getCurrCommunity()?.communityId == community }
        // Unlike PaymentBillsTest, no bill is marked paid. The house owes 120.50 + 30 + 120.50 =
        // 271.00.
        backend.payment.addBill(community, "$community-h1", "1栋101", "物业费", "2026-11", "120.50")
        backend.payment.addBill(community, "$community-h1", "1栋101", "水费", "2026-11", "30")
        backend.payment.addBill(community, "$community-h1", "1栋101", "物业费", "2026-12", "120.50")
    }

    /**
     * Advances the main looper by 500 ms of virtual time, running the posted work and delayed
     * callbacks that fall due in that span.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))

    private fun shown(activity: Activity) = texts(activity.window.decorView)

    /** Waits for what the page must show; on a timeout says what it showed and what was asked of the stand-in. */
    private fun waitFor(what: String, page: Activity, condition: () -> Boolean) = try {
        waitUntil(what, condition)
    } catch (e: IllegalStateException) {
        // Turns the timeout of waitUntil into a test failure that lists the page's texts and the
        // last eight requests served.
        throw AssertionError("$what: shown ${shown(page)}, served ${backend.served.takeLast(8)}")
    }

    @Test
    fun arrearsShowTheHousesMonthsAndTotal() {
        signInWithBills("14700000001", "p14a")
        val page = open("/payment/go/arrears/main")
        // A receipt's text holds more than its month, so the months are matched as substrings.
        waitFor("the month receipts", page) { shown(page).any { "2026-11" in it } && shown(page).any { "2026-12" in it } }
        // Matches any text containing 271, whatever its currency sign or decimals.
        assertTrue(shown(page).toString(), shown(page).any { "271" in it })
        // The chosen bills (all three, ￥271.00) earn a star per whole 10 yuan; the tip is asked for a second after the last choice.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        // 271.00 yuan has 27 whole tens, hence 27 stars.
        waitFor("the star tip", page) { shown(page).contains("缴费后预计获得27颗万象星") }
    }

    @Test
    fun arrearsOfTheCommunityAskedFor() {
        val account = backend.login.addAccount("+86", "14700000021", null)
        backend.login.addHouse(account, "p14s", "悦府", "1-101", "0", "2")
        backend.login.addHouse(account, "p14t", "云府", "2-202", "0", "2")
        LoginTestSupport.signIn("14700000021")
        // The first house's community p14s becomes the current one, not p14t.
        waitUntil("the current community") { LoginTestSupport.loginService.getCurrCommunity()?.communityId == "p14s" }
        backend.payment.addBill("p14t", "p14t-h1", "2栋202", "物业费", "2026-10", "88.80")
        // p14t is not the current community, so 云府 and its October bill can only show if the page
        // follows the communityMsId extra.
        val page = open("/payment/go/arrears/main", "communityMsId" to "p14t")
        waitFor("云府's receipts", page) { shown(page).contains("云府") && shown(page).any { "2026-10" in it } }
    }

    /** The house's November bills as the combined payment page hands them on. */
    private fun chosen(community: String): ArrayList<ChosenArrearsModel> {
        val fees = listOf(
            BillDetailModel("b1", "物业费", "物业费", "120.50", "0.00", "待缴", "0", null, null),
            BillDetailModel("b2", "水费", "水费", "30.00", "0.00", "待缴", "0", null, null, isLastItem = true),
        )
        // One house with one month, November, whose total 150.5 is 120.50 + 30.00.
        return arrayListOf(ChosenArrearsModel("悦府", community, "$community-h1", "house", "$community-h1", "$community-h1", "1栋101",
            150.5, arrayListOf(BillModel("2026-11", "150.50", "mustPay", fees))))
    }

    @Test
    fun billLineItemsOfChosenBills() {
        val page = open("/payment/go/bill/detail", "type" to "mustPay", "house_name" to "1栋101", "community_name" to "悦府",
            "totalAmount" to "150.50", "billModelArrayListGsonString" to Gson().toJson(chosen("p14p")[0].chosenBillList))
        // Lets the page lay out before its texts are read.
        idle()
        val shown = shown(page)
        // The total is matched with its label, as 总额：￥150.50.
        assertTrue(shown.toString(), shown.containsAll(listOf("1栋101", "悦府", "物业费", "水费", "￥120.50", "总额：￥150.50")))
    }

    @Test
    fun payHomeListsTheHouseWithItsArrears() {
        signInWithBills("14700000017", "p14h")
        val home = open("/payment/go/main")
        // Waits without waitFor, so a timeout here has no listing of the page.
        waitUntil("the house row") { shown(home).contains("1栋101") }
        assertTrue(shown(home).toString(), shown(home).any { "271" in it })
    }

    @Test
    fun payHomeSaysNoArrearsOnceAllArePaid() {
        signInWithBills("14706000001", "h6pa")
        val home = open("/payment/go/main")
        waitUntil("the house row") { shown(home).contains("1栋101") }
        backend.payment.bills.filter { it["communityId"] == "h6pa" }.forEach { it["paid"] = true }
        // As the confirm page announces a paid order once its result page opened.
        app.event.EventBus.send("wx_pay_result_success", app.event.ConsumableEvent(true))
        // find may fail while the tip is missing, so any failure counts as not shown yet. isShown
        // also demands that it is visible.
        waitFor("the no-arrears tip", home) { runCatching { LoginTestSupport.find(home.window.decorView, "暂无欠费账单").isShown }.getOrDefault(false) }
        // With no arrears left, the house row is gone from the page.
        assertFalse(shown(home).toString(), shown(home).contains("1栋101"))
    }

    @Test
    fun combinedPaymentPreselectsAllBills() {
        signInWithBills("14700000018", "p14c")
        val page = open("/payment/go/combine/pay", "communityMsId" to "p14c")
        waitFor("the months", page) { shown(page).containsAll(listOf("2026-11", "2026-12")) }
        // All three bills start chosen, so the page shows the full 271.00.
        assertTrue(shown(page).toString(), shown(page).contains("￥271.00"))
    }

    @Test
    fun confirmAndPayCreatesAnOrderThatStaysUnpaid() {
        signInWithBills("14700000019", "p14f")
        // Sets the community's channel map before the confirm page asks for its channels.
        backend.shared.payChannels["p14f"] = linkedMapOf(3 to "ALIPAY") // the community's default channel is Alipay
        // Filtering keeps the order of the bill list, so bills[0] is November's property fee and
        // bills[1] its water fee, in the order signInWithBills added them.
        val bills = backend.payment.bills.filter { it["communityId"] == "p14f" && it["month"] == "2026-11" }
        val choice = chosen("p14f")
        val json = Gson().toJson(choice).replace("\"b1\"", "\"${bills[0]["billId"]}\"").replace("\"b2\"", "\"${bills[1]["billId"]}\"")
        val page = open("/payment/go/confirm/bill", "communityMsId" to "p14f", "totalAmount" to "150.50",
            "choosedBillModelArrayListGsonString" to json)
        // The pay channel item is added last once the channels have loaded; the pay button is
        // clicked only after that.
        waitUntil("the pay channels") { (page as com.evrotix.payment.view.ConfirmBillActivity).itemList.lastOrNull() is com.evrotix.payment.arrears.PayChannelItem }
        page.findViewById<android.view.View>(R.id.btnPay)!!.performClick()
        waitUntil("the prepay order") { backend.payment.orders.values.any { it["communityId"] == "p14f" } }
        val order = backend.payment.orders.values.first { it["communityId"] == "p14f" }
        // The Alipay cashier page opens in the page's hidden pay web view.
        val content = page.findViewById<ViewGroup>(android.R.id.content)!!
        waitUntil("the cashier page") { (content.getChildAt(content.childCount - 1) as? com.tencent.smtt.sdk.WebView)?.url == backend.url() + "alipay/" + order["payId"] }
        assertEquals("150.50", order["amount"])
        // Status 0: the cashier never reports payment, so the order stays unpaid.
        assertEquals(0, order["status"])
        // None of the chosen November bills was marked paid.
        assertTrue(bills.none { it["paid"] as Boolean })
    }

    @Test
    fun payChannelRowShowsOnceLoaded() {
        signInWithBills("14706000002", "h6pb")
        backend.shared.payChannels["h6pb"] = linkedMapOf(3 to "ALIPAY")
        val page = open("/payment/go/confirm/bill", "communityMsId" to "h6pb", "totalAmount" to "150.50",
            "choosedBillModelArrayListGsonString" to Gson().toJson(chosen("h6pb"))) as com.evrotix.payment.view.ConfirmBillActivity
        waitUntil("the pay channels") { page.itemList.lastOrNull() is com.evrotix.payment.arrears.PayChannelItem }
        // A view holder at the last position means the channel row was actually bound on screen,
        // not only added to itemList.
        waitFor("the pay channel row", page) { page.viewBinding.recyclerView.findViewHolderForAdapterPosition(page.itemList.lastIndex) != null }
    }

    @Test
    fun recordsListThePaidOrders() {
        signInWithBills("14700000013", "p14r")
        // As a pay host that reported payment would leave it (the stand-in's hosts answer unpaid).
        backend.payment.orders["p14r-paid"] = mutableMapOf("payId" to "p14r-paid", "billIds" to listOf<String>(), "amount" to "150.50",
            "communityId" to "p14r", "status" to 1, "paidAt" to "2026-12-01 10:00:00", "subject" to "悦府1栋101")
        val page = open("/payment/go/payment/record", "communityId" to "p14r")
        waitFor("the paid record", page) { shown(page).contains("悦府1栋101") }
        assertTrue(shown(page).toString(), shown(page).containsAll(listOf("生活缴费", "2026-12-01 10:00:00")))
    }

    @Test
    fun confirmTheChosenMonthsAndPayEndsUnpaid() {
        signInWithBills("14700000004", "p14b")
        val arrears = open("/payment/go/arrears/main")
        waitFor("the month receipts", arrears) { shown(arrears).any { "2026-12" in it } }
        // The pay bar's 去缴费 opens the confirmation of the chosen receipts.
        tapText(arrears.window.decorView, "去缴费")
        // Takes the confirmation page the 去缴费 tap opened.
        val confirm = AppStart.follow(null)!!
        // A confirmed bill's text joins its month and fee name, so both are matched within one
        // text.
        waitFor("the chosen bills", confirm) { shown(confirm).any { "2026-11" in it && "水费" in it } }
        LoginTestSupport.find(confirm.window.decorView, "确认支付").performClick()
        waitUntil("the prepay order") { backend.payment.orders.values.any { it["communityId"] == "p14b" } }
        assertEquals(0, backend.payment.orders.values.first { it["communityId"] == "p14b" }["status"])
        // Checks every bill of the community, December included, not only the confirmed ones.
        assertTrue(backend.payment.bills.filter { it["communityId"] == "p14b" }.none { it["paid"] as Boolean })
    }

    @Test
    fun payResultAsksForTheOrder() {
        signInWithBills("14700000011", "p14o")
        backend.payment.orders["p14o-order"] = mutableMapOf("payId" to "p14o-order", "billIds" to listOf<String>(), "amount" to "150.50",
            "communityId" to "p14o", "status" to 0)
        val page = open("/payment/go/payment/detail", "payId" to "p14o-order", "community_id" to "p14o", "billType" to "1", "from" to "arrears")
        waitFor("the pay result", page) { backend.served.any { "paid/record/info" in it } && shown(page).contains("支付成功") }
        waitFor("the order's amount", page) { shown(page).contains("￥150.50") }
    }

    /** Taps what shows the text as a user can: the nearest clickable view around it. */
    private fun tapText(root: View, text: String) {
        var view: View = LoginTestSupport.find(root, text)
        // Climbs until a clickable view or the root. If nothing is clickable, the top-most
        // ancestor gets the click and nothing may happen.
        while (!view.isClickable && view.parent is View) view = view.parent as View
        view.performClick()
        // Lets the click's work run before the caller reads the screen.
        idle()
    }

    /** The arrears page of a resident with bills, once its months show. */
    private fun arrearsPage(mobile: String, community: String): Activity {
        signInWithBills(mobile, community)
        val page = open("/payment/go/arrears/main")
        // December's receipt shows once the arrears have loaded.
        waitFor("the month receipts", page) { shown(page).any { "2026-12" in it } }
        return page
    }

    /** The next page the app opens, once it shows the text. */
    private fun next(text: String): Activity {
        // Fails with a NullPointerException if the app opened no page.
        val page = AppStart.follow(null)!!
        waitFor(text, page) { shown(page).any { text in it } }
        return page
    }

    @Test
    fun noBillChosenLeavesPayingOff() {
        val arrears = arrearsPage("15800000001", "c158a")
        val pay = LoginTestSupport.find(arrears.window.decorView, "去缴费")
        // All receipts start chosen, so paying starts enabled once they have loaded.
        waitFor("the receipts start chosen", arrears) { pay.isEnabled }
        tapText(arrears.window.decorView, "2026-11")
        // Each tap toggles a month off. With both months off, the chosen total is ￥0.00.
        tapText(arrears.window.decorView, "2026-12")
        waitFor("no receipt chosen", arrears) { shown(arrears).contains("￥0.00") }
        assertFalse(pay.isEnabled)
        // A finger on the disabled button opens nothing.
        listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP).forEach { pay.dispatchTouchEvent(MotionEvent.obtain(0, 0, it, 1f, 1f, 0)) }
        // null: the touch events opened no page.
        assertNull(AppStart.follow(null))
    }

    @Test
    fun prestoreFromTheAssetCardCreatesAnUnpaidOrder() {
        val arrears = arrearsPage("14700000010", "p14d")
        // The asset card's icon opens the asset's prestore page.
        ((LoginTestSupport.find(arrears.window.decorView, "1栋101").parent as ViewGroup).let { card ->
            (0 until card.childCount).map(card::getChildAt).first { it is ImageView } }).performClick()
        // Waits for the prestore page the icon opened.
        val prestore = next("预存充值")
        // The amount label unfolds the amounts of one, three and six months.
        tapText(prestore.window.decorView, "请选择预存金额")
        waitFor("the amounts", prestore) { shown(prestore).contains("3个月") }
        tapText(prestore.window.decorView, "3个月")
        // Three months of the 120.50 property fee: 3 × 120.50 = 361.50.
        waitFor("the total", prestore) { shown(prestore).contains("￥361.50") }
        LoginTestSupport.find(prestore.window.decorView, "去支付").performClick()
        waitUntil("the prestore order") { backend.payment.orders.values.any { it["communityId"] == "p14d" } }
        val order = backend.payment.orders.values.first { it["communityId"] == "p14d" }
        // The prestore order carries the chosen amount, not the arrears.
        assertEquals("361.50", order["amount"])
        assertEquals(0, order["status"])
    }

    /** The deposit balance page, opened from the arrears page's prestore entry. */
    private fun balancePage(mobile: String, community: String): Activity {
        // Set before the arrears page loads, so its prestore entry shows ￥88.00.
        backend.payment.prestoreBalance["$community-h1"] = "88.00"
        val arrears = arrearsPage(mobile, community)
        // The entry is found by its full text, balance included.
        tapText(arrears.window.decorView, "预存余额 ￥88.00")
        return next("1栋101")
    }

    @Test
    fun depositBalanceListsTheAssetsBalance() {
        val balance = balancePage("14700000008", "p14e")
        assertTrue(shown(balance).toString(), shown(balance).contains("￥88.00"))
    }

    @Test
    fun prestoreRecordsOfTheAsset() {
        // Added for the house's asset id before the balance page opens, so the records page lists
        // it.
        backend.payment.prestoreRecords["p14g-h1"] = listOf(mapOf("title" to "物业费预存", "subtitle" to "2026-12-01 +￥88.00"))
        val balance = balancePage("14700000009", "p14g")
        tapText(balance.window.decorView, "1栋101")
        val records = next("物业费预存")
        // find would succeed on a hidden view; isShown demands it is on screen.
        assertTrue(shown(records).toString(), LoginTestSupport.find(records.window.decorView, "2026-12-01 +￥88.00").isShown)
    }

    @Test
    fun waterUsageSheetFromTheExpandedMonth() {
        signInWithBills("14700000003", "p14m")
        // The reading goes on the house's water bill: 130 − 120 = 10, shown as 10吨.
        backend.payment.addMeterReading(backend.payment.bills.first { it["communityId"] == "p14m" && it["feeName"] == "水费" }["billId"] as String,
            "120", "130", "吨")
        val arrears = open("/payment/go/arrears/main")
        waitFor("the month receipts", arrears) { shown(arrears).contains("2026-11") }
        // This page writes amounts as "¥ " followed by the number, so matches here must use that
        // form. Tapping November's total (120.50 + 30.00) unfolds its fees.
        tapText(arrears.window.decorView, "¥ 150.50")
        waitFor("the month's fees", arrears) { shown(arrears).contains("¥ 30.00") }
        tapText(arrears.window.decorView, "¥ 30.00")
        // The usage sheet is a dialog, so it is read through lastDialog and not from the page.
        waitUntil("the usage sheet") { LoginTestSupport.lastDialog().contains("水费用量明细") }
        assertTrue(LoginTestSupport.lastDialog().toString(), LoginTestSupport.lastDialog().containsAll(listOf("上期读数", "120", "用量", "10吨")))
    }

    /** The confirmation page of all the arrears page's receipts. */
    private fun confirmPage(mobile: String, community: String): Activity {
        val arrears = arrearsPage(mobile, community)
        tapText(arrears.window.decorView, "去缴费")
        // The confirm page is recognised by its 万象星抵扣 row.
        return next("万象星抵扣")
    }

    @Test
    fun confirmedBillDetailListsItsFees() {
        val confirm = confirmPage("14700000006", "p14i")
        // A confirmed bill row's text is house, month and fee joined by spaces.
        tapText(confirm.window.decorView, "1栋101 2026-11 水费")
        val detail = next("2026-11 水费")
        // The detail page also lists December's property fee, so it shows all the chosen bills and
        // not only the tapped one.
        assertTrue(shown(detail).toString(), shown(detail).containsAll(listOf("1栋101", "悦府", "2026-12 物业费")))
    }

    @Test
    fun pointsPayATenthOfTheBills() {
        val confirm = confirmPage("14700000005", "p14k")
        tapText(confirm.window.decorView, "万象星抵扣")
        // The deduction sheet is the latest dialog the tap opened.
        val sheet = ShadowDialog.getLatestDialog()
        sheet.findViewById<View>(R.id.fullDeductionOption)!!.performClick()
        LoginTestSupport.find(sheet.window!!.decorView, "确定").performClick()
        // Full deduction covers a tenth of the 271.00 total: -¥ 27.1.
        waitFor("the deduction", confirm) { shown(confirm).contains("-¥ 27.1") }
    }

    @Test
    fun emptiedCustomAmountThenAnotherOptionAndBack() {
        val confirm = confirmPage("14700000015", "p14l")
        tapText(confirm.window.decorView, "万象星抵扣")
        val sheet = ShadowDialog.getLatestDialog()
        sheet.findViewById<View>(R.id.customDeductionOption)!!.performClick()
        idle()
        // The custom amount field starts filled with 27.10, a tenth of 271.00, and is found by
        // that text.
        val amount = LoginTestSupport.find(sheet.window!!.decorView, "27.10") as android.widget.EditText
        amount.setText("")
        sheet.findViewById<View>(R.id.noDeductionOption)!!.performClick()
        sheet.findViewById<View>(R.id.customDeductionOption)!!.performClick()
        idle()
        // Clearing the field and switching options away and back must leave the sheet open and the
        // field still empty.
        assertTrue(sheet.isShowing)
        assertEquals("", amount.text.toString())
    }

    @Test
    fun payForMeSharesTheBillsToWechat() {
        val app = RuntimeEnvironment.getApplication()
        com.evrotix.login.WechatLoginTest.installWechat()
        val arrears = arrearsPage("14700000007", "p14j")
        tapText(arrears.window.decorView, "找人代付")
        // The pay-for-me page is recognised by the full total of all three bills.
        val forMe = next("￥271.00")
        forMe.findViewById<View>(R.id.subtitleText)!!.performClick()
        // Waits until the next activity started points into WeChat's package.
        waitUntil("the share to WeChat") { shadowOf(app).peekNextStartedActivity()?.component?.packageName == "com.tencent.mm" }
        val toWechat = shadowOf(app).nextStartedActivity
        // The mini program opens the share by its id, which stands for the house's three bills.
        val shareId = toWechat.getStringExtra("_wxminiprogram_path")!!.substringAfter("shareId=")
        assertEquals(backend.payment.bills.filter { it["communityId"] == "p14j" }.joinToString(",") { it["billId"] as String },
            backend.payment.shares[shareId])
    }

    @Test
    fun transactionFromTheRecords() {
        signInWithBills("14700000012", "p14t")
        backend.payment.orders["p14t-paid"] = mutableMapOf("payId" to "p14t-paid", "billIds" to listOf<String>(), "amount" to "150.50",
            "communityId" to "p14t", "status" to 1, "paidAt" to "2026-12-02 09:30:00", "subject" to "悦府1栋101")
        val records = open("/payment/go/payment/record", "communityId" to "p14t")
        waitFor("the paid record", records) { shown(records).contains("悦府1栋101") }
        tapText(records.window.decorView, "悦府1栋101")
        // The transaction page is recognised by a text holding the pay id with N in front.
        val transaction = next("Np14t-paid")
        assertTrue(shown(transaction).toString(), shown(transaction).containsAll(listOf("实付金额", "￥150.50", "2026-12-02 09:30:00")))
    }

    @Test
    fun chargingStandardFromTheAssetCard() {
        val arrears = arrearsPage("14700000002", "p14s")
        tapText(arrears.window.decorView, "收费标准")
        // The charging-standard page is recognised by its heading, the house name followed by
        // 计费规则.
        val standard = next("1栋101计费规则")
        waitFor("the rules", standard) { shown(standard).contains("水费") }
        // The property fee's rule shows its monthly amount, ￥120.50/月.
        assertTrue(shown(standard).toString(), shown(standard).containsAll(listOf("物业费", "￥120.50/月", "收费金额", "水费 = 每月固定金额")))
    }
}
