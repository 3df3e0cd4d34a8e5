/*
 * Opens the theme demo pages by their ARouter paths, with the backend started once for the class
 * and the router reset and configured before each test. open() navigates with the application
 * context, and AppStart.follow then returns the activity that was started. idle() runs 500 ms of
 * the main looper so that posted and delayed UI work lands. find() walks the view tree depth-first
 * and returns the first view of the given type, optionally with matching text.
 * LoginTestSupport.reset runs after every test.
 */
package libui

import android.app.Activity
import android.content.Context
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.launcher.ARouter
import com.belberio.evrotix.AppStart
import com.belberio.evrotix.R
import com.belberio.evrotix.WelcomeActivity
import com.belberio.evrotix.init.module.ARouterInitModule
import com.belberio.lib.common.base.BaseActivity
import com.belberio.lib.common.house.NavigationAction
import com.belberio.lib.common.theme.ThemeFormActivity
import com.belberio.lib.common.theme.ThemeHouseActivity
import com.belberio.lib.common.utils.setHousePermissionSelector
import com.belberio.lib.common.view.forms.FormChoiceAdapter
import com.evrotix.login.LoginTestSupport
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import ui.feedback.ToastHelper
import java.time.Duration

/** The loading dialog and toast, the form widgets and the house-status views on the theme pages that use them, opened by their ARouter paths. */
@RunWith(RobolectricTestRunner::class)
class ThemePagesTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun startBackend() = AppStart.startBackend()
    }

    @Before
    fun restartRouter() {
        // Reset comes first, so every test registers routes on a fresh router.
        AppStart.resetRouter()
        ARouterInitModule().onConfigured(RuntimeEnvironment.getApplication(), true)
    }

    @After
    fun reset() = LoginTestSupport.reset()

    private fun open(path: String): Activity {
        ARouter.getInstance().build(path).navigation(RuntimeEnvironment.getApplication())
        return AppStart.follow(null)
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))

    private fun <T : View> find(view: View, type: Class<T>, text: String? = null): T? = when {
        // Text is compared only when given, and the view is then read as a TextView.
        type.isInstance(view) && (text == null || (view as TextView).text.toString() == text) -> type.cast(view)
        view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { find(view.getChildAt(it), type, text) }
        else -> null
    }

    /** The loading dialog a page shows while it waits (one at a time, closed by the page) and the result toast. */
    @Test
    fun loadingDialogAndResultToast() {
        val page = open("/lib_common/theme") as BaseActivity
        page.showLoadingDialog("提交中")
        // Shown twice on purpose. The count of 1 shown dialog below checks that the second call
        // opens no second dialog.
        page.showLoadingDialog("提交中")
        val dialog = ShadowDialog.getLatestDialog()
        assertTrue(dialog.isShowing && LoginTestSupport.lastDialog().contains("提交中"))
        assertEquals(1, ShadowDialog.getShownDialogs().size)
        page.dismissDialog()
        assertFalse(dialog.isShowing)

        ToastHelper.showFailure("保存失败")
        // The toast is posted, so the looper must run before the recorded toast is read.
        idle()
        assertTrue(LoginTestSupport.lastToast(), LoginTestSupport.lastToast().contains("保存失败"))
    }

    /** The form page's widgets from XML: a single choice keeps one pick, a multiple choice keeps all, the select row alternates. */
    @Test
    fun formChoicesKeepTheirRule() {
        val page = open("/lib_common/theme/form") as ThemeFormActivity
        // Idles before each tap so the holders exist and show the last pick. It returns the names
        // of the rows left selected.
        fun pick(group: View, vararg rows: Int): List<String> {
            val list = find(group, RecyclerView::class.java)!!
            rows.forEach { idle(); list.findViewHolderForAdapterPosition(it)!!.itemView.performClick() }
            return (list.adapter as FormChoiceAdapter).data.filter { it.isSelect }.map { it.name }
        }
        // Rows 2, 5, 5 give only 编号5. A single choice drops row 2, and a second tap on row 5 does
        // not clear it. Row n is named 编号n, as the next line also shows.
        assertEquals(listOf("编号5"), pick(page.getViewBinding().groupCheck, 2, 5, 5))
        // A multiple choice keeps both picks, 2 and 8, in list order.
        assertEquals(listOf("编号2", "编号8"), pick(page.getViewBinding().groupCheckMulti, 2, 8))

        val select = page.getViewBinding().formSelect
        idle()
        // Tapping the 选择 text must bring up the texts 已经选择, 选择选项 and 清除 on the page.
        find(select, TextView::class.java, "选择")!!.performClick()
        assertTrue(AppStart.visibleTexts(page).containsAll(listOf("已经选择", "选择选项", "清除")))
    }

    /** The Colors page shows each palette colour in a swatch of its own. */
    @Test
    fun colorsPageShowsThePalette() {
        val page = open("/lib_common/theme/color")
        idle()
        assertTrue(page.findViewById<View>(R.id.colorPreview)!!.height > 0)
        // Expects more than 5 distinct texts starting with "#", one for each swatch.
        assertTrue(AppStart.visibleTexts(page).filter { it.startsWith("#") }.toSet().size > 5)
    }

    /** Each house status's button leads where it says; status 2 only once a selector is set; status 3 has none. */
    @Test
    fun houseStatusButtonsAct() {
        val page = open("/lib_common/theme/house") as ThemeHouseActivity
        val permission = page.binding.permission
        idle()
        val button = find(permission, Button::class.java)!!
        // The starting status shows a 去绑定 button. Without a selector, tapping it starts no
        // activity.
        assertEquals("去绑定", button.text.toString())
        button.performClick()
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity())

        val chosen = mutableListOf<Context>()
        setHousePermissionSelector(permission, object : NavigationAction {
            override fun navigate(context: Context) { chosen += context }
        })
        // Once a selector is set, status 2 makes the same button call navigate exactly once.
        permission.status = 2
        idle()
        button.performClick()
        assertEquals(1, chosen.size)

        permission.status = 3
        idle()
        // Status 3 hides the button.
        assertEquals(View.GONE, button.visibility)

        permission.status = 4
        idle()
        // For status 4, the tap leads to WelcomeActivity, which follow() returns.
        button.performClick()
        val shown = AppStart.follow(null)
        assertTrue(shown.toString(), shown is WelcomeActivity)
    }
}
