/*
 * Tests login by SMS code. codeScreenFor opens the login screen in code mode, ticks the checkbox,
 * enters the number and follows the tap to the code screen. A correct code must log in with the
 * typed mobile and leave a token that the backend maps to area code plus number, with no password
 * stored. A wrong code must show an error toast and leave no token for that user.
 */
package com.evrotix.login

import com.belberio.evrotix.AppStart
import android.widget.CheckBox
import com.belberio.evrotix.R
import com.evrotix.login.LoginTestSupport.backend
import com.evrotix.login.LoginTestSupport.codeSentTo
import com.evrotix.login.LoginTestSupport.lastToast
import com.evrotix.login.LoginTestSupport.loginService
import com.evrotix.login.LoginTestSupport.open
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

/** Phone number on the login screen, the SMS code on the code screen, logged in. */
@RunWith(RobolectricTestRunner::class)
class SmsLoginTest {

    companion object {
        @BeforeClass @JvmStatic fun start() = LoginTestSupport.start()
    }

    @After fun reset() = LoginTestSupport.reset()

    private fun codeScreenFor(mobile: String): VerificationCodeActivity {
        val login = open("/login/go/main", "loginType" to "verificationCodeLogin") as LoginActivity
        login.findViewById<CheckBox>(R.id.checkBox)!!.isChecked = true
        type(login, R.id.clearEditText, mobile)
        tap(login, R.id.button)
        // The cast fails the test early if the tap leads anywhere but the code screen.
        return AppStart.follow(null) as VerificationCodeActivity
    }

    @Test
    fun theSentCodeLogsInAndTheTokenIsTheCookieOfTheServer() {
        val codeScreen = codeScreenFor("13800000001")
        type(codeScreen, R.id.etCode, codeSentTo("13800000001"))
        tap(codeScreen, R.id.button)

        waitUntil("login") { loginService.isLogin() }
        assertEquals("13800000001", loginService.getUserInfo()!!.mobile)
        // The backend's token table maps session tokens to area code plus number, so "+86" and
        // "13800000001" give "+8613800000001". This ties the token the app keeps to the server's
        // session.
        assertEquals("+8613800000001", backend.tokens[loginService.getToken()])
        // Code login leaves the account without a password.
        assertNull(backend.login.account("13800000001").password)
    }

    @Test
    fun aWrongCodeShowsAnErrorAndDoesNotLogIn() {
        val codeScreen = codeScreenFor("13800000002")
        val code = codeSentTo("13800000002")
        // Picks a code that cannot match the sent one: "111111" if the sent code is "000000",
        // otherwise "000000".
        type(codeScreen, R.id.etCode, if (code == "000000") "111111" else "000000")
        tap(codeScreen, R.id.button)

        // Toasts containing that text are skipped, so the wait ends only on a different toast,
        // taken as the error.
        waitUntil("an error toast") { lastToast().isNotEmpty() && !lastToast().contains("获取短信验证码成功") }
        assertFalse(loginService.isLogin())
        assertFalse(backend.tokens.containsValue("+8613800000002"))
    }
}
