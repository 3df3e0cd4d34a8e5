/*
 * Shows a wrap-content tip popup built from an image-and-text item and closes it when its icon is
 * tapped. The init block first runs setupWindow, which inflates the lazy binding and sets it as
 * the content. It then attaches the debounced tap handler, which dismisses the window and records
 * the dismissal through DoorOpenConstants.
 */
package com.evrotix.home.openDoor.view

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.PopupWindow
import com.evrotix.home.openDoor.DoorOpenConstants
import ui.binding.ImageTextItemBinding
import ui.view.setDebouncedClickListener

/**
 * 开门排序提示弹窗
 * 功能：
 * 1. 显示引导提示
 * 2. 点击即可关闭
 * 3. 标记提示状态
 */
class DoorOpenSortTipsPopupWindow(val context: Context) : PopupWindow(context) {

    val binding: ImageTextItemBinding by lazy {
        ImageTextItemBinding.inflate(LayoutInflater.from(context))
    }

    init {
        setupWindow()
        initClickListeners()
    }

    fun setupWindow() {
        contentView = binding.root
        width = ViewGroup.LayoutParams.WRAP_CONTENT
        height = ViewGroup.LayoutParams.WRAP_CONTENT
        // 设置背景透明退出时的关闭动作
        setBackgroundDrawable(ColorDrawable())
    }

    fun initClickListeners() {
        binding.iconImage.setDebouncedClickListener {
            dismiss()
            // Only an icon tap records the dismissal; closing the window any other way does not
            // reach this call.
            onTipsDismissed()
        }
    }

    fun onTipsDismissed() {
        // 存储提示已被关闭
        DoorOpenConstants.dismissDoorOpenSortTips()
    }
}
