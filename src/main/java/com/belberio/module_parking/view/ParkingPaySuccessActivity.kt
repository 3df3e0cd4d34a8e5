/*
 * Shows the result of a parking card payment: the card number and expiry date passed in with the
 * route fill an info line, and a button leads back to the parking main page.
 */
package com.belberio.module_parking.view

import android.content.Intent
import android.view.View
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.belberio.lib.common.base.BaseActivity
import com.belberio.lib.report.ReportHelper
import h8.VerifyStrings
import k8.ActivityParkingPaySuccessBinding
import w3.a_2

@Route(path = "/park/go/pay/success")
class ParkingPaySuccessActivity : BaseActivity() {

    @Autowired(name = "cardNo")
    @JvmField
    var cardNo: String? = null

    // 到期时间
    @Autowired(name = "expireDay")
    @JvmField
    var expireDay: String? = null

    @Autowired(name = "isPush")
    @JvmField
    var fromPush: Boolean = false

    /**
     * This is assigned in getLayoutViews, so any earlier access throws.
     */
    lateinit var viewBinding: ActivityParkingPaySuccessBinding

    override fun getLayoutViews(): View {
        viewBinding = ActivityParkingPaySuccessBinding.inflate(layoutInflater)
        return viewBinding.root
    }

    override fun initData() {
        a_2.c().e(this@ParkingPaySuccessActivity)
    }

    override fun initView() {
        // Both values are needed to format the text. If either is missing, the layout's own text
        // stays.
        if (!cardNo.isNullOrEmpty() && !expireDay.isNullOrEmpty()) {
            viewBinding.tvPayInformation.text = String.format(
                resources.getString(VerifyStrings.payment_success_info),
                cardNo,
                expireDay
            )
        }
        viewBinding.btnReturnParking.setOnClickListener {
            // When opened from a push, a new main page is opened and this one is finished.
            // Otherwise CLEAR_TOP with SINGLE_TOP reuses a main page already in the task and
            // removes the activities above it.
            if (fromPush) {
                a_2.c().a("/park/go/main").navigation()
                finish()
            } else {
                a_2.c()
                    .a("/park/go/main")
                    .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                    .addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
                    .navigation()
            }
        }
    }

    override fun onStart() {
        super.onStart()
        ReportHelper.reportPage(this, "X04002006")
    }

}
