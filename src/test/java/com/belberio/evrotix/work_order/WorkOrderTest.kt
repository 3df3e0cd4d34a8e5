/*
 * Exercises the work-order screens, from lists and create forms to details, rating and charge
 * pages, through their routes in Robolectric and checks what the backend's work-order store
 * recorded. signIn runs before every test with one account and a house in community "c16"; reset
 * afterwards clears app state together with the backend's orders and accounts, so every test
 * starts with no orders and the same mobile can be registered again. Orders a test needs
 * beforehand are made through the app's own WorkOrderApi by order(), and pages opened by taps are
 * picked up with AppStart.follow. Where a list has to hold real rows, the test measures and lays
 * it out itself.
 */
package com.belberio.evrotix.work_order

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.media.MediaRecorder
import android.os.Looper
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.workorder.api.WorkOrderApi
import com.alibaba.android.arouter.launcher.ARouter
import com.belberio.evrotix.init.module.OssInitModule
import com.belberio.evrotix.work_order.bean.CreateWorkOrder
import com.belberio.evrotix.work_order.bean.CreateWorkOrderFormData
import com.belberio.lib.common.view.audioRecord.manager.AudioRecordManager
import com.belberio.lib.common.view.audioRecord.view.MixcAudioManageView
import com.belberio.lib.oss.OssService
import com.evrotix.login.LoginTestSupport
import com.evrotix.login.LoginTestSupport.backend
import com.google.gson.JsonObject
import com.luck.picture.lib.config.SelectorProviders
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.utils.DoubleUtils
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.util.ReflectionHelpers
import ui.view.ClickDebouncer
import java.io.File
import java.time.Duration

/** The work-order screens, opened by their routes as the app's callers open them, against the stand-in. */
@RunWith(RobolectricTestRunner::class)
class WorkOrderTest {

    companion object {
        @BeforeClass @JvmStatic fun start() = LoginTestSupport.start()
    }

    @Before fun signIn() {
        ReflectionHelpers.setStaticField(ClickDebouncer::class.java, "enabled", true) // a new process: no tap pending
        val account = backend.login.addAccount("+86", "13700000016", null)
        backend.login.addHouse(account, "c16", "十六期", "16-1601", "0", "2")
        LoginTestSupport.signIn("13700000016")
        // Sign-in loads the houses asynchronously, and the create pages need the current
        // community.
        LoginTestSupport.waitUntil("the community") { LoginTestSupport.loginService.getCurrCommunity() != null }
    }

    @After fun reset() {
        LoginTestSupport.reset()
        // Orders from one test would break the single() lookups of the next.
        backend.workOrders.orders.clear()
        // Clearing accounts lets signIn add the same mobile again in the next test.
        backend.login.accounts.clear()
    }

    /** An order made through the app's own API client, as a create page sends it. */
    private fun order(type: String, desc: String): String = runBlocking {
        val order = CreateWorkOrder("c16", "c16-1", null, CreateWorkOrderFormData(desc, listOf()))
        val api = WorkOrderApi.holder
        (if (type == "report_repair") api.createReportRepair(order) else api.createComplainSuggest(order)).data!!
    }

    /**
     * Most waits use 600 ms; the upload and recording steps pass longer times.
     */
    private fun idle(ms: Long = 600) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

    private fun texts(activity: Activity) = LoginTestSupport.texts(activity.window.decorView)

    @Test
    fun listsOrdersByType() {
        order("report_repair", "厨房漏水")
        order("complain_suggest", "楼道太吵")
        // The type extra picks the list: "work_order" shows repairs only and "feed_back"
        // complaints only.
        val repairs = LoginTestSupport.open("/work_order/go/main", "work_order_type" to "work_order")
        LoginTestSupport.waitUntil("the repair list") { texts(repairs).contains("厨房漏水") }
        assertTrue(texts(repairs).containsAll(listOf("报修报事", "我要报修报事", "处理中")))
        assertFalse(texts(repairs).contains("楼道太吵"))
        val complaints = LoginTestSupport.open("/work_order/go/main", "work_order_type" to "feed_back")
        LoginTestSupport.waitUntil("the complaint list") { texts(complaints).contains("楼道太吵") }
        assertFalse(texts(complaints).contains("厨房漏水"))
    }

    @Test
    fun reportsARepairWithPhotosAndAVoiceNote() {
        val app = RuntimeEnvironment.getApplication()
        OssService.instance = null // a new process: the OSS client is set up on the first upload
        // Runs the module's onCreate again so the upload client is configured for this test's
        // application.
        OssInitModule().onCreate(app)
        // Granting these up front lets the recorder, camera and album open without a permission
        // prompt.
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA,
            Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        val list = LoginTestSupport.open("/work_order/go/main", "work_order_type" to "work_order")
        LoginTestSupport.tap(list, R.id.action_button)
        val form = com.belberio.evrotix.AppStart.follow(null) as CreateWorkOrderActivity
        assertTrue(texts(form).containsAll(listOf("十六期16-1601", "室内报修", "预约时间")))
        // The bar draws the page's title (a collapsing layout's own title would take the toolbar's room).
        assertTrue(LoginTestSupport.find(form.window.decorView, "报修报事").width > 0)
        // Nothing described yet: the form can't be sent.
        assertFalse(form.findViewById<View>(R.id.submitButton)!!.isEnabled)

        // Two photos from the album.
        val grid = form.findViewById<RecyclerView>(R.id.image_list)!!
        // Without a measured and laid-out grid the list has no children, and child 0 is the
        // add-photo cell.
        grid.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST))
        grid.layout(0, 0, 1080, 1920)
        // Resets the picker's double-tap guard, which would otherwise ignore the tap that follows.
        ReflectionHelpers.setStaticField(DoubleUtils::class.java, "lastClickTime", 0L)
        idle(1000)
        grid.getChildAt(0).performClick()
        idle()
        LoginTestSupport.find(ShadowDialog.getLatestDialog().window!!.decorView, "从手机相册选择").performClick()
        idle()
        // The two photos are 2048 bytes each; multiplying by n makes their contents differ.
        val photos = (1..2).map { n -> File(app.cacheDir, "IMG_000$n.jpg").apply { writeBytes(ByteArray(2048) { (it * n).toByte() }) } }
        // The selection is fed straight to the picker's result listener instead of going through
        // the album screen.
        SelectorProviders.getInstance().selectorConfig.onResultCallListener.onResult(ArrayList(photos.map { LocalMedia.generateLocalMedia(app, it.absolutePath) }))
        idle()

        // A voice note.
        val voice = form.findViewById<MixcAudioManageView>(R.id.audioManageView)!!
        val button = voice.findViewById<View>(R.id.recordButton)!!
        button.performClick()
        // The recorder sits in private fields, so both lookups go by reflection.
        val recorder = ReflectionHelpers.getField<MediaRecorder>(ReflectionHelpers.getField<AudioRecordManager>(voice, "audioManager"), "recorder")
        // The recorder writes nothing here, so bytes are put at its output path for the upload to
        // send.
        File(shadowOf(recorder).outputPath).writeBytes(ByteArray(4096) { (it % 251).toByte() })
        // 2.5 seconds pass between starting and stopping the recording.
        idle(2500)
        button.performClick()
        idle()
        // Photos and a voice note enable submitting even before any text is typed.
        assertTrue(form.findViewById<View>(R.id.submitButton)!!.isEnabled)

        LoginTestSupport.type(form, R.id.inputEditText, "卫生间水管漏水")
        LoginTestSupport.tap(form, R.id.submitButton)
        LoginTestSupport.waitUntil("the order") { form.isFinishing }
        val sent = backend.workOrders.orders.single()
        val data = sent["form"] as JsonObject
        assertEquals("卫生间水管漏水", data.get("problemDesc").asString)
        assertEquals(2, data.getAsJsonArray("imgUrls").size())
        photos.forEachIndexed { i, photo ->
            assertEquals(photo.length().toInt(), backend.oss.objects["${OssService.getInstance().bucket}/${data.getAsJsonArray("imgUrls")[i].asString}"]!!.size)
        }
        assertTrue(data.get("audioUrl").asString.endsWith(".mp3"))
        assertEquals(0, data.get("classifyType").asInt)
        assertTrue(data.has("expectServiceTime"))
        assertEquals(201, shadowOf(form).resultCode)
        // The form finishes with result code 201 and passes the created order's id back.
        assertEquals(sent["workOrderId"], shadowOf(form).resultIntent.getStringExtra("workOrderId"))
    }

    /** Opens a create page through the list of its type, as its button does. */
    private fun createPage(type: String): Activity {
        val list = LoginTestSupport.open("/work_order/go/main", "work_order_type" to type)
        LoginTestSupport.tap(list, R.id.action_button)
        return com.belberio.evrotix.AppStart.follow(null)
    }

    @Test
    fun sendsAComplaint() {
        val form = createPage("feed_back") as CreateFeedBackActivity
        form.findViewById<View>(R.id.no_radio)!!.performClick()
        LoginTestSupport.type(form, R.id.input_field, "夜间施工噪音")
        LoginTestSupport.tap(form, R.id.submitButton)
        LoginTestSupport.waitUntil("the complaint") { form.isFinishing }
        val sent = backend.workOrders.orders.single()
        assertEquals("complain_suggest", sent["type"])
        // Choosing no_radio makes the complaint go out with emergencyDegree 3.
        assertEquals(3, (sent["form"] as JsonObject).get("emergencyDegree").asInt)
        assertEquals(201, shadowOf(form).resultCode)
    }

    @Test
    fun asksTheHousekeeper() {
        val form = createPage("house_keeper") as CreateHouseKeeperActivity
        LoginTestSupport.type(form, R.id.input_field, "快递柜在哪里")
        LoginTestSupport.tap(form, R.id.submitButton)
        LoginTestSupport.waitUntil("the question") { form.isFinishing }
        assertEquals("consult", backend.workOrders.orders.single()["type"])
        assertEquals("快递柜在哪里", (backend.workOrders.orders.single()["form"] as JsonObject).get("problemDesc").asString)
    }

    @Test
    fun asksForWarrantyServiceAtAPosition() {
        val form = createPage("quality_assurance") as CreateAfterServiceActivity
        LoginTestSupport.type(form, R.id.input_field, "墙面开裂")
        idle()
        // A repair needs its position first.
        assertFalse(form.findViewById<View>(R.id.submitButton)!!.isEnabled)
        LoginTestSupport.tap(form, R.id.second_action_button)
        val sheet = ShadowDialog.getLatestDialog().window!!.decorView
        // The sheet's lists have no rows until they are measured and laid out; each pick then taps
        // a row by its text.
        fun pick(id: Int, text: String) {
            val list = sheet.findViewById<RecyclerView>(id)!!
            list.measure(View.MeasureSpec.makeMeasureSpec(360, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1200, View.MeasureSpec.AT_MOST))
            list.layout(0, 0, 360, 1200)
            LoginTestSupport.find(list, text).performClick()
            idle()
        }
        pick(R.id.recyclerOne, "户内")
        pick(R.id.recyclerThree, "卫生间")
        sheet.findViewById<View>(R.id.actionButton)!!.performClick()
        idle()
        // The chosen levels are shown joined with " - ".
        assertTrue(texts(form).contains("户内 - 卫生间"))
        LoginTestSupport.tap(form, R.id.submitButton)
        LoginTestSupport.waitUntil("the warranty order") { form.isFinishing }
        val sent = backend.workOrders.orders.single()
        assertEquals("warranty", sent["type"])
        // The id sent is the backend's id for the picked position, not its name.
        assertEquals("p12", (sent["form"] as JsonObject).get("positionId").asString)
    }

    @Test
    fun asksForWarrantyServiceForAParkingPlace() {
        // A parking place in c17, where the user's house is still under review: the page opens for the parking place.
        val account = backend.login.account("13700000016")!!
        // This house's last argument differs from c16's "2"; with it, the page is opened for the
        // parking place instead.
        backend.login.addHouse(account, "c17", "十七期", "17-1702", "0", "1")
        account.parkingPlaces.add(mutableMapOf("parkingPlaceId" to "P17", "parkingPlaceInfo" to "B1-017", "communityId" to "c17",
            "communityName" to "十七期", "authType" to 0, "authStatus" to 2))
        // The parking place is added after sign-in, so the houses are reloaded to pick it up.
        LoginTestSupport.loginService.houseRefresh()
        LoginTestSupport.waitUntil("the parking place") { LoginTestSupport.loginService.getParkingList().isNotEmpty() }
        // assetType 2 with community "c17" opens the form for that community's parking place.
        ARouter.getInstance().build("/work_order/go/after_service/create").withString("community_id", "c17").withInt("assetType", 2).navigation()
        val form = com.belberio.evrotix.AppStart.follow(null) as CreateAfterServiceActivity
        form.findViewById<View>(R.id.second_radio)!!.performClick()
        LoginTestSupport.type(form, R.id.input_field, "车位地面开裂")
        LoginTestSupport.tap(form, R.id.submitButton)
        LoginTestSupport.waitUntil("the warranty order") { form.isFinishing }
        // The order is filed under the parking place's community, not the signed-in house's "c16".
        assertEquals("c17", backend.workOrders.orders.single()["communityId"])
    }

    @Test
    fun showsAnOrdersDetailsAndSteps() {
        val id = order("report_repair", "客厅灯不亮")
        // An order in the Comment task shows as 待评价 with a 去评价 action.
        backend.workOrders.setTask(id, "Comment")
        val details = LoginTestSupport.open("/work_order/go/details", "work_order_id" to id, "work_order_type" to "work_order")
        LoginTestSupport.waitUntil("the details") { texts(details).contains("客厅灯不亮") }
        assertTrue(texts(details).containsAll(listOf("待评价", id, "处理中", "去评价")))
    }

    @Test
    fun ratesAFinishedOrderAndShowsTheNotice() {
        val id = order("report_repair", "门锁坏了")
        backend.workOrders.setTask(id, "Comment")
        // A questionnaire for the order makes the page after rating show its title and content.
        backend.workOrders.questionnaires[id] = mapOf("title" to "满意度调查", "content" to "请为本次服务打分", "jumpUrl" to "https://survey.example/1")
        val details = LoginTestSupport.open("/work_order/go/details", "work_order_id" to id, "work_order_type" to "work_order")
        LoginTestSupport.waitUntil("the details") { texts(details).contains("去评价") }
        LoginTestSupport.tap(details, R.id.confirmButton)
        val comment = com.belberio.evrotix.AppStart.follow(null) as WorkOrderCommentActivity
        val chips = comment.findViewById<RecyclerView>(R.id.recyclerView)!!
        LoginTestSupport.waitUntil("the chips") { chips.adapter!!.itemCount > 0 }
        assertFalse(comment.findViewById<View>(R.id.saveButton)!!.isEnabled)
        // The rating bar draws its stars as ☆ texts; child 3 of their row is the fourth star,
        // which gives commentStar 4.
        LoginTestSupport.find(comment.findViewById(R.id.ratingBar)!!, "☆").let { (it.parent as android.view.ViewGroup).getChildAt(3).performClick() }
        idle()
        assertTrue(texts(comment).contains("好评"))
        // The chips list must be measured and laid out before a chip can be found by its text.
        chips.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST))
        chips.layout(0, 0, 1080, 1920)
        LoginTestSupport.find(chips, "响应快").performClick()
        LoginTestSupport.type(comment, R.id.editText, "师傅很专业")
        LoginTestSupport.tap(comment, R.id.saveButton)
        val notice = com.belberio.evrotix.AppStart.follow(null)
        LoginTestSupport.waitUntil("the questionnaire") { texts(notice).contains("满意度调查") }
        assertTrue(texts(notice).containsAll(listOf("提交成功", "请为本次服务打分")))
        val rated = backend.workOrders.orders.single()["comment"] as JsonObject
        assertEquals(4, rated.get("commentStar").asInt)
        assertEquals("响应快", rated.getAsJsonArray("commentLabels")[0].asString)
        // Rating moves the order's task from Comment to Completed.
        assertEquals("Completed", backend.workOrders.orders.single()["taskKey"])
    }

    @Test
    fun showsAChargeThatStaysUnpaid() {
        val id = order("report_repair", "更换水龙头")
        // A charge of 88 is shown as "￥88.0".
        backend.workOrders.charge(id, "水龙头", 88f)
        val pay = LoginTestSupport.open("/work_order/go/pay", "work_order_id" to id, "community_id" to "c16")
        LoginTestSupport.waitUntil("the charge") { texts(pay).contains("￥88.0") }
        assertTrue(texts(pay).containsAll(listOf("16-1601", "水龙头", "立即支付")))
        LoginTestSupport.tap(pay, R.id.actionButton)
        LoginTestSupport.waitUntil("the pay sheet") { ShadowDialog.getLatestDialog()?.isShowing == true }
        // The billing host is not reached: the charge is not confirmed.
        assertEquals("Paying", backend.workOrders.orders.single()["taskKey"])
    }
}
