/*
 * A dialog that lets the user pick a date range on a calendar and passes the start and end dates
 * to a callback when the user confirms. The init block inflates the binding, links it to a
 * DateRangeViewModel that drives the title and end labels, and wires the buttons. The calendar's
 * start and range listeners push each selection into the view model, and the confirm button reads
 * the range back from the picker itself. The caller can preset the labels with setInitRangeDate
 * before the dialog is shown.
 */
package com.evrotix.profile.dialog

import android.app.AlertDialog
import android.content.Context
import androidx.lifecycle.LifecycleOwner
import profile.binding.DatePickerBindingBase
import app.util.ToastUtil
import com.belberio.rangedatepicker.DateRangeViewModel
import ui.view.setDebouncedClickListener
import java.util.Date

/**
 * DateRangePickerDialog
 *
 * 自定义日历选择时间
 *
 * @property viewModel DateRangeViewModel 选择视图
 * @property context Context
 * @property viewBinding 关联
 * @property onConfirm Function2<[@kotlin.ParameterName] Date, [@kotlin.ParameterName] Date, 确认回调
 */
class DateRangePickerDialog(
    context: Context,
    private val onConfirm: (startDate: Date, endDate: Date) -> Unit
) : AlertDialog(context) {

    /**
     * Created on first access, which happens inside init when it is handed to the binding, so
     * there is one instance for the life of the dialog.
     */
    private val viewModel by lazy { DateRangeViewModel() }
    private val viewBinding: DatePickerBindingBase

    init {
        // 设置布局
        viewBinding = DatePickerBindingBase.inflate(layoutInflater).apply {
            // The layout's bindings read their label text from this view model, so the clear
            // handler and the picker listeners can change the labels just by setting view model
            // fields.
            setViewModel(this@DateRangePickerDialog.viewModel)

            // 设置 LifecycleOwner
            lifecycleOwner = context as? LifecycleOwner
        }
        setView(viewBinding.root)

        // 设置对话框样式
        window?.setBackgroundDrawableResource(android.R.color.transparent)
        viewModel.openPicker()

        // 设置点击事件
        setupListeners()


    }

    /**
     * The width is set here rather than in init because the window's size settings are only
     * applied reliably once the dialog is being shown.
     */
    override fun onStart() {
        super.onStart()
        // 设置对话框宽度为屏幕宽度减去左右边距
        val window = window ?: return
        val params = window.attributes
        val displayMetrics = context.resources.displayMetrics

        // 计算宽度：屏幕宽度 - 左右边距
        val marginInDp = 16 // 左右各16dp
        val marginInPixels = (marginInDp * displayMetrics.density).toInt()
        // For example, at density 3.0 the margin is 48 px, so a 1080 px wide screen gives a dialog
        // 1080 - 96 = 984 px wide.
        params.width = displayMetrics.widthPixels - (marginInPixels * 2)

        // 应用属性
        window.attributes = params
    }

    private fun setupListeners() {
        // 取消按钮
        viewBinding.cancelButton.setDebouncedClickListener {
            dismiss()
        }

        // 确定按钮
        viewBinding.confirmButton.setDebouncedClickListener {
            // The result comes from the picker's own selection, not from the view model, so it is
            // correct even if the labels are stale; either end may be null.
            val (startDate, endDate) = viewBinding.datePicker.selectedDate
            // A start date without an end keeps the dialog open and shows a prompt, so onConfirm
            // only ever receives a complete range.
            if (startDate != null && endDate != null) {
                onConfirm(startDate, endDate)
                dismiss()
            } else {
                ToastUtil.showToastWithDetail("请选择日期")
            }
        }

        // Clearing resets both the calendar selection and the labels so they stay in step.
        viewBinding.clearButton.setDebouncedClickListener {
             viewBinding.datePicker.clearSelection()
            // 重置ViewModel状态
            viewModel.titleText.set("选择日期")
            viewModel.endText.set("")
        }

        // 开始日期选择监听
        viewBinding.datePicker.setOnStartSelectedListener { startDate, _ ->
            viewModel.setStartDate(startDate)
            // When only a start date has been picked, the end label is set to that same date with
            // the flag false, which marks the range as not yet finished.
            viewModel.setEndDate(startDate, false)
        }

        // 结束日期选择监听
        viewBinding.datePicker.setOnRangeSelectedListener { startDate, endDate, _, _ ->
            viewModel.setStartDate(startDate)
            viewModel.setEndDate(endDate, true)
        }
    }

    /**
     * Null arguments leave the matching view model field unchanged, so a caller can preset just
     * one end.
     */
    fun setInitRangeDate(startDate: Date?, endDate: Date?, isEnd: Boolean = false) {
        if (startDate != null) {
            viewModel.setStartDate(startDate)
        }
        if (endDate != null) {
            viewModel.setEndDate(endDate, isEnd)
        }
    }
}
