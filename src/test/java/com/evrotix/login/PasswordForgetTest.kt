/*
 * Drives the password reset screen through two entries, a forgotten password and a change while
 * signed in, and checks that the backend account ends up holding the new password's hash. Each
 * test seeds an account with a hashed old password and opens the screen by its route with a
 * loginType extra. resetWithCode then fills in the screen and submits it. Shared state set up in
 * start is cleared by reset after each test, and every test uses its own phone number.
 */
package com.evrotix.login

import com.belberio.evrotix.R
import com.evrotix.login.LoginTestSupport.backend
import com.evrotix.login.LoginTestSupport.codeSentTo
import com.evrotix.login.LoginTestSupport.loginService
import com.evrotix.login.LoginTestSupport.open
import com.evrotix.login.LoginTestSupport.signIn
import com.evrotix.login.LoginTestSupport.tap
import com.evrotix.login.LoginTestSupport.type
import com.evrotix.login.LoginTestSupport.waitUntil
import com.evrotix.login.manager.LoginManager
import com.evrotix.login.view.PasswordForgetActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** A forgotten password is reset with an SMS code and logs in; a signed-in user changes it. */
@RunWith(RobolectricTestRunner::class)
class PasswordForgetTest {

    companion object {
        @BeforeClass @JvmStatic fun start() = LoginTestSupport.start()
    }

    @After fun reset() = LoginTestSupport.reset()

    /**
     * Goes through the app's own LoginManager, so seeded and expected passwords are both in
     * whatever form encryptPassword gives. Hashing the same plain text twice must give the same
     * value, or the equality checks below fail.
     */
    private fun hash(password: String) = LoginManager(RuntimeEnvironment.getApplication()).encryptPassword(password)

    /**
     * Taps the second button before reading the code for that mobile with codeSentTo, so the code
     * is looked up only after the request tap. The first button then submits the code and the new
     * password together.
     */
    private fun resetWithCode(screen: PasswordForgetActivity, mobile: String, password: String) {
        tap(screen, R.id.secondButton)
        type(screen, R.id.mobileCodeInput, codeSentTo(mobile))
        type(screen, R.id.inputField, password)
        tap(screen, R.id.firstButton)
    }

    @Test
    fun aForgottenPasswordIsResetAndTheUserLoggedInWithIt() {
        backend.login.addAccount("+86", "13600000001", hash("Old12345a"))
        val screen = open("/login/go/password/forget", "loginType" to "forget_password",
            "telephone" to "13600000001", "area_code" to "+86") as PasswordForgetActivity
        resetWithCode(screen, "13600000001", "New12345a")

        // Passing needs the reset to end in a login, not only in a changed password.
        waitUntil("login") { loginService.isLogin() }
        assertEquals(hash("New12345a"), backend.login.account("13600000001").password)
    }

    @Test
    fun aSignedInUserChangesThePasswordAndTheScreenCloses() {
        backend.login.addAccount("+86", "13600000002", hash("Old12345a"))
        signIn("13600000002")
        val screen = open("/login/go/password/forget", "loginType" to "change_password") as PasswordForgetActivity
        resetWithCode(screen, "13600000002", "New12345a")

        // In change mode the test expects the screen to finish rather than to log in, since the
        // user is already signed in.
        waitUntil("the screen to close") { screen.isFinishing }
        assertEquals(hash("New12345a"), backend.login.account("13600000002").password)
    }
}
