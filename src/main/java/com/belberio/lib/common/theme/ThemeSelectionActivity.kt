/*
 * A page titled 选择 that shows a checkable text view and a button that opens a bottom-sheet list
 * dialog. Each click on the text view shows a debug toast and then flips its checked state. The
 * button builds a new dialog from R.array.actionList each time it is clicked. Picking an entry
 * only reports the entry's text and index in a debug toast.
 */
package com.belberio.lib.common.theme

import android.annotation.SuppressLint
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import app.binding.ThemeSelectionBinding
import com.afollestad.materialdialogs.LayoutMode
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.bottomsheets.BottomSheet
import com.afollestad.materialdialogs.lifecycle.lifecycleOwner
import com.afollestad.materialdialogs.list.listItems
import com.alibaba.android.arouter.facade.annotation.Route
import com.belberio.lib.common.base.BaseAppBarActivity
import ui.view.setDebouncedClickListener
import ui.refresh.ToolbarProvider
import com.belberio.evrotix.R
import app.util.ToastUtil

@Route(path = "/lib_common/theme/selection")
class ThemeSelectionActivity : BaseAppBarActivity(), ToolbarProvider {
    override fun getToolbar(): Toolbar = appBarBinding.toolbar

    private val viewBinding: ThemeSelectionBinding by lazy { ThemeSelectionBinding.inflate(layoutInflater) }

    /**
     * The dialog builder calls return values that are not used, which this suppresses.
     */
    @SuppressLint("CheckResult")
    override fun initView() {
        viewBinding.checkedTextView.setDebouncedClickListener {
            ToastUtil.showDebugToast("clicked")
            // The checked state is flipped by hand on every debounced click.
            it.isChecked = !it.isChecked
        }

        viewBinding.dialogButton.setDebouncedClickListener {
            // WRAP_CONTENT sizes the sheet to the list instead of filling the screen.
            MaterialDialog(this, BottomSheet(LayoutMode.WRAP_CONTENT)).show {
                title(text = "动作列表说明")
                // index is zero-based and matches the position in R.array.actionList.
                listItems(res = R.array.actionList) { _, index, text ->
                    ToastUtil.showDebugToast("Selected item $text at index $index")
                }
                positiveButton(R.string.confirm)
                // Binds the dialog to this activity's lifecycle so it is dismissed when the
                // activity is destroyed.
                lifecycleOwner(this@ThemeSelectionActivity)
            }
        }
    }

    override fun initData() {
    }

    override fun getPageTitle(): String = "选择"

    override fun getContentView(): ConstraintLayout = viewBinding.root

    companion object
}
