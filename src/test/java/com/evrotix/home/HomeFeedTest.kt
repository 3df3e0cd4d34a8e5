/*
 * Robolectric tests of the main screen's 首页 tab. Most tests seed the backend.home maps keyed by a
 * community id that no other test uses, then call homeOf, which signs in, launches the app and
 * returns the home fragment's RecyclerView. A test then taps a grid entry, card or row and waits
 * for the next activity or the latest dialog through next, tapService, rowOf and the
 * LoginTestSupport helpers. The Config line adds the CityGeocoder shadow that the weather test
 * depends on. The privacy test changes shared backend values and restores them in a finally block.
 */
package com.evrotix.home

import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.belberio.evrotix.AppStart
import com.evrotix.home.view.HomeFragment
import com.evrotix.login.LoginTestSupport
import backend.HomeEndpoints
import WebViewTest
import H5DeviceChromeTest
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import com.blankj.utilcode.util.SPUtils
import android.app.Activity
import cn.jpush.android.api.JPushChannel
import cn.jpush.android.api.NotificationMessage
import com.belberio.evrotix.R
import com.evrotix.home.manager.licence.LicenceManagerActivity
import com.evrotix.home.view.AllFeatureActivity
import com.evrotix.login.LoginTestSupport.backend
import com.evrotix.login.LoginTestSupport.find
import com.evrotix.login.LoginTestSupport.texts
import com.evrotix.login.LoginTestSupport.waitUntil
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import android.Manifest
import android.location.Location
import android.location.LocationManager
import android.text.Spanned
import android.text.style.ClickableSpan
import android.widget.TextView

/** The 首页 tab of the main screen shows the home feed that the stand-in holds; a changed privacy policy asks for consent;
 * the service grid's 全部; 呼叫管家 lists the community's housekeepers; smart home; a business permission; the top
 * card (its weather for the located city); community activities; the service guide card opens the community's guides; content cards (ads, the discovery card's posts,
 * 生活驿站 and 好物推荐); a type-100 push. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [H5DeviceChromeTest.CityGeocoder::class])
class HomeFeedTest {

    companion object {
        /**
         * Runs once for the class. The two links below route through native_page, whose %2F is an
         * encoded slash.
         */
        @BeforeClass @JvmStatic fun start() = LoginTestSupport.start()
        /**
         * jump_url decodes to /home/go/service_guide. Several tests route entries here and check
         * the community's guide title on the page that opens.
         */
        const val GUIDES = "evrotix://native_page?jump_url=%2Fhome%2Fgo%2Fservice_guide"
        /**
         * jump_url decodes to /message/center/go/detail, and the top card test appends &msgId to
         * it.
         */
        const val DETAIL = "evrotix://native_page?jump_url=%2Fmessage%2Fcenter%2Fgo%2Fdetail"
    }

    /**
     * Runs after every test, including a failed one.
     */
    @After
    fun reset() = LoginTestSupport.reset()

    /** Signs in a resident with an authorised house in the community, whose feed holds the cards given, and starts the app; the 首页 tab's list. */
    private fun homeOf(mobile: String, community: String, vararg cards: Map<String, Any>): RecyclerView {
        // This local shadows the imported backend.
        val backend = LoginTestSupport.backend
        backend.login.addHouse(backend.login.addAccount("+86", mobile, null), community, "晴川苑", "1-101", "0", "2")
        // With no cards, the feeds map keeps whatever entry it already has for the community.
        if (cards.isNotEmpty()) backend.home.feeds[community] = cards.toList()
        LoginTestSupport.signIn(mobile)
        LoginTestSupport.waitUntil("the current community") { LoginTestSupport.loginService.getCurrCommunity()?.communityId == community }
        // The app's start: a first start asks for the agreement (push starts once it is given), a later one shows the main screen.
        val start = AppStart.launchApp()
        // If the start screen shows agreeButton, it is tapped and the activity it starts is
        // followed. Otherwise the start screen is already the main screen. Either way the cast
        // fails unless the result is a FragmentActivity.
        val main = (start.findViewById<View>(R.id.agreeButton)?.let { it.performClick(); AppStart.follow(null) } ?: start) as FragmentActivity
        // single() fails unless exactly one HomeFragment is attached.
        val home = main.supportFragmentManager.fragments.filterIsInstance<HomeFragment>().single()
        return WebViewTest.find(home.requireView(), RecyclerView::class.java)
    }

    /** Taps the grid entry with this title once the feed shows it. */
    private fun tapService(list: RecyclerView, title: String) {
        // The click goes to the title's parent view rather than the text view.
        LoginTestSupport.waitUntil("the service $title") { LoginTestSupport.texts(list).contains(title) }
        (LoginTestSupport.find(list, title).parent as View).performClick()
    }

    /** The screen the app opens next (background calls may start it a while later). */
    private fun next(): Activity {
        // peekNextStartedActivity only inspects the queue, and follow then takes the activity.
        waitUntil("the next screen") { shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null }
        return AppStart.follow(null)
    }

    /** The list row (a child of its RecyclerView) that shows this text. */
    private fun rowOf(view: View, text: String): View {
        var row = find(view, text)
        // Climbs from the found text view up to the direct child of the RecyclerView. The cast
        // throws if a parent is reached that isn't a View.
        while (row.parent !is RecyclerView) row = row.parent as View
        return row
    }

    @Test
    fun homeTabShowsTheFeed() {
        // Opens the main screen by route without homeOf, so this test seeds no account or feed.
        val main = LoginTestSupport.open("/main/go/main") as FragmentActivity
        val home = main.supportFragmentManager.fragments.filterIsInstance<HomeFragment>().single()
        val list = WebViewTest.find(home.requireView(), RecyclerView::class.java)
        LoginTestSupport.waitUntil("the home feed") { (list.adapter?.itemCount ?: 0) > 0 }
        val texts = LoginTestSupport.texts(list)
        // The assertion message is the list's texts, shown if any title is missing.
        assertTrue(texts.toString(), texts.containsAll(listOf("物业缴费", "呼叫管家", "办事指南", "入住办理")))
    }

    @Test
    fun theServiceGuideCardOpensTheCommunitysGuides() {
        // Guides are keyed by h11g, the community homeOf is given below.
        LoginTestSupport.backend.home.guides["h11g"] = listOf(mapOf("guideId" to "g1", "title" to "入住办理须知", "brief" to "携带身份证和购房合同", "detailUrl" to "https://guide.example/g1"))
        val list = homeOf("13100000011", "h11g", HomeEndpoints.card("办事指南", "serviceGuide", listOf(HomeEndpoints.service("入住办理", "guide_move_in", null, "")))
            .also { it["showMore"] = true; it["subTitle"] = "更多指南" })
        LoginTestSupport.waitUntil("the home feed") { LoginTestSupport.texts(list).contains("更多指南") }
        LoginTestSupport.find(list, "更多指南").performClick()
        val guides = AppStart.follow(null)
        LoginTestSupport.waitUntil("the community's guides") { LoginTestSupport.texts(guides.window.decorView).contains("入住办理须知") }
    }

    @Test
    fun theHousekeeperEntryListsTheCommunitysHousekeepers() {
        LoginTestSupport.backend.home.housekeepers["h11k"] = listOf(mapOf("userName" to "王管家", "nickName" to "王管家", "houseAddress" to "晴川苑", "mobile" to "13800000000", "workStatus" to 1))
        tapService(homeOf("13100000012", "h11k"), "呼叫管家")
        // lastDialog is read for the texts of the latest dialog.
        LoginTestSupport.waitUntil("the housekeepers") { LoginTestSupport.lastDialog().contains("王管家") }
    }

    @Test
    fun aChangedPrivacyPolicyAsksForConsent() {
        // The stored version 1 is below the backend's version 2, and updateType is set to 1.
        SPUtils.getInstance().put("privacyVersion", 1L)
        LoginTestSupport.backend.home.privacy["version"] = 2L
        LoginTestSupport.backend.home.privacy["updateType"] = 1
        try {
            LoginTestSupport.open("/main/go/main")
            LoginTestSupport.waitUntil("the privacy dialog") { LoginTestSupport.lastDialog().any { it.contains("隐私政策") } }
            val dialog = ShadowDialog.getLatestDialog().window!!.decorView
            val message = find(dialog, LoginTestSupport.lastDialog().first { it.contains("隐私政策") }) as TextView
            (message.text as Spanned).getSpans(0, message.text.length, ClickableSpan::class.java).single().onClick(message)
            assertTrue(AppStart.visibleTexts(next()).any { "yj-licence.html" in it })
            LoginTestSupport.find(dialog, "同意").performClick()
            // Tapping 同意 must store the backend's version 2 locally.
            assertEquals(2L, SPUtils.getInstance().getLong("privacyVersion"))
        } finally {
            // Puts the backend privacy values back even if an assertion fails, because these
            // values are shared between tests.
            LoginTestSupport.backend.home.privacy["version"] = 1L
            LoginTestSupport.backend.home.privacy["updateType"] = 0
        }
    }

    @Test
    fun allFeaturesListsEveryService() {
        // Seven services. All seven titles have to appear on AllFeatureActivity after 全部 is
        // tapped.
        val titles = (1..7).map { "服务$it" }
        tapService(homeOf("13100000021", "h11s", HomeEndpoints.card("常用服务", "sysService", titles.map { HomeEndpoints.service(it, it, null, "") })), "全部")
        val all = next()
        assertTrue(all.toString(), all is AllFeatureActivity)
        waitUntil("every service") { texts(all.window.decorView).containsAll(titles) }
    }

    @Test
    fun smartHomeListsTheCommunitysEntries() {
        // Both entries route to GUIDES, so tapping either one lands on the h11h guide page.
        backend.home.smartHomes["h11h"] = listOf(mapOf("title" to "全屋智能", "router" to GUIDES, "code" to "SMART_HOUSE"), mapOf("title" to "智能门锁", "router" to GUIDES, "code" to "SMART_LOCK"))
        backend.home.guides["h11h"] = listOf(mapOf("guideId" to "g2", "title" to "智能家居使用说明", "brief" to "", "detailUrl" to ""))
        tapService(homeOf("13100000022", "h11h"), "智能家居")
        waitUntil("the smart-home sheet") { LoginTestSupport.lastDialog().containsAll(listOf("全屋智能", "智能门锁")) }
        // rowOf climbs to the sheet's row, which takes the click.
        rowOf(ShadowDialog.getLatestDialog().window!!.decorView, "全屋智能").performClick()
        waitUntil("the entry's page") { texts(next().window.decorView).contains("智能家居使用说明") }
    }

    @Test
    fun aBusinessPermissionIsAcceptedBeforeItsPage() {
        backend.home.smartHomes["h11p"] = listOf(mapOf("title" to "未来社区", "router" to GUIDES, "code" to "FUNCTION_SMART_HOME_FUTURE_COMMUNITY"))
        // bizPermissions is keyed by futureCommunity, and the entry's code differs from that key.
        // The policy version 3 is what the test later expects to be stored.
        backend.home.bizPermissions["futureCommunity"] = mapOf("bizCode" to "futureCommunity", "bizName" to "未来社区服务", "bizDesc" to "由合作方提供",
            "permissions" to listOf("camera", "phone"), "privacyPolicy" to mapOf("title" to "阅读并同意《隐私政策》", "url" to "https://policy.example/f", "version" to 3))
        backend.home.guides["h11p"] = listOf(mapOf("guideId" to "g3", "title" to "未来社区指南", "brief" to "", "detailUrl" to ""))
        tapService(homeOf("13100000023", "h11p"), "智能家居")
        val licence = next()
        assertTrue(licence.toString(), licence is LicenceManagerActivity)
        waitUntil("the business and its permissions") { texts(licence.window.decorView).containsAll(listOf("未来社区服务", "相机、相册权限")) }
        // Confirm stays disabled until the checkbox is ticked.
        assertTrue(!licence.findViewById<View>(R.id.confirmButton)!!.isEnabled)
        licence.findViewById<View>(R.id.checkBox)!!.performClick()
        LoginTestSupport.tap(licence, R.id.confirmButton)
        // The accepted policy version is stored under a key ending in the bizCode.
        assertEquals(3, SPUtils.getInstance().getInt("private_policy_version_futureCommunity"))
        waitUntil("the entry's page") { texts(next().window.decorView).contains("未来社区指南") }
    }

    @Test
    fun theTopCardShowsTheCommunityAndItsAnnouncements() {
        val notice = backend.messages.send("+8613100000024", "h11t1", "本周六上午停水")
        // The map returned by send is extended in place, and the test later polls its read flag.
        notice.putAll(mapOf("msgType" to 2300, "content" to "<p>本周六上午停水</p>", "url" to "$DETAIL&msgId=h11t1"))
        // The host locates the phone (the test's geocoder puts every position in 杭州市), whose weather the stand-in has.
        backend.home.weather["杭州市"] = mapOf("temperature" to "18°", "weather" to "多云", "tips" to "适宜出行")
        val app = RuntimeEnvironment.getApplication()
        // Location permission, the GPS provider and a current fix are set up before homeOf, so
        // they are in place when the home tab starts.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        val locations = app.getSystemService(LocationManager::class.java)
        shadowOf(locations).setProviderEnabled(LocationManager.GPS_PROVIDER, true)
        shadowOf(locations).simulateLocation(Location(LocationManager.GPS_PROVIDER).apply { latitude = 30.27; longitude = 120.16; time = System.currentTimeMillis() })
        val list = homeOf("13100000024", "h11t")
        waitUntil("the community, the announcement and the weather") { texts(list).containsAll(listOf("晴川苑", "本周六上午停水", "多云")) }
        (find(list, "本周六上午停水").parent as View).performClick()
        // Polls the backend's message map until the tap has marked it read.
        waitUntil("the announcement read") { notice["read"] == true }
        // trim() ignores whitespace around the page's text.
        waitUntil("the announcement's page") { texts(next().window.decorView).any { it.trim() == "本周六上午停水" } }
    }

    @Test
    fun communityActivitiesAndALeadersSignInCode() {
        // Builds one activity map, and leader holds the organiser's phone number.
        fun activity(id: String, title: String, leader: String) = mapOf("activityId" to id, "title" to title, "address" to "会所", "activityStatus" to 3,
            "activityStartTime" to "2026-12-26 09:00:00", "activityEndTime" to "2026-12-26 11:00:00", "leader" to leader)
        backend.home.activities["h11c"] = listOf(activity("h11c1", "邻里读书会", "+8613100000025"), activity("h11c2", "亲子运动会", "+8613100000099"))
        // A leaders entry is the phone and the community joined by |, so only the first activity
        // is led by this resident.
        backend.home.leaders.add("+8613100000025|h11c")
        // The card lists the same maps that the activities list of the community holds.
        val list = homeOf("13100000025", "h11c", HomeEndpoints.card("社区活动", "communityActivity", backend.home.activities["h11c"]!!)
            .also { it["showMore"] = true; it["subTitle"] = "更多活动" })
        waitUntil("the activities card") { texts(list).contains("更多活动") }
        find(list, "更多活动").performClick()
        val all = next()
        waitUntil("the community's activities") { texts(all.window.decorView).containsAll(listOf("邻里读书会", "亲子运动会")) }

        // Opened by route with type 1, where the 我发起的 tab is expected.
        val mine = LoginTestSupport.open("/home/go/community_activity", "type" to "1")
        waitUntil("the leader's tabs") { texts(mine.window.decorView).contains("我发起的") }
        (find(mine.window.decorView, "我发起的").parent as View).performClick()
        // Under 我发起的 only the activity this resident leads may show.
        waitUntil("the started activity") { texts(mine.window.decorView).let { "邻里读书会" in it && "亲子运动会" !in it } }
        find(mine.window.decorView, "签到码").performClick()
        // Passes once a showing dialog holds an imageView.
        waitUntil("the sign-in code") { ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.findViewById<View>(R.id.imageView) != null }
    }

    @Test
    fun anAdvertisementOpensItsLink() {
        backend.home.guides["h11d"] = listOf(mapOf("guideId" to "g4", "title" to "冬季供暖须知", "brief" to "", "detailUrl" to ""))
        val list = homeOf("13100000026", "h11d", HomeEndpoints.card("业主福利", "advertisement",
            mapOf("rightTop" to mapOf("advId" to "a1", "title" to "冬季供暖", "picUrl" to "", "router" to GUIDES))))
        waitUntil("the advertisement card") { texts(list).contains("业主福利") }
        list.findViewById<View>(R.id.image_two)!!.performClick()
        waitUntil("the advertisement's page") { texts(next().window.decorView).contains("冬季供暖须知") }
    }

    @Test
    fun theDiscoveryCardShowsItsPosts() {
        val post = mapOf("postId" to "c157p1", "title" to "邻居小王", "content" to mapOf("textContent" to "楼下的银杏黄了"))
        val list = homeOf("15700000001", "c157d", HomeEndpoints.card("发现", "discoveryCard", listOf(post)))
        // The post's title and its textContent both have to appear in the list.
        waitUntil("the discovery card's post") { texts(list).containsAll(listOf("邻居小王", "楼下的银杏黄了")) }
    }

    @Test
    fun theLifestyleAndShopCardsListTheirItemsWhichOpenTheirLinks() {
        backend.home.guides["h25l"] = listOf(mapOf("guideId" to "g5", "title" to "上门家政须知", "brief" to "", "detailUrl" to ""))
        fun item(title: String) = mapOf("id" to title, "title" to title, "router" to GUIDES, "price" to "59")
        // Both cards route to GUIDES, so each tap lands on the h25l guide page.
        val list = homeOf("13125000001", "h25l", HomeEndpoints.card("生活驿站", "lifeStation", listOf(item("家政保洁"), item("洗衣洗鞋"))),
            HomeEndpoints.card("好物推荐", "shopCard", listOf(item("五常大米"), item("丹东草莓"))))
        waitUntil("both cards' items") { texts(list).containsAll(listOf("家政保洁", "洗衣洗鞋", "五常大米", "丹东草莓")) }
        rowOf(list, "家政保洁").performClick()
        waitUntil("the shop's page") { texts(next().window.decorView).contains("上门家政须知") }
        rowOf(list, "丹东草莓").performClick()
        waitUntil("the goods' page") { texts(next().window.decorView).contains("上门家政须知") }
    }

    @Test
    fun aHouseMessageRefreshesTheHomeTab() {
        val list = homeOf("15400000001", "h18m", HomeEndpoints.card("办事指南", "serviceGuide", listOf(HomeEndpoints.service("入住办理", "g", null, ""))))
        waitUntil("the feed") { texts(list).contains("入住办理") }
        // The feed is replaced before the push, so 装修申请 can only appear through a refresh.
        backend.home.feeds["h18m"] = listOf(HomeEndpoints.card("办事指南", "serviceGuide", listOf(HomeEndpoints.service("装修申请", "g", null, ""))))
        // Delivers a notification with msgType 100 in its extras straight to the app, without
        // relaunching it.
        JPushChannel.deliver(RuntimeEnvironment.getApplication(), NotificationMessage().apply {
            notificationId = 18; notificationTitle = "房屋认证已通过"; notificationContent = notificationTitle
            notificationExtras = """{"msgId":"h18m1","msgType":100}"""; notificationChannelId = "105199"
        })
        // The same list must show the new service, which shows the push refreshed the tab in
        // place.
        waitUntil("the new feed") { texts(list).contains("装修申请") }
    }
}
