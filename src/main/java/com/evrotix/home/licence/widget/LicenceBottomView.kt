/*
 * A bottom bar that inflates LicenceBottomBinding into itself, binds it to a
 * LicenceBottomViewModel, and sends taps on the confirm-leave view to that model. The static bind
 * copies the pass id and title into the model.
 */
package com.evrotix.home.licence.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater

import androidx.constraintlayout.widget.ConstraintLayout

import ui.binding.LicenceBottomBinding

class LicenceBottomView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {
    val viewModel = LicenceBottomViewModel()
    val viewBinding = LicenceBottomBinding.inflate(LayoutInflater.from(context), this, true).apply {
        setBottomModel(viewModel)
    }

    init {
        // ensure tag is assigned
        tag ?: run {
            tag = viewBinding.root.tag
        }
        // The !! throws during construction if the layout has no licence_confirm_leave view.
        viewBinding.root.findViewById<android.view.View>(com.evrotix.home.R.id.licence_confirm_leave)!!.setOnClickListener { viewModel.onConfirmLeave(it) }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        viewBinding.setBottomModel(viewModel)
    }

    companion object {
        @JvmStatic
        fun bind(v: LicenceBottomView, status: Int, passId: String, title: String?) {
            v.viewModel.licenceNumber = passId
            // A null title is stored as an empty string.
            v.viewModel.licenceTitle = title.orEmpty()
        }
    }
}
