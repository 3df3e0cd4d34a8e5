/*
 * Opens the theme list screen against the started backend. It checks a first page of ten, then
 * twenty items with End after a load-more, then ten again after a refresh. answer() idles the main
 * looper for 2 seconds so the backend's reply is delivered. pageNum 2 after a load is the next
 * page to ask for.
 */
package ui.loadmore

import android.os.Looper
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.belberio.evrotix.AppStart
import com.belberio.lib.common.theme.ThemeListActivity
import com.chad.library.adapter.base.loadmore.LoadMoreStatus
import com.evrotix.login.LoginTestSupport.open
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.util.ReflectionHelpers
import java.time.Duration

/** A paged list (the theme list screen: pages of ten, two pages) loads page after page, stops at the last, and a refresh starts over. */
@RunWith(RobolectricTestRunner::class)
class PagingTest {

    companion object {
        /**
         * The backend starts once before the class and stops once after it, so all requests share
         * it.
         */
        @BeforeClass @JvmStatic fun startBackend() = AppStart.startBackend()
        @AfterClass @JvmStatic fun stopBackend() = AppStart.stopBackend()
    }

    @Test
    fun pagesLoadUntilTheLastAndRefreshStartsOver() {
        val screen = open("/lib_common/theme/list") as ThemeListActivity
        val list = screen.binding.recyclerView.adapter as LoadMoreAdapter<*>
        val answer = { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2)) }

        answer()
        assertEquals(10, list.data.size)
        assertEquals(2, list.pageInfo.pageNum)
        assertEquals(LoadMoreStatus.Complete, list.loadMoreModule.loadMoreStatus)

        // Asks for the next page the way scrolling to the end of the list would.
        list.loadMoreModule.loadMoreToLoading()
        answer()
        assertEquals(20, list.data.size)
        // The second page brings the list to 20 items, so the module reports End.
        assertEquals(LoadMoreStatus.End, list.loadMoreModule.loadMoreStatus)

        // The refresh listener is read from SwipeRefreshLayout's private mListener field and
        // called directly, as a pull-to-refresh would. Paging then starts over at page 1.
        ReflectionHelpers.getField<SwipeRefreshLayout.OnRefreshListener>(screen.binding.refreshLayout, "mListener").onRefresh()
        answer()
        assertEquals(10, list.data.size)
        assertEquals(2, list.pageInfo.pageNum)
    }
}
