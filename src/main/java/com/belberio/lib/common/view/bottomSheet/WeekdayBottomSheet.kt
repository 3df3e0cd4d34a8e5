/*
 * Shows a bottom-anchored, full-width dialog with a single wheel for choosing one weekday from
 * caller-supplied labels. A default weekday numbered 1 to 7 preselects the wheel, and Save reports
 * the selection as a 1-based number along with its label, then dismisses.
 */
package com.belberio.lib.common.view.bottomSheet

import android.app.Dialog
import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import app.binding.WeekdayBinding
import com.belberio.lib.common.R
import ui.view.setDebouncedClickListener

class WeekdayBottomSheet(private val context: Context) {

    private val dialog: Dialog by lazy {
        Dialog(
            context,
            R.style.Dialog_FullWidth
        )
    }

    private val binding: WeekdayBinding by lazy {
        WeekdayBinding.inflate(LayoutInflater.from(context))
    }

    fun show(
        title      : String?            = null,
        saveText   : String?            = null,
        labels     : List<String>,
        defaultWeekday   : Int?         = null,
        onSelected : (Int, String) -> Unit
    ) {
        binding.tvTitle.text =
            title ?: context.getString(R.string.select_weekday_title)
        binding.tvSave.text =
            saveText ?: context.getString(R.string.select_weekday_confirm)

        binding.weekdayWheel.setItems(labels)

        // Weekday numbers 1..7 map to indices 0..6; other values keep whatever the wheel has
        // selected.
        if (defaultWeekday != null && defaultWeekday in 1..7) {
            val defaultIdx = defaultWeekday - 1
            binding.weekdayWheel.setSelectedIndex(defaultIdx)
        }

        binding.tvSave.setDebouncedClickListener {
            // Clamps the index into the label list, so labels must be non-empty, because
            // coerceIn(0, -1) throws.
            val idx = binding.weekdayWheel.selectedIndex.coerceIn(0, labels.lastIndex)
            onSelected(idx + 1, labels[idx])
            dialog.dismiss()
        }

        dialog.setContentView(binding.root)
        dialog.setCanceledOnTouchOutside(true)
        dialog.create()
        dialog.show()

        dialog.window?.apply {
            setGravity(Gravity.BOTTOM)
            setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        }
    }

    companion object {
        /**
         * Exposed as a static field for Java callers; index i corresponds to weekday i + 1 in
         * show.
         */
        @JvmField
        val weekdayLabels = listOf(
            "周一", "周二", "周三", "周四", "周五", "周六", "周日"
        )
    }
}
