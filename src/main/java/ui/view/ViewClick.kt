/*
 * Adds a debounced click listener to any view: clicks pass through the shared ClickDebouncer, and
 * every click is reported to Sensors analytics.
 */
package ui.view

import android.view.View
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented

fun <T : View> T.setDebouncedClickListener(click: (T) -> Unit) {
  setOnClickListener { view -> handleClick(click, view as T) }
}

@SensorsDataInstrumented
private fun <T : View> handleClick(click: (T) -> Unit, view: T) {
  if (ClickDebouncer.shouldHandleClick(view)) {
    click.invoke(view)
  }
  // Tracking runs even when the debouncer drops the click.
  SensorsDataAutoTrackHelper.trackViewOnClick(view)
}
