/*
 * A status banner that inflates LicenceStatusBinding into itself, binds it to a
 * PaymentStatusHelper, and attaches the view-tree lifecycle owner on attach so the LiveData
 * paymentEnabled updates the layout. The static bind posts the payment flag, passes authStatus to
 * the layout as its position, and sets an unpaid-fees HTML title.
 */
package com.evrotix.home.licence.widget

import android.content.Context
import android.text.Html
import android.util.AttributeSet
import android.view.LayoutInflater

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.findViewTreeLifecycleOwner

import ui.binding.LicenceStatusBinding

class LicenceStatusView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {
    val viewModel = PaymentStatusHelper()
    val viewBinding = LicenceStatusBinding.inflate(LayoutInflater.from(context), this, true).apply {
        setLicenceInfo(viewModel)
    }

    init {
        // ensure tag is assigned
        tag ?: run {
            tag = viewBinding.root.tag
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Without a lifecycle owner the layout would not observe paymentEnabled.
        viewBinding.setLifecycleOwner(this.findViewTreeLifecycleOwner())
        viewBinding.setLicenceInfo(viewModel)
    }

    companion object {
        @JvmStatic
        fun bind(v: LicenceStatusView, hasPayment: Boolean, authStatus: Int) {
            // Posted asynchronously, so the layout sees the flag after the current main-thread
            // work.
            v.viewModel.paymentEnabled.postValue(hasPayment)
            v.viewBinding.setPosition(authStatus)
            // With no payment the title is left untouched, so the text from an earlier bind with a
            // payment stays.
            if (hasPayment) {
                v.viewBinding.titleText.apply {
                    // The font tag colours only the trailing link text.
                    text = Html.fromHtml(
                        "该房屋还有费用未结清，建议确认清楚后再通过审核。<font color=\"#72A2FF\">去查看</font>"
                    )
                }
            }
        }
    }
}
