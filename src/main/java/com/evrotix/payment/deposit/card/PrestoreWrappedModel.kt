/*
 * Holds one item's deposit input options and its expansion state for the prestore dialog.
 * switchState tracks expansion. A lazily created ChargeInputState, seeded with the support type
 * and hasArrears(), carries the month and amount inputs. isBelowMinAmount and isMeterType read
 * that state, so they reflect whatever the dialog last wrote.
 */
package com.evrotix.payment.deposit.card

import androidx.lifecycle.MutableLiveData

class PrestoreWrappedModel(
    val inputSwitchSupportType: Int? = null,
    private val arrearsMoney: String? = null,
    private val minAmount: String? = null,
    private val needSupportPoints: Boolean = true
) {
    val switchState = MutableLiveData(false)

    /**
     * 界面状态绑定
     */
    val dataSyncModel by lazy { ChargeInputState(inputSwitchSupportType, hasArrears()) }


    /**
     * 是否支持积分抵扣
     */
    val isSupportPoints: Boolean
        get() = needSupportPoints

    /**
     * 输入类型为自定义金额时，检查输入金额是否小于最小预存金额
     */
    val isBelowMinAmount: Boolean
        get() {
            // The check applies only in amount mode (type 1). An unset type or an unparsable
            // minimum or amount yields false, e.g. min "50" with input "30.5" gives true.
            val inputSwitchType = dataSyncModel.inputSwitchType.value ?: return false
            if (inputSwitchType != 1) {
                return false
            }
            val minAmount = minAmount?.toDoubleOrNull() ?: return false
            val amount = dataSyncModel.customAmount.value ?: return false
            val inputAmount = amount.toDoubleOrNull() ?: return false
            return inputAmount < minAmount
        }

    fun isMeterType(type: Int?): Boolean {
        return dataSyncModel.inputSwitchType.value == type
    }


    /**
     * 重置输入数据
     */
    fun resetDataSync() {
        dataSyncModel.clearInputs()
    }

    /**
     * 重置展开状态
     */
    fun resetSwitch() {
        setSwitchState(false)
    }

    /**
     * 是否有欠费
     */
    fun hasArrears(): Boolean {
        // Null or non-numeric arrears count as 0.0, so "abc" or "0" gives false.
        return (arrearsMoney?.toDoubleOrNull() ?: 0.0) > 0.0
    }

    /**
     * 是否展开
     */
    fun isSwitchOn() = switchState.value == true

    /**
     * 设置是否展开状态
     */
    fun setSwitchState(value: Boolean) {
        switchState.value = value
    }

    companion object

}
