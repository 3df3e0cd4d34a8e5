/*
 * Binds each house bill detail row: the item name, an optional memo in parentheses, the total
 * price, the penalty amount, the subtitles and a remark built from positive hold and arrears
 * prices. A row is flagged as having a penalty when it carries usage detail, and tapping its memo
 * opens a usage detail sheet. The binding is attached when the holder is created, so convert can
 * fetch it later.
 */
package com.evrotix.payment.bill

import android.annotation.SuppressLint
import android.view.View
import androidx.databinding.DataBindingUtil
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.evrotix.payment.PaymentLayoutIds
import com.evrotix.payment.PaymentStringRes
import com.evrotix.payment.arrears.UsageDetailSheetViewModel
import payment.binding.PenaltyBinding
import app.util.NumberUtil

class HouseBillDetailAdapter : BaseQuickAdapter<HouseBillDetailItem, BaseViewHolder>(
    PaymentLayoutIds.itemHouseBillDetail
) {
    override fun onItemViewHolderCreated(viewHolder: BaseViewHolder, viewType: Int) {
        DataBindingUtil.bind<PenaltyBinding>(viewHolder.itemView)
    }

    @SuppressLint("SetTextI18n")
    override fun convert(holder: BaseViewHolder, model: HouseBillDetailItem) {
        // If onItemViewHolderCreated attached no binding, the row is left unbound.
        val binding = DataBindingUtil.getBinding<PenaltyBinding>(holder.itemView) ?: return
        binding.dateView.text = model.itemName
        // A null or empty memo shows as an empty string, and the memo "late" shows as "(late)".
        binding.statusView.text = model.memo
            ?.takeIf { it.isNotEmpty() }
            ?.let { "($it)" }
            .orEmpty()
        binding.statusView.setOnClickListener {
            onDetailClick(model, it)
        }
        binding.setHasPenalty(model.usageDetail != null)
        binding.labelView.text = "\uffe5${NumberUtil.format2Decimal(model.sumPrice)}"
        binding.setPenaltyAmount(model.sumPenaltyPrice)
        binding.setSubtitle(model.subtitles)
        val hasValue = (model.holdPrice != 0.0) || (model.arrearsPrice != 0.0)
        // The value view is hidden only when both prices are exactly zero; a negative price keeps
        // it shown but adds no remark text.
        if (!hasValue) {
            binding.valueView.visibility = View.GONE
        }
        val holdPrice = if (model.holdPrice > 0) {
            context.resources
                .getString(PaymentStringRes.holdPriceFormat)
                .format(NumberUtil.format2Decimal(model.holdPrice))
        } else {
            null
        }
        val arrearsPrice = if (model.arrearsPrice > 0) {
            context.resources
                .getString(PaymentStringRes.arrearsPriceFormat)
                .format(NumberUtil.format2Decimal(model.arrearsPrice))
        } else {
            null
        }

        // When both texts exist they are joined with a comma; otherwise the one that exists is
        // used, or null. A hold price of 12.5 with zero arrears gives only the hold text.
        val remark: String? = if (holdPrice.isNullOrEmpty() || arrearsPrice.isNullOrEmpty()) {
            if (!holdPrice.isNullOrEmpty()) {
                holdPrice
            } else if (!arrearsPrice.isNullOrEmpty()) {
                arrearsPrice
            } else {
                null
            }
        } else {
            "$holdPrice, $arrearsPrice"
        }

        binding.setRemark(remark)
    }

    companion object {
        /**
         * This does nothing for items without usage detail, so the memo click acts only on rows
         * flagged as having a penalty.
         */
        private fun onDetailClick(item: HouseBillDetailItem, view: View) {
            item.usageDetail?.also {
                val viewModel = UsageDetailSheetViewModel(it)
                viewModel.show(view)
            }
        }
    }


}
