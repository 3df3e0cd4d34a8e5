package com.evrotix.home

import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.belberio.evrotix.AppStart
import com.evrotix.home.view.HomeFragment
import com.evrotix.login.LoginTestSupport
import WebViewTest
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLog

/** H1: the 首页 tab of the main screen shows the home feed that the stand-in holds. */
@RunWith(RobolectricTestRunner::class)
class HomeFeedTest {

    companion object {
        @BeforeClass @JvmStatic fun start() = LoginTestSupport.start()
    }

    @After
    fun reset() = LoginTestSupport.reset()

    @Test
    fun homeTabShowsTheFeed() {
        ShadowLog.stream = System.out
        val main = LoginTestSupport.open("/main/go/main") as FragmentActivity
        val home = main.supportFragmentManager.fragments.filterIsInstance<HomeFragment>().single()
        val list = WebViewTest.find(home.requireView(), RecyclerView::class.java)
        LoginTestSupport.waitUntil("the home feed") { (list.adapter?.itemCount ?: 0) > 0 }
        val texts = LoginTestSupport.texts(list)
        assertTrue(texts.toString(), texts.containsAll(listOf("物业缴费", "呼叫管家", "办事指南", "入住办理")))
    }
}
