package com.evrotix.discovery

import android.os.Looper
import android.view.View
import android.widget.FrameLayout
import app.adapter.AdapterProviderHolder
import com.alibaba.android.arouter.launcher.ARouter
import com.belberio.evrotix.R
import com.belberio.lib.common.model.PostInfo
import com.belberio.lib.common.model.TopicModel
import com.belberio.lib.common.service.IDiscoveryService
import com.belberio.lib.common.service.bean.CommunityInfo
import com.belberio.lib.common.utils.CommunityConfig
import com.belberio.lib.page.card.CardProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.evrotix.discovery.myPost.MyPostActivity
import com.evrotix.discovery.repository.model.CommentInfo
import com.evrotix.discovery.repository.model.HeaderTitleInfo
import com.evrotix.discovery.repository.model.PostStatus
import com.evrotix.login.LoginTestSupport
import com.evrotix.login.LoginTestSupport.backend
import com.evrotix.login.LoginTestSupport.texts
import com.evrotix.login.view.OneKeyLoginActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** Discovery's status card, card registration, service and screens from the app's start against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class DiscoveryCardsTest {

    companion object {
        @BeforeClass @JvmStatic fun start() = LoginTestSupport.start()
    }

    @After fun reset() = LoginTestSupport.reset()

    /** Opens the neighbourhood circle (cloud config) in the community. */
    private fun openCircle(community: String) {
        backend.shared.configs["neighborhood_circle_enabled"] = mapOf("enabled" to true)
        backend.shared.configs["neighborhood_circle_communityIds"] = mapOf("communityIds" to listOf(community))
        LoginTestSupport.loadConfig("the circle open in the community") { CommunityConfig.isNeighborhoodCircleCommunity(community) }
    }

    /** Signs a resident of [community] in (house status "1" under review, "2" authorised) and picks that community. */
    private fun signIn(mobile: String, community: String, authStatus: String) {
        val account = backend.login.addAccount("+86", mobile, null)
        backend.login.addHouse(account, community, "邻园", "3-303", "0", authStatus)
        // The server remembers the community (a resident without an authorised house keeps no other current community).
        account.rememberedCommunityId = community
        LoginTestSupport.signIn(mobile)
        LoginTestSupport.loginService.setCurrCommunity(CommunityInfo(community, "邻园"), null, false)
        waitUntil("the current community and its house") {
            LoginTestSupport.loginService.getCurrCommunity()?.communityId == community &&
                LoginTestSupport.loginService.getHouseListByCommunityId(community).isNotEmpty()
        }
    }

    private fun View.shows(vararg text: String): Boolean {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        last = texts(this)
        return text.all { t -> last.any { t in it } }
    }

    /** The texts the last check saw (a failed wait names them). */
    private var last: List<String> = emptyList()

    private fun waitUntil(what: String, condition: () -> Boolean) = try {
        LoginTestSupport.waitUntil(what, condition)
    } catch (e: IllegalStateException) {
        throw IllegalStateException("${e.message}; the screen showed $last", e)
    }

    /**
     * A guest's recommended feed starts with the login card, whose button opens the login page; a resident
     * whose house is under review gets the house-status card, whose button tells so.
     */
    @Test
    fun statusCard() {
        openCircle("s19g")
        val guest = LoginTestSupport.open("/main/go/main", "index" to "discovery").window.decorView
        waitUntil("the login card") { guest.shows("登录后查看更多邻里动态", "去登录") }
        LoginTestSupport.find(guest, "去登录").performClick()
        val app = shadowOf(RuntimeEnvironment.getApplication())
        waitUntil("the login page") {
            generateSequence { app.nextStartedActivity }.any { it.component?.className == OneKeyLoginActivity::class.java.name }
        }

        openCircle("s19u")
        signIn("15200000021", "s19u", "1")
        val resident = LoginTestSupport.open("/main/go/main", "index" to "discovery").window.decorView
        waitUntil("the house-status card") { resident.shows("房屋认证通过后参与邻里互动") }
        LoginTestSupport.find(resident, "查看").performClick()
        waitUntil("the review tip") { "房屋认证审核中，请耐心等待" in LoginTestSupport.lastToast() }
    }

    /** The discovery service the profile page asks offers the entry only to a resident with a house in an open community, and opens my posts. */
    @Test
    fun profileEntry() {
        openCircle("s19e")
        val service = ARouter.getInstance().navigation(IDiscoveryService::class.java)
        assertFalse(service.isDiscoveryProfileEntryEnabled())
        signIn("15200000022", "s19e", "2")
        assertTrue(service.isDiscoveryProfileEntryEnabled())
        service.openMyPost()
        val app = shadowOf(RuntimeEnvironment.getApplication())
        waitUntil("my posts") { generateSequence { app.nextStartedActivity }.any { it.component?.className == MyPostActivity::class.java.name } }
    }

    /** The app's start registers discovery's card types with the models their items are read as. */
    @Test
    fun cardTypesRegisteredAtStart() {
        val cards = CardProvider.getInstance()
        assertEquals(listOf(PostInfo::class.java, CommentInfo::class.java, HeaderTitleInfo::class.java, PostStatus::class.java, TopicModel::class.java),
            listOf(1, 2, 3, 4, 12).map { cards.findCardClass(it) })
    }

    /** The community module's sample screen shows its layout. */
    @Test
    fun communitySampleScreen() {
        val screen = Robolectric.buildActivity(com.evrotix.community.MainActivity::class.java).setup().get()
        assertNotNull(screen.findViewById<View>(R.id.main_fragment_container))
    }

    /** The list-item provider the app's start puts in place makes an item view with its icon, title, subtitle and action. */
    @Test
    fun listItemProvider() {
        val provider = AdapterProviderHolder.provider
        val holder = BaseViewHolder(provider.createView(FrameLayout(RuntimeEnvironment.getApplication())))
        assertNotNull(provider.getIconView(holder))
        assertNotNull(provider.getTitleView(holder))
        assertNotNull(provider.getSubtitleView(holder))
        assertNotNull(provider.getActionView(holder))
    }
}
