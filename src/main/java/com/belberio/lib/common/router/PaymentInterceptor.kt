/*
 * Redirects navigation to the two listed payment paths. When CommunityConfig enables modern
 * payment, it opens the arrears page with the same extras and interrupts the original route. When
 * it is disabled, or for any other path, the postcard continues unchanged. The flag is read on
 * every matching navigation, so a change applies to the next one.
 */
package com.belberio.lib.common.router

import android.content.Context
import com.alibaba.android.arouter.facade.Postcard
import com.alibaba.android.arouter.facade.annotation.Interceptor
import com.alibaba.android.arouter.facade.callback.InterceptorCallback
import com.alibaba.android.arouter.facade.template.IInterceptor
import com.alibaba.android.arouter.launcher.ARouter
import com.belberio.lib.common.utils.CommunityConfig
import com.belberio.lib.utils.Logger

@Interceptor(priority = 2, name = "PaymentInterceptor")
class PaymentInterceptor : IInterceptor {
    private val PAYMENT_PATH = listOf<String>(
        "/payment/go/combine/pay",
        "/payment/go/main",
    )

    override fun process(postcard: Postcard?, callback: InterceptorCallback?) {
        if (postcard != null && PAYMENT_PATH.contains(postcard.path)) {
            if (CommunityConfig.isModernPaymentEnabled()) {
                Logger.r("Payment", "payment Enabled == true")
                // Passing the original extras gives the replacement page the same arguments.
                ARouter.getInstance().build("/payment/go/arrears/main")
                    .with(postcard.extras)
                    .navigation()
                // The original navigation ends here, so ARouter's interceptor chain does not wait for it.
                callback?.onInterrupt(null)
            } else {
                Logger.r("Payment", "payment Enabled == false")
                // The original payment page opens as requested.
                callback?.onContinue(postcard)
            }
        } else {
            callback?.onContinue(postcard)
        }
    }

    /**
     * Nothing to set up, since the path list is fixed when the object is built.
     */
    override fun init(context: Context?) {
    }
}
