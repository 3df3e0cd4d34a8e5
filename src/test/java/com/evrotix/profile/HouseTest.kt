package com.evrotix.profile

import android.app.Activity
import android.os.Looper
import android.view.View
import com.belberio.evrotix.AppStart
import com.evrotix.login.LoginTestSupport
import com.evrotix.login.LoginTestSupport.backend
import com.evrotix.login.LoginTestSupport.find
import com.evrotix.login.LoginTestSupport.loginService
import com.evrotix.login.LoginTestSupport.open
import com.evrotix.login.LoginTestSupport.signIn
import com.evrotix.login.LoginTestSupport.tap
import com.evrotix.login.LoginTestSupport.texts
import com.evrotix.login.LoginTestSupport.type
import com.evrotix.login.LoginTestSupport.waitUntil
import com.evrotix.profile.house.InviteHouseholdActivity
import com.evrotix.profile.house.bean.InviteShareInfo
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

/** The house and parking-space jobs (my house or space, its members or users, switching), each from its route, against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class HouseTest {

    companion object {
        /**
         * Runs once for the class, before any test.
         */
        @BeforeClass @JvmStatic fun start() = LoginTestSupport.start()
    }

    /**
     * Runs after each test, so members, spaces and remembered communities do not carry over.
     */
    @After fun reset() = LoginTestSupport.reset()

    /** Signs in an owner of house 17-1701 in community f<last two digits> (and of 17-1702 in f..b, under review if not given) and returns the first house's id. */
    private fun owner(mobile: String, secondStatus: String = "1"): String {
        // The community ids come from the mobile's last two digits: 15000000001 gives f01 and
        // f01b.
        val account = backend.login.addAccount("+86", mobile, null)
        val house = backend.login.addHouse(account, "f" + mobile.takeLast(2), "十七期", "17-1701", "0", "2")
        backend.login.addHouse(account, "f" + mobile.takeLast(2) + "b", "十七期二区", "17-1702", "0", secondStatus)
        signIn(mobile)
        // Returns only once the first house's community is the current one.
        waitUntil("the current community") { loginService.getCurrCommunity()?.communityId == "f" + mobile.takeLast(2) }
        return house["authHouseId"] as String
    }

    private fun screen(activity: Activity) = texts(activity.window.decorView)

    /** Taps a view after the app's 500 ms double-tap guard has passed. */
    private fun tapLater(view: View) {
        // Sleeps 520 ms in real time, 20 ms over the guard, then clicks and runs what the click
        // posted.
        Thread.sleep(520)
        view.performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * Looks the text up in the window of the latest dialog shown.
     */
    private fun dialogButton(text: String) = find(ShadowDialog.getLatestDialog().window!!.decorView, text)

    @Test
    fun myHouseShowsTheHouseAndItsMembers() {
        val houseId = owner("15000000001")
        backend.houses.addMember(houseId, "张家属", "15000000011", 1, 2)
        backend.houses.addMember(houseId, "李租户", "15000000012", 2, 2)
        val page = open("/house/go/my_house", "authHouseId" to houseId)
        waitUntil("the members") { "李租户" in screen(page) }
        // Both the owner's action labels and each member added above must show.
        assertTrue(screen(page).toString(), screen(page).containsAll(listOf("17-1701", "张家属", "邀请住户", "移除住户")))
    }

    @Test
    fun aUserWithUnclaimedAssetsIsToldAWrongRealName() {
        val houseId = owner("15000000013")
        // With an unclaimed asset and a real name on file, opening the house asks for the user's
        // real name.
        backend.login.account("15000000013")!!.unclaimedAssets = 1
        backend.houses.realNames["+8615000000013"] = "吴实名"
        open("/house/go/my_house", "authHouseId" to houseId)
        waitUntil("the real-name dialog") { ShadowDialog.getLatestDialog()?.isShowing == true }
        val nameDialog = ShadowDialog.getLatestDialog().window!!.decorView
        (find(nameDialog, "") as android.widget.EditText).setText("吴错名")
        tapLater(find(nameDialog, "确认"))
        // The name typed differs from the one on file, so the check fails with 姓名核实失败.
        waitUntil("the failed check") { "姓名核实失败" in LoginTestSupport.lastDialog() }
    }

    @Test
    fun theOwnerApprovesAMembersRequest() {
        val houseId = owner("15000000002")
        // The returned map is the stored member, so the approval shows up in it directly.
        val member = backend.houses.addMember(houseId, "王申请", "15000000021", 1, 1)
        val page = open("/house/go/my_house", "authHouseId" to houseId)
        waitUntil("the request") { "王申请" in screen(page) }
        tapLater(find(page.window.decorView, "审核"))
        tapLater(dialogButton("通过"))
        waitUntil("the approval") { member["authStatus"] == 2 }
    }

    @Test
    fun aMemberIsInvitedOnlyWithAValidPhone() {
        val houseId = owner("15000000003")
        val page = open("/house/go/my_house", "authHouseId" to houseId)
        waitUntil("the house") { "17-1701" in screen(page) }
        tap(page, ProfileIdRes.addButton)
        val form = AppStart.follow(null) as InviteHouseholdActivity
        type(form, ProfileIdRes.etName, "赵家属")
        // Seven digits: the save button must stay disabled.
        type(form, ProfileIdRes.etPhone, "1500000")
        assertFalse("invite with a short phone", form.findViewById<View>(ProfileIdRes.saveButton)!!.isEnabled)
        type(form, ProfileIdRes.etPhone, "15000000031")
        tap(form, ProfileIdRes.saveButton)
        waitUntil("the invitation") { backend.houses.membersOf(houseId).isNotEmpty() }
        assertEquals("赵家属", backend.houses.membersOf(houseId)[0]["custName"])
        assertEquals(1, backend.houses.membersOf(houseId)[0]["custType"])
    }

    @Test
    fun aMemberIsRemovedAfterConfirming() {
        val houseId = owner("15000000004")
        backend.houses.addMember(houseId, "钱家属", "15000000041", 1, 2)
        val page = open("/house/go/edit_house_hold", "authHouseId" to houseId)
        waitUntil("the member") { "钱家属" in screen(page) }
        // Each tap waits out the double-tap guard; the first opens the confirm dialog.
        tapLater(page.findViewById(ProfileIdRes.btn_delete)!!)
        tapLater(dialogButton("是"))
        waitUntil("the removal") { backend.houses.membersOf(houseId).isEmpty() }
    }

    @Test
    fun theUserSwitchesToTheOtherHouse() {
        // The second house is added with status 2, unlike the default.
        val houseId = owner("15000000005", secondStatus = "2")
        val page = open("/house/go/other_house", "houseId" to houseId)
        waitUntil("the other house") { "17-1702" in screen(page) }
        tapLater(find(page.window.decorView, "切换"))
        waitUntil("the switch") { loginService.getCurrCommunity()?.communityId == "f05b" }
        // The switch is also stored on the account, not only in the app.
        assertEquals("f05b", backend.login.account("15000000005")!!.rememberedCommunityId)
        // The page closes after switching.
        waitUntil("the page closed") { page.isFinishing }
    }

    /** Signs in the owner of parking space B1-017 (with user 孙租户) in f17 and of B2-018 in community f17x (parking spaces are the account's own). */
    private fun spaceOwner(mobile: String) {
        val account = backend.login.addAccount("+86", mobile, null)
        backend.login.addHouse(account, "f17", "十七期", "17-1701", "0", "2")
        // A user of the first space; the mobile in custId keeps it apart from other tests' users.
        val user = mutableMapOf<String, Any>("custId" to "u$mobile", "custName" to "孙租户", "custType" to 2, "authStatus" to 2, "contactInformation" to "15000000061")
        account.parkingPlaces.add(mutableMapOf("parkingPlaceId" to "P1$mobile", "parkingPlaceInfo" to "B1-017", "communityId" to "f17", "communityName" to "十七期",
            "authType" to 0, "authStatus" to 2, "customerInfos" to java.util.concurrent.CopyOnWriteArrayList(listOf(user))))
        // The second space has no users and lies in another community.
        account.parkingPlaces.add(mutableMapOf("parkingPlaceId" to "P2$mobile", "parkingPlaceInfo" to "B2-018", "communityId" to "f17x", "communityName" to "十七期西区",
            "authType" to 0, "authStatus" to 2))
        signIn(mobile)
        waitUntil("the current community") { loginService.getCurrCommunity()?.communityId == "f17" }
    }

    @Suppress("UNCHECKED_CAST")
    private fun spaceUsers(mobile: String) = backend.login.account(mobile)!!.parkingPlaces[0]["customerInfos"] as List<Map<String, Any>>

    @Test
    fun myParkingSpaceShowsItsUsers() {
        spaceOwner("15000000006")
        val page = open("/parking_space/go/mine")
        waitUntil("the space's users") { "租户 孙租户" in screen(page) }
        assertTrue(screen(page).toString(), screen(page).containsAll(listOf("B1-017", "邀请使用人", "移除使用人")))
        // Only texts actually visible count; house-only labels must not show for a space.
        assertTrue(AppStart.visibleTexts(page).toString(), AppStart.visibleTexts(page).none { it in listOf("铺位", "房屋成员", "房屋报修") })
    }

    @Test
    fun theUserSwitchesToTheOtherParkingSpace() {
        spaceOwner("15000000007")
        // Opened from the first space, the page offers the second one, B2-018.
        val page = open("/parking_space/go/other", "ParkingPlaceId" to "P115000000007")
        waitUntil("the other space") { "B2-018" in screen(page) }
        tapLater(find(page.window.decorView, "切换"))
        waitUntil("the switch") { backend.houses.currentParkingPlace["+8615000000007"] == "P215000000007" }
        // The page closes once the app has read the stand-in's answer.
        waitUntil("the page closed") { page.isFinishing }
    }

    @Test
    fun aParkingUserIsInvited() {
        spaceOwner("15000000008")
        val page = open("/parking_space/go/mine")
        waitUntil("the space") { "B1-017" in screen(page) }
        tap(page, ProfileIdRes.addButton)
        val form = AppStart.follow(null)
        type(form, ProfileIdRes.etName, "周家属")
        type(form, ProfileIdRes.etPhone, "15000000081")
        tap(form, ProfileIdRes.saveButton)
        // The existing 孙租户 plus the new user make two.
        waitUntil("the invitation") { spaceUsers("15000000008").size == 2 }
        assertEquals("周家属", spaceUsers("15000000008")[1]["custName"])
    }

    @Test
    fun aParkingUserIsRemovedAfterConfirming() {
        spaceOwner("15000000009")
        val page = open("/parking_space/go/edit")
        waitUntil("the user") { "租户 孙租户" in screen(page) }
        tapLater(page.findViewById(ProfileIdRes.btn_delete)!!)
        tapLater(dialogButton("允许"))
        // The only user is removed after the 允许 confirmation.
        waitUntil("the removal") { spaceUsers("15000000009").isEmpty() }
    }

    @Test
    fun theInvitationIsSharedToWechat() {
        signIn("15000000012")
        val app = org.robolectric.RuntimeEnvironment.getApplication()
        com.evrotix.login.WechatLoginTest.installWechat()
        // Navigates by route with a prepared share card, without going through the invite form.
        com.alibaba.android.arouter.launcher.ARouter.getInstance().build("/profile/go/invite_success").withString("name", "赵家属").withString("identity", "1")
            .withSerializable("shareInviteCardModel", InviteShareInfo("a12", "pages/house/invite?authId=a12", "gh_house_invite", "0")).navigation()
        val page = AppStart.follow(null)
        // With identity "1" the page shows 家属.
        assertTrue(screen(page).toString(), screen(page).containsAll(listOf("赵家属", "家属")))
        tap(page, ProfileIdRes.invite_share_button)
        // The share tap starts the WeChat activity, taken here as the next started one.
        val toWechat = shadowOf(app).nextStartedActivity
        assertEquals("com.tencent.mm", toWechat.component?.packageName)
        assertEquals("赵家属邀请你以家属身份加入房屋", toWechat.getStringExtra("_wxobject_title"))
        // The mini program path keeps the share card's authId query.
        assertTrue(toWechat.getStringExtra("_wxminiprogram_path")!!.endsWith("?authId=a12"))
    }

    @Test
    fun theHouseManagerTicksAllItsHousesAndOpensTheCommunityChoice() {
        signIn("15000000052")
        val page = AppStart.follow(android.content.Intent(org.robolectric.RuntimeEnvironment.getApplication(), com.evrotix.profile.house.ManagerHouseActivity::class.java))
        val list = page.findViewById<androidx.recyclerview.widget.RecyclerView>(com.evrotix.profile.R.id.rv_house)!!
        // Counts checked boxes among the rows laid out now, not the whole adapter.
        fun ticked() = (0 until list.childCount).count { list.getChildAt(it).findViewById<android.widget.CheckBox>(com.evrotix.profile.R.id.cb_house)!!.isChecked }
        assertTrue(screen(page).toString(), screen(page).containsAll(listOf("房屋管理", "深圳城市花园", "阳光悦府", "切换社区")))
        // Exactly one house starts ticked.
        assertEquals(1, ticked())
        tapLater(find(page.window.decorView, "添加房屋"))
        // After 添加房屋 every laid-out row is ticked.
        assertEquals(list.childCount, ticked())
        tapLater(find(page.window.decorView, "切换社区"))
        // 切换社区 opens the community choice page.
        assertTrue(AppStart.follow(null) is com.evrotix.home.view.authority.ChooseCommunityActivity)
    }
}
