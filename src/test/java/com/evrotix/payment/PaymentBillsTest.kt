package com.evrotix.payment

import android.app.Activity
import com.belberio.evrotix.AppStart
import com.belberio.evrotix.R
import com.evrotix.login.LoginTestSupport
import com.evrotix.login.LoginTestSupport.backend
import com.evrotix.login.LoginTestSupport.open
import com.evrotix.login.LoginTestSupport.texts
import com.evrotix.login.LoginTestSupport.waitUntil
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.util.ReflectionHelpers
import ui.view.ClickDebouncer

/**
 * Bills by month and year against the backend stand-in: a resident's house has a paid and a due
 * month of two kinds of bills.
 */
@RunWith(RobolectricTestRunner::class)
class PaymentBillsTest {

    companion object {
        /**
         * Runs once for the class, before any test.
         */
        @BeforeClass @JvmStatic fun start() = LoginTestSupport.start()
    }

    /**
     * Runs after each test, so each test's accounts, bills and pages do not reach the next one.
     */
    @After fun reset() = LoginTestSupport.reset()

    /** Signs in a resident of the community; the house's bills: November paid, December due. Returns the house's asset id. */
    private fun signInWithBills(mobile: String, community: String, assetId: String? = null): String {
        val account = backend.login.addAccount("+86", mobile, null)
        val house = backend.login.addHouse(account, community, "悦府", "1-101", "0", "2")
        LoginTestSupport.signIn(mobile)
        // The bills below are keyed by this community, so the app must have it as the current one
        // before anything is opened.
        waitUntil("the current community") { LoginTestSupport.loginService.getCurrCommunity()?.communityId == community }
        val asset = assetId ?: house["authHouseId"] as String
        backend.payment.addBill(community, asset, "1栋101", "物业费", "2026-11", "120.50")["paid"] = true
        backend.payment.addBill(community, asset, "1栋101", "水费", "2026-11", "30")["paid"] = true
        // Left unpaid: December's 120.50 is the only due bill.
        backend.payment.addBill(community, asset, "1栋101", "物业费", "2026-12", "120.50")
        return asset
    }

    private fun shown(activity: Activity) = texts(activity.window.decorView)

    /** Waits for what the page must show; on a timeout says what it showed and what was asked of the stand-in. */
    private fun waitFor(what: String, page: Activity, condition: () -> Boolean) = try {
        waitUntil(what, condition)
    } catch (e: IllegalStateException) {
        // waitUntil signals a timeout with IllegalStateException; it is rethrown as an
        // AssertionError so JUnit reports a failure that carries the page's texts.
        throw AssertionError("$what: shown ${shown(page)}, toast ${LoginTestSupport.lastToast()}, served ${backend.served.takeLast(8)}")
    }

    @Test
    fun allBillsOfTheHouseByYearFromThePayHome() {
        signInWithBills("15500000014", "h155a", "h155a-h1")
        val home = open("/payment/go/main")
        waitFor("the house row", home) { shown(home).contains("1栋101") }
        // The home page opens the all-bills page; AppStart.follow(null) then returns the page the
        // click opened.
        home.findViewById<android.view.View>(R.id.arrearsItemAllBills)!!.performClick()
        val bills = AppStart.follow(null)!!
        // The year heading and both months must appear; containsAll needs whole texts to match
        // exactly.
        waitFor("the months of 2026", bills) { shown(bills).containsAll(listOf("2026", "2026-11", "2026-12")) }
        // ￥150.50 is paid November (120.50 + 30) and ￥120.50 is due December.
        assertTrue(shown(bills).toString(), shown(bills).containsAll(listOf("￥150.50", "￥120.50")))
        // Also checks that the list came from the paid-bill endpoint and not only from the due
        // bills.
        assertTrue(shown(bills).toString(), backend.served.any { "/charge/paid/bill/list" in it })
    }

    @Test
    fun aMonthsBreakdownFromTheMonthBills() {
        signInWithBills("15500000015", "h155b")
        val bills = open("/payment/go/all/bill", "community_id" to "h155b")
        waitFor("the month bills", bills) { shown(bills).contains("2026-11") }
        var row = LoginTestSupport.find(bills.window.decorView, "2026-11")
        // Climbs from the month's text to the view that is a direct child of the RecyclerView,
        // which is the row item, and clicks that row.
        while (row.parent !is androidx.recyclerview.widget.RecyclerView) row = row.parent as android.view.View
        row.performClick()
        val detail = AppStart.follow(null)!!
        waitFor("the month's fees", detail) { shown(detail).containsAll(listOf("物业费", "水费")) }
        // The month's total is matched as 150.50 without a currency sign, unlike the per-fee
        // amounts.
        assertTrue(shown(detail).toString(), shown(detail).containsAll(listOf("￥120.50", "￥30.00", "150.50")))
    }

    @Test
    fun shareTheChosenBillsForSomeoneElseToPay() {
        ReflectionHelpers.setStaticField(ClickDebouncer::class.java, "enabled", true) // a new process: no tap pending
        signInWithBills("15500000020", "h155c", "h155c-h1")
        // The combined pay page takes its community from the communityMsId extra.
        val combined = open("/payment/go/combine/pay", "communityMsId" to "h155c")
        waitFor("the due month", combined) { shown(combined).contains("2026-12") }
        LoginTestSupport.tap(combined, R.id.anotherPaymentButton)
        val share = AppStart.follow(null)!!
        waitFor("the chosen house", share) { shown(share).contains("悦府1栋101") }
        LoginTestSupport.tap(share, R.id.actionButton)
        waitFor("the share", share) { backend.payment.shares.values.any { "h155c" in it } }
        // Only December is due, so the share made for h155c must carry its 120.5. The first
        // argument is the assertion's failure message.
        assertTrue(backend.payment.shares.values.first { "h155c" in it }, backend.payment.shares.values.first { "h155c" in it }.contains("120.5"))
    }
}
