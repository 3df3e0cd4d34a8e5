/*
 * Checks what a signed-in session holds and how it ends. One test seeds two houses in different
 * communities and expects the session to list both, choose the one whose last argument is "2" and
 * report authorisation only for it. The other logs out and expects local user state cleared and
 * the server token gone. Both tests wait with waitUntil because the results arrive after the calls
 * return.
 */
package com.evrotix.login

import com.belberio.evrotix.AppStart
import com.belberio.evrotix.R
import com.evrotix.login.LoginTestSupport.backend
import com.evrotix.login.LoginTestSupport.codeSentTo
import com.evrotix.login.LoginTestSupport.loginService
import com.evrotix.login.LoginTestSupport.open
import com.evrotix.login.LoginTestSupport.signIn
import com.evrotix.login.LoginTestSupport.tap
import com.evrotix.login.LoginTestSupport.type
import com.evrotix.login.LoginTestSupport.waitUntil
import com.evrotix.login.view.LoginActivity
import com.evrotix.login.view.VerificationCodeActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The signed-in user's houses and community, logout. */
@RunWith(RobolectricTestRunner::class)
class SessionTest {

    companion object {
        @BeforeClass @JvmStatic fun start() = LoginTestSupport.start()
    }

    @After fun reset() = LoginTestSupport.reset()

    @Test
    fun theSessionLoadsTheHousesAndPicksTheAuthorisedCommunity() {
        val account = backend.login.addAccount("+86", "13500000001", null)
        // The two houses differ in their last argument, "1" and "2", and only the "2" house's
        // community c2 is expected to be current and authorised.
        backend.login.addHouse(account, "c1", "一期", "1-101", "0", "1")
        backend.login.addHouse(account, "c2", "二期", "2-202", "0", "2")
        signIn("13500000001")

        waitUntil("the current community") { loginService.getCurrCommunity() != null }
        assertEquals("c2", loginService.getCurrCommunity()!!.communityId)
        assertEquals(2, loginService.getHouseList().size)
        assertTrue(loginService.hasAuthHouse("c2"))
        assertFalse(loginService.hasAuthHouse("c1"))
        // The chosen community is also expected to be saved on the backend account, which may land
        // after the session picks it, hence a second wait.
        waitUntil("the remembered community") { account.rememberedCommunityId == "c2" }
    }

    @Test
    fun logoutEndsTheSessionHereAndOnTheServer() {
        signIn("13500000002")
        // The logout callback sets done. Waiting on it instead of on isLogin means the server call
        // has answered before the token table is checked.
        var done = false
        loginService.logout { done = true }

        waitUntil("logout") { done }
        assertFalse(loginService.isLogin())
        assertNull(loginService.getUserInfo())
        // Token values are area code plus number, as SmsLoginTest asserts, so this checks that no
        // token for this user remains.
        assertFalse(backend.tokens.containsValue("+8613500000002"))
    }
}
