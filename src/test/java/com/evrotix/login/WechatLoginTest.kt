package com.evrotix.login

import com.belberio.evrotix.AppStart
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

/** Jobs 12 and 13: WeChat login binds a phone the first time; a signed-in user binds WeChat to the account. */
@RunWith(RobolectricTestRunner::class)
class WechatLoginTest {

    companion object {
        @BeforeClass @JvmStatic fun start() = LoginTestSupport.start()
    }

    @After fun reset() = LoginTestSupport.reset()

    /** The WeChat app hands its auth answer to the app's WXEntryActivity, as its SDK sends it. */
    private fun wechatAnswers(state: String, code: String): android.app.Activity {
        val app = RuntimeEnvironment.getApplication()
        val answer = Bundle()
        SendAuth.Resp().apply { this.code = code; this.state = state; errCode = 0 }.toBundle(answer)
        MMessageActV2.send(app, MMessageActV2.Args().apply {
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
