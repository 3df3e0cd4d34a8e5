package com.belberio.evrotix.wxapi

import android.os.Bundle
import com.belberio.evrotix.AppStart
import com.tencent.mm.opensdk.channel.MMessageActV2
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX
import org.junit.AfterClass
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.internal.bytecode.InstrumentationConfiguration
import org.junit.runners.model.FrameworkMethod

/** The WeChat SDK's classes fail bytecode verification once Robolectric instruments them; they are loaded as they are. */
class WeChatSdkRunner(test: Class<*>) : RobolectricTestRunner(test) {
    override fun createClassLoaderConfig(method: FrameworkMethod): InstrumentationConfiguration =
        InstrumentationConfiguration.Builder(super.createClassLoaderConfig(method)).doNotInstrumentPackage("com.tencent.mm.opensdk").build()
}

/** L10: WeChat hands the result of a share back to WXEntryActivity, which closes whether it was sent or cancelled. */
@RunWith(WeChatSdkRunner::class)
class WeChatShareResultTest {

    companion object {
        @BeforeClass @JvmStatic fun startBackend() = AppStart.startBackend()
        @AfterClass @JvmStatic fun stopBackend() = AppStart.stopBackend()
    }

    /** The WeChat app sends its answer to the app, as its SDK does; the screen it opens is returned. */
    private fun wechatAnswers(resp: BaseResp): WXEntryActivity {
        val app = RuntimeEnvironment.getApplication()
        val answer = Bundle().also { resp.toBundle(it) }
        MMessageActV2.send(app, MMessageActV2.Args().apply {
            targetPkgName = app.packageName
            token = "com.tencent.mm.openapi.token"
            content = "weixin://sendresp?appid=YOUR_WECHAT_APP_ID"
            bundle = answer
        })
        return Robolectric.buildActivity(WXEntryActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
    }

    @Test
    fun shareAnswerClosesTheEntryScreen() {
        assertTrue(wechatAnswers(SendMessageToWX.Resp().apply { errCode = BaseResp.ErrCode.ERR_OK }).isFinishing)
        assertTrue(wechatAnswers(SendMessageToWX.Resp().apply { errCode = BaseResp.ErrCode.ERR_USER_CANCEL }).isFinishing)
    }
}
