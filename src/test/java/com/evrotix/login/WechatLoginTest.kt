/*
 * Drives the app's WeChat entry screens by delivering messages as the WeChat app would.
 * installWechat registers a package with WeChat's name and certificate. fromWechat sends a bundle
 * built by the SDK's own request and response classes through MMessageActV2, from a context that
 * reports WeChat's package name, then follows to whatever screen opens. Login and bind responses
 * differ only in state, and pay and mini-program results are checked through the finish_Activity
 * broadcast. A WeChat message is checked by the activities on the stack, while the last test goes
 * the other way and checks the intent sent to WeChat.
 */
package com.evrotix.login

import com.belberio.evrotix.AppStart
import android.content.ContextWrapper
import android.content.pm.PackageInfo
import android.content.pm.Signature
import android.os.Bundle
import com.belberio.evrotix.MainActivity
import com.belberio.evrotix.R
import com.belberio.lib.common.router.SchemeTestActivity
import com.blankj.utilcode.util.ActivityUtils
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
import com.tencent.mm.opensdk.channel.MMessageActV2
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.modelmsg.ShowMessageFromWX
import com.tencent.mm.opensdk.modelmsg.WXAppExtendObject
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage
import com.tencent.mm.opensdk.modelpay.PayResp
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * WeChat login binds a phone the first time; a signed-in user binds WeChat to the account;
 * WeChat's pay and mini-program results and its messages reach the app; the debug page asks WeChat to sign in.
 */
@RunWith(RobolectricTestRunner::class)
class WechatLoginTest {

    companion object {
        @BeforeClass @JvmStatic fun start() = LoginTestSupport.start()

        /**
         * Kept as a hex string because Signature's String constructor takes the encoded
         * certificate in that form; it must match what the SDK checks, so it stays exactly as
         * given.
         */
        const val WECHAT_CERTIFICATE = "308202eb30820254a00302010202044d36f7a4300d06092a864886f70d01010505003081b9310b300906035504061302383631123010060355040813094775616e67646f6e673111300f060355040713085368656e7a68656e31353033060355040a132c54656e63656e7420546563686e6f6c6f6779285368656e7a68656e2920436f6d70616e79204c696d69746564313a3038060355040b133154656e63656e74204775616e677a686f7520526573656172636820616e6420446576656c6f706d656e742043656e7465723110300e0603550403130754656e63656e74301e170d3131303131393134333933325a170d3431303131313134333933325a3081b9310b300906035504061302383631123010060355040813094775616e67646f6e673111300f060355040713085368656e7a68656e31353033060355040a132c54656e63656e7420546563686e6f6c6f6779285368656e7a68656e2920436f6d70616e79204c696d69746564313a3038060355040b133154656e63656e74204775616e677a686f7520526573656172636820616e6420446576656c6f706d656e742043656e7465723110300e0603550403130754656e63656e7430819f300d06092a864886f70d010101050003818d0030818902818100c05f34b231b083fb1323670bfbe7bdab40c0c0a6efc87ef2072a1ff0d60cc67c8edb0d0847f210bea6cbfaa241be70c86daf56be08b723c859e52428a064555d80db448cdcacc1aea2501eba06f8bad12a4fa49d85cacd7abeb68945a5cb5e061629b52e3254c373550ee4e40cb7c8ae6f7a8151ccd8df582d446f39ae0c5e930203010001300d06092a864886f70d0101050500038181009c8d9d7f2f908c42081b4c764c377109a8b2c70582422125ce545842d5f520aea69550b6bd8bfd94e987b75a3077eb04ad341f481aac266e89d3864456e69fba13df018acdc168b9a19dfd7ad9d9cc6f6ace57c746515f71234df3a053e33ba93ece5cd0fc15f3e389a3f365588a9fcb439e069d3629cd7732a13fff7b891499"

        /** The WeChat app is installed, with its public signing certificate that the SDK checks; gives its package. */
        @JvmStatic fun installWechat(): PackageInfo = PackageInfo().apply {
            packageName = "com.tencent.mm"
            signatures = arrayOf(Signature(WECHAT_CERTIFICATE))
        }.also { shadowOf(RuntimeEnvironment.getApplication().packageManager).installPackage(it) }
    }

    @After fun reset() = LoginTestSupport.reset()

    /** WeChat hands a message (built by the SDK's own classes) to one of the app's WeChat screens, as its SDK sends it. */
    private fun fromWechat(message: Bundle, entry: String = "WXEntryActivity"): android.app.Activity? {
        val app = RuntimeEnvironment.getApplication()
        // Installed on every call, so each test that sends a message has the package present
        // whatever order the tests run in.
        installWechat()
        // A payment page of an earlier test in this JVM may have left the pay manager relaying on the event bus.
        org.robolectric.util.ReflectionHelpers.setField(com.belberio.lib.pay.pay.PayManager.getInstance(), "eventType", "broadcast")
        // A wrapper whose package name is WeChat's, so the send appears to come from the installed
        // WeChat package.
        val wechat = object : ContextWrapper(app) { override fun getPackageName() = "com.tencent.mm" }
        // The bundle entry and Args.token carry the same token string.
        message.putString("wx_token_key", "com.tencent.mm.openapi.token")
        MMessageActV2.send(wechat, MMessageActV2.Args().apply {
            targetPkgName = app.packageName
            // entry names a screen under the app's wxapi package. The default serves the login,
            // bind, mini-program and message tests, and pay results use WXPayEntryActivity.
            targetClassName = "${app.packageName}.wxapi.$entry"
            token = "com.tencent.mm.openapi.token"
            content = "weixin://sendresp?appid=YOUR_WECHAT_APP_ID"
            bundle = message
        })
        // The pay test expects null here, since its entry screen closes.
        return AppStart.follow(null)
    }

    /**
     * Builds a successful authorization response (errCode 0) with the given code and state. The
     * two login tests differ only in state, wechat_login or wechat_bind, and get different flows.
     */
    private fun wechatAnswers(state: String, code: String) =
        fromWechat(Bundle().also { SendAuth.Resp().apply { this.code = code; this.state = state; errCode = 0 }.toBundle(it) })

    /** The broadcast by which the app hands a WeChat payment result to the screen that paid. */
    private fun payResultRelayed() =
        shadowOf(RuntimeEnvironment.getApplication()).broadcastIntents.last { it.action == "finish_Activity" }

    @Test
    fun anUnboundWechatUserBindsAPhoneWithAnSmsCodeAndIsLoggedIn() {
        // A WeChat code for an account with no phone is expected to lead back to the login screen
        // to take a number.
        val bind = wechatAnswers("wechat_login", "w1") as LoginActivity
        type(bind, R.id.clearEditText, "13400000001")
        tap(bind, R.id.button)
        val codeScreen = AppStart.follow(null) as VerificationCodeActivity
        type(codeScreen, R.id.etCode, codeSentTo("13400000001"))
        tap(codeScreen, R.id.button)

        waitUntil("login") { loginService.isLogin() }
        // The test expects the union id to be "wx-" plus the WeChat code, so w1 gives wx-w1.
        assertEquals("wx-w1", backend.login.account("13400000001").unionId)
    }

    @Test
    fun aSignedInUserBindsWechatToTheAccount() {
        signIn("13400000002")
        wechatAnswers("wechat_bind", "w2")

        // bindWechat becoming 1 in the session's user info marks the bind as done.
        waitUntil("the bound user") { loginService.getUserInfo()!!.bindWechat == 1 }
        assertEquals("wx-w2", backend.login.account("13400000002").unionId)
    }

    @Test
    fun aWechatPayResultIsRelayedAndItsScreenCloses() {
        val shown = fromWechat(Bundle().also { PayResp().apply { errCode = 0; prepayId = "wx-p1" }.toBundle(it) }, "WXPayEntryActivity")

        // -9 is only the default for a missing extra, so a missing code cannot pass as 0.
        assertEquals(0, payResultRelayed().getIntExtra("wx_pay_code", -9))
        assertTrue(payResultRelayed().getStringExtra("wx_result")!!.contains("wx-p1"))
        assertNull(shown)
    }

    @Test
    fun aMiniProgramPayResultIsRelayed() {
        fromWechat(Bundle().also {
            WXLaunchMiniProgram.Resp().apply {
                errCode = 0
                // The mini-program reports a cancelled payment, which must be relayed as code -2
                // even though the response's errCode is 0. orderId and orderNum go to pre_pay_id
                // and wx_pay_id.
                extMsg = """{"wxpayRst":{"errMsg":"requestPayment:fail cancel"},"orderId":"o1","orderNum":"n1"}"""
            }.toBundle(it)
        })

        assertEquals(-2, payResultRelayed().getIntExtra("wx_pay_code", -9))
        assertEquals("o1", payResultRelayed().getStringExtra("pre_pay_id"))
        assertEquals("n1", payResultRelayed().getStringExtra("wx_pay_id"))
    }

    @Test
    fun aWechatMessageOpensTheAppAtItsLink() {
        fromWechat(Bundle().also {
            ShowMessageFromWX.Req().apply {
                message = WXMediaMessage(WXAppExtendObject()).apply {
                    // The link carries the percent-encoded path /common/go/scheme/test, which is
                    // expected to open SchemeTestActivity with MainActivity also on the stack.
                    messageExt = """{"url":"evrotix://native_page?jump_url=%2Fcommon%2Fgo%2Fscheme%2Ftest"}"""
                }
            }.toBundle(it)
        })

        assertTrue(ActivityUtils.isActivityExistsInStack(MainActivity::class.java))
        assertTrue(ActivityUtils.isActivityExistsInStack(SchemeTestActivity::class.java))
    }

    @Test
    fun theLoginTestPageAsksWechatToSignIn() {
        installWechat()
        tap(open("/login/go/login_test"), R.id.singleButton)

        // Reads the intent the tap started instead of a screen, since the request goes out to
        // WeChat's package.
        val ask = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals("com.tencent.mm", ask.component!!.packageName)
        // Rebuilds the SendAuth request from the intent extras to read its state.
        assertEquals("wechat_login_test", SendAuth.Req(ask.extras).state)
    }
}
