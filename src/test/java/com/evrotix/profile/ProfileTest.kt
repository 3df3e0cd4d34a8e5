/*
 * Robolectric tests that drive the profile screens end to end: each test signs a user in through
 * LoginTestSupport, fills the in-memory backend maps (login, profile, version, oss), opens a page
 * by its route and then polls with waitUntil until the screen or the backend shows the expected
 * result. Helpers find views by their visible text and click the nearest clickable ancestor, tap
 * dialog buttons, and build a signed-in face-key page ready for a photo upload. State is shared
 * through LoginTestSupport's backend and through static or singleton fields, so start must run
 * once before the tests, reset runs after each one, and several tests restore what they changed in
 * a finally block.
 */
package com.evrotix.profile

import android.app.Activity
import android.os.Looper
import android.view.View
import app.util.AppConfig
import com.belberio.evrotix.AppStart
import androidx.lifecycle.ViewModelProvider
import com.belberio.evrotix.MainActivity
import com.evrotix.home.view.CustomTabView.TabId
import com.evrotix.home.viewModel.HomeViewModel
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
import org.robolectric.util.ReflectionHelpers
import com.evrotix.profile.upgrade.UpgradeService
import com.evrotix.profile.star.SignInManager
import kotlinx.coroutines.launch

/** The profile part's jobs, each from the route or tab the app opens it by, against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class ProfileTest {

    companion object {
        /**
         * Runs once for the class, before the first test, so the backend and login service exist
         * for every test.
         */
        @BeforeClass @JvmStatic fun start() = LoginTestSupport.start()
    }

    /**
     * Runs after each test so accounts and data a test adds do not reach the next one.
     */
    @After fun reset() = LoginTestSupport.reset()

    /**
     * Builds the key the backend's profile maps use: an account with prefix "+86" and mobile
     * "13700000012" gives "+8613700000012", the same form written out by hand in
     * theOpenQuestionnaireIsTaggedAndOpens.
     */
    private fun key(mobile: String) = backend.login.account(mobile).let { it.prefix + it.mobile }

    /**
     * Collects the texts of the whole window, so views of any fragment or tab on the page are
     * included.
     */
    private fun screenTexts(activity: Activity) = texts(activity.window.decorView)

    /** Taps the button of the dialog that shows last. */
    private fun tapDialogButton(text: String) {
        // Needs a dialog to have been shown; the text is searched in the latest dialog's window,
        // not the activity's.
        find(ShadowDialog.getLatestDialog().window!!.decorView, text).performClick()
        // Runs the work the click posted to the main thread before the caller checks the result.
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun theMyTabShowsTheSignedInUserAndItsMenu() {
        signIn("13700000001")
        backend.profile.personal[key("13700000001")] = mutableMapOf<String, Any>("nickName" to "小王")
        val main = open("/main/go/main") as MainActivity
        // Walks up from the 我的 label itself through its parents to the first clickable view, since
        // the label alone may not take the click.
        generateSequence(find(main.window.decorView, "我的")) { it.parent as? View }.first { it.isClickable }.performClick()
        waitUntil("the user's nickname") { "小王" in screenTexts(main) }
        assertTrue(screenTexts(main).toString(), screenTexts(main).containsAll(listOf("关于", "设置")))
        tapText(main, "小王")
        // The nickname row is expected to lead to the personal-info page as the next activity.
        assertTrue(AppStart.follow(null) is PersonalInfoActivity)
    }

    @Test
    fun personalInfoIsSavedAndReadBack() {
        signIn("13700000002")
        val page = open("/profile/go/personal_info")
        type(page, ProfileIdRes.nameInput, "王小明")
        type(page, ProfileIdRes.bioInput, "小明")
        page.findViewById<View>(ProfileIdRes.femaleRadio)!!.performClick()
        // Submits through the options menu item, not a button in the layout.
        shadowOf(page).clickMenuItem(ProfileIdRes.menuSubmit)
        waitUntil("the saved nickname") { loginService.getUserInfo()!!.nickName == "小明" }
        // The stored map shows how the form is sent: the female radio button becomes gender 1, and
        // the bio field fills nickName.
        assertEquals(mapOf("userName" to "王小明", "nickName" to "小明", "gender" to 1), backend.profile.personal[key("13700000002")])
        assertTrue(page.isFinishing)
    }

    @Test
    fun settingsLogsOutAfterConfirming() {
        signIn("13700000003")
        val settings = open("/profile/go/settings")
        assertTrue(screenTexts(settings).toString(), screenTexts(settings).containsAll(listOf("修改密码", "注销账号", "未绑定")))
        tap(settings, ProfileIdRes.detailBioLayout)
        tapDialogButton("退出登录")
        waitUntil("the logout") { !loginService.isLogin() }
    }

    @Test
    fun wechatIsUnboundAfterConfirming() {
        signIn("13700000004")
        backend.login.account("13700000004").unionId = "wx-bound"
        loginService.getUserInfo()!!.bindWechat = 1
        val settings = open("/profile/go/settings")
        tap(settings, ProfileIdRes.detailPriceLayout)
        tapDialogButton("解除绑定")
        waitUntil("the unbinding") { loginService.getUserInfo()!!.bindWechat == 0 }
        assertEquals(null, backend.login.account("13700000004").unionId)
        assertTrue(screenTexts(settings).contains("未绑定"))
    }

    @Test
    fun feedbackIsSentOnlyWithText() {
        signIn("13700000005")
        val form = open("/profile/go/feedback")
        assertFalse("submit without text", form.findViewById<View>(ProfileIdRes.button)!!.isEnabled)
        type(form, ProfileIdRes.edt_search, "门禁")
        // Typing and then clearing checks that the button turns off again when the text goes back
        // to empty, not only in its first state.
        type(form, ProfileIdRes.edt_search, "")
        assertFalse("submit after clearing", form.findViewById<View>(ProfileIdRes.button)!!.isEnabled)
        type(form, ProfileIdRes.edt_search, "门禁常常打不开")
        tap(form, ProfileIdRes.button)
        waitUntil("the feedback") { backend.profile.feedback.isNotEmpty() }
        assertEquals("门禁常常打不开", backend.profile.feedback[0]["content"])
        // After sending, the success page is expected as the next activity.
        assertTrue(AppStart.follow(null) is FeedbackSubmitSuccessActivity)
    }

    @Test
    fun faceKeysOfTheCurrentHouseAndItsFamily() {
        val account = backend.login.addAccount("+86", "13700000008", null)
        val house = backend.login.addHouse(account, "c8", "八期", "8-801", "0", "2")
        // The face keys are keyed by the house's authHouseId, so the page only finds them for the
        // house the account was given.
        backend.profile.faceKeys[house["authHouseId"] as String] = mapOf(
            "mineInfo" to mapOf("customerName" to "张三", "imageUploaded" to 1, "phone" to "13700000008"),
            "members" to listOf(mapOf("customerName" to "张小四", "houseIdentity" to "家属", "imageUploaded" to 0)))
        signIn("13700000008")
        waitUntil("the community") { loginService.getCurrCommunity() != null }
        val page = open("/profile/go/faceKey")
        waitUntil("the family's face keys") { "张小四" in screenTexts(page) }
        // The house line joins community name and room as "八期8-801", and the owner line joins name
        // and phone with "·".
        assertTrue(screenTexts(page).toString(), screenTexts(page).containsAll(listOf("八期8-801", "张三·13700000008", "已录入", "未录入")))
    }

    @Test
    fun starsShowTheBalanceAndHistory() {
        signIn("13700000009")
        backend.profile.stars[key("13700000009")] = 120
        backend.profile.starHistory[key("13700000009")] = mutableListOf(mapOf("desc" to "缴纳物业费", "updateTs" to "2026-12-01", "pointsDesc" to "+120"))
        // The balance and history are written before the page opens, so the first load already
        // reads them.
        val page = open("/profile/go/star/detail")
        waitUntil("the star history") { "缴纳物业费" in screenTexts(page) }
        assertTrue(screenTexts(page).toString(), "+120" in screenTexts(page))
    }

    @Test
    fun protectInfoOpensItsH5Pages() {
        signIn("13700000006")
        val page = open("/settings/go/protect/info")
        tap(page, ProfileIdRes.headerTopLayout)
        val web = AppStart.follow(null)
        assertTrue(AppStart.visibleTexts(web).toString(), AppStart.visibleTexts(web).any { "personal-info.html" in it })
    }

    @Test
    fun theAccountIsDeletedOnlyAfterTheAgreementIsTicked() {
        signIn("13700000007")
        val page = open("/settings/go/destroy/account")
        assertFalse("delete without the agreement", page.findViewById<View>(ProfileIdRes.btn_message)!!.isEnabled)
        page.findViewById<View>(ProfileIdRes.cb_subscribe)!!.performClick()
        tap(page, ProfileIdRes.btn_message)
        waitUntil("the logout") { !loginService.isLogin() }
        assertEquals(null, backend.login.account("13700000007"))
    }

    @Test
    fun aboutShowsANewerVersionFromTheStandIn() {
        // The backend reports versionCode 9999999 and the test waits for 有新版本 on the about page.
        backend.version["versionCode"] = 9999999
        backend.version["downloadUrl"] = backend.url() + "app.apk"
        try {
            val about = open("/about/go/evrotix")
            waitUntil("the new version") { "有新版本" in screenTexts(about) }
        } finally {
            // Puts the version fields back and clears UpgradeService's static currentVersion so
            // the next test reading the version starts with it null.
            backend.version["versionCode"] = 0
            backend.version["downloadUrl"] = ""
            ReflectionHelpers.setStaticField(UpgradeService::class.java, "currentVersion", null)
        }
    }

    /** Signs in a user with an authorised house in community c10 and opens the 我的 tab. */
    private fun myTab(mobile: String): MainActivity {
        // Gives the account a house in community c10, so the 我的 tab loads c10's menus, such as
        // those set in theCoBrandedCardOpensItsPage.
        val account = backend.login.addAccount("+86", mobile, null)
        backend.login.addHouse(account, "c10", "十期", "10-1001", "0", "2")
        signIn(mobile)
        // The tab content depends on the current community, so the test waits for it before
        // opening the main screen.
        waitUntil("the community") { loginService.getCurrCommunity() != null }
        val main = open("/main/go/main") as MainActivity
        tapText(main, "我的")
        return main
    }

    /** A community's dark theme recreates the main screen, which stays on the 我的 tab. */
    @Test
    fun theMyTabStaysWhenTheThemeChanges() {
        val main = myTab("13700000091")
        // The event is handled on the main looper, which the next line idles so the recreation has
        // happened before the top activity is read.
        app.event.EventBus.send("dark_theme_changed")
        shadowOf(Looper.getMainLooper()).idle()
        val shown = com.blankj.utilcode.util.ActivityUtils.getTopActivity() as MainActivity
        // A different instance proves the screen was recreated rather than kept.
        assertTrue(shown !== main)
        // The selected tab is read from the new activity's HomeViewModel, which must hold TAB_MINE
        // after the recreation.
        assertEquals(TabId.TAB_MINE, ViewModelProvider(shown)[HomeViewModel::class.java].tab.value)
    }

    private fun tapText(activity: Activity, text: String) =
        generateSequence(find(activity.window.decorView, text)) { it.parent as? View }.first { it.isClickable }.performClick()

    private fun pageOpened(part: String) =
        AppStart.follow(null)?.let { page -> AppStart.visibleTexts(page).any { part in it } } == true

    @Test
    fun theCoBrandedCardOpensItsPage() {
        backend.profile.topMenus["c10"] = listOf(mapOf("type" to "JOINT_CARD_RIGHTS", "title" to "联名卡"))
        // The card's page address points at the backend's own server, so the opened page can be
        // matched by file name.
        backend.profile.jointCardPath = backend.url() + "h5/joint-card.html"
        val main = myTab("13700000010")
        waitUntil("the card") { "联名卡" in screenTexts(main) }
        tapText(main, "联名卡")
        waitUntil("the card page") { pageOpened("joint-card.html") }
    }

    @Test
    fun theOpenQuestionnaireIsTaggedAndOpens() {
        // A count of 1 open questionnaire for this account is what makes the 待填写 tag show.
        backend.profile.questionnaires["+8613700000012"] = 1
        val main = myTab("13700000012")
        waitUntil("the questionnaire tag") { "待填写" in screenTexts(main) }
        tapText(main, "问卷调查")
        waitUntil("the questionnaire page") { pageOpened("questionnaire-list") }
    }

    @Test
    fun otherPartsReadTheMemberStarsThroughTheProfileService() {
        signIn("13700000011")
        backend.profile.stars[key("13700000011")] = 88
        // Gets the IProfileService implementation through ARouter by interface, the way other
        // modules reach it.
        val service = com.alibaba.android.arouter.launcher.ARouter.getInstance().navigation(com.belberio.lib.common.service.IProfileService::class.java)
        var balance = -1L
        // A null result or balance maps to -1, the starting value, so the wait only ends once 88
        // arrives.
        service.refreshPoint { balance = it?.pointsBalance ?: -1L }
        waitUntil("the stars") { balance == 88L }
    }

    @Test
    fun theFaceKeyAgreementIsAgreedTo() {
        signIn("15000000010")
        val page = open("/profile/go/faceKey/agreement")
        tap(page, ProfileIdRes.btn_web_message)
        assertEquals(Activity.RESULT_OK, shadowOf(page).resultCode)
        assertTrue(page.isFinishing)
    }

    @Test
    fun theDailySignInShowsItsRedDotUntilSignedIn() {
        signIn("15000000011")
        backend.profile.signInCommunities.add("f29")
        val service = com.alibaba.android.arouter.launcher.ARouter.getInstance().navigation(com.belberio.lib.common.service.IProfileService::class.java)
        var entry: com.belberio.lib.common.service.bean.SignInModel? = null
        // Collects the sign-in flow on an IO coroutine; entry is set from that thread and polled
        // here until it is not null.
        kotlinx.coroutines.CoroutineScope(kotlinx.coroutines.Dispatchers.IO).launch { service.checkSignIn("f29").collect { entry = it } }
        waitUntil("the sign-in entry") { entry != null }
        // Both the entry's show flag and the manager's red dot must be on before signing in.
        assertTrue(entry!!.show && SignInManager.instance.state.value.showRedDot)
        service.signIn()
        assertFalse(SignInManager.instance.state.value.showRedDot)
        // SignInManager is a single instance, so its state is reset for the tests that follow.
        SignInManager.instance.reset()
    }

    @Test
    fun theNewVersionIsDownloadedCheckedAndHandedToTheInstaller() {
        val apk = "evrotix 9.9.9".toByteArray()
        backend.oss.objects["apk/evrotix-j12.apk"] = apk
        backend.version["versionCode"] = 9999999
        backend.version["downloadUrl"] = backend.oss.url() + "/apk/evrotix-j12.apk"
        // The expected md5 is the lowercase hex of the digest, two digits per byte through %02x,
        // so a byte 0x0a becomes "0a".
        backend.version["md5"] = java.security.MessageDigest.getInstance("MD5").digest(apk).joinToString("") { "%02x".format(it) }
        try {
            val about = open("/about/go/evrotix")
            waitUntil("the new version") { "有新版本" in screenTexts(about) }
            tap(about, ProfileIdRes.footer_layout)
            // Advances the main looper's clock by 500 ms so delayed tasks up to then run before
            // the dialog's button is searched.
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(500))
            tapDialogButton("下载升级")
            var installer: android.content.Intent? = null
            waitUntil("the installer") {
                // nextStartedActivity hands out each started intent once and gives null when none
                // is waiting, so the last found intent is kept instead of being lost on a later
                // empty poll.
                installer = shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).nextStartedActivity ?: installer
                installer?.type == "application/vnd.android.package-archive"
            }
            // The installer's data must point at the file named as the download's last path part.
            assertTrue(installer!!.data.toString(), installer!!.data.toString().endsWith("evrotix-j12.apk"))
        } finally {
            backend.version["versionCode"] = 0
            backend.version["downloadUrl"] = ""
            backend.version.remove("md5")
            ReflectionHelpers.setStaticField(UpgradeService::class.java, "currentVersion", null)
        }
    }

    @Test
    fun aDownloadWithAnotherMd5CanBeRetried() {
        // The uploaded bytes are the same as in the previous test, but the md5 given for them is a
        // different value.
        backend.oss.objects["apk/evrotix-j12-bad.apk"] = "evrotix 9.9.9".toByteArray()
        backend.version["versionCode"] = 9999999
        backend.version["downloadUrl"] = backend.oss.url() + "/apk/evrotix-j12-bad.apk"
        backend.version["md5"] = "0".repeat(32)
        try {
            val about = open("/about/go/evrotix")
            waitUntil("the new version") { "有新版本" in screenTexts(about) }
            tap(about, ProfileIdRes.footer_layout)
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(500))
            tapDialogButton("下载升级")
            val dialog = ShadowDialog.getLatestDialog().window!!.decorView
            waitUntil("the retry button") { "重试" in texts(dialog) }
            // The download is expected to end in a retry state whose button can be tapped again.
            assertTrue(find(dialog, "重试").isEnabled)
        } finally {
            backend.version["versionCode"] = 0
            backend.version["downloadUrl"] = ""
            backend.version.remove("md5")
            ReflectionHelpers.setStaticField(UpgradeService::class.java, "currentVersion", null)
        }
    }

    @Test
    fun aDebugBuildSwitchesTheNetworkEnvironmentAndRelaunches() {
        val app = org.robolectric.RuntimeEnvironment.getApplication()
        signIn("15000000050")
        // Must be set before the main screen opens, so the 我的 tab builds with the item.
        AppConfig.debug = true // a debug build shows the 网络环境 item
        val exits = mutableListOf<Int>()
        // The host ends the process after the relaunch (System.exit): refused here, so the test's JVM goes on.
        System.setSecurityManager(object : SecurityManager() {
            // Every permission check other than exit is let through so the rest of the test runs
            // normally.
            override fun checkPermission(perm: java.security.Permission) {}
            // Records the exit status and throws, so the call to end the process never returns
            // into the host code and the test can check its effects.
            override fun checkExit(status: Int) { exits.add(status); throw SecurityException("the host ends the process") }
        })
        try {
            val main = open("/main/go/main") as MainActivity
            tapText(main, "我的")
            waitUntil("the debug item") { "网络环境" in screenTexts(main) }
            tapText(main, "网络环境")
            val dialog = ShadowDialog.getLatestDialog().window!!.decorView
            // Measures and lays out the dialog at 1080 wide and up to 1920 high so its content has
            // sizes before its texts are read.
            dialog.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST))
            dialog.layout(0, 0, 1080, dialog.measuredHeight)
            assertTrue(texts(dialog).toString(), "开发环境：http://api-dev.service.example/" in texts(dialog))
            generateSequence(find(dialog, "开发环境：http://api-dev.service.example/")) { it.parent as? View }.first { it.isClickable }.performClick()
            waitUntil("the relaunch") { exits.isNotEmpty() }
            assertEquals("debug", com.blankj.utilcode.util.SPUtils.getInstance().getString("current_network_config"))
            // After choosing the development entry the network module reports host type 1,
            // matching the "debug" value saved just above.
            assertEquals(1, com.belberio.lib.network.getHostType(app))
            assertFalse(loginService.isLogin())
            val relaunch = shadowOf(app).nextStartedActivity
            assertEquals(com.belberio.evrotix.SplashActivity::class.java.name, relaunch.component!!.className)
            // FLAG_ACTIVITY_CLEAR_TASK must be among the relaunch intent's flags, tested with a
            // bitwise and.
            assertTrue(relaunch.flags and android.content.Intent.FLAG_ACTIVITY_CLEAR_TASK != 0)
            assertTrue(org.robolectric.shadows.ShadowProcess.wasKilled(android.os.Process.myPid()))
        } finally {
            // Removes the exit guard so later tests in the same JVM can exit normally.
            System.setSecurityManager(null)
            AppConfig.debug = false
            // utilcode's SPUtils keeps its preferences for the JVM's later tests: back to the default environment
            com.belberio.lib.common.network.NetworkConfig.saveNetworkConfig("public")
        }
    }

    /** Signs in the owner of a house in community f<last two digits> whose own face key (customer c<..>) is not taken yet, and opens the face-key page. */
    private fun faceKeyPage(mobile: String, name: String): Pair<Activity, String> {
        val app = org.robolectric.RuntimeEnvironment.getApplication()
        com.belberio.lib.oss.OssService.instance = null // a new process: the OSS client is set up on the first upload
        // Runs the app's OSS set-up on the application, as process start would.
        com.belberio.evrotix.init.module.OssInitModule().onCreate(app)
        // Grants camera and storage so the photo choice is not stopped by a permission request.
        shadowOf(app).grantPermissions(android.Manifest.permission.CAMERA, android.Manifest.permission.READ_EXTERNAL_STORAGE, android.Manifest.permission.WRITE_EXTERNAL_STORAGE)
        val account = backend.login.addAccount("+86", mobile, null)
        // The community and customer ids come from the mobile's last two digits: "15000000051"
        // gives community "f51" and customer "c51".
        val houseId = backend.login.addHouse(account, "f" + mobile.takeLast(2), "五一期", "51-5101", "0", "2")["authHouseId"] as String
        backend.profile.faceKeys[houseId] = mapOf("mineInfo" to mapOf("customerId" to "c" + mobile.takeLast(2), "customerName" to name, "imageUploaded" to 0, "phone" to mobile))
        signIn(mobile)
        // Waits for that exact community, since a current community left from another account
        // would not match.
        waitUntil("the current community") { loginService.getCurrCommunity()?.communityId == "f" + mobile.takeLast(2) }
        val page = open("/profile/go/faceKey")
        waitUntil("my face key") { "$name·$mobile" in screenTexts(page) }
        return page to houseId
    }

    /** Taps the face-key page's button, agrees, picks the photo from the album and returns the upload page. */
    private fun pickFacePhoto(page: Activity, button: Int, photo: java.io.File): Activity {
        val app = org.robolectric.RuntimeEnvironment.getApplication()
        // The upload button first opens the face-key agreement page.
        tap(page, button)
        val agreement = AppStart.follow(null)
        tap(agreement, ProfileIdRes.btn_web_message)
        // Robolectric does not pass results between activities, so the agreement's result is
        // handed to the face-key page by hand for the intent it started for a result.
        shadowOf(page).receiveResult(shadowOf(page).nextStartedActivityForResult.intent, Activity.RESULT_OK, shadowOf(agreement).resultIntent)
        shadowOf(Looper.getMainLooper()).idle()
        ReflectionHelpers.setStaticField(com.luck.picture.lib.utils.DoubleUtils::class.java, "lastClickTime", 0L)
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(500)) // the app's click guard after the agreement's tap
        tapDialogButton("从手机相册选择")
        assertEquals(com.luck.picture.lib.basic.PictureSelectorSupporterActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)
        // Writes 4096 bytes where each byte is its index mod 97, so byte 100 is 3, giving a file
        // of known size.
        photo.writeBytes(ByteArray(4096) { (it % 97).toByte() })
        // Calls the picture selector's result listener directly with a LocalMedia for the file, in
        // place of picking it in the selector activity.
        com.luck.picture.lib.config.SelectorProviders.getInstance().selectorConfig.onResultCallListener
            .onResult(arrayListOf(com.luck.picture.lib.entity.LocalMedia.generateLocalMedia(app, photo.absolutePath)))
        // The chosen photo leads to the upload page, which is returned for the caller to fill and
        // submit.
        return AppStart.follow(null)
    }

    @Test
    fun aFacePhotoFromTheAlbumIsUploadedToOss() {
        val (page, houseId) = faceKeyPage("15000000051", "李五一")
        val photo = java.io.File(org.robolectric.RuntimeEnvironment.getApplication().cacheDir, "IMG_0051.jpg")
        val upload = pickFacePhoto(page, ProfileIdRes.face_host_upload, photo)
        tap(upload, ProfileIdRes.primary_button)
        waitUntil("the upload") { upload.isFinishing }
        @Suppress("UNCHECKED_CAST") val mine = backend.profile.faceKeys[houseId]!!["mineInfo"] as Map<String, Any>
        assertEquals(1, mine["imageUploaded"])
        // Exactly one OSS object's key must end with "/" plus the stored imageFileId, and its size
        // must equal the photo's 4096 bytes.
        assertEquals(photo.length().toInt(), backend.oss.objects.entries.single { it.key.endsWith("/" + mine["imageFileId"]) }.value.size)
    }

    @Test
    fun aFamilyMemberWithoutAPhoneGetsAFaceKey() {
        val (page, houseId) = faceKeyPage("15000000053", "李五三")
        val upload = pickFacePhoto(page, ProfileIdRes.face_help_upload, java.io.File(org.robolectric.RuntimeEnvironment.getApplication().cacheDir, "IMG_0053.jpg"))
        type(upload, ProfileIdRes.search_input, "李小五")
        upload.findViewById<View>(ProfileIdRes.radio_three)!!.performClick()
        tap(upload, ProfileIdRes.primary_button)
        waitUntil("the upload") { upload.isFinishing }
        // Hands RESULT_OK with no data back to the face-key page, which then shows the new member.
        shadowOf(page).receiveResult(shadowOf(page).nextStartedActivityForResult.intent, Activity.RESULT_OK, null)
        waitUntil("the member's face key") { "李小五" in screenTexts(page) }
        // single requires the house to have exactly one family member after the upload.
        @Suppress("UNCHECKED_CAST") val member = (backend.profile.faceKeys[houseId]!!["members"] as List<Map<String, Any>>).single()
        assertTrue(screenTexts(page).toString(), "已录入" in screenTexts(page) && backend.oss.objects.keys.any { it.endsWith("/" + member["imageFileId"]) })
    }

    @Test
    fun theFaceKeyPageWithoutAHouseShowsOnlyTheWayToAuthenticateOne() {
        signIn("15000000054")
        val shown = AppStart.visibleTexts(open("/profile/go/faceKey"))
        assertTrue(shown.toString(), shown.containsAll(listOf("当前项目下暂无房屋", "去认证房屋")) && "帮家人录入" !in shown)
    }

    @Test
    fun aboutCopiesTheVersionInfoWithTheAgreedPolicyVersion() {
        com.blankj.utilcode.util.SPUtils.getInstance().put("privacyVersion", 7L) // the policy version the home tab stores once agreed to
        try {
            val about = open("/about/go/evrotix")
            tap(about, ProfileIdRes.note_text)
            // The copied text shown on the page must carry the stored policy version 7 as "协议版本:
            // 7".
            assertTrue(screenTexts(about).toString(), screenTexts(about).any { "协议版本: 7" in it })
        } finally {
            com.blankj.utilcode.util.SPUtils.getInstance().remove("privacyVersion")
        }
    }
}
