package com.belberio.lib.common.router

import com.alibaba.android.arouter.facade.Postcard
import com.alibaba.android.arouter.facade.callback.InterceptorCallback
import com.alibaba.android.arouter.launcher.ARouter
import com.belberio.lib.common.utils.CommunityConfig
import com.evrotix.login.LoginTestSupport
import com.evrotix.login.LoginTestSupport.signIn
import com.evrotix.login.LoginTestSupport.waitUntil
import com.evrotix.login.view.OneKeyLoginActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The ARouter interceptors that the app registers (lib_common table) guard pages by login and payment mode. */
@RunWith(RobolectricTestRunner::class)
class RouteGuardTest {

    companion object {
        @BeforeClass @JvmStatic fun start() = LoginTestSupport.start()
    }

    @After fun reset() = LoginTestSupport.reset()

    /** The screen that opening a page with login_check starts. */
    private fun openChecked(): String {
        val app = shadowOf(RuntimeEnvironment.getApplication())
        while (app.nextStartedActivity != null) continue
        ARouter.getInstance().build("/common/go/scheme/test").withBoolean("login_check", true).navigation()
        waitUntil("a screen") { app.peekNextStartedActivity() != null }
        return app.nextStartedActivity.component!!.className
    }

    /** A page opened with login_check sends a signed-out user to the login welcome; once signed in it opens. */
    @Test
    fun loginCheckedPageNeedsASignedInUser() {
        assertEquals(OneKeyLoginActivity::class.java.name, openChecked())
        signIn("13400000031")
        assertEquals(SchemeTestActivity::class.java.name, openChecked())
    }

    /** With modern payment on, the payment home is diverted (the chain is told so); other paths go on. */
    @Test
    fun paymentHomeIsDivertedWhenModernPaymentIsOn() {
        val seen = mutableListOf<String>()
        val callback = object : InterceptorCallback {
            override fun onContinue(postcard: Postcard?) { seen += "continue ${postcard?.path}" }
            override fun onInterrupt(exception: Throwable?) { seen += "interrupt" }
        }
        // The switch comes from the backend, as at a start, whose own config load would overwrite one set in place.
        fun modernPayment(on: Boolean) {
            LoginTestSupport.backend.shared.configs["modern_payment_enabled"] = mapOf("enabled" to on)
            LoginTestSupport.loadConfig("modern payment $on") { CommunityConfig.isModernPaymentEnabled() == on }
        }
        try {
            modernPayment(true)
            PaymentInterceptor().process(ARouter.getInstance().build("/payment/go/main"), callback)
            PaymentInterceptor().process(ARouter.getInstance().build("/payment/go/bill"), callback)
            modernPayment(false)
            PaymentInterceptor().process(ARouter.getInstance().build("/payment/go/main"), callback)
        } finally {
            LoginTestSupport.backend.shared.configs.remove("modern_payment_enabled")
        }
        assertEquals(listOf("interrupt", "continue /payment/go/bill", "continue /payment/go/main"), seen)
    }
}
