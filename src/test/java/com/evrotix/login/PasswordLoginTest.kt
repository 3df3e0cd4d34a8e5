/*
 * Covers password login from the mobile check on the login screen. An account with a password logs
 * in, and an expired one gets a dialog. An account with four failures gets the error dialog on the
 * next wrong try, and a number with no seeded account goes to the SMS code screen and then sets a
 * password. afterMobileCheck is the shared entry: which screen it returns depends on the seeded
 * account, and each test casts the result to the screen it expects, so a wrong route fails at the
 * cast.
 */
package com.evrotix.login

import com.belberio.evrotix.AppStart
import android.widget.CheckBox
import com.belberio.evrotix.R
import com.evrotix.login.LoginTestSupport.backend
import com.evrotix.login.LoginTestSupport.codeSentTo
import com.evrotix.login.LoginTestSupport.lastDialog
import com.evrotix.login.LoginTestSupport.loginService
import com.evrotix.login.LoginTestSupport.open
import com.evrotix.login.LoginTestSupport.tap
import com.evrotix.login.LoginTestSupport.type
import com.evrotix.login.LoginTestSupport.waitUntil
import com.evrotix.login.manager.LoginManager
import com.evrotix.login.view.LoginActivity
import com.evrotix.login.view.PasswordInputActivity
import com.evrotix.login.view.VerificationCodeActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** Log in with a password; a number without one sets it after an SMS code. */
@RunWith(RobolectricTestRunner::class)
class PasswordLoginTest {

    companion object {
        @BeforeClass @JvmStatic fun start() = LoginTestSupport.start()
    }

    @After fun reset() = LoginTestSupport.reset()

    private fun hash(password: String) = LoginManager(RuntimeEnvironment.getApplication()).encryptPassword(password)

    /** The login screen in password mode, the number typed and tapped: the screen the mobile check leads to. */
    private fun afterMobileCheck(mobile: String): android.app.Activity {
        val login = open("/login/go/main", "loginType" to "passwordLogin") as LoginActivity
        // Ticks the checkbox before the button tap; the SMS entry in SmsLoginTest does the same
        // before pressing the button.
        login.findViewById<CheckBox>(R.id.checkBox)!!.isChecked = true
        type(login, R.id.clearEditText, mobile)
        tap(login, R.id.button)
        // Returns the activity the tap led to, untyped, so the caller's cast is the test's check
        // of the route.
        return AppStart.follow(null)
    }

    @Test
    fun aUserWithAPasswordLogsInWithIt() {
        backend.login.addAccount("+86", "13900000001", hash("Abcd1234"))
        val input = afterMobileCheck("13900000001") as PasswordInputActivity
        type(input, R.id.inputField, "Abcd1234")
        tap(input, R.id.button)

        waitUntil("login") { loginService.isLogin() }
        assertEquals("13900000001", loginService.getUserInfo()!!.mobile)
    }

    @Test
    fun anExpiredPasswordAsksToResetIt() {
        // passwordSetAt = 0 puts the set time at zero, far in the past. The correct password is
        // still typed, so only the expiry can block the login.
        backend.login.addAccount("+86", "13900000002", hash("Abcd1234")).passwordSetAt = 0
        val input = afterMobileCheck("13900000002") as PasswordInputActivity
        type(input, R.id.inputField, "Abcd1234")
        tap(input, R.id.button)

        waitUntil("the expiry dialog") { lastDialog().isNotEmpty() }
        assertFalse(loginService.isLogin())
        // The dialog text is passed as the assertion message, so a failure shows what was shown
        // instead.
        assertTrue(lastDialog().toString(), lastDialog().contains(input.getString(R.string.password_expired_title)))
    }

    @Test
    fun theFifthWrongPasswordLocksTheAccount() {
        // failedLogins starts at 4, so this one wrong password is the fifth failure.
        backend.login.addAccount("+86", "13900000003", hash("Abcd1234")).failedLogins = 4
        val input = afterMobileCheck("13900000003") as PasswordInputActivity
        type(input, R.id.inputField, "Wrong1234")
        tap(input, R.id.button)

        waitUntil("the lock dialog") { lastDialog().isNotEmpty() }
        assertFalse(loginService.isLogin())
        assertTrue(lastDialog().toString(), lastDialog().contains(input.getString(R.string.login_error_dialog_title)))
    }

    @Test
    fun aNewNumberSetsItsPasswordAfterTheSmsCode() {
        // No account is seeded for this number, so the mobile check is expected to lead to the
        // code screen instead of password input.
        val codeScreen = afterMobileCheck("13700000001") as VerificationCodeActivity
        type(codeScreen, R.id.etCode, codeSentTo("13700000001"))
        tap(codeScreen, R.id.button)
        val input = AppStart.follow(null) as PasswordInputActivity
        type(input, R.id.inputField, "Abcd1234")
        tap(input, R.id.button)

        waitUntil("login") { loginService.isLogin() }
        // Afterwards the backend account for the number holds the hash of the chosen password.
        assertEquals(hash("Abcd1234"), backend.login.account("13700000001").password)
    }
}
