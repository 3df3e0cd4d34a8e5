/*
 * Checks EventBus delivery on the wx_pay_result subject against the lifecycle of an activity.
 * observe registers an Observer that appends each event's value, so each list shows which values
 * reached which screen, and in which order.
 */
package app.event

import android.app.Application
import androidx.activity.ComponentActivity
import androidx.lifecycle.Observer
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** An event reaches the screens observing its subject (a stopped one when it comes back); the subject ends with its last observer. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class EventBusTest {

    private fun observe(screen: ComponentActivity, into: MutableList<Any?>) =
        EventBus.observe("wx_pay_result", screen, Observer { into += it.value })

    @Test
    fun eventsReachObserversUntilTheSubjectEnds() {
        val screen = Robolectric.buildActivity(ComponentActivity::class.java).setup()
        val got = mutableListOf<Any?>()
        observe(screen.get(), got)
        EventBus.send("wx_pay_result", ConsumableEvent(value = 1))
        // A paused and stopped screen gets nothing, so value 2 is held until the screen starts
        // again.
        screen.pause().stop()
        EventBus.send("wx_pay_result", ConsumableEvent(value = 2))
        assertEquals(listOf<Any?>(1), got)
        screen.start().resume()
        // After start and resume, the held value 2 arrives after 1.
        assertEquals(listOf<Any?>(1, 2), got)

        // Destroying the only observer ends the subject, so a new screen that observes it later
        // receives neither earlier value.
        screen.pause().stop().destroy()
        val later = mutableListOf<Any?>()
        observe(Robolectric.buildActivity(ComponentActivity::class.java).setup().get(), later)
        assertEquals(emptyList<Any?>(), later)
    }
}
