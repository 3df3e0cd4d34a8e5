/*
 * Drives the door page under Robolectric: door tiles and remote opening, the QR pass, the elevator
 * list, the notice before nearby opening, switching communities, the pinned shortcut and drag
 * sorting. resident adds an account, one or two houses and three doors, then grants Bluetooth scan
 * and connect and turns the adapter on before waiting for the community. page adds opening the
 * route and waiting until all three tiles show. Outcomes are polled from backend.doors, DoorReader
 * and toasts, and reset clears DoorReader.readers before the shared reset.
 */
package com.evrotix.home.openDoor

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.evrotix.login.LoginTestSupport
import com.evrotix.login.LoginTestSupport.backend
import com.evrotix.login.LoginTestSupport.find
import com.evrotix.login.LoginTestSupport.open
import com.evrotix.login.LoginTestSupport.signIn
import com.evrotix.login.LoginTestSupport.texts
import com.evrotix.login.LoginTestSupport.waitUntil
import android.Manifest
import android.app.Activity
import android.bluetooth.BluetoothManager
import android.graphics.drawable.BitmapDrawable
import android.os.Looper
import android.widget.ImageView
import androidx.activity.ComponentActivity
import androidx.core.content.pm.ShortcutManagerCompat
import androidx.lifecycle.ViewModelProvider
import androidx.test.platform.app.InstrumentationRegistry
import backend.DoorReader
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.WhichButton
import com.afollestad.materialdialogs.actions.getActionButton
import com.belberio.evrotix.AppStart
import com.belberio.evrotix.R
import com.evrotix.login.LoginTestSupport.lastDialog
import com.evrotix.login.LoginTestSupport.lastToast
import com.evrotix.login.LoginTestSupport.tap
import com.google.zxing.BinaryBitmap
import com.google.zxing.MultiFormatReader
import com.google.zxing.RGBLuminanceSource
import com.google.zxing.common.HybridBinarizer
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.robolectric.shadows.ShadowDialog
import org.junit.After
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The door page /door_open/go/main: its doors, QR pass, elevator, notice and order, against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class DoorPageTest {

    companion object {
        /**
         * Runs once before any test of the class, ahead of the backend and helpers used below.
         */
        @BeforeClass @JvmStatic fun start() = LoginTestSupport.start()
    }

    @After fun reset() {
        // Readers placed by one test would otherwise still answer in the next.
        DoorReader.readers.clear()
        LoginTestSupport.reset()
    }

    /** A resident of the test's own community with two remote doors and one behind a Bluetooth reader. */
    private fun resident(mobile: String, community: String, other: String? = null) {
        val account = backend.login.addAccount("+86", mobile, null)
        backend.login.addHouse(account, community, "一期", "1-101", "0", "2")
        if (other != null) backend.login.addHouse(account, other, "二期", "2-202", "0", "2")
        // d1 and d2 have type 1 and no reader id; d3 has type 2 and is tied to MIXC_0003, the
        // reader the notice test places.
        backend.doors.addDoor(community, "d1", "东门", 1, null, "小区大门")
        backend.doors.addDoor(community, "d2", "西门", 1, null, "小区大门")
        backend.doors.addDoor(community, "d3", "单元门", 2, "MIXC_0003", "单元")
        signIn(mobile)
        // A resident's phone: Bluetooth on and allowed (the page looks for nearby doors at once).
        val app = RuntimeEnvironment.getApplication()
        // Grants both Bluetooth permissions up front, so the nearby search that starts when the
        // page opens is not stopped by a permission prompt.
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT)
        shadowOf(app.getSystemService(BluetoothManager::class.java)!!.adapter).setEnabled(true)
        waitUntil("the current community") { LoginTestSupport.loginService.getCurrCommunity()?.communityId == community }
    }

    /** The list item (a direct child of a RecyclerView) that shows this text. */
    private fun row(view: View): View {
        var v = view
        // Climbs until the parent is a RecyclerView; if the text is not inside one, the cast fails
        // at the root, whose parent is not a View.
        while (v.parent !is RecyclerView) v = v.parent as View
        return v
    }

    @Test
    fun theDoorPageListsTheDoorsAndOpensOneRemotely() {
        resident("13200000001", "d12a")
        // page_from "short_cut" is the extra the pinned shortcut carries, as the shortcut test
        // asserts.
        val root = open("/door_open/go/main", "page_from" to "short_cut").window.decorView as ViewGroup
        waitUntil("the door tiles") { texts(root).containsAll(listOf("一期", "东门", "西门", "单元门")) }
        assertFalse(texts(root).contains("EvroTix"))

        row(find(root, "西门")).performClick()

        // opened records community/device, so "d12a/d2" is 西门.
        waitUntil("the remote open") { backend.doors.opened.contains("d12a/d2") }
    }

    @Test
    fun aDoorOfBothKindsOpenedRemotelyWithBluetoothOffSaysSo() {
        resident("13200000008", "d12i")
        // 南门 has type 3 and a reader id, so it can be opened both remotely and by reader.
        backend.doors.addDoor("d12i", "d4", "南门", 3, "MIXC_0004", "小区大门")
        // Bluetooth is turned off after resident turned it on, so only the remote path can open
        // 南门.
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(BluetoothManager::class.java)!!.adapter).setEnabled(false)
        val root = open("/door_open/go/main").window.decorView as ViewGroup
        waitUntil("the door tiles") { texts(root).contains("南门") }

        row(find(root, "南门")).performClick()

        waitUntil("the remote open") { backend.doors.opened.contains("d12i/d4") }
        waitUntil("the success") { lastToast().contains("开门成功") }
    }

    /** The door page of a resident of the community, once its doors show. */
    private fun page(mobile: String, community: String, other: String? = null): Activity {
        resident(mobile, community, other)
        val page = open("/door_open/go/main")
        waitUntil("the door tiles") { texts(page.window.decorView).containsAll(listOf("东门", "西门", "单元门")) }
        return page
    }

    @Test
    fun theQrPassShowsTheStandInsPassWithItsCountdown() {
        val page = page("13200000002", "d12b")
        tap(page, R.id.btnToggleQrcode)
        // Advances 1.5 simulated seconds so the pass can be fetched and drawn.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500))

        waitUntil("the pass") { (page.findViewById<ImageView>(R.id.image_banner)!!.drawable as? BitmapDrawable)?.bitmap != null }
        val bitmap = (page.findViewById<ImageView>(R.id.image_banner)!!.drawable as BitmapDrawable).bitmap
        val pixels = IntArray(bitmap.width * bitmap.height).also { bitmap.getPixels(it, 0, bitmap.width, 0, 0, bitmap.width, bitmap.height) }
        // The bitmap's pixels are decoded with ZXing to read the pass text back.
        val pass = MultiFormatReader().decode(BinaryBitmap(HybridBinarizer(RGBLuminanceSource(bitmap.width, bitmap.height, pixels)))).text
        // The pass text starts with "PASS:" followed by the community id.
        assertTrue(pass, pass.startsWith("PASS:d12b:"))
        // The countdown first reads 0:59; after one simulated second it must read 0:58.
        waitUntil("the countdown") { texts(page.window.decorView).contains("0:59") }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        waitUntil("the countdown going") { texts(page.window.decorView).contains("0:58") }
    }

    @Test
    fun aFloorIsReleasedFromTheElevatorList() {
        // One floor, f3, for d12c, added before sign-in so the page loads it.
        backend.doors.floors["d12c"] = mutableListOf<Map<String, Any>>(mapOf("floorId" to "f3", "floorName" to "3层", "buildingUnitPathName" to "1栋1单元"))
        val page = page("13200000003", "d12c")

        row(find(page.window.decorView, "3层")).performClick()

        // released records community/floor, so "d12c/f3" is 3层.
        waitUntil("the release") { backend.doors.released.contains("d12c/f3") }
        waitUntil("the answer") { lastToast().contains("3层电梯权限已释放") }
    }

    @Test
    fun theElevatorListShowsAtFirstAndItsButtonFoldsIt() {
        backend.doors.floors["d12j"] = mutableListOf<Map<String, Any>>(mapOf("floorId" to "f3", "floorName" to "3层", "buildingUnitPathName" to "1栋1单元"))
        val page = page("13200000009", "d12j")
        val list = page.findViewById<View>(R.id.recyclerViewElevator)!!
        // The elevator list starts expanded, with the button reading 收起.
        assertEquals(View.VISIBLE, list.visibility)
        assertEquals("收起", page.findViewById<android.widget.Button>(R.id.btnToggleElevator)!!.text.toString())

        tap(page, R.id.btnToggleElevator)

        // Checked straight after the tap, with no waiting: the list is hidden and the button reads
        // 展开.
        assertEquals(View.GONE, list.visibility)
        assertEquals("展开", page.findViewById<android.widget.Button>(R.id.btnToggleElevator)!!.text.toString())
    }

    @Test
    fun theNoticeShowsFirstAndNearbyOpeningWaitsForIt() {
        // The notice is added before sign-in so it is there when the page opens.
        backend.doors.notices["d12d"] = mapOf("id" to "n1", "title" to "门禁升级", "message" to "东门今晚停用")
        resident("13200000004", "d12d")
        val door = backend.doors.doors["d12d"]!!.first { it["deviceId"] == "d3" }
        // Places reader MIXC_0003 at this address with d3's own bluetoothKey and deviceCode from
        // the backend.
        DoorReader.place(RuntimeEnvironment.getApplication(), "MIXC_0003", "00:11:22:33:44:66", door["bluetoothKey"] as String, door["deviceCode"] as String)
        open("/door_open/go/main")

        waitUntil("the notice") { lastDialog().containsAll(listOf("门禁升级", "东门今晚停用")) }
        // While the notice is up, the nearby reader has not been opened.
        assertEquals(0, DoorReader.opened("00:11:22:33:44:66"))
        (ShadowDialog.getLatestDialog() as MaterialDialog).getActionButton(WhichButton.POSITIVE).performClick()

        // Accepting the notice lets the nearby opening go ahead, exactly once.
        waitUntil("the nearby door opened") { DoorReader.opened("00:11:22:33:44:66") == 1 }
    }

    @Test
    fun switchingCommunityShowsTheOtherCommunitysDoors() {
        // 北门 belongs to d12f, the resident's second community.
        backend.doors.addDoor("d12f", "d9", "北门", 1, null, "小区大门")
        val page = page("13200000005", "d12e", "d12f")
        tap(page, R.id.tvCommunitySwitch)

        waitUntil("the communities") { lastDialog().containsAll(listOf("一期", "二期")) }
        // Picks the 二期 row, the house in d12f, in the switch dialog.
        row(find(ShadowDialog.getLatestDialog().window!!.decorView, "二期")).performClick()

        // Only d12f's 北门 must show, and d12e's 东门 must be gone.
        waitUntil("the other community's doors") { texts(page.window.decorView).contains("北门") && !texts(page.window.decorView).contains("东门") }
    }

    @Test
    fun thePinnedShortcutOpensTheDoorPage() {
        val page = page("13200000006", "d12g")
        shadowOf(page).clickMenuItem(R.id.menu_create_shortcut)
        // The user comes back from the launcher's pin dialog.
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(page)
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(page)
        // Advances one second so the confirmation toast is posted.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        waitUntil("the pin confirmed") { lastToast().contains("快捷方式创建成功") }

        // single() requires exactly one pinned shortcut.
        val shortcut = ShortcutManagerCompat.getShortcuts(page, ShortcutManagerCompat.FLAG_MATCH_PINNED).single()
        assertEquals("short_cut", shortcut.intent.getStringExtra("page_from"))
        // Starts the shortcut's own intent, as the launcher would.
        val again = AppStart.follow(shortcut.intent)
        waitUntil("the doors from the shortcut") { texts(again.window.decorView).contains("东门") }
    }

    @Test
    fun draggingADoorInSortModeSavesTheNewOrder() {
        val page = page("13200000007", "d12h")
        tap(page, R.id.tvSortMode)
        // The view model from the activity's own ViewModelProvider, so it is the instance the page
        // uses.
        val model = ViewModelProvider(page as ComponentActivity)[DoorOpenViewModel::class.java]
        val list = page.findViewById<RecyclerView>(R.id.deviceRecyclerView)!!
        // Waits until the drag adapter is attached and a holder is bound at position 1.
        waitUntil("the drag list") { list.adapter === model.getDragAdapter() && list.findViewHolderForAdapterPosition(1) != null }

        // What the list's ItemTouchHelper does when the first door is dragged onto the second.
        val (first, second) = list.findViewHolderForAdapterPosition(0)!! to list.findViewHolderForAdapterPosition(1)!!
        val drag = model.getDragAdapter().draggableModule.itemTouchHelperCallback
        // onMove must accept the move; onMoved then applies it from position 0 to position 1.
        assertTrue(drag.onMove(list, first, second))
        drag.onMoved(list, first, 0, second, 1, 0, 0)
        // Leaving sort mode saves the new order.
        tap(page, R.id.tvSortMode)

        // d1 and d2 swap places while d3 stays last.
        waitUntil("the new order") { backend.doors.doors["d12h"]!!.map { it["deviceId"] } == listOf("d2", "d1", "d3") }
    }
}
