/*
 * Exercises community choice, house verification, my communities, the location permission path,
 * the community service and house search under Robolectric against the backend. resident adds two
 * communities in different cities and a building in 和风苑, creates an account and, when a house is
 * given, an authorised house there, then signs in. Each test opens its screen by route, or by an
 * explicit intent passed through AppStart.follow, and drives views by id or by text. It then polls
 * backend maps such as joined, accounts and customerNames, or the login service, for the outcome.
 * shown and row locate text and list rows anywhere in a view tree.
 */
package com.evrotix.home.community

import android.app.DatePickerDialog
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.PackageManager
import android.content.pm.ResolveInfo
import android.net.Uri
import android.os.Looper
import android.provider.Settings
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import com.belberio.evrotix.AppStart
import com.belberio.evrotix.R
import com.alibaba.android.arouter.launcher.ARouter
import com.belberio.lib.common.service.ICommunityService
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import com.evrotix.home.model.community.HouseInfo
import com.evrotix.home.view.authority.HouseAuthorityActivity
import com.evrotix.login.LoginTestSupport
import com.evrotix.login.LoginTestSupport.backend
import com.evrotix.login.LoginTestSupport.find
import com.evrotix.login.LoginTestSupport.lastToast
import com.evrotix.login.LoginTestSupport.loginService
import com.evrotix.login.LoginTestSupport.open
import com.evrotix.login.LoginTestSupport.signIn
import com.evrotix.login.LoginTestSupport.tap
import com.evrotix.login.LoginTestSupport.texts
import com.evrotix.login.LoginTestSupport.type
import com.evrotix.login.LoginTestSupport.waitUntil
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** Choose a community, my communities, verify a house, on communities and houses the test puts into the stand-in. */
@RunWith(RobolectricTestRunner::class)
class CommunityHouseTest {

    companion object {
        /**
         * Runs once before any test of the class, ahead of the backend and helpers used below.
         */
        @BeforeClass @JvmStatic fun start() = LoginTestSupport.start()
    }

    /**
     * Runs after every test, so accounts and joined communities from one test do not carry into
     * the next.
     */
    @After fun reset() = LoginTestSupport.reset()

    /** A resident of the two communities, with an authorised house in 和风苑 when house is given. */
    private fun resident(mobile: String, house: String? = null) {
        // h11a 和风苑 lies in 深圳 and h11b 云栖苑 in 广州; the city filter test relies on the two being in
        // different cities.
        backend.home.addCommunity("h11a", "和风苑", "深圳", "S")
        backend.home.addCommunity("h11b", "云栖苑", "广州", "G")
        // Building 1栋 of h11a with houses 101 and 102: the verification tests use 1栋101 and the
        // resident tests 1栋102.
        backend.home.addBuilding("h11a", "h11a-1", "1栋", "101", "102")
        val account = backend.login.addAccount("+86", mobile, null)
        house?.let { backend.login.addHouse(account, "h11a", "和风苑", it, "0", "2") }
        signIn(mobile)
        // Waits only when a house was added, since only then is h11a expected to become current.
        if (house != null) waitUntil("the current community") { loginService.getCurrCommunity()?.communityId == "h11a" }
    }

    /**
     * Substring match, so a row such as 1栋101 or a label that merely contains the text both count.
     */
    private fun shown(view: View, text: String) = texts(view).any { it.contains(text) }

    @Test
    fun aCommunityIsChosenByCity() {
        resident("13100000001")
        val choose = open("/community/go/choose", "page_from" to "from_select_community")
        waitUntil("the communities") { shown(choose.window.decorView, "和风苑") && shown(choose.window.decorView, "云栖苑") }
        // The full text list is the failure message, so a missing 选择小区 title shows what the screen
        // did show.
        assertTrue(texts(choose.window.decorView).toString(), shown(choose.window.decorView, "选择小区"))

        // timeText opens the city list; AppStart.follow(null) then yields the activity that this
        // click started.
        choose.findViewById<View>(R.id.timeText)!!.performClick()
        val cities = AppStart.follow(null)
        waitUntil("the cities") { shown(cities.window.decorView, "广州") }
        (find(cities.window.decorView, "广州").parent as View).performClick()
        // Picking a city closes the city list at once.
        assertTrue(cities.isFinishing)
        // Hands result code 201, with no data, back to the chooser for the request it had started.
        shadowOf(choose).receiveResult(shadowOf(choose).nextStartedActivityForResult.intent, 201, null)
        // After the 广州 pick, 和风苑 must leave the list while 云栖苑 stays.
        waitUntil("the communities of 广州") { !shown(choose.window.decorView, "和风苑") && shown(choose.window.decorView, "云栖苑") }

        (find(choose.window.decorView, "云栖苑").parent as View).performClick()
        // joined is keyed by the full number with +86; the == true comparison counts a missing
        // account as not joined.
        waitUntil("the community joined") { backend.home.joined["+8613100000001"]?.containsKey("h11b") == true }
        waitUntil("the current community") { loginService.getCurrCommunity()?.communityId == "h11b" }
    }

    @Test
    fun aHouseIsVerifiedThroughTheAuthorityForm() {
        resident("13100000002")
        // House h11a-1-101 in building 1栋, room 101 of 和风苑.
        val house = HouseInfo("h11a-1-101", "h11a", "和风苑", "和风苑", "1栋101", "1栋", "101")
        // The form's route comes with the home group table; until then it starts as the route would.
        val form = AppStart.follow(Intent(RuntimeEnvironment.getApplication(), HouseAuthorityActivity::class.java).putExtra("houseItem", house))
        waitUntil("the identity document types") { shown(form.window.decorView, "身份证") }

        tap(form, R.id.firstButton)
        // An empty name is refused before anything else is checked, with the reason shown as a
        // toast.
        assertTrue(lastToast(), lastToast().contains("请输入姓名"))
        type(form, R.id.input_two, "李明")
        // This number is refused below, while the one that differs only in its last character, X,
        // is accepted.
        type(form, R.id.input_one, "110105194912310021")
        tap(form, R.id.firstButton)
        assertTrue(lastToast(), lastToast().contains("身份证格式有误"))

        type(form, R.id.input_one, "11010519491231002X")
        tap(form, R.id.firstButton)
        val account = backend.login.accounts["+8613100000002"]!!
        // A submitted house appears on the account with authStatus "1"; polling waits for the
        // submission to reach the backend.
        waitUntil("the house under review") { account.houses.any { it["authHouseId"] == "h11a-1-101" && it["authStatus"] == "1" } }
        // customerNames is keyed by the number and the community id joined with |.
        assertEquals("李明", backend.home.customerNames["+8613100000002|h11a"])
    }

    @Test
    fun anOwnersIdIsStillCheckedAfterATenantTry() {
        resident("13100000006")
        val house = HouseInfo("h11a-1-101", "h11a", "和风苑", "和风苑", "1栋101", "1栋", "101")
        val form = AppStart.follow(Intent(RuntimeEnvironment.getApplication(), HouseAuthorityActivity::class.java).putExtra("houseItem", house))
        waitUntil("the identity document types") { shown(form.window.decorView, "身份证") }
        type(form, R.id.input_two, "李明")
        // After radio_four is chosen, panel_six opens a DatePickerDialog for the end date.
        form.findViewById<View>(R.id.radio_four)!!.performClick()
        tap(form, R.id.panel_six)
        val endPicker = ShadowDialog.getLatestDialog() as DatePickerDialog
        // Month 0 is January, so the end date is 1 January 2020, which the form refuses as earlier
        // than the start date.
        endPicker.updateDate(2020, 0, 1)
        endPicker.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        tap(form, R.id.firstButton)
        assertTrue(lastToast(), lastToast().contains("结束日期不能早于开始日期"))

        // Switching back to radio_three still validates the ID number: the same number refused
        // before is refused again.
        form.findViewById<View>(R.id.radio_three)!!.performClick()
        type(form, R.id.input_one, "110105194912310021")
        tap(form, R.id.firstButton)
        assertTrue(lastToast(), lastToast().contains("身份证格式有误"))
        // houses stays empty, so neither attempt reached the backend.
        assertTrue(backend.login.accounts["+8613100000006"]!!.houses.isEmpty())
    }

    @Test
    fun aDeniedLocationPermissionLeadsToTheAppsSettings() {
        resident("13100000007")
        val app = RuntimeEnvironment.getApplication()
        // The device's settings app shows an app's details.
        val details = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.parse("package:" + app.packageName))
        // Registers a settings activity for the details intent so that starting it resolves and is
        // recorded.
        shadowOf(app.packageManager).addResolveInfoForIntent(details, ResolveInfo().apply {
            activityInfo = ActivityInfo().apply { packageName = "com.android.settings"; name = "AppDetails" }
        })
        val choose = open("/community/go/choose", "page_from" to "from_select_community")
        choose.findViewById<View>(R.id.contentText)!!.performClick()
        // Idling the main looper lets the posted dialog appear before it is read.
        shadowOf(Looper.getMainLooper()).idle()
        find(ShadowDialog.getLatestDialog().window!!.decorView, "确定").performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val request = shadowOf(choose).lastRequestedPermission
        // The denial is delivered by hand, with one PERMISSION_DENIED for each requested
        // permission.
        choose.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
            IntArray(request.requestedPermissions.size) { PackageManager.PERMISSION_DENIED })
        shadowOf(Looper.getMainLooper()).idle()
        // Clears earlier starts so that nextStartedActivity is the one started by 去设置.
        shadowOf(app).clearNextStartedActivities()
        find(ShadowDialog.getLatestDialog().window!!.decorView, "去设置").performClick()
        // Only the action is compared, not the package URI.
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, shadowOf(app).nextStartedActivity?.action)
    }

    @Test
    fun myCommunitiesAreSwitchedAndRemoved() {
        resident("13100000003", "1栋102")
        val account = backend.login.accounts["+8613100000003"]!!
        // 和风苑 (the house's community) is listed without being added.
        backend.home.joined["+8613100000003"] = linkedMapOf(
            "h11b" to mutableMapOf<String, Any>("communityId" to "h11b", "communityName" to "云栖苑", "custId" to account.userId, "createTime" to ""))
        val mine = open("/mine/go/community")
        waitUntil("both communities") { shown(mine.window.decorView, "和风苑") && shown(mine.window.decorView, "云栖苑") }

        row(mine.window.decorView, "云栖苑").findViewById<View>(R.id.tvSwitch)!!.performClick()
        // Switching also writes the account's remembered community on the backend, besides the
        // client's current one.
        waitUntil("云栖苑 remembered") { account.rememberedCommunityId == "h11b" }
        waitUntil("the current community 云栖苑") { loginService.getCurrCommunity()?.communityId == "h11b" }

        Thread.sleep(600) // the list's own double-tap guard counts real time
        row(mine.window.decorView, "和风苑").findViewById<View>(R.id.tvDelete)!!.performClick()
        // 和风苑 holds the resident's house, so its removal is refused with a toast.
        assertTrue(lastToast(), lastToast().contains("您在该小区有房产，不能删除"))

        Thread.sleep(600) // the list's own double-tap guard counts real time
        row(mine.window.decorView, "云栖苑").findViewById<View>(R.id.tvDelete)!!.performClick()
        // Idles so the confirmation dialog is shown before 删除 is tapped.
        shadowOf(Looper.getMainLooper()).idle()
        find(ShadowDialog.getLatestDialog().window!!.decorView, "删除").performClick()
        // Both the backend map and the list must drop 云栖苑; the == false comparison also fails if
        // the account's entry is gone altogether.
        waitUntil("云栖苑 removed") { backend.home.joined["+8613100000003"]?.containsKey("h11b") == false && !shown(mine.window.decorView, "云栖苑") }
        // 和风苑 stays, since its house blocked the deletion.
        assertTrue(shown(mine.window.decorView, "和风苑"))
    }

    @Test
    fun theCommunityServiceGivesTheResidentsCommunitiesAndName() {
        resident("13100000004", "1栋102")
        backend.home.customerNames["+8613100000004|h11a"] = "王芳"
        // The service is obtained through the /community/service route and cast to
        // ICommunityService.
        val service = ARouter.getInstance().build("/community/service").navigation() as ICommunityService
        var communities: List<String>? = null
        var name: String? = null
        // The two flows are collected in turn on one IO coroutine, so communities is set before
        // name, and waiting for name covers both.
        CoroutineScope(Dispatchers.IO).launch {
            service.getCommunityList(null).collect { list -> communities = list?.map { it.communityId } }
            service.getCommunityCustomerInfo("h11a").collect { info -> name = info?.getCustName() }
        }
        waitUntil("the service's answers") { name != null }
        // Only h11a, the community of the resident's house; 云栖苑 has neither a house nor a join in
        // this test.
        assertEquals(listOf("h11a"), communities)
        assertEquals("王芳", name)
    }

    @Test
    fun theHouseSearchFindsTheBuildingsHousesByNumber() {
        resident("13100000005")
        // Building 5栋 with houses 501, 502 and 601; the query "50" should match only the first
        // two.
        backend.home.addBuilding("h11a", "h11a-5", "5栋", "501", "502", "601")
        // The values the house choice's search menu sends.
        val search = open("/home/house/go/search", "page_from" to "buildingItem", "building_id" to "h11a-5", "building_name" to "5栋",
            "community_id" to "h11a", "community_name" to "和风苑")
        type(search, R.id.searchInput, "50")
        // onEditorAction with IME_ACTION_SEARCH runs the query as the keyboard's search key would.
        search.findViewById<EditText>(R.id.searchInput)!!.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        waitUntil("the houses 501 and 502") { shown(search.window.decorView, "5栋501") && shown(search.window.decorView, "5栋502") }
        // 601 does not contain "50", so it must stay out of the results.
        assertTrue(!shown(search.window.decorView, "5栋601"))
    }

    /** The list row that shows the text. */
    private fun row(list: View, text: String) = find(list, text).parent as View
}
