/*
 * Runs a single test method in a fixed order. First the cloud config, which needs no sign-in. Then
 * the payment channels for two communities. Last, after a sign-in and an opened screen, the charge
 * check for one open and one closed community. Each answer comes from what the test writes into
 * backend.shared just before the call.
 */
package com.belberio.lib.common.service

import com.belberio.lib.common.utils.CommunityConfig
import com.belberio.lib.pay.pay.PayManager
import com.evrotix.login.LoginTestSupport
import com.evrotix.login.LoginTestSupport.backend
import com.evrotix.login.LoginTestSupport.lastDialog
import com.evrotix.login.LoginTestSupport.lastToast
import com.evrotix.login.LoginTestSupport.open
import com.evrotix.login.LoginTestSupport.signIn
import com.evrotix.login.LoginTestSupport.waitUntil
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The shared Retrofit APIs through their built callers against the stand-in: cloud config (CloudConfigRepository ->
 * CommunityConfig), payment channels (PayManager.getPayChannels) and the community payment check
 * (ChargeCheckService.checkPayStatusAndShowDialog). PostApi runs through ILikeService in the like button's test.
 */
@RunWith(RobolectricTestRunner::class)
class SharedApiTest {

    companion object {
        @BeforeClass @JvmStatic fun start() = LoginTestSupport.start()
    }

    @After fun reset() = LoginTestSupport.reset()

    @Test
    fun sharedApisAnswerFromWhatTheBackendHolds() {
        backend.shared.configs["neighborhood_circle_enabled"] = mapOf("enabled" to true)
        LoginTestSupport.loadConfig("the cloud config") { CommunityConfig.isNeighborhoodCircleEnabled() }
        // No modern_payment_enabled entry is written here, and after the load the flag reads
        // false.
        assertTrue(!CommunityConfig.isModernPaymentEnabled())

        // linkedMapOf keeps the order 3 then 4: the first entry, 3, is the expected selected
        // channel, and only 4 counts as ICBC.
        backend.shared.payChannels["c-pay"] = linkedMapOf(3 to "ALIPAY", 4 to "ICBC")
        val channels = runBlocking { PayManager.getInstance().getPayChannels("c-pay").first() }
        assertEquals(3, channels.selectedChannel)
        assertTrue(channels.isIcbc(4) && !channels.isIcbc(3))
        // No online payment: an empty channel list and the server's message.
        assertNull(runBlocking { PayManager.getInstance().getPayChannels("c-none").first() }.payTypeInfoList)
        assertTrue(lastToast(), "未开通线上缴费" in lastToast())

        signIn("13400000061")
        val screen = open("/common/go/scheme/test")
        // Closures are keyed as community/charge type. c-open has no entry, so its check runs the
        // go-ahead once. c-closed shows a dialog carrying the tips text instead.
        backend.shared.closures["c-closed/PARKING"] = mapOf("title" to "暂停缴费", "tips" to "系统升级，暂停线上缴费")
        var goAheads = 0
        ChargeCheckService.checkPayStatusAndShowDialog(screen, "PARKING", "c-open") { goAheads++ }
        waitUntil("the go-ahead for an open community") { goAheads == 1 }
        ChargeCheckService.checkPayStatusAndShowDialog(screen, "PARKING", "c-closed") { goAheads++ }
        waitUntil("the closure notice") { "系统升级，暂停线上缴费" in lastDialog() }
        // This is checked only after the dialog appeared, so a late go-ahead for c-closed would
        // already have raised the count to 2.
        assertEquals(1, goAheads)
    }
}
