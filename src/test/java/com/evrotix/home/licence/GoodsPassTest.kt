/*
 * Tests goods passes: applying on the request screen, using a pass on leaving, the list, and an
 * owner agreeing to a family member's pass. resident gives an account house 3-301 in 金桂苑 (g1) with
 * the given authType and waits for g1 to become current. applyForAFridge picks one fridge,
 * submits, and returns the detail screen that opens. Results are read from backend.visitors.passes
 * and the list activity's adapter; a family member's pass has auditStatus 0, is 2 once the owner
 * agrees, and a pass is 3 once used.
 */
package com.evrotix.home.licence

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.WhichButton
import com.afollestad.materialdialogs.actions.getActionButton
import com.belberio.evrotix.AppStart
import com.belberio.evrotix.R
import com.evrotix.login.LoginTestSupport
import com.evrotix.login.LoginTestSupport.backend
import com.evrotix.login.LoginTestSupport.find
import com.evrotix.login.LoginTestSupport.loginService
import com.evrotix.login.LoginTestSupport.open
import com.evrotix.login.LoginTestSupport.signIn
import com.evrotix.login.LoginTestSupport.tap
import com.evrotix.login.LoginTestSupport.texts
import com.evrotix.login.LoginTestSupport.waitUntil
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.net.HttpURLConnection
import java.net.URL

/** Goods passes applied for on the request screen, used on leaving, listed, and agreed by the house's owner. */
@RunWith(RobolectricTestRunner::class)
class GoodsPassTest {

    companion object {
        /**
         * Runs once before any test of the class, ahead of the backend and helpers used below.
         */
        @BeforeClass @JvmStatic fun start() = LoginTestSupport.start()
    }

    /**
     * Runs after every test, so passes from one test do not fill the next one's list.
     */
    @After fun reset() = LoginTestSupport.reset()

    private fun resident(mobile: String, authType: String) {
        val account = backend.login.addAccount("+86", mobile, null)
        // authType is the fifth argument; the tests pass "1" for the tenant, "0" for the owner and
        // "2" for the family member.
        backend.login.addHouse(account, "g1", "金桂苑", "3-301", authType, "2")
        signIn(mobile)
        waitUntil("the current community") { loginService.getCurrCommunity()?.communityId == "g1" }
    }

    private fun shown(view: View, text: String) = texts(view).any { it.contains(text) }

    /** Applies for a pass for one fridge on the request screen and returns the screen that opens next. */
    private fun applyForAFridge(): android.app.Activity {
        val screen = open("/goods/licence/go/request")
        val submit = find(screen.window.decorView, "生成放行条")
        // The submit button stays disabled until some goods are picked.
        assertFalse("nothing picked yet", submit.isEnabled)
        tap(screen, R.id.label1)
        waitUntil("the appliance rows") { shown(screen.window.decorView, "冰箱") }
        val fridge = find(screen.window.decorView, "冰箱").parent as ViewGroup
        // Child 4 of the fridge's row is the control clicked; check fails if performClick reports
        // that no click listener handled it.
        check(fridge.getChildAt(4).performClick())
        waitUntil("the pass can be made") { submit.isEnabled }
        check(submit.performClick())
        // Idles so the screen started by the submit is queued before follow takes it.
        shadowOf(Looper.getMainLooper()).idle()
        return AppStart.follow(null)
    }

    @Test
    fun aTenantAppliesTwiceLeavesWithOneAndSeesBothListed() {
        resident("13600000011", "1")
        val empty = open("/goods/licence/go/main")
        waitUntil("the empty list") { shown(empty.window.decorView, "暂无放行条") }

        val detail = applyForAFridge() as LicenceDetailActivity
        // The pass records the bare number, without +86, as its username.
        assertEquals("13600000011", backend.visitors.passes.last()["username"])
        waitUntil("the pass's detail") { shown(detail.window.decorView, "状态：待使用") }
        waitUntil("its goods") { shown(detail.window.decorView, "冰箱") }

        tap(detail, R.id.licence_confirm_leave)
        (ShadowDialog.getLatestDialog() as MaterialDialog).getActionButton(WhichButton.POSITIVE).performClick()
        // Confirming the leave sets auditStatus to 3; going through Number lets the value be an
        // Int or a Double.
        waitUntil("the pass used") { (backend.visitors.passes.last()["auditStatus"] as Number).toInt() == 3 }
        // Once used, the page shows 已使用 and hides the confirm-leave button.
        waitUntil("the page showing it used") { shown(detail.window.decorView, "状态：已使用") && !detail.findViewById<View>(R.id.licence_confirm_leave)!!.isShown }

        val second = applyForAFridge() as LicenceDetailActivity
        waitUntil("the second pass's detail") { shown(second.window.decorView, "状态：待使用") }

        val list = open("/goods/licence/go/main") as GoodsLicenceActivity
        waitUntil("both passes listed") { list.viewModel.adapter.data.size == 2 }
        // Both passes are listed, the used one and the pending one, with the house shown as
        // 金桂苑3-301.
        waitUntil("their rows") { shown(list.window.decorView, "已使用") && shown(list.window.decorView, "待使用") && shown(list.window.decorView, "金桂苑3-301") }
    }

    @Test
    fun theOwnerAgreesToAFamilyMembersPass() {
        val family = backend.login.addAccount("+86", "13600000021", null)
        // The family member (authType "2") and the owner (authType "0") share house 3-301.
        backend.login.addHouse(family, "g1", "金桂苑", "3-301", "2", "2")
        resident("13600000022", "0")
        // The family member applies from their phone: two air conditioners.
        val apply = URL(backend.url() + "joy_customer/propertyPass/apply").openConnection() as HttpURLConnection
        apply.requestMethod = "POST"
        apply.doOutput = true
        apply.setRequestProperty("Cookie", "access_token=" + backend.issueToken("+8613600000021"))
        // Two air conditioners, listed under appliance.
        apply.outputStream.write("""{"communityId":"g1","houseId":"g1-1","propertyList":{"appliance":[{"count":2,"name":"空调"}]}}""".toByteArray())
        assertEquals(200, apply.responseCode)
        val pass = backend.visitors.passes.last()
        // A family member's pass starts at 0, waiting for the owner.
        assertEquals(0, (pass["auditStatus"] as Number).toInt())

        val list = open("/goods/licence/go/main") as GoodsLicenceActivity
        // Newest first: the family member's pass heads the list (the house's other passes follow).
        waitUntil("the family member's pass") { list.viewModel.adapter.data.isNotEmpty() }
        // Opens the first row's detail through the view model's navigation.
        list.viewModel.navigateToDetail(list.window.decorView, list.viewModel.adapter.data[0])
        val detail = AppStart.follow(null) as LicenceDetailActivity
        waitUntil("the pass waiting for the owner") { shown(detail.window.decorView, "状态：业主确认中") }

        tap(detail, R.id.licence_agree)
        waitUntil("the pass agreed") { shown(detail.window.decorView, "状态：待使用") }
        // Agreeing sets the pass to 2; pass is the backend's own map, so the change is read from
        // it directly.
        assertEquals(2, (pass["auditStatus"] as Number).toInt())
    }
}
