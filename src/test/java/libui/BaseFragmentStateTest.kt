package libui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.viewbinding.ViewBinding
import com.belberio.lib.common.base.BaseFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import com.belberio.evrotix.R

/**
 * A fragment page's states as its callers (MallFragment, CategoryFragment) use them: showErrorState() while the
 * first page loads shows the loading view over the content, showLoadingState() once it came shows the content, and the
 * error view shows its tips and retries on a tap.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class BaseFragmentStateTest {

    class ListFragment : BaseFragment<ViewBinding>() {
        lateinit var content: TextView
        override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?) =
            ViewBinding { TextView(inflater.context).also { content = it; it.text = "内容" } }
        override fun getStatusAnchorView(): View = content
        override fun initView() {}
        override fun initData() {}
    }

    @Test
    fun statesTakeTurnsWithTheContent() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val page = ListFragment()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, page).commitNow()

        page.showErrorState() // the first page starts loading
        val loading = page.requireView().findViewById<View>(R.id.channel_layout)!!
        assertTrue(loading.isShown)
        assertFalse(page.content.isShown)

        page.showLoadingState() // the page came
        assertTrue(page.content.isShown)
        assertFalse(loading.isShown)

        var reloads = 0
        page.showErrorView("网络不给力") { reloads++ }
        val tips = findText(page.requireView(), "网络不给力")!!
        assertTrue(tips.isShown && !loading.isShown && !page.content.isShown)
        findText(page.requireView(), activity.getString(R.string.label_try_again))!!.performClick()
        assertEquals(1, reloads)
    }

    /** A page whose view is made again (a back-stack return) shows its empty view, with title and action, in the new view. */
    @Test
    fun aRemadeViewShowsTheEmptyViewWithItsAction() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val page = ListFragment()
        val fragments = activity.supportFragmentManager
        fragments.beginTransaction().add(android.R.id.content, page).commitNow()
        page.showErrorState()
        fragments.beginTransaction().detach(page).commitNow()
        fragments.beginTransaction().attach(page).commitNow()

        var taps = 0
        page.showEmptyView("暂无访客", "还没有邀请", "去邀请") { taps++ }
        assertTrue(findText(page.requireView(), "暂无访客")!!.isShown)
        assertTrue(findText(page.requireView(), "还没有邀请")!!.isShown)
        findText(page.requireView(), "去邀请")!!.performClick()
        assertEquals(1, taps)
    }

    private fun findText(view: View, text: String): TextView? = when {
        view is TextView && view.text.toString() == text -> view
        view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { findText(view.getChildAt(it), text) }
        else -> null
    }
}
