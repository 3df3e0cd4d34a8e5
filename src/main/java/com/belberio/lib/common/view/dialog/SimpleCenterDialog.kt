package com.belberio.lib.common.view.dialog

import android.app.Dialog
import android.content.Context
import android.view.LayoutInflater
import app.binding.DetailTextBinding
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
    private var binding: DetailTextBinding? = null
    internal var config: SimpleCenterDialogConfig? = null

    override fun onCreate() {
        binding = DetailTextBinding.inflate(LayoutInflater.from(context)).also {
            setContentView(it.root)
        }
    }

    internal fun processConfig(
        config: SimpleCenterDialogConfig?,
        leftButtonListener: (Dialog.() -> Unit)?,
        rightButtonListener: (Dialog.() -> Unit)?,
    ) {
        this.config = config
        config?.let {
            // If called before onCreate, config is still stored, but no text or listeners are
            // applied.
            val binding = binding ?: return@let
            binding.value.text = it.headerTitle
            binding.label.text = it.content
            binding.hint.text = it.leftButtonText
            binding.note.text = it.rightButtonText

            // hint and note act as the left and right buttons. A null listener makes the click do
            // nothing, and the dialog is not dismissed.
            binding.hint.setDebouncedClickListener {
                leftButtonListener?.invoke(this)
            }
            binding.note.setDebouncedClickListener {
                rightButtonListener?.invoke(this)
            }
        }
    }
}
