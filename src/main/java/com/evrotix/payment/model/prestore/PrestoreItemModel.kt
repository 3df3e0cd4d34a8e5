/*
 * Holds one fee's pre-payment settings and derives two values from the chosen month count: the
 * formatted pre-paid total and the points that payment earns. Both getters multiply month by the
 * per-month price parsed from text. Points are granted only when earning is enabled, a rule with
 * parseable values is present and the pre-paid sum reaches the real threshold; the points then
 * also count arrears. month is the only mutable field, so both results change when a caller sets
 * it, and equals and hashCode cover every field including month.
 */
package com.evrotix.payment.model.prestore

import utils.MoneyFormatter

import java.io.Serializable
import java.math.BigDecimal

class PrestoreItemModel(
    val feeId: String,
    val feeType: String,
    val feeAmount: String,
    val arrearsMoney: String,
    private val perMonthAmount: String,
    private val starThresholdAmount: Double, // 成就预存门槛
    val starThresholdRealAmount: Double, // 实际交费门槛，与月数*当月单价比较
    val starGiveAmount: Long, // 成就门槛额外赠送的积分
    private val pointsEarnRuleInfo: PointsEarnRuleInfo? = null,
    private val pointsEarnStatus: Int = 0,
    var month: Int = 0
) : Serializable {
    // 按预存金额和积分规则计算可得积分，向下取整
    fun getPointsEarnAmount(): Long {
        // Zero is returned whenever points cannot be computed: no months, earning disabled, an
        // unparseable price, an unmet threshold, a missing rule or unparseable rule values.
        var result: Long = 0
        if (month > 0) {
            if (pointsEarnStatus == 0) {
                return result
            }
            val price = perMonthAmount.toDoubleOrNull() ?: return result
            // The threshold check uses only months times price, before arrears are added. For
            // example, 3 months at 50.0 gives 150.0, which passes a threshold of 150.0.
            if (!(month * price >= starThresholdRealAmount)) {
                return result
            }
            // pointsEarnRuleInfo is a private val, so after this null check the next lines use it
            // without safe calls.
            pointsEarnRuleInfo ?: return result

            val percent = pointsEarnRuleInfo.percent?.toDoubleOrNull() ?: return result
            val proportion = pointsEarnRuleInfo.proportion?.toIntOrNull() ?: return result
            val money = month * price
            // Arrears that do not parse count as 0.0. The points base joins the months' cost and
            // the arrears through MoneyFormatter.combine.
            val total = MoneyFormatter.combine(
                money,
                arrearsMoney.toDoubleOrNull() ?: 0.0
            )

            // Scales total by percent times proportion over 100, then truncates with ROUND_DOWN.
            // For example, total 155.0, percent 1 and proportion 10 give 15.5, which becomes 15.
            result = BigDecimal(total * percent * proportion / 100).setScale(0, BigDecimal.ROUND_DOWN).toLong()
            return result
        }

        return result
    }

    fun getMonthlyTotal(): String? {
        // A month count of 0 or less returns this empty string, while an unparseable price returns
        // null, so callers see two different "no total" values.
        var amount: String? = ""
        if (month > 0) {
            val price = perMonthAmount.toDoubleOrNull() ?: return null
            val money = month * price

            amount = MoneyFormatter.format(money)
            return amount
        }

        return amount
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PrestoreItemModel) return false

        if (feeId != other.feeId) return false
        if (feeType != other.feeType) return false
        if (feeAmount != other.feeAmount) return false
        if (arrearsMoney != other.arrearsMoney) return false
        if (perMonthAmount != other.perMonthAmount) return false
        // Uses Double.compareTo so NaN equals itself and 0.0 differs from -0.0, consistent with
        // Double.hashCode below.
        if (starThresholdAmount.compareTo(other.starThresholdAmount) != 0) return false
        if (starThresholdRealAmount.compareTo(other.starThresholdRealAmount) != 0) return false
        if (starGiveAmount != other.starGiveAmount) return false
        if (pointsEarnRuleInfo != other.pointsEarnRuleInfo) return false
        if (pointsEarnStatus != other.pointsEarnStatus) return false
        if (month != other.month) return false

        return true
    }

    override fun hashCode(): Int {
        var result = feeId.hashCode()
        result = 31 * result + feeType.hashCode()
        result = 31 * result + feeAmount.hashCode()
        result = 31 * result + arrearsMoney.hashCode()
        result = 31 * result + perMonthAmount.hashCode()
        result = 31 * result + starThresholdAmount.hashCode()
        result = 31 * result + starThresholdRealAmount.hashCode()
        result = 31 * result + starGiveAmount.hashCode()
        result = 31 * result + (pointsEarnRuleInfo?.hashCode() ?: 0)
        result = 31 * result + pointsEarnStatus
        result = 31 * result + month
        return result
    }

    override fun toString(): String {
        return "PrestoreItemModel(feeId=$feeId, feeType=$feeType, feeAmount=$feeAmount, arrearsMoney=$arrearsMoney, perMonthAmount=$perMonthAmount, starThresholdAmount=$starThresholdAmount, starThresholdRealAmount=$starThresholdRealAmount, starGiveAmount=$starGiveAmount, pointsEarnRuleInfo=$pointsEarnRuleInfo, pointsEarnStatus=$pointsEarnStatus, month=$month)"
    }

}
