/*
 * Checks that a BaseActivity subclass swaps between its content and its loading or error views. A
 * minimal ContentActivity supplies one TextView as both the layout and the anchor view, and the
 * test shows loading, then an error with a reload callback, then hides the state view, checking
 * visibility at each step.
 */
package libui

import android.view.View
import android.widget.TextView
import com.belberio.lib.common.base.BaseActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** A base page shows its loading and error views over its content and hides them again. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class BaseActivityStateTest {

    /**
     * A minimal page whose whole layout is one TextView reading 内容.
     */
    class ContentActivity : BaseActivity() {
        lateinit var content: TextView
        /**
         * content is assigned here, so getAnchorView only works once this has run; before that the
         * lateinit property throws.
         */
        override fun getLayoutViews(): View = TextView(this).also { content = it; it.text = "内容" }
        override fun getAnchorView(): View = content
        override fun initView() {}
        override fun initData() {}
    }

    @Test
    fun stateViewsTakeTurnsWithTheContent() {
        val activity = Robolectric.buildActivity(ContentActivity::class.java).setup().get()
        activity.showLoadingView()
        assertEquals(View.GONE, activity.content.visibility)

        var reloads = 0
        // The reload callback counts clicks, so the test can tell that tapping the error view
        // calls it exactly once.
        activity.showErrorView("网络不给力") { reloads++ }
        val tips = findText(activity.window.decorView, "网络不给力")!!
        assertTrue(tips.isShown)
        (tips.parent as View).performClick()
        assertEquals(1, reloads)

        activity.hideStateView()
        assertEquals(View.VISIBLE, activity.content.visibility)
        assertTrue(!tips.isShown)
    }

    /**
     * Searches depth first in child order and returns the first TextView whose text equals the
     * given one, or null when none does.
     */
    private fun findText(view: View, text: String): TextView? = when {
        view is TextView && view.text.toString() == text -> view
        view is android.view.ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { findText(view.getChildAt(it), text) }
        else -> null
    }
}
