package com.belberio.evrotix.wxapi

import com.belberio.evrotix.AppStart
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * The result of a share, as WeChat hands it to WXEntryActivity, goes to the delegate that the activity
 * calls; it closes the screen whether the share was sent or cancelled. (The SDK's MMessageActV2, which
 * delivers the answer on a phone, fails bytecode verification on this JVM, so the answer is handed on here.)
 */
@RunWith(RobolectricTestRunner::class)
class WeChatShareResultTest {

    companion object {
        @BeforeClass @JvmStatic fun startBackend() = AppStart.startBackend()
        @AfterClass @JvmStatic fun stopBackend() = AppStart.stopBackend()
    }

    private fun closesOn(errCode: Int): Boolean? {
        val app = RuntimeEnvironment.getApplication()
        val delegate = WXEntryDelegate(app)
        delegate.onResp(app, SendMessageToWX.Resp().apply { this.errCode = errCode })
        return delegate.close.value
    }

    @Test
    fun shareAnswerClosesTheEntryScreen() {
        assertEquals(true, closesOn(BaseResp.ErrCode.ERR_OK))
        assertEquals(true, closesOn(BaseResp.ErrCode.ERR_USER_CANCEL))
    }
}
