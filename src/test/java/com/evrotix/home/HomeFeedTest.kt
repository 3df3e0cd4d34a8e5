package com.evrotix.home

import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.evrotix.home.view.HomeFragment
import com.evrotix.login.LoginTestSupport
import WebViewTest
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import com.blankj.utilcode.util.SPUtils

/** H1: the 首页 tab of the main screen shows the home feed that the stand-in holds; H2: a changed privacy policy asks for consent;
 * H4: 呼叫管家 lists the community's housekeepers. */
@RunWith(RobolectricTestRunner::class)
class HomeFeedTest {

    companion object {
        @BeforeClass @JvmStatic fun start() = LoginTestSupport.start()
    }

    @After
    fun reset() = LoginTestSupport.reset()

    @Test
    fun homeTabShowsTheFeed() {
        val main = LoginTestSupport.open("/main/go/main") as FragmentActivity
        val home = main.supportFragmentManager.fragments.filterIsInstance<HomeFragment>().single()
        val list = WebViewTest.find(home.requireView(), RecyclerView::class.java)
        LoginTestSupport.waitUntil("the home feed") { (list.adapter?.itemCount ?: 0) > 0 }
        val texts = LoginTestSupport.texts(list)
        assertTrue(texts.toString(), texts.containsAll(listOf("物业缴费", "呼叫管家", "办事指南", "入住办理")))
    }

    @Test
    fun theHousekeeperEntryListsTheCommunitysHousekeepers() {
        val backend = LoginTestSupport.backend
        backend.login.addHouse(backend.login.addAccount("+86", "13100000012", null), "h11k", "晴川苑", "3-301", "0", "2")
        backend.home.housekeepers["h11k"] = listOf(mapOf("userName" to "王管家", "nickName" to "王管家", "houseAddress" to "晴川苑", "mobile" to "13800000000", "workStatus" to 1))
        LoginTestSupport.signIn("13100000012")
        LoginTestSupport.waitUntil("the current community") { LoginTestSupport.loginService.getCurrCommunity()?.communityId == "h11k" }
        val main = LoginTestSupport.open("/main/go/main") as FragmentActivity
        val home = main.supportFragmentManager.fragments.filterIsInstance<HomeFragment>().single()
        val list = WebViewTest.find(home.requireView(), RecyclerView::class.java)
        LoginTestSupport.waitUntil("the home feed") { LoginTestSupport.texts(list).contains("呼叫管家") }
        (LoginTestSupport.find(list, "呼叫管家").parent as View).performClick()
        LoginTestSupport.waitUntil("the housekeepers") { LoginTestSupport.lastDialog().contains("王管家") }
    }

    @Test
    fun aChangedPrivacyPolicyAsksForConsent() {
        SPUtils.getInstance().put("privacyVersion", 1L)
        LoginTestSupport.backend.home.privacy["version"] = 2L
        LoginTestSupport.backend.home.privacy["updateType"] = 1
        try {
            LoginTestSupport.open("/main/go/main")
            LoginTestSupport.waitUntil("the privacy dialog") { LoginTestSupport.lastDialog().any { it.contains("隐私政策") } }
            LoginTestSupport.find(ShadowDialog.getLatestDialog().window!!.decorView, "同意").performClick()
            assertEquals(2L, SPUtils.getInstance().getLong("privacyVersion"))
        } finally {
            LoginTestSupport.backend.home.privacy["version"] = 1L
            LoginTestSupport.backend.home.privacy["updateType"] = 0
        }
    }
}
