package com.evrotix.login

import com.belberio.evrotix.AppStart
import android.app.Activity
import android.app.Application
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.event.EventBus
import com.alibaba.android.arouter.launcher.ARouter
import com.belberio.lib.common.service.ILoginService
import com.belberio.lib.common.utils.CloudConfigRepository
import com.blankj.utilcode.util.Utils
import com.evrotix.login.manager.LoginManager
import backend.StubBackend
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import org.robolectric.util.ReflectionHelpers
import java.time.Duration

/** Drives the login screens the way the app joins them: ARouter paths, taps, the backend stand-in. */
object LoginTestSupport {

    /** The JVM's one backend stand-in (AppStart.startBackend). */
    val backend: StubBackend get() = AppStart.backend

    fun start() = AppStart.startBackend()

    val loginService: ILoginService get() = ARouter.getInstance().navigation(ILoginService::class.java)

    /** Opens an ARouter path as the app's callers do and returns the screen that shows. */
    fun open(path: String, vararg extras: Pair<String, String>): Activity {
        val postcard = ARouter.getInstance().build(path)
        extras.forEach { postcard.withString(it.first, it.second) }
        postcard.navigation()
        return AppStart.follow(null)
    }

    /** Runs the main looper until the condition holds (background calls post their results there). */
    fun waitUntil(what: String, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 15000
        while (!condition()) {
            check(System.currentTimeMillis() < end) { "timed out waiting for $what" }
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(50)
        }
    }

    /**
     * Loads the cloud config as the app does and waits until it reads as the test set it. Once an earlier test has kept
     * the agreement, each start runs a load of its own; the backend's calls settle first, so that its answer, which
     * holds the old config, does not land after this one.
     */
    fun loadConfig(what: String, condition: () -> Boolean) {
        var served = -1
        while (served != backend.served.size) {
            served = backend.served.size
            Thread.sleep(500)
        }
        CloudConfigRepository.instance.loadConfig()
        waitUntil(what, condition)
    }

    /** The SMS code the stand-in sent to this mobile, once it was sent. */
    fun codeSentTo(mobile: String): String {
        waitUntil("an SMS code to $mobile") { backend.login.sentCode(mobile) != null }
        return backend.login.sentCode(mobile)
    }

    /** Signs in with an SMS code through LoginManager, as the code screen does. */
    fun signIn(mobile: String) {
        val manager = LoginManager(RuntimeEnvironment.getApplication())
        manager.getMobileCode(mobile, "+86").subscribe()
        manager.loginByMobile(mobile, codeSentTo(mobile), null, "+86").subscribe()
        waitUntil("login of $mobile") { loginService.isLogin() }
    }

    /**
     * Ends what outlives a test's Application in this JVM, as a new process would: ARouter's tables, the crash
     * reporters' uncaught-exception handler, utilcode's Application (with its activity list), the event bus's last events
     * and the click debouncer's pending reset.
     */
    fun reset() {
        // The calls the test started end first: their interceptors read ARouter.
        var served = -1
        while (served != backend.served.size) {
            served = backend.served.size
            repeat(10) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); Thread.sleep(50) }
        }
        AppStart.resetRouter()
        // The crash reporters (Sensors, Bugly) take over the JVM's uncaught-exception handler at the first start and
        // end the JVM on any later exception of any thread, one of a finished test's app too; the JVM's own prints it.
        Thread.setDefaultUncaughtExceptionHandler(null)
        ReflectionHelpers.callStaticMethod<Unit>(Class.forName("com.blankj.utilcode.util.UtilsBridge"), "unInit",
            ReflectionHelpers.ClassParameter.from(Application::class.java, Utils.getApp()))
        ReflectionHelpers.setStaticField(Utils::class.java, "sApp", null)
        ReflectionHelpers.getField<MutableMap<*, *>>(EventBus, "subjects").clear()
    }

    /** Taps a view as a user can: only when it is enabled, and not within the app's click debounce of the last tap. */
    fun tap(activity: Activity, id: Int) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        val view = activity.findViewById<View>(id)!!
        check(view.isEnabled) { "${activity.resources.getResourceEntryName(id)} is disabled" }
        check(view.performClick())
        shadowOf(Looper.getMainLooper()).idle()
    }

    fun type(activity: Activity, id: Int, text: String) {
        activity.findViewById<TextView>(id)!!.text = text
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** The texts of the TextViews under this view. */
    fun texts(view: View?): List<String> {
        val out = mutableListOf<String>()
        fun collect(v: View?) {
            if (v is TextView) out.add(v.text.toString())
            if (v is ViewGroup) for (i in 0 until v.childCount) collect(v.getChildAt(i))
        }
        collect(view)
        return out
    }

    /** The first TextView under this view that shows the text. */
    fun find(view: View, text: String): View = when {
        view is TextView && view.text.toString() == text -> view
        view is ViewGroup -> (0 until view.childCount).firstNotNullOf { i -> runCatching { find(view.getChildAt(i), text) }.getOrNull() }
        else -> throw NoSuchElementException(text)
    }

    /** The texts of the latest toast (its message and the texts of its view). */
    fun lastToast(): String {
        val toast = ShadowToast.getLatestToast() ?: return ""
        return (listOf(ShadowToast.getTextOfLatestToast().orEmpty()) + texts(toast.view)).joinToString(" ")
    }

    /** The texts of the dialog that shows last. */
    fun lastDialog(): List<String> = texts(ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.window?.decorView)
}
