package com.evrotix.payment

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.alibaba.android.arouter.launcher.ARouter
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented

class MainActivity: AppCompatActivity() {

    companion object {
        @JvmStatic
        @SensorsDataInstrumented
        fun navigateToPayment(view: View?) {
            ARouter.getInstance().build("/payment/go/main").navigation()
            SensorsDataAutoTrackHelper.trackViewOnClick(view)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.payment_activity_main)
        findViewById<TextView>(R.id.tv_go_payment)?.setOnClickListener { view ->
            navigateToPayment(view)
        }
    }
}
