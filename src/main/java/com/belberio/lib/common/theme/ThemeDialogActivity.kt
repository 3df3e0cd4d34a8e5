/*
 * Builds a scrolling column of buttons, one per dialog demo, and each tap builds and shows a new
 * MaterialDialog. initView registers the demos in order. The list, single-choice, multiple-choice
 * and input groups are generated from lists of callback objects, and each loop index picks that
 * demo's variations. Each callback is given this activity, which it uses as the context for its
 * toast.
 */
package com.belberio.lib.common.theme

import android.view.View
import android.webkit.WebView
import android.widget.Button
import android.widget.LinearLayout
import android.widget.ScrollView
import com.afollestad.materialdialogs.LayoutMode
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.bottomsheets.BasicGridItem
import com.afollestad.materialdialogs.bottomsheets.BottomSheet
import com.afollestad.materialdialogs.bottomsheets.gridItems
import com.afollestad.materialdialogs.callbacks.onCancel
import com.afollestad.materialdialogs.callbacks.onDismiss
import com.afollestad.materialdialogs.callbacks.onPreShow
import com.afollestad.materialdialogs.checkbox.checkBoxPrompt
import com.afollestad.materialdialogs.customview.customView
import com.afollestad.materialdialogs.datetime.dateTimePicker
import com.afollestad.materialdialogs.datetime.datePicker
import com.afollestad.materialdialogs.datetime.timePicker
import com.afollestad.materialdialogs.input.input
import com.afollestad.materialdialogs.list.listItems
import com.afollestad.materialdialogs.list.listItemsMultiChoice
import com.afollestad.materialdialogs.list.listItemsSingleChoice
import com.alibaba.android.arouter.facade.annotation.Route
import com.belberio.lib.common.base.BaseActivity
import com.belberio.evrotix.R

/**
 * Dialog catalogue of the theme demo: one button per MaterialDialog kind; each choice is answered
 * with a toast by the listener classes beside this file.
 */
@Route(path = "/lib_common/theme/dialog")
class ThemeDialogActivity : BaseActivity() {

    /**
     * Six short rows, used by the short lists, the bottom-sheet list and the grid.
     */
    private val items = listOf("Red", "Orange", "Yellow", "Green", "Blue", "Purple")
    /**
     * Forty rows, "Item 1" to "Item 40", enough to make a dialog list scroll.
     */
    private val longItems = (1..40).map { "Item $it" }
    /**
     * Created by whichever of getLayoutViews or demo touches it first, so the buttons always end
     * up in the column that the ScrollView holds.
     */
    private val content by lazy { LinearLayout(this).apply { orientation = LinearLayout.VERTICAL } }

    /**
     * A ScrollView takes a single child, so every button goes into the content column rather than
     * into the ScrollView itself.
     */
    override fun getLayoutViews(): View = ScrollView(this).apply { addView(content) }

    override fun initData() {
    }

    /**
     * Buttons appear in the order the demo calls are made.
     */
    override fun initView() {
        demo("Basic") {
            title(text = "Use location services?")
            message(text = "Let the app help determine location.")
            positiveButton(text = "Agree", click = PositiveButtonListener(this@ThemeDialogActivity))
            negativeButton(text = "Disagree", click = NegativeButtonListener(this@ThemeDialogActivity))
        }
        demo("Neutral button") {
            title(text = "Use location services?")
            message(text = "Let the app help determine location.")
            // Agree has no click callback here, unlike the Basic demo.
            positiveButton(text = "Agree")
            neutralButton(text = "More info", click = NeutralButtonListener(this@ThemeDialogActivity))
        }
        demo("HTML message") {
            title(text = "Links")
            message(text = "Read the <a href='https://example.com/dialogs'>guidelines</a>.", applySettings = ThemeDialogMessageConfigurer(this@ThemeDialogActivity))
            positiveButton(text = "OK")
        }
        demo("Checkbox prompt") {
            title(text = "Use location services?")
            checkBoxPrompt(text = "Don't ask again", onToggle = Checked9Listener(this@ThemeDialogActivity))
            positiveButton(text = "Agree")
        }
        // Seven list demos, one per selection callback; their order sets the index i used below.
        val listSelections = listOf(
            ListItemSelected1(this), ListItemSelected2(this), ListItemSelected3(this), ListItemSelected4(this),
            ListItemSelected5(this), ListItemSelected6(this), ListItemSelected7(this)
        )
        // For example, i = 0, 2, 4, 6 (List 1, 3, 5, 7) get a title, i >= 4 uses the 40 long rows,
        // i = 3 disables rows 1 and 3 ("Orange" and "Green"), and only i = 6 adds the Remember
        // checkbox.
        listSelections.forEachIndexed { i, selection ->
            demo("List ${i + 1}") {
                if (i % 2 == 0) title(text = "Colors")
                listItems(items = if (i >= 4) longItems else items, disabledIndices = if (i == 3) intArrayOf(1, 3) else null, selection = selection)
                if (i == 6) checkBoxPrompt(text = "Remember", onToggle = ListRememberToggled(this@ThemeDialogActivity))
            }
        }
        val singleSelections = listOf(
            SingleChoiceSelected1(this), SingleChoiceSelected2(this), SingleChoiceSelected3(this),
            SingleChoiceSelected4(this), SingleChoiceSelected5(this), SingleChoiceSelected6(this)
        )
        // Six single-choice demos; i >= 3 (demos 4 to 6) uses the long rows.
        singleSelections.forEachIndexed { i, selection ->
            demo("Single choice ${i + 1}") {
                title(text = "Colors")
                // initialSelection is i % 3, giving 0, 1, 2, 0, 1, 2, so demos 1 and 4 start on
                // the first row. Even i waits for the positive button before reporting the choice,
                // and odd i reports as soon as a row is tapped.
                listItemsSingleChoice(items = if (i >= 3) longItems else items, initialSelection = i % 3, waitForPositiveButton = i % 2 == 0, selection = selection)
                // Only the waiting demos (1, 3 and 5) get the Choose button that confirms the
                // choice.
                if (i % 2 == 0) positiveButton(text = "Choose")
                // Only demo 6 (i = 5) adds the Remember checkbox.
                if (i == 5) checkBoxPrompt(text = "Remember", onToggle = SingleChoiceRememberToggled(this@ThemeDialogActivity))
            }
        }
        // Four multiple-choice demos; i >= 2 (demos 3 and 4) uses the long rows.
        val multiSelections = listOf(MultiChoiceSelected1(this), MultiChoiceSelected2(this), MultiChoiceSelected3(this), MultiChoiceSelected4(this))
        multiSelections.forEachIndexed { i, selection ->
            demo("Multiple choice ${i + 1}") {
                title(text = "Colors")
                // Rows 0 and 2 start checked, which is "Red" and "Yellow" in the short list. Demos
                // 1 and 3 report only on Choose, while demos 2 and 4 report on each change.
                listItemsMultiChoice(items = if (i >= 2) longItems else items, initialSelection = intArrayOf(0, 2), waitForPositiveButton = i % 2 == 0, selection = selection)
                positiveButton(text = "Choose")
            }
        }
        // Four input demos, one per callback.
        val inputs = listOf(Input32Listener(this), Input33Listener(this), Input34Listener(this), Input35Listener(this))
        inputs.forEachIndexed { i, callback ->
            demo("Input ${i + 1}") {
                title(text = "Your name")
                // Input 2 (i = 1) is prefilled, Input 3 (i = 2) is capped at 8 characters, and
                // Input 4 (i = 3) adds a checkbox.
                input(hint = "Type something", prefill = if (i == 1) "Prefilled" else null, maxLength = if (i == 2) 8 else null, callback = callback)
                if (i == 3) checkBoxPrompt(text = "Remember", onToggle = Checked35Listener(this@ThemeDialogActivity))
                positiveButton(text = "Submit")
            }
        }
        demo("Date picker") {
            datePicker(dateCallback = Date38Listener(this@ThemeDialogActivity))
        }
        demo("Time picker") {
            timePicker(timeCallback = Time39Listener(this@ThemeDialogActivity))
        }
        demo("Date and time picker") {
            dateTimePicker(dateTimeCallback = DateTime40Listener(this@ThemeDialogActivity))
        }
        // sheet = true makes demo build the dialog as a wrap-content bottom sheet.
        demo("Bottom sheet date and time", sheet = true) {
            dateTimePicker(dateTimeCallback = DateTime45Listener(this@ThemeDialogActivity))
        }
        demo("Bottom sheet list", sheet = true) {
            listItems(items = items, selection = ItemSelected42Listener(this@ThemeDialogActivity))
        }
        demo("Bottom sheet grid", sheet = true) {
            // Each colour becomes a grid cell with the same gallery icon and the colour name as
            // its title.
            gridItems(items.map { BasicGridItem(android.R.drawable.ic_menu_gallery, it) }, selection = ItemSelected43Listener(this@ThemeDialogActivity))
        }
        demo("Callbacks") {
            title(text = "Callbacks")
            message(text = "Shows a toast before showing, on cancel and on dismiss.")
            // The pre-show listener runs before the dialog appears; cancel and dismiss run when it
            // closes.
            onPreShow(PreShowListener(this@ThemeDialogActivity))
            onCancel(CancelListener(this@ThemeDialogActivity))
            onDismiss(DismissListener(this@ThemeDialogActivity))
            positiveButton(text = "OK")
        }
        demo("WebView custom view") {
            // A new WebView is created on each tap, because build runs again for every dialog. It
            // gets the id R.id.webView, and WebViewDialogPopulator is registered to run just
            // before the dialog shows.
            customView(view = WebView(this@ThemeDialogActivity).apply { id = R.id.webView }, noVerticalPadding = true)
            onPreShow(WebViewDialogPopulator)
            positiveButton(text = "OK")
        }
    }

    /**
     * Adds a button labelled label. Every tap builds a fresh dialog from build, so no state
     * carries over between taps.
     */
    private fun demo(label: String, sheet: Boolean = false, build: MaterialDialog.() -> Unit) {
        content.addView(Button(this).apply {
            text = label
            setOnClickListener {
                val dialog = if (sheet) MaterialDialog(this@ThemeDialogActivity, BottomSheet(LayoutMode.WRAP_CONTENT)) else MaterialDialog(this@ThemeDialogActivity)
                // show applies build to the new dialog and then shows it.
                dialog.show(build)
            }
        })
    }
}
