/*
 * Test screen with one button that starts a WeChat authorization request. onCreate must inflate
 * and assign the binding before the click listener is attached. Each click sends a SendAuth
 * request through a freshly created IWXAPI and then reports the click to Sensors analytics.
 */
package com.evrotix.login

import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.alibaba.android.arouter.facade.annotation.Route
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import ui.binding.SingleButtonBinding

@Route(path = "/login/go/login_test")
class LoginTestActivity : AppCompatActivity() {


    /**
     * Assigned in onCreate; reading it earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var viewBinding: SingleButtonBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewBinding = SingleButtonBinding.inflate(layoutInflater)
        setContentView(viewBinding.root)
        setupClickListeners()
    }

    private fun setupClickListeners() {
        viewBinding.button.setOnClickListener {
            onTestButtonClick(it)
        }
    }

    @SensorsDataInstrumented
    fun onTestButtonClick(view: View?) {
        // Launch WeChat SDK login for test
        launchWeChatLogin()
        // The click is reported only after the login request has been handed to the SDK.
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }

    private fun launchWeChatLogin() {
        val appId = "WECHAT_APP_ID"
        // A new API object is created and registered on every click. The request asks for the
        // snsapi_userinfo scope, and WeChat returns the state string with its response.
        val api: IWXAPI = WXAPIFactory.createWXAPI(this, appId, true)
        api.registerApp(appId)
        val req = SendAuth.Req().apply {
            scope = "snsapi_userinfo"
            state = "wechat_login_test"
        }
        api.sendReq(req)
    }
}
