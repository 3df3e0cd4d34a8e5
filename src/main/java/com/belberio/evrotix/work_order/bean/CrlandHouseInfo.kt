/*
 * Holds a house code, a validity date and a validity flag, and turns them into checks and a
 * warning dialog. showHouseInfoDialog tests validity first: a false or missing flag or an empty
 * date shows the invalid-date message and stops; otherwise an empty code shows the empty-code
 * message, and a fully valid record shows nothing. isHouseCodeValid needs a code and a true flag
 * but never looks at the date.
 */
package com.belberio.evrotix.work_order.bean

import android.app.Activity
import com.afollestad.materialdialogs.MaterialDialog
import com.belberio.evrotix.work_order.StringResources
import com.belberio.evrotix.R
import java.io.Serializable

/**
 * 房屋相关信息
 */
class CrlandHouseInfo : Serializable {
    private var crlandHouseCode: String? = null
    private var validateDate: String? = null
    /**
     * Null here is read as not valid by isValidateDateFlag.
     */
    private var isValidateDate: Boolean? = null

    fun showHouseInfoDialog(activity: Activity) {
        // Example: a true flag with an empty date still takes this branch, though isHouseCodeValid
        // would not check the date.
        if (!isValidateDateFlag() || isValidateDateEmpty()) {
            // Both dialogs share the same title and one positive button with no click action
            // attached.
            MaterialDialog(activity).show {
                title(R.string.dialog_title)
                message(StringResources.dateInvalidMessage)
                positiveButton(R.string.dialog_positive)
            }
            return
        }
        if (isCrlandHouseCodeEmpty()) {
            MaterialDialog(activity).show {
                title(R.string.dialog_title)
                message(StringResources.houseCodeEmptyMessage)
                positiveButton(R.string.dialog_positive)
            }
        }
    }

    /**
     * House过期时间字段是否为空，为空返回true
     * @return Boolean
     */
    fun isValidateDateEmpty(): Boolean {
        return validateDate.isNullOrEmpty()
    }

    /**
     * House Code字段是否为空，为空返回true
     * @return Boolean
     */
    fun isCrlandHouseCodeEmpty(): Boolean {
        return crlandHouseCode.isNullOrEmpty()
    }

    /**
     * 成功获取到房屋code，并且没过期
     * @return Boolean
     */
    fun isHouseCodeValid(): Boolean {
        return !isCrlandHouseCodeEmpty() && isValidateDateFlag()
    }

    /**
     * House是否在有效期内，字段为空时返回false
     * @return Boolean
     */
    fun isValidateDateFlag(): Boolean {
        return isValidateDate ?: false
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CrlandHouseInfo) return false
        if (crlandHouseCode != other.crlandHouseCode) return false
        if (isValidateDate != other.isValidateDate) return false
        if (validateDate != other.validateDate) return false
        return true
    }

    override fun hashCode(): Int {
        var result = crlandHouseCode?.hashCode() ?: 0
        result = 31 * result + (isValidateDate?.hashCode() ?: 0)
        result = 31 * result + (validateDate?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "CrlandHouseInfo(crlandHouseCode=$crlandHouseCode, isValidateDate=$isValidateDate, validateDate=$validateDate)"
    }


}
