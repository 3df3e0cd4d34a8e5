package com.belberio.lib.common.view.dialog

import android.app.Dialog
import android.content.Context
import android.view.LayoutInflater
import binding.TipDialogBinding
import ui.view.setDebouncedClickListener

/**
 * 显示一个一般情况的 CenterDialog
 *
 * 包含 header，内容，和最多 2 个按钮
 */
public class SimpleCenterDialog
@JvmOverloads
constructor(
    context: Context,
) : BaseCenterDialog(context) {

    // Stays null until onCreate inflates the layout.
    private var binding: TipDialogBinding? = null
    internal var config: SimpleCenterDialogConfig? = null

    override fun onCreate() {
        binding = TipDialogBinding.inflate(LayoutInflater.from(context)).also {
            setContentView(it.root)
        }
    }

    internal fun processConfig(
        config: SimpleCenterDialogConfig?,
        leftButtonListener: (Dialog.() -> Unit)?,
        rightButtonListener: (Dialog.() -> Unit)?,
    ) {
        this.config = config
        // Called before show(): create the views now, so the texts and listeners land on them.
        if (binding == null) create()
        config?.let {
            val binding = binding ?: return@let
            binding.headerView.text = it.headerTitle
            binding.contentView.text = it.content
            binding.leftButton.text = it.leftButtonText
            binding.rightButton.text = it.rightButtonText

            // A null listener makes a button click do
            // nothing, and the dialog is not dismissed.
            binding.leftButton.setDebouncedClickListener {
                leftButtonListener?.invoke(this)
            }
            binding.rightButton.setDebouncedClickListener {
                rightButtonListener?.invoke(this)
            }
        }
    }
}
