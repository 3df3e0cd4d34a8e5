package com.evrotix.payment

import android.content.Intent
import com.belberio.evrotix.AppStart
import com.belberio.evrotix.R
import com.evrotix.payment.view.PaymentSuccessActivity
import com.evrotix.login.LoginTestSupport
import com.evrotix.login.LoginTestSupport.backend
import com.evrotix.login.LoginTestSupport.lastDialog
import com.evrotix.login.LoginTestSupport.open
import com.evrotix.login.LoginTestSupport.waitUntil
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.util.ReflectionHelpers

/** The member warning on the arrears page, the legacy success page and the payment module's debug screen. */
@RunWith(RobolectricTestRunner::class)
class PaymentToolsTest {

    companion object {
        /**
         * Runs once for the class, before any test.
         */
        @BeforeClass @JvmStatic fun start() = LoginTestSupport.start()
    }

    /**
     * Runs after each test, so flagged accounts and orders do not reach the next test.
     */
    @After fun reset() = LoginTestSupport.reset()

    private fun signIn(mobile: String, community: String) {
        val account = backend.login.addAccount("+86", mobile, null)
        backend.login.addHouse(account, community, "悦府", "1-101", "0", "2")
        LoginTestSupport.signIn(mobile)
        // Waits until the sign-in has settled on the given community.
        waitUntil("the current community") { LoginTestSupport.loginService.getCurrCommunity()?.communityId == community }
    }

    @Test
    fun theArrearsPageWarnsOfAProblemWithTheMemberAccount() {
        backend.profile.memberProblems["+8615500000025"] = "会员账户已冻结，本次缴费不能获得万象星"
        signIn("15500000025", "h155e")
        open("/payment/go/arrears/main")
        // The warning shows as a dialog, so it is read through lastDialog.
        waitUntil("the member warning") { lastDialog().contains("会员账户已冻结，本次缴费不能获得万象星") }
        assertTrue(lastDialog().toString(), lastDialog().contains("会员账户异常"))
    }

    @Test
    fun debugScreenLoadsArrearsAndMakesAPrepayOrderOfABillUnderOneYuan() {
        signIn("15500000026", "h155f")
        backend.payment.addBill("h155f", "h155f-h1", "1栋101", "物业费", "2026-11", "120.50")
        backend.payment.addBill("h155f", "h155f-h1", "1栋101", "垃圾费", "2026-12", "0.50")
        val screen = open("/payment/PaymentTestActivity")
        // The first button starts loading the arrears.
        screen.findViewById<android.view.View>(R.id.firstButton)!!.performClick()
        // Reads the screen's communityCharges field by reflection; it is non-null once the arrears
        // have loaded.
        waitUntil("the arrears") { ReflectionHelpers.getField<List<*>?>(screen, "communityCharges") != null }
        // The third button is pressed only after the arrears are in, and makes the prepay order.
        screen.findViewById<android.view.View>(R.id.thirdButton)!!.performClick()
        waitUntil("the prepay order") { backend.payment.orders.values.any { it["communityId"] == "h155f" } }
        val order = backend.payment.orders.values.first { it["communityId"] == "h155f" }
        // Only the 0.50 bill went into the order; the 120.50 bill did not.
        assertEquals("0.50", order["amount"])
        assertEquals(0, order["status"])
    }

    /** The module's demo launcher (no route names it, so it starts by its class) opens the pay home by its route. */
    @Test
    fun demoLauncherOpensThePayHome() {
        signIn("15500000027", "h155g")
        // Started by class with an explicit Intent, since no route names it.
        val launcher = AppStart.follow(Intent(RuntimeEnvironment.getApplication(), MainActivity::class.java))!!
        launcher.findViewById<android.view.View>(R.id.tv_go_payment)!!.performClick()
        var next: android.app.Activity? = null
        // Polls until the page the button opened can be taken, then keeps it in next.
        waitUntil("the pay home") { next = AppStart.follow(null); next != null }
        assertEquals(com.evrotix.payment.view.PaymentHomeActivity::class.java, next!!.javaClass)
    }

    /** No route names the legacy success page: it starts by its class, with the result its payer hands it. */
    @Test
    fun legacySuccessPageShowsThePaymentAndCloses() {
        // Amounts arrive as strings such as 150.5 and 1 and are checked below in their shown form.
        val result = """{"totalAmount":"150.5","discountAmount":"1","acturalAmount":"149.5","score":10,"payType":"4","orderNum":"N155","source":"2"}"""
        val page = AppStart.follow(Intent(RuntimeEnvironment.getApplication(), PaymentSuccessActivity::class.java)
            .putExtra("paySuccessModelGsonString", result))!!
        val shown = LoginTestSupport.texts(page.window.decorView)
        // 150.5 shows as ￥150.50 and the discount 1 as -￥1.00.
        assertTrue(shown.toString(), shown.containsAll(listOf("支付成功", "账单总金额", "￥150.50", "-￥1.00")))
        page.findViewById<android.view.View>(R.id.ivClose)!!.performClick()
        // Closing finishes the page.
        assertTrue(page.isFinishing)
    }
}
