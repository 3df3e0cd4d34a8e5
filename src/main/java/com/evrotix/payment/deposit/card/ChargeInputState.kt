/*
 * Holds the observable state of a charge input form that works in either month mode (0) or amount
 * mode (1). The constructor picks amount mode only when the supported type is 2; a null type gives
 * month mode. Both label fields are derived from the mode and the arrears flag. So every mode
 * change must set inputSwitchType first and then rebuild both labels, as resetForType and
 * updateForType do.
 */
package com.evrotix.payment.deposit.card

import android.text.Spanned
import androidx.lifecycle.MutableLiveData

class ChargeInputState(inputSwitchSupportType: Int?, private val hasArrears: Boolean) {
    val showSwitch = MutableLiveData(true)
    /** 输入模式：0=月模式，1=金额模式 */
    val inputSwitchType = MutableLiveData(if (inputSwitchSupportType == 2) 1 else 0)
    /** 当前模式名称："自定义金额"/"自定义月数"/"" */
    val amountLabel = MutableLiveData(buildAmountLabel())
    val customAmount = MutableLiveData("")
    val customMonths = MutableLiveData("")
    /** 当前模式的单位标签："个月"/"元"/"个月+欠费"/"元+欠费" */
    val unitLabel = MutableLiveData(buildUnitLabel())
    val switchEnabled = MutableLiveData(true)
    val note = MutableLiveData("")
    val tipText = MutableLiveData<Spanned?>(null)

    fun clearInputs() {
        customAmount.value = ""
        customMonths.value = ""
        note.value = ""
        tipText.value = null
    }

    fun buildAmountLabel(): String {
        return when (inputSwitchType.value) {
            1 -> "自定义金额"
            0 -> "自定义月数"
            else -> ""
        }
    }

    fun buildUnitLabel(): String {
        return when (inputSwitchType.value) {
            1 -> if (hasArrears) "元+欠费" else "元"
            0 -> if (hasArrears) "个月+欠费" else "个月"
            else -> ""
        }
    }

    /**
     * Checks only the field of the current mode, so text typed in the other mode does not count;
     * any mode other than 0 or 1 gives false.
     */
    fun hasValidInput(): Boolean {
        return when (inputSwitchType.value) {
            1 -> customAmount.value.toString().isNotEmpty()
            0 -> customMonths.value.toString().isNotEmpty()
            else -> false
        }
    }

    /**
     * Unlike updateForType, this clears both inputs as well as the note and the tip.
     */
    fun resetForType(t: Int) {
        inputSwitchType.value = t
        amountLabel.value = buildAmountLabel()
        unitLabel.value = buildUnitLabel()
        customAmount.value = ""
        customMonths.value = ""
        note.value = ""
        tipText.value = null
    }

    /**
     * Clears only the input of the new mode and keeps the other mode's text, the note and the tip.
     */
    fun updateForType(type: Int) {
        inputSwitchType.value = type
        amountLabel.value = buildAmountLabel()
        unitLabel.value = buildUnitLabel()
        when (type) {
            0 -> customMonths.value = ""
            1 -> customAmount.value = ""
        }
    }
}
