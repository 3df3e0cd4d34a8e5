/*
 * Shows audio-record tip dialogs built from an AudioRecordDialogConfig: each method inflates a
 * binding, copies the config text into it, wraps it in a MaterialDialog and shows it at once. The
 * dialog is not returned; the click lambdas receive it, so dismissing it is up to the caller's
 * callbacks. Clicks are debounced.
 */
package com.belberio.lib.common.view.audioRecord.manager

import android.content.Context
import android.view.LayoutInflater
import app.binding.ScrollContentBinding
import binding.TipDialogBinding
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.customview.customView
import com.belberio.evrotix.R
import ui.view.setDebouncedClickListener

/** 通用弹框 */
class AudioRecordDialogManager {

  companion object {

    /** 常规两个按钮样式 */
    fun createTipDialog(
      context: Context,
      config: AudioRecordDialogConfig,
      leftButtonClick: (MaterialDialog) -> Unit,
      rightButtonClick: (MaterialDialog) -> Unit,
    ) {
      val dialogBinding = TipDialogBinding.inflate(LayoutInflater.from(context))

      dialogBinding.headerView.text = config.headerTitle
      dialogBinding.contentView.text = config.content
      dialogBinding.leftButton.text = config.leftButtonText
      dialogBinding.rightButton.text = config.rightButtonText

      val tipDialog = MaterialDialog(context)
      // The flags in order are: not scrollable, no vertical padding, no horizontal padding, and
      // wrap content.
      tipDialog.customView(null, dialogBinding.root, false, true, false, true)

      tipDialog.window?.setWindowAnimations(R.style.AppDialogAnimation)
      dialogBinding.leftButton.setDebouncedClickListener { leftButtonClick(tipDialog) }
      dialogBinding.rightButton.setDebouncedClickListener { rightButtonClick(tipDialog) }

      tipDialog.show()
    }

    /** 单个按钮样式 */
    fun createSingleButtonDialog(
      context: Context,
      config: AudioRecordDialogConfig,
      singleButtonClick: (MaterialDialog) -> Unit,
    ) {
      val dialogBinding = ScrollContentBinding.inflate(LayoutInflater.from(context))
      dialogBinding.subtitleView.text = config.headerTitle
      dialogBinding.titleView.text = config.content
      // The single button text goes into hintView, which acts as the button; headerTitle fills the
      // subtitle and content fills the title.
      dialogBinding.hintView.text = config.singleButtonText

      val tipDialog = MaterialDialog(context)
      tipDialog.customView(null, dialogBinding.root, false, true, false, true)

      tipDialog.show()

      // Unlike in the two-button dialog, the animation is set after show().
      tipDialog.window?.setWindowAnimations(R.style.AppDialogAnimation)
      dialogBinding.hintView.setDebouncedClickListener { singleButtonClick(tipDialog) }
    }
  }
}
