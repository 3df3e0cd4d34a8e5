/*
 * Backs a points-deduction screen by editing a private copy of the order's discount while the user
 * picks no, full or custom deduction or types an amount, and writes that copy back to the shared
 * PointsSelectedInfo only when onConfirm runs. Typed amounts go through onAmountTextChanged, which
 * clamps them to the deduction's total, converts them to points via updatePointsFromAmount and
 * refreshes the label. Menu changes reset the copy first, so each option starts from a clean
 * discount.
 */
package com.evrotix.payment.points

import android.text.Editable
import android.view.View
import android.widget.RadioGroup
import androidx.lifecycle.MutableLiveData
import com.belberio.lib.base.router.resolveSchemeRouter
import com.belberio.lib.utils.Logger
import com.evrotix.payment.PaymentResourceIds
import com.evrotix.payment.deposit.DepositCalculator
import app.util.NumberUtil
import java.math.BigDecimal

class PointsDeductViewModel(pointsInfo: PointsSelectedInfo) {
    val selectedInfo: PointsSelectedInfo = pointsInfo
    /**
     * Working copy: edits here stay invisible to the caller's selectedInfo until onConfirm copies
     * its fields back.
     */
    private val discount: PointsDiscount = selectedInfo.discount.copy()

    private val calculator = DepositCalculator()
    val pointsMoneyText = MutableLiveData<String>()
    /**
     * Holds 0 for no deduction, 1 for full and 2 for custom, as set in onMenuChecked.
     */
    val menuSelection = MutableLiveData<Int>(discount.pointsMenu)

    val deductionText = MutableLiveData<String>("使用万象星抵扣")
    val confirmEnabled = MutableLiveData(false)

    init {
        // With no earlier amount the text stays null, which the custom branch of onMenuChecked
        // treats as a signal to prefill the maximum.
        if (discount.pointsMoney > 0) {
            pointsMoneyText.value = NumberUtil.format2Decimal(discount.pointsMoney)
        }
    }

    fun onAmountTextChanged(editable: Editable) {
        Logger.log("Points", "afterTextChanged: $editable")
        val text = calculator.filterDecimalInput(editable)
        var moneyAmount = if (text.isEmpty()) BigDecimal.ZERO else BigDecimal(text)


        val deductionAmount = BigDecimal.valueOf(selectedInfo.deduction.totalDiscount)
        // With a totalDiscount of 50.0, typing 80 rewrites the field to "50.0" and deducts 50.
        if (moneyAmount > deductionAmount) {
            // 输入的金额过大，替换
            editable.replace(0, editable.length, deductionAmount.toString())
            moneyAmount = deductionAmount
        }
        // 计算并显示积分数量
        val pointsAmount = updatePointsFromAmount(moneyAmount)
        // Zero or an empty field shows the plain label rather than a count of 0 points.
        if (moneyAmount <= BigDecimal.ZERO) {
            deductionText.value = "使用万象星抵扣"
        } else {
            deductionText.value = "使用${pointsAmount}颗万象星抵扣"
        }
    }

    fun onMenuChecked(group: RadioGroup, checkedId: Int) {
        // 重置
        discount.reset()
        // This runs after discount.reset(), so switching from custom back to none leaves no stale
        // amount or points in the copy.
        when (checkedId) {
            PaymentResourceIds.noDeductionOption -> {
                menuSelection.value = 0
            }
            PaymentResourceIds.fullDeductionOption -> {
                // 全部抵扣,先计算积分总数
                menuSelection.value = 1
                discount.setTotalDiscount(selectedInfo.deduction)
            }
            PaymentResourceIds.customDeductionOption -> {
                menuSelection.value = 2
                // 输入抵扣
                val text = pointsMoneyText.value
                if (text == null) {
                    // 未输入时默认填入最大可抵扣金额
                    pointsMoneyText.value = NumberUtil.format2Decimal(selectedInfo.deduction.totalDiscount)
                } else {
                    // An existing entry, even a blank one (taken as 0), is re-applied to the
                    // freshly reset copy.
                    val pointsAmount = if (text.isEmpty()) BigDecimal.ZERO else BigDecimal(text)
                    updatePointsFromAmount(pointsAmount)
                }
            }
        }
    }

    fun onConfirm(view: View?) {
        // Only here does the shared discount change, and a null menu value is stored as 0.
        selectedInfo.discount.pointsMoney = discount.pointsMoney
        selectedInfo.discount.points = discount.points
        selectedInfo.discount.pointsMenu = menuSelection.value ?: 0
        confirmEnabled.value = true;
    }

    fun onDeduceHelpClick(view: View){
        "/h5-v1/act/mixc-points/deduce-help".resolveSchemeRouter().start()
    }

    fun updatePointsFromAmount(pointsAmount: BigDecimal): Long {
        val deduction = selectedInfo.deduction
        // Points come from the deduction's own conversion, and the copy stores amount and points
        // together so the two stay consistent.
        val points = deduction.calcPoints(pointsAmount)
        discount.setAmountDiscount(pointsAmount.toDouble(), points)
        return points
    }


}
