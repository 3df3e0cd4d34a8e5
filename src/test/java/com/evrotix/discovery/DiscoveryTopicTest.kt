/*
 * Robolectric tests that sign a verified resident in through LoginTestSupport, seed the backend
 * with categories, topics and posts, then open discovery screens by route and poll until the
 * expected texts appear. signIn must run before publish and before any screen opens, because it
 * sets the circle configs and the current community that later screens read. pages, photos and
 * pager walk the view tree recursively, and pages first idles the main looper so queued layout
 * work runs. start runs once for the class, and reset runs after each test.
 */
package com.evrotix.discovery

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import app.social.PostApi
import com.belberio.evrotix.AppStart
import com.belberio.evrotix.R
import com.belberio.lib.common.service.bean.CommunityInfo
import com.belberio.lib.common.utils.CommunityConfig
import com.belberio.lib.page.pager2.NestedViewPager
import com.evrotix.discovery.publish.model.PostData
import com.evrotix.discovery.tab.CategoryFragment
import com.evrotix.discovery.widget.PostImageContainer
import com.evrotix.login.LoginTestSupport
import com.evrotix.login.LoginTestSupport.backend
import com.evrotix.login.LoginTestSupport.texts
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** A verified resident's channel tabs and a topic's page, from the app's start against the stand-in. */
@RunWith(RobolectricTestRunner::class)
class DiscoveryTopicTest {

    companion object {
        /**
         * Runs once before any test in the class, so every test shares the environment
         * LoginTestSupport.start prepares.
         */
        @BeforeClass @JvmStatic fun start() = LoginTestSupport.start()
    }

    /**
     * Runs after every test, including a failed one.
     */
    @After fun reset() = LoginTestSupport.reset()

    /** Signs a verified resident of [community] in, where the neighbourhood circle is open. */
    private fun signIn(mobile: String, community: String) {
        // The account has to exist before addHouse, which takes it as its first argument.
        val account = backend.login.addAccount("+86", mobile, null)
        backend.login.addHouse(account, community, "邻园", "3-301", "0", "2")
        // Both configs have to be in place before loadConfig, which waits until
        // isNeighborhoodCircleCommunity(community) turns true.
        backend.shared.configs["neighborhood_circle_enabled"] = mapOf("enabled" to true)
        backend.shared.configs["neighborhood_circle_communityIds"] = mapOf("communityIds" to listOf(community))
        LoginTestSupport.loadConfig("the circle open in the community") { CommunityConfig.isNeighborhoodCircleCommunity(community) }
        LoginTestSupport.signIn(mobile)
        // The wait below needs both the community id and a non-empty house list, so the test only
        // goes on once the house list is filled too.
        LoginTestSupport.loginService.setCurrCommunity(CommunityInfo(community, "邻园"), null, false)
        LoginTestSupport.waitUntil("the current community and its house") {
            LoginTestSupport.loginService.getCurrCommunity()?.communityId == community &&
                LoginTestSupport.loginService.getHouseListByCommunityId(community).isNotEmpty()
        }
    }

    /**
     * runBlocking holds the test thread until first() takes the flow's first emission.
     * listOfNotNull turns a null topic into an empty topic list and a topic into a one-element
     * list.
     */
    private fun publish(community: String, text: String, tag: String? = null, topic: String? = null, photos: List<String>? = null) = runBlocking {
        PostApi.api.getPostReturnDetail(PostData(text, tag, photos, community, listOfNotNull(topic))).first()
    }

    /** The photos that the post image lists under the view show. */
    private fun photos(view: View): Int = when (view) {
        is PostImageContainer -> view.findViewById<ViewGroup>(R.id.listView)!!.childCount
        is ViewGroup -> (0 until view.childCount).sumOf { photos(view.getChildAt(it)) }
        else -> 0
    }

    /** The texts of each page the pager holds, once the main looper ran its next frames. */
    private fun pages(pager: ViewGroup): List<List<String>> {
        // Idling the main looper for 100 ms runs queued layout before the texts are read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        return (0 until pager.childCount).map { texts(pager.getChildAt(it)) }
    }

    /**
     * Depth-first search. runCatching swallows the NoSuchElementException from branches without a
     * pager, so only a tree that has no pager at all throws to the caller.
     */
    private fun View.pager(): NestedViewPager = when (this) {
        is NestedViewPager -> this
        is ViewGroup -> (0 until childCount).firstNotNullOf { runCatching { getChildAt(it).pager() }.getOrNull() }
        else -> throw NoSuchElementException("pager")
    }

    /** A verified resident's discovery tab shows a tab a channel (全部, then the publish tags), each with its posts. */
    @Test
    fun channelTabsShowTheirPosts() {
        signIn("15300000001", "c153")
        // The category is added before the main screen opens, so the tabs include it.
        backend.discovery.categories += mapOf("categoryId" to "c153run", "categoryName" to "跑步")
        publish("c153", "周末一起去江边跑步吧", tag = "c153run")
        publish("c153", "电梯周三上午检修", photos = listOf("evrotix/lift-1.jpg", "evrotix/lift-2.jpg"))

        // The index extra selects the discovery tab of the main screen.
        val main = LoginTestSupport.open("/main/go/main", "index" to "discovery") as FragmentActivity
        val pager = main.window.decorView.let { root ->
            LoginTestSupport.waitUntil("the channel tabs") { "跑步" in texts(root) }
            root.pager()
        }
        // Each single() fails unless there is exactly one DiscoveryFragment and exactly one child
        // fragment under it.
        val category = main.supportFragmentManager.fragments.filterIsInstance<DiscoveryFragment>().single()
            .childFragmentManager.fragments.single()
        assertEquals(CategoryFragment::class.java, category.javaClass)
        val posts = listOf("电梯周三上午检修", "周末一起去江边跑步吧")
        var seen: List<List<String>> = emptyList()
        try {
            LoginTestSupport.waitUntil("each channel's posts") {
                seen = pages(pager)
                // Each page maps to the posts it shows, in the order of posts. The set must be
                // exactly {both posts, the running post only}. Example: pages [both],[跑步 post]
                // pass, but [both],[both] collapse to a one-element set and fail.
                seen.map { page -> posts.filter { post -> page.any { post in it } } }.toSet() == setOf(posts, posts.drop(1))
            }
        } catch (e: IllegalStateException) {
            // Rethrows with the last seen pages added to the message and keeps the original cause.
            throw IllegalStateException("${e.message}; the pages showed $seen", e)
        }
        // The post shows its two photos; a tap on its text opens its page, which shows them too.
        assertEquals(2, photos(pager))
        LoginTestSupport.find(pager, "电梯周三上午检修").performClick()
        // AppStart.follow picks up the activity that the click started.
        val detail = AppStart.follow(null)
        assertEquals("PostDetailActivity", detail.javaClass.simpleName)
        LoginTestSupport.waitUntil("the post's page with its photos") {
            // Idling inside the predicate lets the photo lists fill between polls.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            "电梯周三上午检修" in texts(detail.window.decorView) && photos(detail.window.decorView) == 2
        }
    }

    /** A topic's page (opened by its route) shows its title and tabs, each with the posts published under the topic. */
    @Test
    fun topicDetailShowsItsPosts() {
        signIn("15300000002", "c153t")
        // The topic is registered before publish, so the post can refer to its id.
        backend.discovery.topics += mapOf("topicId" to "t153a", "title" to "阳台种菜", "subtitle" to "5人参与")
        publish("c153t", "番茄终于红了，分享一下", topic = "t153a")
        // A post without a topic, which neither tab may show.
        publish("c153t", "这条不在话题里")

        val topic = LoginTestSupport.open("/sns/go/topic/detail", "topicId" to "t153a")
        assertEquals("TopicDetailActivity", topic.javaClass.simpleName)
        LoginTestSupport.waitUntil("the topic's title and tabs") { texts(topic.window.decorView).containsAll(listOf("#阳台种菜#", "最新", "最热")) }
        val pager = topic.window.decorView.pager()
        LoginTestSupport.waitUntil("the topic's posts in its tabs") {
            // Exactly two pages are required, and each must hold the topic's post and not the
            // other one.
            pages(pager).let { it.size == 2 && it.all { page -> "番茄终于红了，分享一下" in page && "这条不在话题里" !in page } }
        }
    }

    /** The 全部 channel shows a card of a topic the community posted under; a tap on it opens the topic's page. */
    @Test
    fun topicCardOpensTheTopic() {
        signIn("15300000003", "c153c")
        backend.discovery.topics += mapOf("topicId" to "t153c", "title" to "旧物交换", "subtitle" to "8人参与")
        publish("c153c", "有一台旧自行车想换绿植", topic = "t153c")

        val main = LoginTestSupport.open("/main/go/main", "index" to "discovery")
        // 1条动态 matches the one post published under the topic.
        LoginTestSupport.waitUntil("the topic card") { "旧物交换" in texts(main.window.decorView) && "1条动态" in texts(main.window.decorView) }
        (LoginTestSupport.find(main.window.decorView, "旧物交换").parent as View).performClick()
        val topic = AppStart.follow(null)
        assertEquals("TopicDetailActivity", topic.javaClass.simpleName)
        LoginTestSupport.waitUntil("the topic's title") { "#旧物交换#" in texts(topic.window.decorView) }
    }
}
