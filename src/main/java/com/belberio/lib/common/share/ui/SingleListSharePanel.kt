/*
 * Bottom sheet dialog that reuses the ProfileCardBinding layout as a two-option share panel.
 * show() binds the models to the avatar and icon views, displays the dialog, and then forces the
 * sheet fully expanded.
 */
package com.belberio.lib.common.share.ui

import android.content.Context
import app.binding.ProfileCardBinding
import com.belberio.lib.common.share.model.ShareModel
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.belberio.evrotix.R

/**
 * 单列表分享面板
 * 以列表形式展示分享选项
 */
class SingleListSharePanel constructor(
    context: Context,
    theme: Int = R.style.AppBottomDialogTheme
) : BottomSheetDialog(context, theme) {

    private val _viewBinding: ProfileCardBinding by lazy {
        ProfileCardBinding.inflate(layoutInflater)
    }

    init {
        // The binding is inflated on construction, so the views exist before bindShareModels sets
        // them.
        setContentView(_viewBinding.root)
    }

    fun bindShareModels(shareModels: List<ShareModel>, callback: (String) -> Unit) {
        // Needs at least two models, or indexing throws; extra models are ignored. Each click
        // dismisses the dialog before sharing and reports a fixed label, not the model's title.
        val left = shareModels[0]
        val right = shareModels[1]
        _viewBinding.apply {
            ivAvatar.setImageResource(left.icon)
            tvName.setText(left.title)
            ivIcon.setImageResource(right.icon)
            tvInfo.setText(right.title)
            ivAvatar.setOnClickListener {
                dismiss()
                left.share()
                callback("微信")
            }
            ivIcon.setOnClickListener {
                dismiss()
                right.share()
                callback("朋友圈")
            }
        }
    }

    fun show(
        shareModels: List<ShareModel>,
        callback: (String) -> Unit = {}
    ) {
        this.bindShareModels(shareModels, callback)
        this.show()

        window?.run {
            this@SingleListSharePanel.behavior.state = BottomSheetBehavior.STATE_EXPANDED
        }
    }
}
