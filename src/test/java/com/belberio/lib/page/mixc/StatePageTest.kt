package com.belberio.lib.page.mixc

import android.os.Looper
import androidx.recyclerview.widget.RecyclerView
import com.belberio.lib.page.group.CardGroupAdapter
import com.belberio.evrotix.R
import com.belberio.lib.state.layout.StateLayout
import com.evrotix.discovery.ViewIds
import com.evrotix.login.LoginTestSupport
import com.evrotix.login.LoginTestSupport.backend
import com.evrotix.login.LoginTestSupport.waitUntil
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** State pages, through the user's own posts (MyPostActivity, opened by its route /sns/go/my/post): a failed call shows the error state, whose retry shows loading and then the empty state; a list of two pages. */
@RunWith(RobolectricTestRunner::class)
class StatePageTest {

    companion object {
        @BeforeClass @JvmStatic fun start() = LoginTestSupport.start()
    }

    @After fun reset() {
        backend.discovery.outage = null
        LoginTestSupport.reset()
    }

    @Test
    fun showsErrorRetryLoadingEmptyAndTwoPages() {
        backend.login.addAccount("+86", "13800000031", null)
        LoginTestSupport.signIn("13800000031")

        backend.discovery.outage = "服务繁忙"
        val screen = LoginTestSupport.open("/sns/go/my/post")
        val states = screen.findViewById<StateLayout>(R.id.stateLayout)!!
        val retry = waitFor("the error state") { LoginTestSupport.find(states, "重新获取").takeIf { it.isShown } }

        backend.discovery.outage = null
        retry.performClick()
        assertTrue("loading shows while the page loads", states.getEmptyView()!!.isShown)
        waitFor("the empty state") { LoginTestSupport.find(states, "还没有发布过帖子").takeIf { it.isShown } }
        assertTrue(!states.getEmptyView()!!.isShown)

        // Twelve posts: the first page holds ten of them, as post cards; the end of the list loads the other two.
        repeat(12) { backend.discovery.publish("+8613800000031", "p$it", "帖子$it") }
        val list = LoginTestSupport.open("/sns/go/my/post")
        val recycler = list.findViewById<StatePageView>(ViewIds.pageView)!!.getChildAt(0) as RecyclerView
        val groups = recycler.adapter as CardGroupAdapter
        waitUntil("the first page") { groups.data.size == 10 && recycler.childCount > 0 }
        assertTrue(!list.findViewById<StateLayout>(R.id.stateLayout)!!.getEmptyView()!!.isShown)
        // The load-more footer checks 50 ms later that the page fills the list; then its end loads the next page.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        recycler.scrollToPosition(groups.itemCount - 1)
        waitUntil("the second page") { groups.data.size == 12 }
    }

    private fun <T> waitFor(what: String, find: () -> T?): T {
        var found: T? = null
        waitUntil(what) { found = runCatching(find).getOrNull(); found != null }
        return found!!
    }
}
