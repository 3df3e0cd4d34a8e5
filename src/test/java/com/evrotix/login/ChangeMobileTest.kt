/*
 * Runs a mobile-number change for a signed-in user. The user opens the login screen with loginType
 * changeMobile, enters the new number, and types the code sent to that number on the code screen.
 * The test then checks that the session's user info shows the new number, that the backend has
 * moved the account off the old number, and that the flow ends on the settings screen.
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
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Change of mobile number (the code screen then asks profile's IProfileService). */
@RunWith(RobolectricTestRunner::class)
class ChangeMobileTest {

    companion object {
        @BeforeClass @JvmStatic fun start() = LoginTestSupport.start()
    }

    @After fun reset() = LoginTestSupport.reset()

    @Test
    fun aSignedInUserChangesTheMobileNumberWithACodeSentToTheNewOne() {
        signIn("13500000003")
        // The loginType extra puts the login screen in change mode. The cast fails if a different
        // screen opens.
        val login = open("/login/go/main", "loginType" to "changeMobile") as LoginActivity
        type(login, R.id.clearEditText, "13500000004")
        tap(login, R.id.button)
        val codeScreen = AppStart.follow(null) as VerificationCodeActivity
        // The code comes from the SMS sent to the new number, not to the signed-in one.
        type(codeScreen, R.id.etCode, codeSentTo("13500000004"))
        tap(codeScreen, R.id.button)

        waitUntil("the new number") { loginService.getUserInfo()!!.mobile == "13500000004" }
        // After the change, the backend has no account under the old number.
        assertNull(backend.login.account("13500000003"))
        assertEquals("13500000004", backend.login.account("13500000004").mobile)
        // The flow ends on profile's settings page.
        assertTrue(AppStart.follow(null) is com.evrotix.profile.settings.SettingsActivity)
    }
}
