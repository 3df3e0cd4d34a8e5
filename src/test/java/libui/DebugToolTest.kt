/*
 * Checks two debug-tool paths, with the router reset and configured again before each test. The
 * basic-info callback registered at app start must report the expected build string and the
 * package name. The widget-list page must finish its scan by installing a WidgetListAdapter on its
 * list.
 */
package libui

import android.os.Looper
import androidx.recyclerview.widget.RecyclerView
import com.belberio.evrotix.AppStart
import com.belberio.evrotix.init.module.ARouterInitModule
import com.belberio.lib.debug.DebugToolInit
import com.belberio.lib.ui.view.WidgetListAdapter
import com.belberio.lib.ui.view.WidgetListPageActivity
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The app's start hands the debug tool the device info it shows; the widget list that the debug menu opens scans and lists. */
@RunWith(RobolectricTestRunner::class)
class DebugToolTest {

    @Before
    fun restartRouter() {
        // The reset has to come before onConfigured, so that each test registers its routes on a
        // fresh router.
        AppStart.resetRouter()
        ARouterInitModule().onConfigured(RuntimeEnvironment.getApplication(), true)
    }

    @Test
    fun startHandsTheDebugToolTheDeviceInfo() {
        // getBasicInfo is nullable, and the !! fails the test if the app start never set it.
        val info = DebugToolInit.getBasicInfo!!.invoke()
        assertTrue(info, info.contains("2.3.8.2030802") && info.contains(RuntimeEnvironment.getApplication().packageName))
    }

    @Test
    fun widgetListFinishesItsScan() {
        val page = Robolectric.buildActivity(WidgetListPageActivity::class.java).setup().get()
        val list = page.findViewById<RecyclerView>(com.belberio.evrotix.R.id.recyclerView)!!
        // Polls for up to 10 seconds, idling the main looper every 50 ms so the scan's posted
        // result can run. The loop exits as soon as the adapter is set.
        val end = System.currentTimeMillis() + 10000
        while (list.adapter == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(50)
        }
        assertTrue(list.adapter is WidgetListAdapter)
    }
}
