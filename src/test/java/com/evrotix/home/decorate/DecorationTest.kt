/*
 * Checks the decoration application list, the apply button's community gate and draft submission
 * under Robolectric. owner signs in the owner of house 5-502 in 丹枫苑 (d1) and waits for d1 to
 * become current. Each test then adds applications through backend.visitors and reads the results
 * back from that backend or from the opened screens. Applying depends on d1 being in
 * decorationCommunities, so the list is opened a second time after d1 is added.
 */
package com.evrotix.home.decorate

import android.os.Looper
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.WhichButton
import com.afollestad.materialdialogs.actions.getActionButton
import com.belberio.evrotix.AppStart
import com.evrotix.login.LoginTestSupport
import com.evrotix.login.LoginTestSupport.backend
import com.evrotix.login.LoginTestSupport.find
import com.evrotix.login.LoginTestSupport.lastToast
import com.evrotix.login.LoginTestSupport.loginService
import com.evrotix.login.LoginTestSupport.open
import com.evrotix.login.LoginTestSupport.signIn
import com.evrotix.login.LoginTestSupport.texts
import com.evrotix.login.LoginTestSupport.waitUntil
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.time.Duration

/** The resident's decoration applications, applying, and submitting a draft from its detail. */
@RunWith(RobolectricTestRunner::class)
class DecorationTest {

    companion object {
        /**
         * Runs once before any test of the class, ahead of the backend and helpers used below.
         */
        @BeforeClass @JvmStatic fun start() = LoginTestSupport.start()
    }

    /**
     * Runs after every test, so applications added by one test do not show in the next.
     */
    @After fun reset() = LoginTestSupport.reset()

    /**
     * The backend keys decorations by the full number with +86, while signIn takes the bare
     * number.
     */
    private val user = "+8613700000031"

    private fun owner() {
        val account = backend.login.addAccount("+86", "13700000031", null)
        backend.login.addHouse(account, "d1", "丹枫苑", "5-502", "0", "2")
        signIn("13700000031")
        waitUntil("the current community") { loginService.getCurrCommunity()?.communityId == "d1" }
    }

    private fun shown(view: View, text: String) = texts(view).any { it.contains(text) }

    @Test
    fun theListShowsTheApplicationsAndApplyingNeedsTheCommunityOpen() {
        owner()
        // One application per status; 草稿 and 审核中 are the labels the list is expected to show.
        backend.visitors.addDecoration(user, "d1", "DRAFT", "草稿")
        backend.visitors.addDecoration(user, "d1", "AUDITING", "审核中")
        val list = open("/home/go/decorate/list")
        waitUntil("both applications") { shown(list.window.decorView, "草稿") && shown(list.window.decorView, "审核中") }

        find(list.window.decorView, "申请装修").performClick()
        // Advances the main looper one second before the toast is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertTrue(lastToast(), lastToast().contains("小区尚未开通本功能"))

        // The list is opened again after d1 is enabled, so that it loads with the new state.
        backend.visitors.decorationCommunities.add("d1")
        val again = open("/home/go/decorate/list")
        waitUntil("the list") { shown(again.window.decorView, "草稿") }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        find(again.window.decorView, "申请装修").performClick()
        val form = AppStart.follow(null)
        // The apply form is recognised by the decorate.html?action=apply text; the full text list
        // is the failure message.
        assertTrue(texts(form.window.decorView).toString(), AppStart.visibleTexts(form).any { it.contains("decorate.html?action=apply") })
    }

    @Test
    fun aDraftIsSubmittedFromItsDetail() {
        owner()
        // addDecoration returns the backend's map for the draft, so the status change is read from
        // it below.
        val draft = backend.visitors.addDecoration(user, "d1", "DRAFT", "草稿")
        val detail = open("/home/go/decorate/detail", "id" to draft["id"] as String)
        // The detail shows the community and the house together as one string.
        waitUntil("the draft's detail") { shown(detail.window.decorView, "丹枫苑 5-502") }

        find(detail.window.decorView, "提交申请").performClick()
        // Idles so the MaterialDialog is up before its positive button is pressed.
        shadowOf(Looper.getMainLooper()).idle()
        (ShadowDialog.getLatestDialog() as MaterialDialog).getActionButton(WhichButton.POSITIVE).performClick()
        waitUntil("the draft submitted") { draft["status"] == "AUDITING" }
        // A successful submission also closes the detail screen.
        waitUntil("the detail closed") { detail.isFinishing }
    }
}
