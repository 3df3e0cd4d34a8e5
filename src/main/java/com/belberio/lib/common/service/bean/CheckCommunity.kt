/*
 * Result of a community check whose fields only reflection or in-class code can set. showDialog
 * shows the title and tips, using empty text for nulls, with one positive button.
 */
package com.belberio.lib.common.service.bean

import android.content.Context
import com.afollestad.materialdialogs.MaterialDialog
import java.io.Serializable

class CheckCommunity : Serializable {
    private var type: Int? = null

    /**
     * 标题
     */
    private var title: String? = null

    /**
     * 提示
     */
    private var tips: String? = null

    /**
     * 备注
     */
    private var remark: String? = null

    fun isTypeTwo() = type == 2

    fun getRemark() = remark

    /**
     * A null type counts as not 1, so a non-null remark shows unless type is exactly 1.
     */
    fun getRemarkVisible() = remark != null && type != 1

    fun showDialog(context: Context) {
        MaterialDialog(context).show {
            title(text = title ?: "")
            message(text = tips ?: "")
            positiveButton(text = "我知道了")
        }
    }
}
