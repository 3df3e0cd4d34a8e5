/*
 * Drives the main screen's 商城 tab under Robolectric and checks which page it hosts, depending on
 * whether the backend's ecommerce_list config names the current community. shopTab gives the
 * account a house and optionally publishes that config, waiting until CommunityConfig reports the
 * community as e-commerce. It then signs in, sets the current community and only then opens the
 * main route on the shop index, so the tab decides with the config and community already in place.
 * One test reads the mall fragment's texts; the other taps the shop page and follows the WeChat
 * dialog to a launch recorded by a registered provider.
 */
package com.evrotix.home

import android.widget.ImageView
import androidx.fragment.app.FragmentActivity
import com.belberio.lib.common.service.bean.CommunityInfo
import com.belberio.lib.common.utils.CommunityConfig
import com.evrotix.home.mall.MallFragment
import com.evrotix.home.view.ShopFragment
import com.evrotix.login.LoginTestSupport
import com.evrotix.login.LoginTestSupport.backend
import com.evrotix.login.LoginTestSupport.texts
import com.evrotix.login.LoginTestSupport.waitUntil
import com.evrotix.login.WechatLoginTest
import H5AccountPayTest
import WebViewTest
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import com.belberio.evrotix.R

/** The 商城 tab shows the mall page in an e-commerce community, the shop page (a WeChat mini program) elsewhere. */
@RunWith(RobolectricTestRunner::class)
class MallTest {

    companion object {
        /**
         * Runs once before any test of the class, ahead of the backend and helpers the tests below
         * use.
         */
        @BeforeClass @JvmStatic fun start() = LoginTestSupport.start()
    }

    /**
     * Runs after every test, so each one starts from LoginTestSupport's reset state rather than
     * the previous test's.
     */
    @After fun reset() = LoginTestSupport.reset()

    /** Signs a resident of [community] in (an e-commerce community when [mall]) and opens the main screen on its 商城 tab. */
    private fun shopTab(mobile: String, community: String, mall: Boolean): FragmentActivity {
        backend.login.addHouse(backend.login.addAccount("+86", mobile, null), community, "商城苑", "2-201", "0", "2")
        if (mall) {
            backend.shared.configs["ecommerce_list"] = mapOf("communityIds" to listOf(community))
            // Waits until the app itself reports the community as e-commerce, so the tab is not
            // opened before the client has loaded the config.
            LoginTestSupport.loadConfig("the e-commerce community") { CommunityConfig.isEcommerceCommunity(community) }
        }
        LoginTestSupport.signIn(mobile)
        LoginTestSupport.loginService.setCurrCommunity(CommunityInfo(community, "商城苑"), null, false)
        // The switch is polled rather than assumed, so the main screen opens only after
        // getCurrCommunity returns this id.
        waitUntil("the current community") { LoginTestSupport.loginService.getCurrCommunity()?.communityId == community }
        // The "index" extra "shop" selects the 商城 tab, whose fragment both tests then look up by
        // tag.
        return LoginTestSupport.open("/main/go/main", "index" to "shop") as FragmentActivity
    }

    private fun goods(id: String, title: String, price: String) =
        mapOf("id" to id, "title" to title, "price" to price, "originalPrice" to "99", "router" to "https://mall.example/goods/$id")

    @Test
    fun anECommerceCommunityShowsTheMallPageAndItsFeedTab() {
        // Mall page data for c156m: a header, one top goods item, one feed tab c156fresh with its
        // own goods, and a cart link.
        backend.mall.pages["c156m"] = mapOf(
            "header" to mapOf("title" to "邻里优选", "subtitle" to "每日新鲜到家"),
            "goods" to listOf(goods("c156g1", "五常大米", "59")),
            "tabs" to listOf(mapOf("tabId" to "c156fresh", "title" to "生鲜", "goods" to listOf(goods("c156g2", "丹东草莓", "39")))),
            "cartUrl" to "https://mall.example/cart")
        val main = shopTab("15600000001", "c156m", mall = true)
        waitUntil("the mall page") { main.supportFragmentManager.findFragmentByTag("mall") is MallFragment }
        val page = main.supportFragmentManager.findFragmentByTag("mall")!!.requireView()
        waitUntil("the header, the goods and the feed tab") { texts(page).containsAll(listOf("邻里优选", "每日新鲜到家", "五常大米", "生鲜")) }
        // 丹东草莓 is only in the feed tab's goods, so seeing it shows that the tab's list was filled,
        // not just its title.
        waitUntil("the feed tab's goods") { "丹东草莓" in texts(page) }
    }

    @Test
    fun anotherCommunityShowsTheShopWhoseTapLaunchesTheMiniProgram() {
        val app = RuntimeEnvironment.getApplication()
        WechatLoginTest.installWechat()
        // Registers a provider under the WeChat SDK authority; its launched list records each
        // launch request.
        val wechat = Robolectric.setupContentProvider(H5AccountPayTest.WeChatProvider::class.java, "com.tencent.mm.sdk.comm.provider")
        val main = shopTab("15600000002", "c156s", mall = false)
        waitUntil("the shop page") { main.supportFragmentManager.findFragmentByTag("shop") is ShopFragment }
        WebViewTest.find(main.supportFragmentManager.findFragmentByTag("shop")!!.requireView(), ImageView::class.java).performClick()
        waitUntil("the question before WeChat opens") { LoginTestSupport.lastDialog().contains("您即将打开微信小程序") }
        // Confirms through the button whose text is R.string.confirm.
        LoginTestSupport.find(ShadowDialog.getLatestDialog().window!!.decorView, app.getString(R.string.confirm)).performClick()
        waitUntil("the mini program's launch") { wechat.launched.isNotEmpty() }
        // subList(1, 3) takes the second and third elements of the first recorded launch, compared
        // with the expected identifier and page path.
        assertEquals(listOf("gh_xxxxxxxxxxxx", "pages/home/dashboard/index.html"), wechat.launched[0].subList(1, 3))
    }
}
