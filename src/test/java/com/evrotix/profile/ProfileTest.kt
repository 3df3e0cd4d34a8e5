package com.evrotix.profile

import android.app.Activity
import android.os.Looper
import android.view.View
import com.belberio.evrotix.AppStart
import com.belberio.evrotix.MainActivity
import com.evrotix.login.LoginTestSupport.backend
import com.evrotix.login.LoginTestSupport.find
import com.evrotix.login.LoginTestSupport.loginService
import com.evrotix.login.LoginTestSupport.open
import com.evrotix.login.LoginTestSupport.signIn
import com.evrotix.login.LoginTestSupport.tap
import com.evrotix.login.LoginTestSupport.texts
import com.evrotix.login.LoginTestSupport.type
import com.evrotix.login.LoginTestSupport.waitUntil
import com.evrotix.login.LoginTestSupport
import com.evrotix.profile.feedback.FeedbackSubmitSuccessActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** The profile part's jobs, each from the route or tab the app opens it by, against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class ProfileTest {

    companion object {
        @BeforeClass @JvmStatic fun start() = LoginTestSupport.start()
    }

    @After fun reset() = LoginTestSupport.reset()

    private fun key(mobile: String) = backend.login.account(mobile).let { it.prefix + it.mobile }

    private fun screenTexts(activity: Activity) = texts(activity.window.decorView)

    /** Taps the button of the dialog that shows last. */
    private fun tapDialogButton(text: String) {
        find(ShadowDialog.getLatestDialog().window!!.decorView, text).performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun j1TheMyTabShowsTheSignedInUserAndItsMenu() {
        signIn("13600000001")
        backend.profile.personal[key("13600000001")] = mutableMapOf<String, Any>("nickName" to "小王")
        val main = open("/main/go/main", "index" to "mine") as MainActivity
        waitUntil("the user's nickname") { "小王" in screenTexts(main) }
        assertTrue(screenTexts(main).toString(), screenTexts(main).containsAll(listOf("关于", "设置")))
    }

    @Test
    fun j6PersonalInfoIsSavedAndReadBack() {
        signIn("13600000002")
        val page = open("/profile/go/personal_info")
        type(page, ProfileIdRes.nameInput, "王小明")
        type(page, ProfileIdRes.bioInput, "小明")
        page.findViewById<View>(ProfileIdRes.femaleRadio)!!.performClick()
        shadowOf(page).clickMenuItem(ProfileIdRes.menuSubmit)
        waitUntil("the saved nickname") { loginService.getUserInfo()!!.nickName == "小明" }
        assertEquals(mapOf("userName" to "王小明", "nickName" to "小明", "gender" to 1), backend.profile.personal[key("13600000002")])
        assertTrue(page.isFinishing)
    }

    @Test
    fun j7SettingsLogsOutAfterConfirming() {
        signIn("13600000003")
        val settings = open("/profile/go/settings")
        assertTrue(screenTexts(settings).toString(), screenTexts(settings).containsAll(listOf("修改密码", "注销账号", "未绑定")))
        tap(settings, ProfileIdRes.detailBioLayout)
        tapDialogButton("退出登录")
        waitUntil("the logout") { !loginService.isLogin() }
    }

    @Test
    fun j8WechatIsUnboundAfterConfirming() {
        signIn("13600000004")
        backend.login.account("13600000004").unionId = "wx-bound"
        loginService.getUserInfo()!!.bindWechat = 1
        val settings = open("/profile/go/settings")
        tap(settings, ProfileIdRes.detailPriceLayout)
        tapDialogButton("解除绑定")
        waitUntil("the unbinding") { loginService.getUserInfo()!!.bindWechat == 0 }
        assertEquals(null, backend.login.account("13600000004").unionId)
        assertTrue(screenTexts(settings).contains("未绑定"))
    }

    @Test
    fun j13FeedbackIsSentOnlyWithText() {
        signIn("13600000005")
        val form = open("/profile/go/feedback")
        assertFalse("submit without text", form.findViewById<View>(ProfileIdRes.button)!!.isEnabled)
        type(form, ProfileIdRes.edt_search, "门禁常常打不开")
        tap(form, ProfileIdRes.button)
        waitUntil("the feedback") { backend.profile.feedback.isNotEmpty() }
        assertEquals("门禁常常打不开", backend.profile.feedback[0]["content"])
        assertTrue(AppStart.follow(null) is FeedbackSubmitSuccessActivity)
    }
}
