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
}
