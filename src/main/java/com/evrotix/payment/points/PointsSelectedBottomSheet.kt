/*
 * Shows a bottom-sheet dialog bound to a PointsDeductViewModel that is built lazily from the
 * selected points info, and reports the chosen discount once the view model signals confirmation.
 * Inflating viewBinding reads viewModel, so show() brings both lazies into being in that order.
 */
package com.evrotix.payment.points

import android.content.Context
import android.view.LayoutInflater
import androidx.lifecycle.LifecycleOwner
import com.afollestad.materialdialogs.LayoutMode
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.bottomsheets.BottomSheet
import com.afollestad.materialdialogs.bottomsheets.setPeekHeight
import com.afollestad.materialdialogs.customview.customView
import com.afollestad.materialdialogs.lifecycle.lifecycleOwner
import payment.binding.PointsExchangeBinding

class PointsSelectedBottomSheet(
    val context: Context,
    pointsDeduction: PointsSelectedInfo
) {
    val viewModel: PointsDeductViewModel by lazy { PointsDeductViewModel(pointsDeduction) }
    val viewBinding: PointsExchangeBinding by lazy {
        PointsExchangeBinding.inflate(LayoutInflater.from(context))
            .also {
                it.setViewModel(this.viewModel)
                it.lifecycleOwner = context as? LifecycleOwner
            }
    }
    fun show(callback: (pointsDiscount: PointsDiscount) -> Unit) {
        MaterialDialog(context, BottomSheet(LayoutMode.WRAP_CONTENT)).apply {
            customView(view = viewBinding.root, noVerticalPadding = true)
            // A peek height far above any screen height lets the sheet open to its full content
            // height.
            setPeekHeight(literal = 10000)
            lifecycleOwner(this.context as? LifecycleOwner)
            show()
            (this@PointsSelectedBottomSheet.context as? LifecycleOwner)?.let { lifecycleOwner ->
                viewModel.confirmEnabled.observe(lifecycleOwner) { confirm ->
                    if (confirm) {
                        // The sheet is dismissed first, and then the discount from selectedInfo is
                        // handed to the caller.
                        this.dismiss()
                        callback(viewModel.selectedInfo.discount)
                    }
                }
            }
        }
    }
}
