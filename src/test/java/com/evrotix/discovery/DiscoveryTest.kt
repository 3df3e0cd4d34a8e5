package com.evrotix.discovery

import android.os.Looper
import android.view.View
import android.widget.EditText
import androidx.fragment.app.FragmentActivity
import app.social.PostApi
import com.belberio.evrotix.R
import com.belberio.lib.common.service.bean.CommunityInfo
import com.belberio.lib.common.utils.CommunityConfig
import com.evrotix.discovery.publish.model.PostData
import com.evrotix.discovery.repository.model.CommentRequest
import com.belberio.lib.common.model.TopicInfo
import com.evrotix.discovery.tab.RecommendFragment
import com.evrotix.login.LoginTestSupport
import com.evrotix.login.LoginTestSupport.backend
import com.evrotix.login.LoginTestSupport.lastToast
import com.evrotix.login.LoginTestSupport.tap
import com.evrotix.login.LoginTestSupport.texts
import com.evrotix.login.LoginTestSupport.type
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.time.Duration

/**
 * Discovery from the app's start against the backend stand-in, in communities where the
 * neighbourhood circle is open (cloud config).
 */
@RunWith(RobolectricTestRunner::class)
class DiscoveryTest {

    companion object {
        @BeforeClass @JvmStatic fun start() = LoginTestSupport.start()
    }

    @After fun reset() = LoginTestSupport.reset()

    /** Signs a resident of [community] in (house status "1" unverified, "2" verified) and picks that community. */
    private fun signIn(mobile: String, community: String, authStatus: String) {
        val account = backend.login.addAccount("+86", mobile, null)
        backend.login.addHouse(account, community, "邻园", "2-202", "0", authStatus)
        // The server remembers the community (a resident without an authorised house keeps no other current community).
        account.rememberedCommunityId = community
        backend.shared.configs["neighborhood_circle_enabled"] = mapOf("enabled" to true)
        backend.shared.configs["neighborhood_circle_communityIds"] = mapOf("communityIds" to listOf(community))
        LoginTestSupport.loadConfig("the circle open in the community") { CommunityConfig.isNeighborhoodCircleCommunity(community) }
        LoginTestSupport.signIn(mobile)
        LoginTestSupport.loginService.setCurrCommunity(CommunityInfo(community, "邻园"), null, false)
        waitUntil("the current community and its house") {
            LoginTestSupport.loginService.getCurrCommunity()?.communityId == community &&
                LoginTestSupport.loginService.getHouseListByCommunityId(community).isNotEmpty()
        }
    }

    /** The texts under the view once the main looper ran its next frames (lists lay their rows out on a frame). */
    private fun shown(view: View): List<String> {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        return texts(view)
    }

    /** Whether each text shows (in some TextView's text) under the view. */
    private fun View.shows(vararg text: String): Boolean = shown(this).let { all ->
        last = all
        text.all { t -> all.any { t in it } }
    }

    /** The texts the last check saw (a failed wait names them). */
    private var last: List<String> = emptyList()

    private fun waitUntil(what: String, condition: () -> Boolean) = try {
        LoginTestSupport.waitUntil(what, condition)
    } catch (e: IllegalStateException) {
        throw IllegalStateException("${e.message}; the screen showed $last", e)
    }

    private fun publish(community: String, text: String): String = runBlocking {
        PostApi.api.getPostReturnDetail(PostData(text, communityId = community, topicIds = emptyList())).first()
    }.data!!.postId!!

    /** An unverified resident's discovery tab shows the recommended feed of published posts. */
    @Test
    fun tabShowsTheRecommendedFeed() {
        signIn("15200000001", "s19", "1")
        publish("s19", "楼下花园的桂花开了")

        val main = LoginTestSupport.open("/main/go/main", "index" to "discovery") as FragmentActivity
        waitUntil("the recommended feed") { main.window.decorView.shows("楼下花园的桂花开了") }
        val discovery = main.supportFragmentManager.fragments.filterIsInstance<DiscoveryFragment>().single()
        assertTrue(discovery.childFragmentManager.fragments.single() is RecommendFragment)
    }

    /** The publish screen refuses a text under 5 characters and publishes a longer one into the community. */
    @Test
    fun publishesAPost() {
        signIn("15200000002", "s19p", "2")
        val screen = LoginTestSupport.open("/sns/go/publish", "community_id" to "s19p")
        type(screen, R.id.contentEdit, "太短了")
        tap(screen, R.id.agreementCheck)
        assertTrue(lastToast(), "内容至少需要5个字" in lastToast())
        assertTrue(backend.discovery.all.none { it["communityId"] == "s19p" })

        type(screen, R.id.contentEdit, "周六上午业主羽毛球赛")
        tap(screen, R.id.agreementCheck)
        waitUntil("the published post") { backend.discovery.all.any { it["communityId"] == "s19p" } }
        waitUntil("the screen closes") { screen.isFinishing }
    }

    /** The like button of a post's detail likes the post on the server, and a second tap takes the like back. */
    @Test
    fun likesAndUnlikesAPost() {
        signIn("15200000005", "s19l", "2")
        val postId = publish("s19l", "明早八点小区停水两小时")
        val detail = LoginTestSupport.open("/sns/go/post/detail", "postId" to postId)
        waitUntil("the post") { detail.window.decorView.shows("明早八点小区停水两小时") }
        tap(detail, R.id.detailLike)
        waitUntil("the like") { backend.social.likes["${postId}_1"]?.size == 1 }
        // The tap also reloads the post: the second tap waits until the stand-in has answered every call.
        var served = -1
        while (served != backend.served.size) {
            served = backend.served.size
            repeat(10) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); Thread.sleep(50) }
        }
        tap(detail, R.id.detailLike)
        waitUntil("the like taken back") { backend.social.likes["${postId}_1"]!!.isEmpty() }
    }

    /** My posts lists the posts the resident published. */
    @Test
    fun myPostsListsOwnPosts() {
        signIn("15200000006", "s19m", "2")
        publish("s19m", "二手婴儿车转让，九成新")
        // A post of pictures only has no text, so its card shows no text either.
        backend.discovery.publish("+8615200000006", "s19m2", "+8615200000006")["content"] =
            mapOf("mediaContent" to listOf(mapOf("url" to "https://img.example/1.png", "type" to 1)))
        val mine = LoginTestSupport.open("/sns/go/my/post")
        waitUntil("the own post") { mine.window.decorView.shows("二手婴儿车转让，九成新") }
        assertFalse(last.toString(), last.any { "null" in it })
    }

    /** The author's "more" menu deletes the post after a confirmation. */
    @Test
    fun authorDeletesThePost() {
        signIn("15200000007", "s19x", "2")
        val postId = publish("s19x", "这条帖子发错了要删掉")
        val detail = LoginTestSupport.open("/sns/go/post/detail", "postId" to postId)
        waitUntil("the post") { detail.window.decorView.shows("这条帖子发错了要删掉") }
        tap(detail, R.id.detailMore)
        LoginTestSupport.find(ShadowDialog.getLatestDialog()!!.window!!.decorView, "删除").performClick()
        waitUntil("the confirmation") { "删除后不可恢复，确定删除这条帖子吗？" in LoginTestSupport.lastDialog() }
        LoginTestSupport.find(ShadowDialog.getLatestDialog()!!.window!!.decorView, "删除").performClick()
        waitUntil("the post deleted") { backend.discovery.all.none { it["postId"] == postId } }
        waitUntil("the detail closes") { detail.isFinishing }
    }

    /** The topic search lists the topics whose title holds the keyword; a tap returns the chosen topic. */
    @Test
    fun choosesATopic() {
        signIn("15200000008", "s19t", "2")
        backend.discovery.topics += mapOf("topicId" to "t19a", "title" to "邻里运动会", "subtitle" to "12人参与")
        backend.discovery.topics += mapOf("topicId" to "t19b", "title" to "宠物日常", "subtitle" to "3人参与")
        val search = LoginTestSupport.open("/sns/go/topic/search")
        waitUntil("the topics") { search.window.decorView.shows("邻里运动会", "宠物日常") }
        type(search, R.id.topicSearchInput, "宠物")
        waitUntil("the matching topic") { "邻里运动会" !in shown(search.window.decorView) && search.window.decorView.shows("宠物日常") }
        LoginTestSupport.find(search.window.decorView, "宠物日常").let { (it.parent as android.view.View).performClick() }
        waitUntil("the result") { search.isFinishing }
        val chosen = shadowOf(search).resultIntent.getSerializableExtra("topicId") as TopicInfo
        assertEquals("t19b", chosen.topicId)
    }

    /** A topic's row in the search shows its title in the title view, not the subtitle. */
    @Test
    fun topicRowShowsItsTitle() {
        signIn("15200000012", "s19u", "2")
        backend.discovery.topics += mapOf("topicId" to "t19u", "title" to "社区读书会", "subtitle" to "7人参与")
        val search = LoginTestSupport.open("/sns/go/topic/search")
        waitUntil("the topic") { search.window.decorView.shows("社区读书会") }
        assertEquals(R.id.topicCardTitle, LoginTestSupport.find(search.window.decorView, "社区读书会").id)
    }

    /** The detail's share button fetches the post's share info and offers WeChat chat and Moments. */
    @Test
    fun sharePanelOffersWeChat() {
        signIn("15200000009", "s19s", "2")
        val postId = publish("s19s", "小区门口新开了一家面包店")
        val detail = LoginTestSupport.open("/sns/go/post/detail", "postId" to postId)
        waitUntil("the post") { detail.window.decorView.shows("小区门口新开了一家面包店") }
        tap(detail, R.id.detailShare)
        waitUntil("the share panel") { "朋友圈" in LoginTestSupport.lastDialog() }
        assertTrue(backend.served.any { it.contains("/social/application/post/share") })
        // The link sent to WeChat is a full address on the H5 base (the stand-in's address, where the app resolves H5 paths).
        com.evrotix.login.WechatLoginTest.installWechat()
        ShadowDialog.getLatestDialog()!!.findViewById<View>(R.id.iv_avatar)!!.performClick()
        val toWechat = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals("${backend.url()}h5-v1/neighbor-circle/post?postId=$postId", toWechat.getStringExtra("_wxwebpageobject_webpageUrl"))
    }

    /** A post's detail shows the post and its comment count; a comment sent from its input shows and counts. */
    @Test
    fun detailShowsAndTakesComments() {
        signIn("15200000003", "s19d", "2")
        val postId = publish("s19d", "谁家的猫跑到三楼了")
        val detail = LoginTestSupport.open("/sns/go/post/detail", "postId" to postId)
        waitUntil("the post and its header") { detail.window.decorView.shows("谁家的猫跑到三楼了", "0条评论") }

        tap(detail, R.id.commentAction)
        val input = ShadowDialog.getLatestDialog()!!
        input.findViewById<EditText>(R.id.comment_input_edit)!!.setText("是橘猫，已经抱回去了")
        input.findViewById<android.view.View>(R.id.comment_input_send)!!.performClick()
        waitUntil("the comment") { detail.window.decorView.shows("是橘猫，已经抱回去了", "1条评论") }
        assertEquals("是橘猫，已经抱回去了", backend.discovery.comments[postId]!!.single()["commentContent"])

        // A tap on the comment replies to it: the reply shows, stored under the comment.
        generateSequence(LoginTestSupport.find(detail.window.decorView, "是橘猫，已经抱回去了")) { it.parent as? View }.first { it.hasOnClickListeners() }.performClick()
        val reply = ShadowDialog.getLatestDialog()!!
        reply.findViewById<EditText>(R.id.comment_input_edit)!!.setText("谢谢邻居")
        reply.findViewById<View>(R.id.comment_input_send)!!.performClick()
        waitUntil("the reply") { detail.window.decorView.shows("： 谢谢邻居") }
        assertEquals(listOf("谢谢邻居" to 2, "是橘猫，已经抱回去了" to 1), backend.discovery.comments[postId]!!.map { it["commentContent"] to it["level"] })
    }

    /** Once a reply to a comment is sent and shows, no loading dialog stays on screen. */
    @Test
    fun replyClosesItsLoading() {
        signIn("15200000013", "s19r", "2")
        val postId = publish("s19r", "周末一起去爬山吗")
        runBlocking { PostApi.api.postComment(CommentRequest(type = 1, commentContent = "我报名", postId = postId)).first() }
        val detail = LoginTestSupport.open("/sns/go/post/detail", "postId" to postId)
        waitUntil("the comment") { detail.window.decorView.shows("我报名") }
        generateSequence(LoginTestSupport.find(detail.window.decorView, "我报名")) { it.parent as? View }.first { it.hasOnClickListeners() }.performClick()
        val reply = ShadowDialog.getLatestDialog()!!
        reply.findViewById<EditText>(R.id.comment_input_edit)!!.setText("算我一个")
        reply.findViewById<View>(R.id.comment_input_send)!!.performClick()
        waitUntil("the reply") { detail.window.decorView.shows("： 算我一个") }
        assertTrue(ShadowDialog.getShownDialogs().none { it.isShowing })
    }

    /** 不感兴趣 on another resident's post closes its page; another post's page opened afterwards stays open. */
    @Test
    fun notInterestedClosesOnlyThatPost() {
        signIn("15200000010", "s19b", "2")
        backend.discovery.publish("+8615200000011", "s19b1", "邻居")["content"] = mapOf("textContent" to "周末跳蚤市场摆摊")
        backend.discovery.publish("+8615200000011", "s19b2", "邻居")["content"] = mapOf("textContent" to "快递柜满了怎么办")
        val first = LoginTestSupport.open("/sns/go/post/detail", "postId" to "s19b1")
        waitUntil("the post") { first.window.decorView.shows("周末跳蚤市场摆摊") }
        tap(first, R.id.detailMore)
        LoginTestSupport.find(ShadowDialog.getLatestDialog()!!.window!!.decorView, "不感兴趣").performClick()
        waitUntil("the page closes") { first.isFinishing }
        val second = LoginTestSupport.open("/sns/go/post/detail", "postId" to "s19b2")
        waitUntil("the other post") { second.window.decorView.shows("快递柜满了怎么办") }
        assertFalse(second.isFinishing)
    }
}
