/*
 * Order returned before payment, which turns its textual pay type into a numeric code through the
 * shared parsePayType table.
 */
package com.belberio.lib.common.model

import java.io.Serializable

open class PrePayOrderModel(
    val payInfo: String = "",
    val id: String?,
    val transactionId: String?,
    val orderNum: String?,
    val payMember: String?,
    open val payType: String?,
    val fullyDeductFlag: Boolean
) : Serializable {

    // 未识别的支付方式按 4 处理
    fun getPayType(): Int {
        // getPayType reads the open payType, so a subclass override changes the result; for
        // example "CMB" yields 20, while null or "UNKNOWN" parse to 0 and are returned as 4.
        val parsePayType = parsePayType(payType)
        return when {
            parsePayType == 0 -> {
                4
            }
            else -> {
                parsePayType
            }
        }
    }

    companion object {

        @JvmStatic
        fun parsePayType(type: String?): Int {
            // Only three exact, case-sensitive names are known, and 0 marks anything else,
            // including null; "SWIFTPASS" also maps to 4, so callers of getPayType cannot tell it
            // apart from an unrecognized type.
            return when (type) {
                "CMB_ALI_APP" -> {
                    3
                }

                "CMB" -> {
                    20
                }

                "SWIFTPASS" -> {
                    4
                }

                else -> {
                    0
                }
            }
        }
    }
}
