/*
 * Declares an ARouter-provided service that holds and syncs a payment-enabled flag.
 */
package com.belberio.lib.base.service

import com.alibaba.android.arouter.facade.template.IProvider

interface IPaymentService : IProvider {

    val isPaymentEnabled: Boolean

    fun syncPaymentEnable(isEnable: Boolean)
}
