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
import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider
import com.evrotix.payment.arrears.PaymentArrearsViewModel
import com.evrotix.payment.model.arrears.BillDetailModel
import com.evrotix.payment.model.arrears.BillModel
import com.evrotix.payment.model.arrears.ChosenArrearsModel
import com.google.gson.Gson
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/**
 * Living payment from the app's routes against the backend stand-in: a resident's house has bills of
 * two kinds (property fee and water) over two months; paying goes to a pay host whose stand-in
 * answers unpaid, so the bills stay due.
 */
@RunWith(RobolectricTestRunner::class)
class PaymentTest {

    companion object {
        @BeforeClass @JvmStatic fun start() = LoginTestSupport.start()
    }

    @After fun reset() = LoginTestSupport.reset()

    private fun signInWithBills(mobile: String, community: String) {
        val account = backend.login.addAccount("+86", mobile, null)
        backend.login.addHouse(account, community, "悦府", "1-101", "0", "2")
        LoginTestSupport.signIn(mobile)
        waitUntil("the current community") { LoginTestSupport.loginService.getCurrCommunity()?.communityId == community }
        backend.payment.addBill(community, "$community-h1", "1栋101", "物业费", "2026-11", "120.50")
        backend.payment.addBill(community, "$community-h1", "1栋101", "水费", "2026-11", "30")
        backend.payment.addBill(community, "$community-h1", "1栋101", "物业费", "2026-12", "120.50")
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))

    private fun shown(activity: Activity) = texts(activity.window.decorView)

    /** Waits for what the page must show; on a timeout says what it showed and what was asked of the stand-in. */
    private fun waitFor(what: String, page: Activity, condition: () -> Boolean) = try {
        waitUntil(what, condition)
    } catch (e: IllegalStateException) {
        throw AssertionError("$what: shown ${shown(page)}, served ${backend.served.takeLast(8)}")
    }

    @Test
    fun j1ArrearsShowTheHousesMonthsAndTotal() {
        signInWithBills("14700000001", "p14a")
        val page = open("/payment/go/arrears/main")
        waitFor("the month receipts", page) { shown(page).any { "2026-11" in it } && shown(page).any { "2026-12" in it } }
        assertTrue(shown(page).toString(), shown(page).any { "271" in it })
    }

    /** The house's November bills as the combined payment page hands them on. */
    private fun chosen(community: String): ArrayList<ChosenArrearsModel> {
        val fees = listOf(
            BillDetailModel("b1", "物业费", "物业费", "120.50", "0.00", "待缴", "0", null, null),
            BillDetailModel("b2", "水费", "水费", "30.00", "0.00", "待缴", "0", null, null, isLastItem = true),
        )
        return arrayListOf(ChosenArrearsModel("悦府", community, "$community-h1", "house", "$community-h1", "$community-h1", "1栋101",
            150.5, arrayListOf(BillModel("2026-11", "150.50", "mustPay", fees))))
    }

    @Test
    fun j16BillLineItemsOfChosenBills() {
        val page = open("/payment/go/bill/detail", "type" to "mustPay", "house_name" to "1栋101", "community_name" to "悦府",
            "totalAmount" to "150.50", "billModelArrayListGsonString" to Gson().toJson(chosen("p14p")[0].chosenBillList))
        idle()
        val shown = shown(page)
        assertTrue(shown.toString(), shown.containsAll(listOf("1栋101", "悦府", "物业费", "水费", "￥120.50", "总额：￥150.50")))
    }

    @Test
    fun j17PayHomeListsTheHouseWithItsArrears() {
        signInWithBills("14700000017", "p14h")
        val home = open("/payment/go/main")
        waitUntil("the house row") { shown(home).contains("1栋101") }
        assertTrue(shown(home).toString(), shown(home).any { "271" in it })
    }

    @Test
    fun j18CombinedPaymentPreselectsAllBills() {
        signInWithBills("14700000018", "p14c")
        val page = open("/payment/go/combine/pay", "communityMsId" to "p14c")
        waitFor("the months", page) { shown(page).containsAll(listOf("2026-11", "2026-12")) }
        assertTrue(shown(page).toString(), shown(page).contains("￥271.00"))
    }

    @Test
    fun j19ConfirmAndPayCreatesAnOrderThatStaysUnpaid() {
        signInWithBills("14700000019", "p14f")
        val bills = backend.payment.bills.filter { it["communityId"] == "p14f" && it["month"] == "2026-11" }
        val choice = chosen("p14f")
        val json = Gson().toJson(choice).replace("\"b1\"", "\"${bills[0]["billId"]}\"").replace("\"b2\"", "\"${bills[1]["billId"]}\"")
        val page = open("/payment/go/confirm/bill", "communityMsId" to "p14f", "totalAmount" to "150.50",
            "choosedBillModelArrayListGsonString" to json)
        idle()
        page.findViewById<android.view.View>(R.id.btnPay)!!.performClick()
        waitUntil("the prepay order") { backend.payment.orders.values.any { it["communityId"] == "p14f" } }
        val order = backend.payment.orders.values.first { it["communityId"] == "p14f" }
        assertEquals("150.50", order["amount"])
        assertEquals(0, order["status"])
        assertTrue(bills.none { it["paid"] as Boolean })
    }

    @Test
    fun j13RecordsListThePaidOrders() {
        signInWithBills("14700000013", "p14r")
        // As a pay host that reported payment would leave it (the stand-in's hosts answer unpaid).
        backend.payment.orders["p14r-paid"] = mutableMapOf("payId" to "p14r-paid", "billIds" to listOf<String>(), "amount" to "150.50",
            "communityId" to "p14r", "status" to 1, "paidAt" to "2026-12-01 10:00:00", "subject" to "悦府1栋101")
        val page = open("/payment/go/payment/record", "communityId" to "p14r")
        waitFor("the paid record", page) { shown(page).contains("悦府1栋101") }
        assertTrue(shown(page).toString(), shown(page).containsAll(listOf("生活缴费", "2026-12-01 10:00:00")))
    }

    @Test
    fun j4ConfirmTheChosenMonthsAndPayEndsUnpaid() {
        signInWithBills("14700000004", "p14b")
        val arrears = open("/payment/go/arrears/main")
        waitFor("the month receipts", arrears) { shown(arrears).any { "2026-12" in it } }
        // The pay bar's 去缴费 runs the page's own handler with the chosen receipts.
        ViewModelProvider(arrears as ComponentActivity)[PaymentArrearsViewModel::class.java].onPayNowClick(arrears.window.decorView)
        val confirm = AppStart.follow(null)!!
        waitFor("the chosen bills", confirm) { shown(confirm).any { "2026-11" in it && "水费" in it } }
        LoginTestSupport.find(confirm.window.decorView, "确认支付").performClick()
        waitUntil("the prepay order") { backend.payment.orders.values.any { it["communityId"] == "p14b" } }
        assertEquals(0, backend.payment.orders.values.first { it["communityId"] == "p14b" }["status"])
        assertTrue(backend.payment.bills.filter { it["communityId"] == "p14b" }.none { it["paid"] as Boolean })
    }

    @Test
    fun j11PayResultAsksForTheOrder() {
        signInWithBills("14700000011", "p14o")
        backend.payment.orders["p14o-order"] = mutableMapOf("payId" to "p14o-order", "billIds" to listOf<String>(), "amount" to "150.50",
            "communityId" to "p14o", "status" to 0)
        val page = open("/payment/go/payment/detail", "payId" to "p14o-order", "community_id" to "p14o", "billType" to "1", "from" to "arrears")
        waitFor("the pay result", page) { backend.served.any { "paid/record/info" in it } && shown(page).contains("支付成功") }
    }
}
