package com.evrotix.login

import com.belberio.evrotix.AppStart
import android.content.ContextWrapper
import android.content.pm.PackageInfo
import android.content.pm.Signature
import android.os.Bundle
import com.belberio.evrotix.R
import com.evrotix.login.LoginTestSupport.backend
import com.evrotix.login.LoginTestSupport.codeSentTo
import com.evrotix.login.LoginTestSupport.loginService
import com.evrotix.login.LoginTestSupport.signIn
import com.evrotix.login.LoginTestSupport.tap
import com.evrotix.login.LoginTestSupport.type
import com.evrotix.login.LoginTestSupport.waitUntil
import com.evrotix.login.view.LoginActivity
import com.evrotix.login.view.VerificationCodeActivity
import com.tencent.mm.opensdk.channel.MMessageActV2
import com.tencent.mm.opensdk.modelmsg.SendAuth
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Jobs 12 and 13: WeChat login binds a phone the first time; a signed-in user binds WeChat to the account. */
@RunWith(RobolectricTestRunner::class)
class WechatLoginTest {

    companion object {
        @BeforeClass @JvmStatic fun start() = LoginTestSupport.start()

        const val WECHAT_CERTIFICATE = "308202eb30820254a00302010202044d36f7a4300d06092a864886f70d01010505003081b9310b300906035504061302383631123010060355040813094775616e67646f6e673111300f060355040713085368656e7a68656e31353033060355040a132c54656e63656e7420546563686e6f6c6f6779285368656e7a68656e2920436f6d70616e79204c696d69746564313a3038060355040b133154656e63656e74204775616e677a686f7520526573656172636820616e6420446576656c6f706d656e742043656e7465723110300e0603550403130754656e63656e74301e170d3131303131393134333933325a170d3431303131313134333933325a3081b9310b300906035504061302383631123010060355040813094775616e67646f6e673111300f060355040713085368656e7a68656e31353033060355040a132c54656e63656e7420546563686e6f6c6f6779285368656e7a68656e2920436f6d70616e79204c696d69746564313a3038060355040b133154656e63656e74204775616e677a686f7520526573656172636820616e6420446576656c6f706d656e742043656e7465723110300e0603550403130754656e63656e7430819f300d06092a864886f70d010101050003818d0030818902818100c05f34b231b083fb1323670bfbe7bdab40c0c0a6efc87ef2072a1ff0d60cc67c8edb0d0847f210bea6cbfaa241be70c86daf56be08b723c859e52428a064555d80db448cdcacc1aea2501eba06f8bad12a4fa49d85cacd7abeb68945a5cb5e061629b52e3254c373550ee4e40cb7c8ae6f7a8151ccd8df582d446f39ae0c5e930203010001300d06092a864886f70d0101050500038181009c8d9d7f2f908c42081b4c764c377109a8b2c70582422125ce545842d5f520aea69550b6bd8bfd94e987b75a3077eb04ad341f481aac266e89d3864456e69fba13df018acdc168b9a19dfd7ad9d9cc6f6ace57c746515f71234df3a053e33ba93ece5cd0fc15f3e389a3f365588a9fcb439e069d3629cd7732a13fff7b891499"
    }

    @After fun reset() = LoginTestSupport.reset()

    /**
     * The WeChat app (installed, with its public signing certificate that the SDK checks) hands its auth answer
     * to the app's WXEntryActivity, as its SDK sends it.
     */
    private fun wechatAnswers(state: String, code: String): android.app.Activity? {
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app.packageManager).installPackage(PackageInfo().apply {
            packageName = "com.tencent.mm"
            signatures = arrayOf(Signature(WECHAT_CERTIFICATE))
        })
        val wechat = object : ContextWrapper(app) { override fun getPackageName() = "com.tencent.mm" }
        val answer = Bundle()
        SendAuth.Resp().apply { this.code = code; this.state = state; errCode = 0 }.toBundle(answer)
        answer.putString("wx_token_key", "com.tencent.mm.openapi.token")
        MMessageActV2.send(wechat, MMessageActV2.Args().apply {
            targetPkgName = app.packageName
            token = "com.tencent.mm.openapi.token"
            content = "weixin://sendresp?appid=YOUR_WECHAT_APP_ID"
            bundle = answer
        })
        return AppStart.follow(null)
    }

    @Test
    fun anUnboundWechatUserBindsAPhoneWithAnSmsCodeAndIsLoggedIn() {
        val bind = wechatAnswers("wechat_login", "w1") as LoginActivity
        type(bind, R.id.clearEditText, "13400000001")
        tap(bind, R.id.button)
        val codeScreen = AppStart.follow(null) as VerificationCodeActivity
        type(codeScreen, R.id.etCode, codeSentTo("13400000001"))
        tap(codeScreen, R.id.button)

        waitUntil("login") { loginService.isLogin() }
        assertEquals("wx-w1", backend.login.account("13400000001").unionId)
    }

    @Test
    fun aSignedInUserBindsWechatToTheAccount() {
        signIn("13400000002")
        wechatAnswers("wechat_bind", "w2")

        waitUntil("the bound user") { loginService.getUserInfo()!!.bindWechat == 1 }
        assertEquals("wx-w2", backend.login.account("13400000002").unionId)
    }
}
