package com.evrotix.home

import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.belberio.evrotix.AppStart
import com.evrotix.home.view.HomeFragment
import com.evrotix.login.LoginTestSupport
import backend.HomeEndpoints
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
 * H4: 呼叫管家 lists the community's housekeepers; H9: the service guide card opens the community's guides. */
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
    fun theServiceGuideCardOpensTheCommunitysGuides() {
        val backend = LoginTestSupport.backend
        backend.login.addHouse(backend.login.addAccount("+86", "13100000011", null), "h11g", "晴川苑", "2-201", "0", "2")
        backend.home.guides["h11g"] = listOf(mapOf("guideId" to "g1", "title" to "入住办理须知", "brief" to "携带身份证和购房合同", "detailUrl" to "https://guide.example/g1"))
        backend.home.feeds["h11g"] = listOf(HomeEndpoints.card("办事指南", "serviceGuide", listOf(HomeEndpoints.service("入住办理", "guide_move_in", null, "")))
            .also { it["showMore"] = true; it["subTitle"] = "更多指南" })
        LoginTestSupport.signIn("13100000011")
        LoginTestSupport.waitUntil("the current community") { LoginTestSupport.loginService.getCurrCommunity()?.communityId == "h11g" }
        val main = LoginTestSupport.open("/main/go/main") as FragmentActivity
        val home = main.supportFragmentManager.fragments.filterIsInstance<HomeFragment>().single()
        val list = WebViewTest.find(home.requireView(), RecyclerView::class.java)
        LoginTestSupport.waitUntil("the home feed") { LoginTestSupport.texts(list).contains("更多指南") }
        LoginTestSupport.find(list, "更多指南").performClick()
        val guides = AppStart.follow(null)
        LoginTestSupport.waitUntil("the community's guides") { LoginTestSupport.texts(guides.window.decorView).contains("入住办理须知") }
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
