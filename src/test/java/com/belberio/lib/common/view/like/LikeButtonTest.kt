/*
 * Signs a resident in with one house, then builds a bare activity holding a LikeButtonView whose
 * click calls a CommentCardViewModel's onLikeClick, joined the way the card's binding joins them.
 * The first tap must raise likeCount to 1, set the LIKE status and the label "1", stop the Lottie
 * animation on its last frame and store one like on the backend under "cm-1_2". The second tap
 * must undo each of those. LoginTestSupport.start runs once for the class, and reset runs after
 * the test.
 */
package com.belberio.lib.common.view.like

import android.os.Looper
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.airbnb.lottie.LottieAnimationView
import com.belberio.evrotix.R
import com.belberio.lib.page.data.PageDataProvider
import com.belberio.lib.page.group.CardGroupAdapter
import com.belberio.lib.page.group.single.GroupSingleViewModel
import com.belberio.lib.page.model.CardGroupModel
import com.belberio.lib.page.model.CardModel
import com.evrotix.discovery.card.CommentCardViewModel
import com.evrotix.discovery.repository.model.CommentInfo
import com.evrotix.login.LoginTestSupport
import com.evrotix.login.LoginTestSupport.backend
import com.evrotix.login.LoginTestSupport.loginService
import com.evrotix.login.LoginTestSupport.waitUntil
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** Tapping a comment's like button likes it through the like service; a second tap takes it back. */
@RunWith(RobolectricTestRunner::class)
class LikeButtonTest {

    companion object {
        /**
         * Starts the shared login test environment once for the whole class. The backend,
         * loginService and waitUntil imports all rely on it.
         */
        @BeforeClass @JvmStatic fun start() = LoginTestSupport.start()
    }

    @After fun reset() = LoginTestSupport.reset()

    @Test
    fun tapLikesAndASecondTapTakesTheLikeBack() {
        val account = backend.login.addAccount("+86", "13800000022", null)
        backend.login.addHouse(account, "c9", "九期", "9-901", "0", "2")
        LoginTestSupport.signIn("13800000022")
        // Signing in finishes asynchronously, so the test polls until the current community is
        // loaded before any tap.
        waitUntil("the current community") { loginService.getCurrCommunity() != null }

        // The comment card's like button, joined as its binding joins it (the comment list is not in the build yet).
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val like = LikeButtonView(activity, Robolectric.buildAttributeSet().build())
        activity.setContentView(like)
        // The group and page provider are built empty. The test uses only the card's commentId and
        // onLikeClick.
        val card = CommentCardViewModel(CardModel(cardType = 2), GroupSingleViewModel(CardGroupModel<CommentInfo>(), PageDataProvider(CardGroupAdapter())))
        card.commentId = "cm-1"
        like.setOnClickListener { card.onLikeClick(it) }

        like.performClick()
        val animation = like.findViewById<LottieAnimationView>(R.id.animation)!!
        // Waits for three separate things: the count update, the loaded composition and the
        // finished animation. If the frame were read while the animation still ran, it would be a
        // middle frame.
        waitUntil("the like and its animation") { like.likeCount == 1 && animation.composition != null && !animation.isAnimating }
        assertEquals(LikeStatus.LIKE.value, like.likeStatus)
        assertEquals("1", like.findViewById<TextView>(R.id.primaryLabel)!!.text.toString())
        // A delta of 0 means the frame must equal maxFrame exactly.
        assertEquals(animation.maxFrame, animation.frame.toFloat(), 0f) // the liked end of the animation
        assertEquals(1, backend.social.likes["cm-1_2"]!!.size)

        like.performClick()
        waitUntil("the like taken back") { like.likeCount == 0 }
        // After the count reaches 0, one more second of main-looper time lets the label and
        // animation reset before they are checked.
        idle()
        assertEquals(LikeStatus.NEUTRAL.value, like.likeStatus)
        assertEquals("", like.findViewById<TextView>(R.id.primaryLabel)!!.text.toString())
        assertEquals(0f, animation.progress)
        assertEquals(0, backend.social.likes["cm-1_2"]!!.size)
    }

    /**
     * Advances the paused main looper's clock by one second, running every task due within it.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
}
