/*
 * Covers two widgets. The range picker receives the view model's range (day 3 to day 9) through
 * its ready listener. Two taps, on cells 12 and 15, then pick a new range, which the range
 * listener reports once in yyyy-MM-dd form. The expandable text view, given six lines in a narrow
 * view, folds to text ending in 展开. Clicking its only clickable span shows the full text followed
 * by " 收起".
 */
package libui

import android.app.Activity
import android.os.Looper
import android.text.Spanned
import android.text.style.ClickableSpan
import android.view.ViewGroup
import android.widget.TextView
import com.belberio.lib.ui.view.text.ExpandableTextView
import com.belberio.rangedatepicker.CalendarPicker
import com.belberio.rangedatepicker.CalendarPickerListener
import com.belberio.rangedatepicker.DateRangeViewModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

/** The range picker shows the view model's range and picks a new one by two taps; long text folds and unfolds. */
@RunWith(RobolectricTestRunner::class)
class RangePickerTest {

    /**
     * Built per test instance, and JUnit makes a new instance for each test, so each test gets its
     * own activity.
     */
    private val activity = Robolectric.buildActivity(Activity::class.java).setup().get()

    /**
     * Gives midnight of day n in the current month, so dates compare equal to the ones the picker
     * holds.
     */
    private fun day(n: Int) = Calendar.getInstance().apply {
        set(Calendar.DAY_OF_MONTH, n); set(Calendar.HOUR_OF_DAY, 0); set(Calendar.MINUTE, 0); set(Calendar.SECOND, 0); set(Calendar.MILLISECOND, 0)
    }.time

    @Test
    fun pickerShowsTheRangeAndPicksANewOne() {
        val model = DateRangeViewModel()
        model.setStartDate(day(3))
        model.setEndDate(day(9), true)
        val picker = CalendarPicker(activity)
        activity.setContentView(picker)
        picker.setOnDateReadyListener(object : CalendarPickerListener {
            // The model binds the picker from the ready callback. That binding is what carries the
            // 3..9 range into selectedDate.
            override fun onCalendarPicked(calendarPicker: CalendarPicker) = model.bindPicker(calendarPicker)
        })
        assertEquals(Pair(day(3), day(9)), picker.selectedDate)

        val picked = mutableListOf<String>()
        picker.setOnRangeSelectedListener { _, _, start, end -> picked += "$start..$end" }
        // Idling lets the picker lay out its day cells before cell() searches for them.
        shadowOf(Looper.getMainLooper()).idle()
        // Searches only the picker's direct children, and the first TextView with the label wins.
        fun cell(label: String) = (0 until picker.childCount).map { picker.getChildAt(it) }
            .first { it is TextView && it.text.toString() == label }
        cell("12").performClick()
        cell("15").performClick()
        assertEquals(Pair(day(12), day(15)), picker.selectedDate)
        // The locale is fixed, so the expected labels do not depend on the device default.
        val label = SimpleDateFormat("yyyy-MM-dd", Locale.CHINA)
        assertEquals(listOf(label.format(day(12)) + ".." + label.format(day(15))), picked)
    }

    @Test
    fun longTextFoldsAndUnfolds() {
        val view = ExpandableTextView(activity)
        activity.setContentView(view, ViewGroup.LayoutParams(300, ViewGroup.LayoutParams.WRAP_CONTENT))
        val text = (1..6).joinToString("\n") { "邻里活动通知第${it}条。" }
        shadowOf(Looper.getMainLooper()).idle()
        // Posted, so the text is set after the view has its width. The idle on the next line then
        // runs it.
        view.post { view.setExpandableText(text) }
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(view.text.toString(), view.text.endsWith("展开") && view.text.length < text.length)

        (view.text as Spanned).let { it.getSpans(0, it.length, ClickableSpan::class.java).single().onClick(view) }
        assertEquals("$text 收起", view.text.toString())
    }
}
