/*
 * Gives typed access to views inside a MaterialDialog by resource id, and reads or writes a
 * TimePicker's hour and minute through one call that works across Android versions. The date
 * picker, view pager and time picker getters throw if the dialog's layout lacks the view, while
 * the dots indicator getter returns null instead.
 */
package picker

import android.os.Build
import android.widget.TimePicker
import androidx.viewpager.widget.ViewPager
import com.afollestad.date.DatePicker
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.viewpagerdots.DotsIndicator
import com.belberio.evrotix.R

val MaterialDialog.datePicker: DatePicker
    get() = findViewById<DatePicker>(R.id.md_date_picker)!!

val MaterialDialog.dotsIndicator: DotsIndicator?
    get() = findViewById(R.id.md_dots_indicator)

val MaterialDialog.viewPager: ViewPager
    get() = findViewById<ViewPager>(R.id.md_view_pager)!!

val MaterialDialog.timePicker: TimePicker
    get() = findViewById<TimePicker>(R.id.md_time_picker)!!



val TimePicker.hourCompat: Int
    get() {
        return if (isNewTimePickerApi) {
            hour
        } else {
            currentHour
        }
    }

fun TimePicker.setHourCompat(value: Int) {
    if(isNewTimePickerApi){
        hour = value
    } else {
        currentHour = value
    }
}

/**
 * From Android N upward the hour and minute properties are used, below it currentHour and
 * currentMinute; the hour is 0–23 on both paths.
 */
val isNewTimePickerApi: Boolean
    get() = Build.VERSION.SDK_INT >= Build.VERSION_CODES.N

val TimePicker.minuteCompat: Int
    get() {
        return if (isNewTimePickerApi) {
            minute
        } else {
            currentMinute
        }
    }

fun TimePicker.setMinuteCompat(value: Int) {
    if(isNewTimePickerApi){
        minute = value
    } else {
        currentMinute = value
    }
}
