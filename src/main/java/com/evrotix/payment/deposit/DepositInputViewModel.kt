/*
 * Holds the deposit input state as LiveData fields, plus the rules that derive unit text, unit
 * color and input validity from the deposit type and arrears. The view forwards text edits to
 * onAmountChanged, which passes them to inputListener along with the current type and arrears
 * flag. The helper methods take type and arrears as arguments instead of reading the LiveData, so
 * callers decide which values apply. reset clears text, arrears, hint and unit, but leaves
 * depositType, submitEnabled and inputListener as they were.
 */
package com.evrotix.payment.deposit

import android.text.Editable
import android.text.Spanned
import android.text.SpannedString
import androidx.lifecycle.MutableLiveData
import com.blankj.utilcode.util.ColorUtils
import com.belberio.lib.utils.Logger
import com.belberio.evrotix.R

/**
 * 承载输入押金相关数据与逻辑
 */
class DepositInputViewModel {
    var inputListener: AmountInputListener? = null

    /**
     * 是否存在欠缴
     */
    val hasArrears: MutableLiveData<Boolean> = MutableLiveData(false)

    /**
     * 充值类型：1-月数 2-金额
     */
    val depositType: MutableLiveData<Int> = MutableLiveData(2)

    /**
     * 输入金额
     */
    val amountText: MutableLiveData<String> = MutableLiveData("")

    /**
     * 输入框后面的单位（有欠缴的未缴清时，会有特殊的字样；
     * 无欠缴或欠缴缴清后，有另一套字样）
     */
    val unitText: MutableLiveData<String> = MutableLiveData("")

    /**
     * 输入框输入提示，会显示最大金额内容
     */
    val amountHint: MutableLiveData<Spanned?> = MutableLiveData(null)
    /**
     * 是否可提交
     */
    val submitEnabled: MutableLiveData<Boolean> = MutableLiveData(false)

    /**
     * 清空/重置输入
     */
    fun reset() {
        amountText.value = ""
        hasArrears.value = false
        // The hint is reset to an empty SpannedString, not back to its initial null.
        amountHint.value = SpannedString("")
        unitText.value = ""
    }

    /**
     * 判断输入框是否有输入
     */
    fun hasAmountText(): Boolean {
        // isNullOrEmpty treats both a null value and "" as no input.
        return !amountText.value.isNullOrEmpty()
    }

    /**
     * 获取充值金额的单位颜色值
     */
    fun getUnitResId(depositType: Int, hasArrears: Boolean): Int {
        // Only amount mode (2) without arrears gets blue1; every other combination, including
        // month mode, gets gray5.
        if (depositType == 2) {
            return ColorUtils.getColor(if (hasArrears) R.color.gray5 else R.color.blue1)
        }
        return ColorUtils.getColor(R.color.gray5)
    }

    /**
     * 输入监听
     */
    fun onAmountChanged(s: Editable) {
        // A null type falls back to 2 and a null arrears flag counts as false, matching the
        // LiveData initial values.
        inputListener?.onAmountInput(
            depositType.value ?: 2,
            s,
            hasArrears.value == true
        )
    }

    /**
     * 输入金额或金额类型发生变化时，相应的输入单位
     * [depositType] 1-月数 2-金额
     * [hasArrears] 是否已欠缴充值
     */
    fun formatUnitText(depositType: Int, hasArrears: Boolean): String {
        Logger.j(TAG, "onFormatInputAmountUnit depositType:$depositType hasArrears:$hasArrears")
        // Any type other than 1 or 2 yields an empty unit.
        return when (depositType) {
            1 -> if (hasArrears) "个月+欠费" else "个月"
            2 -> if (hasArrears) "元+欠费" else "元"
            else -> ""
        }
    }

    /**
     * 判断输入金额是否为一个有效的充值金额
     */
    fun isValidInput(depositType: Int, hasArrears: Boolean, inputText: String?): Boolean {
        // Null or empty text is never valid, whatever the type or arrears.
        return if (inputText.isNullOrEmpty()) {
            false
        } else {
            hasArrears || depositType != 2
        }
    }

    companion object {
        private const val TAG = "EditDeposit"
    }
}
