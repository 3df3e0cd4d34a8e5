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
import android.bluetooth.BluetoothManager
import org.junit.After
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The door page /door_open/go/main (D1-D3): its doors, QR pass, elevator, notice and order, against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class DoorPageTest {

    companion object {
        @BeforeClass @JvmStatic fun start() = LoginTestSupport.start()
    }

    @After fun reset() = LoginTestSupport.reset()

    /** A resident of the test's own community with two remote doors and one behind a Bluetooth reader. */
    private fun resident(mobile: String, community: String) {
        val account = backend.login.addAccount("+86", mobile, null)
        backend.login.addHouse(account, community, "一期", "1-101", "0", "2")
        backend.doors.addDoor(community, "d1", "东门", 1, null, "小区大门")
        backend.doors.addDoor(community, "d2", "西门", 1, null, "小区大门")
        backend.doors.addDoor(community, "d3", "单元门", 2, "MIXC_0003", "单元")
        signIn(mobile)
        // A resident's phone: Bluetooth on and allowed (the page looks for nearby doors at once).
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT)
        shadowOf(app.getSystemService(BluetoothManager::class.java)!!.adapter).setEnabled(true)
        waitUntil("the current community") { LoginTestSupport.loginService.getCurrCommunity()?.communityId == community }
    }

    /** The list item (a direct child of a RecyclerView) that shows this text. */
    private fun row(view: View): View {
        var v = view
        while (v.parent !is RecyclerView) v = v.parent as View
        return v
    }

    @Test
    fun theDoorPageListsTheDoorsAndOpensOneRemotely() {
        resident("13200000001", "d12a")
        val root = open("/door_open/go/main", "page_from" to "short_cut").window.decorView as ViewGroup
        waitUntil("the door tiles") { texts(root).containsAll(listOf("一期", "东门", "西门", "单元门")) }

        row(find(root, "西门")).performClick()

        waitUntil("the remote open") { backend.doors.opened.contains("d12a/d2") }
    }
}
