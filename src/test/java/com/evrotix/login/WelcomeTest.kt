/*
 * Opens the welcome route, taps the password option and expects the login screen to open in mode
 * passwordLogin, the same string PasswordLoginTest passes as its loginType extra. It shares start
 * and reset with the other tests.
 */
package com.evrotix.login

import com.belberio.evrotix.AppStart
import com.belberio.evrotix.R
import com.belberio.evrotix.WelcomeActivity
import com.evrotix.login.LoginTestSupport.open
import com.evrotix.login.LoginTestSupport.tap
import com.evrotix.login.view.LoginActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Without a carrier number the one-key entry falls back to the welcome screen, which offers the other ways. */
@RunWith(RobolectricTestRunner::class)
class WelcomeTest {

    companion object {
        @BeforeClass @JvmStatic fun start() = LoginTestSupport.start()
    }

    @After fun reset() = LoginTestSupport.reset()

    @Test
    fun oneKeyFallsBackToWelcomeWhosePasswordChoiceOpensTheLoginScreenInThatMode() {
        val welcome = open("/login/go/welcome") as WelcomeActivity
        tap(welcome, R.id.llPasswordLogin)
        // The cast fails the test if the tap leads to any other screen.
        val login = AppStart.follow(null) as LoginActivity

        assertEquals("passwordLogin", login.loginType)
    }
}
