/*
 * Signs in, opens a route, then clears the backend's tokens so the session is no longer valid. A
 * house-list refresh then sends a request that the backend answers with the expiry code. The test
 * waits for the expiry dialog, checks that the user is logged out, finds the dialog's button by
 * its exact text, taps it and expects OneKeyLoginActivity to be the next activity started.
 */
package com.belberio.lib.network

import android.widget.TextView
import com.evrotix.login.LoginTestSupport.backend
import com.evrotix.login.LoginTestSupport.lastDialog
import com.evrotix.login.LoginTestSupport.loginService
import com.evrotix.login.LoginTestSupport.open
import com.evrotix.login.LoginTestSupport
import com.evrotix.login.LoginTestSupport.signIn
import com.evrotix.login.LoginTestSupport.waitUntil
import com.evrotix.login.provider.HouseListDataHolder
import com.evrotix.login.view.OneKeyLoginActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** A call through the app's HTTP stack that the backend answers with 100401 (login expired) logs the user out and opens the login screen when asked. */
@RunWith(RobolectricTestRunner::class)
class LoginExpiryTest {

    companion object {
        @BeforeClass @JvmStatic fun start() = LoginTestSupport.start()
    }

    @After fun reset() = LoginTestSupport.reset()

    @Test
    fun expiredLoginLogsOutAndLeadsToLogin() {
        signIn("13400000051")
        open("/common/go/scheme/test")
        // Clearing the tokens after sign-in invalidates the existing session on the server, so the
        // next authenticated call is rejected.
        backend.tokens.clear() // the server forgets the session

        // The house-list refresh is the request that meets the cleared session.
        HouseListDataHolder(RuntimeEnvironment.getApplication()).fresh(loginService.getUserInfo()?.userId)
        waitUntil("the expiry prompt") { "登录过期" in lastDialog() }
        assertTrue(!loginService.isLogin())

        // Depth-first search: returns the view itself if it is a TextView with exactly that text.
        // Otherwise it returns the first match among its children in order, or null.
        fun find(v: android.view.View): TextView? = (v as? TextView)?.takeIf { it.text == "去登录" }
            ?: (v as? android.view.ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { find(g.getChildAt(it)) } }
        find(ShadowDialog.getLatestDialog().window!!.decorView)!!.performClick()
        val app = shadowOf(RuntimeEnvironment.getApplication())
        // peekNextStartedActivity does not consume the intent, so nextStartedActivity below still
        // returns the same one.
        waitUntil("the login screen") { app.peekNextStartedActivity() != null }
        assertEquals(OneKeyLoginActivity::class.java.name, app.nextStartedActivity.component!!.className)
    }
}
