/*
 * Runs the resident's visitor screens against the backend: the invitation list and deleting in
 * edit mode, the invite form's checks and its blacklist refusal, the area-code sheet with history
 * visitors, adding to the blacklist by hand or by picking, and open-invitation rules. Each test
 * signs in an owner with owner, seeds backend.visitors, and opens screens by ARouter path. Later
 * screens are picked up with AppStart.follow. Results are checked both in the backend's lists and
 * in toasts and screen texts. idle() runs between steps so that menus and dialogs show and the
 * click debounce passes before the next tap.
 */
package com.evrotix.home.visitor

import android.app.Activity
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.EditText
import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.belberio.evrotix.AppStart
import com.belberio.evrotix.R
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.WhichButton
import com.afollestad.materialdialogs.actions.getActionButton
import com.evrotix.home.view.visitor.AddVisitorViewModel
import com.evrotix.login.LoginTestSupport
import com.evrotix.login.LoginTestSupport.backend
import com.evrotix.login.LoginTestSupport.find
import com.evrotix.login.LoginTestSupport.lastToast
import com.evrotix.login.LoginTestSupport.loginService
import com.evrotix.login.LoginTestSupport.open
import com.evrotix.login.LoginTestSupport.signIn
import com.evrotix.login.LoginTestSupport.tap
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

/** Invitations, the blacklist and open-invitation rules of a resident, against the stand-in. */
@RunWith(RobolectricTestRunner::class)
class VisitorTest {

    companion object {
        /**
         * Starts the shared backend once before this class's tests.
         */
        @BeforeClass @JvmStatic fun start() = LoginTestSupport.start()
    }

    /**
     * Returns the JVM to a fresh-process state after each test.
     */
    @After fun reset() = LoginTestSupport.reset()

    /** Signs in an owner of a verified house in a community of their own; returns the house. */
    private fun owner(mobile: String, community: String): Map<String, Any> {
        val account = backend.login.addAccount("+86", mobile, null)
        val house = backend.login.addHouse(account, community, "紫荆苑", "2-201", "0", "2")
        signIn(mobile)
        // The community has to be current before the invite form shows the house name "紫荆苑2-201".
        waitUntil("the current community") { loginService.getCurrCommunity()?.communityId == community }
        return house
    }

    /**
     * A substring over all TextViews under the window.
     */
    private fun shown(activity: Activity, text: String) = texts(activity.window.decorView).any { it.contains(text) }

    /**
     * Advances the main looper 600 ms, past the click debounce, and runs what was posted.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600))

    @Test
    fun invitationsAreListedAndOneIsDeleted() {
        val house = owner("13300000001", "v13a")
        backend.visitors.invite("+8613300000001", house, "张三", "13300000051", "2026-12-20")
        backend.visitors.invite("+8613300000001", house, "李四", "13300000052", "2026-12-21")
        val list = open("/home/go/visitor_invite")
        waitUntil("both invitations") { shown(list, "张三") && shown(list, "李四") }

        idle()
        // clickMenuItem returns false if no menu item handled the id. Edit mode shows a checkbox
        // on each row.
        assertTrue(shadowOf(list).clickMenuItem(R.id.action_edit))
        idle()
        // The row is two parents above the name text, and its cb_select is the checkbox for that
        // invitation.
        val row = find(list.window.decorView, "张三").parent.parent as ViewGroup
        row.findViewById<CheckBox>(R.id.cb_select)!!.performClick()
        idle()
        // Turns a missing "删除" into an AssertionError that lists every text on the screen.
        val delete = runCatching { find(list.window.decorView, "删除") }.getOrElse { throw AssertionError(texts(list.window.decorView).toString()) }
        check(delete.performClick())
        // The backend must drop 张三 and keep 李四, and the list must redraw to match.
        waitUntil("张三's invitation deleted") { backend.visitors.invitations.none { it["userName"] == "张三" } }
        waitUntil("the list without 张三") { !shown(list, "张三") && shown(list, "李四") }
    }

    @Test
    fun aVisitorIsInvitedOnTheFormUnlessBlacklisted() {
        owner("13300000004", "v13d")
        // The entry is scoped by owner ("+86" plus mobile) and community, so only this owner in
        // v13d is refused 13300000055.
        backend.visitors.blacklist.add(mutableMapOf("id" to 1, "user" to "+8613300000004", "communityId" to "v13d", "name" to "赵六", "phoneNumber" to "13300000055"))
        val list = open("/home/go/visitor_invite")
        idle()
        check(find(list.window.decorView, "邀请访客").performClick())
        val form = AppStart.follow(null)
        // The form shows the current house as building name plus room: "紫荆苑" + "2-201".
        assertTrue(shown(form, "紫荆苑2-201"))
        val confirm = form.findViewById<View>(R.id.tv_confirm_invite)!!
        form.findViewById<EditText>(R.id.input_friend_phone)!!.setText("13300000054")
        form.findViewById<CheckBox>(R.id.cb_notice)!!.isChecked = true
        // With a phone and the notice checked but no name, the confirm button stays disabled.
        assertTrue("a name is needed", !confirm.isEnabled)
        form.findViewById<EditText>(R.id.input_friend_name)!!.setText("孙七")
        // Seven digits pass the enabled check but fail on confirm with a phone-number toast.
        form.findViewById<EditText>(R.id.input_friend_phone)!!.setText("1330000")
        tap(form, R.id.tv_confirm_invite)
        assertTrue(lastToast(), lastToast().contains("手机号错误"))

        // A well-formed number that is on the blacklist is refused with a toast, after the backend
        // answers.
        form.findViewById<EditText>(R.id.input_friend_phone)!!.setText("13300000055")
        tap(form, R.id.tv_confirm_invite)
        waitUntil("the blacklisted visitor refused") { lastToast().contains("该访客已被加入黑名单") }
        form.findViewById<EditText>(R.id.input_friend_phone)!!.setText("13300000054")
        tap(form, R.id.tv_confirm_invite)
        // The new invitation is stored with orgId equal to the community id.
        waitUntil("孙七 invited") { backend.visitors.invitations.any { it["userName"] == "孙七" && it["orgId"] == "v13d" } }
        waitUntil("the form closed") { form.isFinishing }
    }

    @Test
    fun aHistoryVisitorsWholeNumberIsFilledAfterAShorterAreaCode() {
        val house = owner("13300000007", "v13g")
        backend.visitors.invite("+8613300000007", house, "周八", "13300000058", "2026-12-24")
        val list = open("/home/go/visitor_invite")
        idle()
        check(find(list.window.decorView, "邀请访客").performClick())
        val form = AppStart.follow(null)
        // The area-code sheet has rows only once the view model's adapter has data, so its row 1
        // exists before the sheet is tapped.
        waitUntil("the area codes") { ViewModelProvider(form as ComponentActivity)[AddVisitorViewModel::class.java].phoneTypeAdapter.data.isNotEmpty() }
        waitUntil("the history visitors") { form.findViewById<View>(R.id.history_friends)!!.visibility == View.VISIBLE }
        // 中国香港 (8 digits) first, then the history visitor, whose mainland number has 11.
        for ((sheet, row) in listOf(R.id.tv_area_code to 1, R.id.history_friends to 0)) {
            // Each pass opens a bottom sheet, clicks the given row of its RecyclerView, and idles
            // so the selection applies.
            tap(form, sheet)
            idle()
            check(ShadowDialog.getLatestDialog().findViewById<RecyclerView>(R.id.recycler_view)!!.findViewHolderForAdapterPosition(row)!!.itemView.performClick())
            idle()
        }
        // Choosing the history visitor after an 8-digit area code still fills all 11 digits of the
        // number.
        assertEquals("13300000058", form.findViewById<EditText>(R.id.input_friend_phone)!!.text.toString())
    }

    @Test
    fun aVisitorAddedByHandIsOnTheBlacklist() {
        owner("13300000002", "v13b")
        val list = open("/home/go/visitor_black_list")
        // "暂无记录" is the empty-list text, so the list has loaded before the add button is pressed.
        waitUntil("the empty blacklist") { shown(list, "暂无记录") }

        // NEGATIVE takes the add-by-hand form.
        val form = addToBlacklist(list, WhichButton.NEGATIVE)
        val submit = form.findViewById<View>(R.id.submitButton)!!
        form.findViewById<EditText>(R.id.inputName)!!.setText("王五")
        // A name alone leaves submit disabled.
        assertTrue("a phone is needed", !submit.isEnabled)
        form.findViewById<EditText>(R.id.inputFriendPhone)!!.setText("12345")
        tap(form, R.id.submitButton)
        assertTrue(lastToast() + texts(form.window.decorView), lastToast().contains("手机号错误"))
        // The bad number must not reach the backend for this community.
        assertTrue(backend.visitors.blacklist.none { it["communityId"] == "v13b" })

        form.findViewById<EditText>(R.id.inputFriendPhone)!!.setText("13300000053")
        tap(form, R.id.submitButton)
        waitUntil("王五 blacklisted") { backend.visitors.blacklist.any { it["name"] == "王五" } }
        waitUntil("the form closed") { form.isFinishing }

        // A freshly opened list must show the new entry from the backend.
        val again = open("/home/go/visitor_black_list")
        waitUntil("王五 listed") { shown(again, "王五") }
    }

    @Test
    fun visitorsPickedFromTheInvitationsAreBlacklisted() {
        val house = owner("13300000006", "v13f")
        backend.visitors.invite("+8613300000006", house, "吴九", "13300000057", "2026-12-23")
        // POSITIVE takes the pick-from-invitations screen.
        val pick = addToBlacklist(open("/home/go/visitor_black_list"), WhichButton.POSITIVE)
        waitUntil("the invitation to pick") { shown(pick, "吴九") && shown(pick, "选择访客") }

        idle()
        (find(pick.window.decorView, "吴九").parent.parent as ViewGroup).findViewById<CheckBox>(R.id.cb_select)!!.performClick()
        idle()
        // Adds the checked invitation's visitor under this community.
        check(find(pick.window.decorView, "加入黑名单").performClick())
        waitUntil("吴九 blacklisted") { backend.visitors.blacklist.any { it["name"] == "吴九" && it["communityId"] == "v13f" } }
        waitUntil("the pick closed") { pick.isFinishing }
    }

    /** The blacklist's add button offers picking from the invitations (positive) or adding by hand (negative). */
    private fun addToBlacklist(list: Activity, choice: WhichButton): Activity {
        idle()
        // The add button opens a dialog offering the two ways.
        check(find(list.window.decorView, "添加黑名单").performClick())
        (ShadowDialog.getLatestDialog() as MaterialDialog).getActionButton(choice).performClick()
        // follow returns the screen the chosen button started.
        return AppStart.follow(null)
    }

    /** The rules' page opens the add-rule form. */
    private fun newRule(): Activity {
        val rules = open("/home/go/visitor_record")
        idle()
        // Opens the add-rule form from the rules' page.
        check(find(rules.window.decorView, "添加开放邀约").performClick())
        return AppStart.follow(null)
    }

    /**
     * Picks the day (today's date by default, or the weekday sheet's first day with its row and button) and the first
     * offered time range of one hour, then submits the form.
     */
    private fun addRule(form: Activity, dayRow: Int = R.id.layoutSecond, dayConfirm: Int = R.id.tv_confirm) {
        tap(form, dayRow)
        idle()
        // The day dialog's confirm id changes with the sheet: tv_confirm for a date, tv_save for
        // weekdays.
        check(ShadowDialog.getLatestDialog().findViewById<View>(dayConfirm)!!.performClick())
        tap(form, R.id.layoutFifth)
        idle()
        // Saves the first offered one-hour range from the time sheet.
        check(ShadowDialog.getLatestDialog().findViewById<View>(R.id.tvSave)!!.performClick())
        idle()
        // Submits through tap, which fails if the submit button is still disabled.
        tap(form, R.id.submitButton)
    }

    @Test
    fun openInvitationRulesAreAddedUnlessTheyOverlapAndListed() {
        owner("13300000003", "v13c")
        val form = newRule()
        addRule(form)
        // The rule is stored with the signed-in community's id.
        waitUntil("the rule made") { backend.visitors.openRules.any { it["communityId"] == "v13c" } }
        waitUntil("the form closed") { form.isFinishing }

        val second = newRule()
        addRule(second)
        // The same day and range as the first rule is refused with a toast, and no second rule is
        // stored.
        waitUntil("the overlap refused") { lastToast().contains("该时段已有开放邀约") }
        assertEquals(1, backend.visitors.openRules.count { it["communityId"] == "v13c" })

        // A weekly rule (the weekday sheet's first day, 周一) does not overlap it: the same form makes it.
        second.findViewById<android.widget.RadioButton>(R.id.radioSecond)!!.isChecked = true
        // The failed form stays open, so the same screen is reused with the weekday row and its
        // save button.
        addRule(second, R.id.layoutFourth, R.id.tv_save)
        // Exactly two rules for v13c: the date rule and the weekly rule.
        waitUntil("the weekly rule made") { backend.visitors.openRules.count { it["communityId"] == "v13c" } == 2 }

        val rules = open("/home/go/visitor_record")
        // The list shows the rule's kind, its active state and the weekday.
        waitUntil("both rules listed") { shown(rules, "亲友拜访") && shown(rules, "生效中") && shown(rules, "每周一") }
    }
}
