/*
 * Shows the points-deduction row on the bill confirmation list and runs the bottom-sheet dialog
 * where the user picks how much of the bill to pay with points. setViewData fills in the total and
 * calls refreshPointsState. That method hides the row when the deduction switch is off or the
 * member point info reports isCodeSuccess or isNotMember; otherwise it sets the prompt text and a
 * click that opens the dialog. In the dialog, the radio group and ScoreAmountWatcher write the
 * chosen money and points into usedAmount and usedPoints. The confirm button then hands these
 * through applyDeduction to ConfirmBillActivity.updatePayAmount.
 */
package com.evrotix.payment.holder

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.ImageView
import android.widget.RadioGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import app.util.NumberUtil
import com.afollestad.materialdialogs.LayoutMode
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.bottomsheets.BottomSheet
import com.afollestad.materialdialogs.bottomsheets.setPeekHeight
import com.afollestad.materialdialogs.customview.customView
import com.afollestad.materialdialogs.lifecycle.lifecycleOwner
import com.belberio.lib.base.router.resolveSchemeRouter
import com.belberio.lib.common.service.IPaymentService
import com.belberio.lib.common.service.IProfileService
import com.evrotix.payment.PaymentResourceIds
import com.evrotix.payment.PaymentStringRes
import com.evrotix.payment.model.arrears.ScoreModel
import com.evrotix.payment.view.ConfirmBillActivity
import delegate.LazyServiceDelegate
import java.math.BigDecimal
import java.math.RoundingMode
import kotlin.math.ceil
import list.ListItem
import payment.binding.PaymentFormBinding
import com.belberio.evrotix.R
import viewholder.ListItemViewHolder

class PointsScoreHolder(mItemView: View) : ListItemViewHolder<ListItem>(mItemView) {
    lateinit var imgScore: ImageView
    lateinit var totalAmountTv: TextView
    lateinit var tvUseScore: TextView
    lateinit var clPoints: ConstraintLayout
    /**
     * Money to deduct, kept as text. It is null until the dialog first opens, and applyDeduction
     * does nothing while it is null.
     */
    private var usedAmount: String? = null
    /**
     * Points that go with usedAmount; both are sent together to updatePayAmount.
     */
    private var usedPoints = 0
    /**
     * The dialog that is open now, closed by its confirm button; each showDeductDialog call
     * replaces it.
     */
    private var dialog: MaterialDialog? = null

    /**
     * profileService supplies the member point info read on each refresh, and paymentService
     * supplies the deduction switch passed in from setViewData.
     */
    val profileService by LazyServiceDelegate<IProfileService>(null, IProfileService::class)
    val paymentService by LazyServiceDelegate<IPaymentService>(null, IPaymentService::class)
    override fun findView() {
        totalAmountTv = getViewById(PaymentResourceIds.totalAmountTv) as TextView
        tvUseScore = getViewById(PaymentResourceIds.tvUseScore) as TextView
        imgScore = getViewById(PaymentResourceIds.imgScore) as ImageView
        clPoints = getViewById(PaymentResourceIds.clPoints) as ConstraintLayout
    }

    override fun setViewData(model: ListItem, context: Context) {
        // Expects a PointsScoreItem model; any other ListItem throws here.
        val scoreModel = (model as PointsScoreItem).scoreModel
        totalAmountTv.text = scoreModel.totalAmount
        refreshPointsState(context, scoreModel, paymentService.getPointDeductStatus())
    }

    /**
     * Runs on every bind, and again from applyDeduction when nothing is deducted, so it resets the
     * prompt text and colour each time. The checks run in order: if the switch is off, the row
     * hides. Then, if the point info reports success or non-membership, the row hides. A null
     * pointInfo keeps the row visible but skips the balance step.
     */
    fun refreshPointsState(context: Context, scoreModel: ScoreModel, switcher: Boolean) {
        if (!switcher) {
            clPoints.visibility = View.GONE
            return
        }
        val pointInfo = profileService.getMemberPointInfo()
        if (pointInfo != null && (pointInfo.isCodeSuccess() || pointInfo.isNotMember())) {
            clPoints.visibility = View.GONE
            return
        }
        clPoints.visibility = View.VISIBLE

        // A maximum deduction below 0.01 counts as none: the row shows the unavailable text in
        // paymentColor1, the score icon is hidden, and this call attaches no click.
        if (scoreModel.totalDiscountForSearch < 0.01) {
            tvUseScore.text = context.getString(PaymentStringRes.pointsUnavailable)
            tvUseScore.setTextColor(ContextCompat.getColor(context, R.color.paymentColor1))
            imgScore.visibility = View.GONE
            return
        }

        pointInfo?.let {
            // The balance is stored on the model, cut to an Int, so the dialog can show it and
            // test it against the same threshold.
            scoreModel.customTotalPoints = it.pointsBalance.toInt()
            // pointsPerYuan is radio / 100.0 rounded up. With radio 150 it is 2, so a balance of 1
            // shows the not-enough text and a balance of 2 or more shows the use-points text.
            val pointsPerYuan = ceil(scoreModel.radio / 100.0)
            tvUseScore.setTextColor(ContextCompat.getColor(context, R.color.paymentColor4))
            if (it.pointsBalance < pointsPerYuan) {
                tvUseScore.text = context.getString(PaymentStringRes.pointsNotEnough)
            } else {
                tvUseScore.text = context.getString(PaymentStringRes.usePoints)
            }
        }
        // The click captures this scoreModel and switcher, so the dialog and its confirm button
        // work with the values from the latest refresh.
        tvUseScore.setOnClickListener { showDeductDialog(context, this, scoreModel, switcher) }
    }


    /**
     * Watches the custom amount field. It tidies the typed text and keeps holder.usedAmount,
     * holder.usedPoints and the points label in step with it. Each setText it makes fires
     * onTextChanged again with the new text.
     */
    class ScoreAmountWatcher(
        val holder: PointsScoreHolder,
        val binding: PaymentFormBinding,
        val scoreModel: ScoreModel,
        val context: Context,
    ) : TextWatcher {
        override fun beforeTextChanged(charSequence: CharSequence?, i: Int, i2: Int, i3: Int) {}

        /**
         * Points are amount × radio in BigDecimal, rounded up to a whole number. For example, 0.01
         * at radio 150 gives 1.5, which becomes 2, and 1.01 at radio 100 gives 101.
         */
        private fun pointsFor(amount: String): Int =
            BigDecimal(amount.trim()).multiply(BigDecimal(scoreModel.radio.toString()))
                .setScale(0, RoundingMode.CEILING).toInt()
        override fun afterTextChanged(editable: Editable?) {
        }

        override fun onTextChanged(charSequence: CharSequence?, i: Int, i2: Int, i3: Int) {
            val amount = charSequence.toString()
            // The raw text is stored first; the steps below may replace it with a truncated, "0."
            // or capped value.
            holder.usedAmount = amount

            // 限制小数点后两位
            if (amount.contains(".") &&
                charSequence.toString().length - 1 - charSequence.toString().indexOf(".") > 2
            ) {
                // Cuts the text to two digits after the point, so "12.345" becomes "12.34".
                val truncated = charSequence.toString().subSequence(
                    0, charSequence.toString().indexOf(".") + 3
                )
                holder.usedAmount = truncated.toString()
                binding.amountEdit.setText(truncated)
                binding.amountEdit.setSelection(truncated.length)
            }

            // 直接输入 "." 时补全为 "0."
            if (amount.trim() == ".") {
                holder.usedAmount = "0."
                binding.amountEdit.setText("0.")
                binding.amountEdit.setSelection(2)
            }

            // 去除前导 0
            if (amount.startsWith("0") && amount.trim().length > 1) {
                // A leading zero is only reset to "0" when the next character is not a point: "05"
                // becomes "0", but "0.5" is left alone.
                if (amount[1] != '.') {
                    binding.amountEdit.setText(amount.subSequence(0, 1))
                    binding.amountEdit.setSelection(1)
                }
            }

            // 校验金额是否超过最大可抵扣值
            val usedAmount = holder.usedAmount
            // A null usedAmount skips the check. An empty one shows the empty-points label and
            // sets usedPoints to 0.
            if (usedAmount != null) {
                if (usedAmount.isNotEmpty()) {
                    val amountValue = usedAmount.toDouble()
                    // Above the maximum, the field is reset to format2Decimal(totalDiscount), and
                    // the full totalPoints is used rather than a computed count. For example, with
                    // totalDiscount 50 and input 60, the field shows the formatted 50 and
                    // usedPoints becomes totalPoints.
                    if (amountValue > scoreModel.totalDiscount) {
                        val maxDiscount = NumberUtil.format2Decimal(scoreModel.totalDiscount)
                        if (null != maxDiscount) {
                            binding.amountEdit.setText(maxDiscount)
                            binding.amountEdit.setSelection(maxDiscount.length)
                        }
                        binding.labelType.text =
                            String.format(context.getString(PaymentStringRes.usedPointsFormat), scoreModel.totalPoints)
                        holder.usedAmount = NumberUtil.format2Decimal(scoreModel.totalDiscount)
                        holder.usedPoints = scoreModel.totalPoints
                    } else {
                        // Within range, the label and usedPoints both come from pointsFor, so they
                        // always agree.
                        binding.labelType.text = String.format(
                            context.getString(PaymentStringRes.usedPointsFormat),
                            pointsFor(usedAmount)
                        )
                        holder.usedPoints = pointsFor(usedAmount)
                    }
                } else {
                    binding.labelType.text = context.getString(PaymentStringRes.usedPointsEmpty)
                    holder.usedPoints = 0
                }
            }
        }
    }

    companion object {
        /**
         * Builds and shows a new bottom sheet each time the prompt is tapped. The binding, watcher
         * and listeners are fresh on every call, so only the holder fields carry over between
         * dialogs. The context must be a ConfirmBillActivity; any other context throws at the cast
         * below.
         */
        private fun showDeductDialog(
            context: Context, holder: PointsScoreHolder,
            scoreModel: ScoreModel,
            switcher: Boolean
        ) {
            // 1. 加载自定义视图
            val binding = PaymentFormBinding.inflate((context as ConfirmBillActivity).layoutInflater)

            // 2. 创建底部 Dialog
            val dialogBuilder = MaterialDialog(context, BottomSheet(LayoutMode.WRAP_CONTENT))
                .customView(view = binding.root, noVerticalPadding = true)
                .setPeekHeight(10000)
                .lifecycleOwner(context)

            dialogBuilder.show()
            holder.dialog = dialogBuilder
            // These defaults match rbUse, which is checked before the group listener is attached,
            // so that check fires no listener. Confirming straight away deducts the full amount
            // unless the balance is too low.
            holder.usedAmount = NumberUtil.format2Decimal(scoreModel.totalDiscount)
            holder.usedPoints = scoreModel.totalPoints
            binding.radioCash.isChecked = true
            // labelDate shows the member's balance stored by refreshPointsState, not the
            // deductible totalPoints.
            binding.labelDate.text = scoreModel.customTotalPoints.toString()
            binding.labelStatus.text = String.format(
                context.getString(PaymentStringRes.pointsRatioFormat), scoreModel.radio
            )
            binding.radioCash.text = String.format(
                context.getString(PaymentStringRes.useAllPointsFormat),
                scoreModel.totalPoints,
                NumberUtil.format2Decimal(scoreModel.totalDiscount)
            )
            // 可抵扣金额大于 0.01 时显示可输入范围
            val displayAmount =
                if (scoreModel.totalDiscount > 0.01) "0.01~" + scoreModel.totalDiscount else scoreModel.totalDiscount.toString()
            binding.labelName.text = String.format(context.getString(PaymentStringRes.deductRangeFormat), displayAmount)
            val pointsPerYuan = ceil(scoreModel.radio / 100.0)
            // Uses the same balance threshold as refreshPointsState. When the balance is too low,
            // only the card option stays, and it is checked before the group listener exists, so
            // the zero defaults are set here by hand. Confirming then sends "0" and 0 points.
            if (scoreModel.customTotalPoints < pointsPerYuan) {
                binding.radioCard.text = context.getString(PaymentStringRes.pointsNotEnoughOption)
                binding.radioCard.isChecked = true
                holder.usedAmount = "0"
                holder.usedPoints = 0
                binding.radioCash.visibility = View.GONE
                binding.radioTransfer.visibility = View.GONE
            }
            binding.labelCode.setOnClickListener {
                "/h5-v1/act/mixc-points/deduce-help".resolveSchemeRouter()
                    .start()
            }

            // Only these three ids change anything. No-use and full-use hide the custom input.
            // Custom shows the input and fills in the maximum, which runs the watcher and updates
            // the points label.
            binding.paymentGroup.setOnCheckedChangeListener { group: RadioGroup, checkedId: Int ->
                when (checkedId) {
                    PaymentResourceIds.rbNoUse -> {
                        holder.toggleRadioVisibility(binding, false)
                        holder.usedAmount = "0"
                        holder.usedPoints = 0
                    }
                    PaymentResourceIds.rbUse -> {
                        holder.toggleRadioVisibility(binding, false)
                        holder.usedAmount = NumberUtil.format2Decimal(scoreModel.totalDiscount)
                        holder.usedPoints = scoreModel.totalPoints
                    }
                    PaymentResourceIds.rbDiy -> {
                        holder.toggleRadioVisibility(binding, true)
                        holder.usedAmount = NumberUtil.format2Decimal(scoreModel.totalDiscount)
                        holder.usedPoints = scoreModel.totalPoints
                        binding.amountEdit.setText(NumberUtil.format2Decimal(scoreModel.totalDiscount))
                    }
                }
            }

            // Attached after the defaults above are set, so the watcher runs only on later edits,
            // including the pre-fill from the custom option.
            val watcher = ScoreAmountWatcher(holder, binding, scoreModel, context)
            binding.amountEdit.addTextChangedListener(watcher)

            // Applies the holder's current values, then closes the dialog. Leaving the sheet
            // without confirming applies nothing.
            binding.confirmButton.setOnClickListener {
                holder.applyDeduction(context, scoreModel, switcher)
                holder.dialog?.dismiss()
            }
        }
    }

    fun toggleRadioVisibility(binding: PaymentFormBinding, show: Boolean) {
        // INVISIBLE keeps the custom input's space in the layout while it is hidden.
        binding.layoutTop.visibility = if (show) View.VISIBLE else View.INVISIBLE
        binding.labelName.visibility = if (show) View.VISIBLE else View.INVISIBLE
    }

    /**
     * A positive amount shows "-￥amount" and is sent with usedPoints; "12.50", for example, shows
     * "-￥12.50". An empty or non-positive amount resets the prompt through refreshPointsState and
     * sends "0" with 0 points. Nothing is sent unless the context is a ConfirmBillActivity.
     */
    fun applyDeduction(context: Context, scoreModel: ScoreModel, switcher: Boolean) {
        val amount = usedAmount
        if (amount != null) {
            if (amount.length > 0 && amount.toDouble() > 0) {
                tvUseScore.text = "-￥$amount"
                if (context is ConfirmBillActivity) {
                    context.updatePayAmount(amount, usedPoints)
                }
            } else {
                refreshPointsState(context, scoreModel, switcher)
                if (context is ConfirmBillActivity) {
                    context.updatePayAmount("0", 0)
                }
            }
        }
    }
}
