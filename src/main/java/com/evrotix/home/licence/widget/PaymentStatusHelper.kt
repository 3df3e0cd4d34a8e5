/*
 * Supplies payment-status icons and text resources keyed by status code, and routes pay clicks to
 * the payment screen through ARouter while payment is enabled.
 */
package com.evrotix.home.licence.widget

import android.graphics.drawable.Drawable
import android.view.View
import androidx.annotation.StringRes
import androidx.lifecycle.MutableLiveData
import com.alibaba.android.arouter.launcher.ARouter
import com.blankj.utilcode.util.Utils
import com.belberio.evrotix.R

class PaymentStatusHelper {
    val paymentEnabled = MutableLiveData(false)

    fun onPayClick(v: View) {
        // Only an explicit false blocks navigation; a null value passes this check.
        if (paymentEnabled.value == false) return
        ARouter.getInstance().build("/payment/go/main").navigation()
    }

    fun getStatusDrawable(status: Int): Drawable? {
        // Only statuses 4 and 1 have their own icon, so status 0 or 2 gets the alert icon.
        val id = when (status) {
            4 -> R.drawable.icon_correct
            1 -> R.drawable.icon_error
            else -> R.drawable.icon_person_alert
        }
        return Utils.getApp().getDrawable(id)
    }

    @StringRes
    fun getStatusTextRes(status: Int): Int {
        // Uses the same status grouping as getStatusDrawable, so icon and text stay paired.
        return when (status) {
            4 -> R.string.payment_status_four
            1 -> R.string.payment_status_one
            else -> R.string.payment_status_other
        }
    }
}
