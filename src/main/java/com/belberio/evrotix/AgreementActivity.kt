/*
 * Shows a bundled HTML agreement page in a WebView and records the user's choice. Disagreeing
 * exits the app. Agreeing stores a flag in SharedPreferences, runs the deferred module setup
 * through the application, opens the main route and closes this screen. shouldShowAgreement reads
 * the same flag, so the screen keeps appearing until the user agrees once.
 */
package com.belberio.evrotix

import android.view.View
import android.webkit.WebView
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.SPUtils
import com.belberio.lib.common.base.BaseActivity
import com.belberio.lib.debug.DebugToolInit
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.jsbridge.JSHookAop
import databinding.ActivityAgreementBinding

@Route(path = "/main/go/agreement")
class AgreementActivity : BaseActivity() {

    /**
     * lateinit, so getViewBinding throws if it is called before setViewBinding.
     */
    private lateinit var viewBinding: ActivityAgreementBinding

    override fun getLayoutViews(): View {
        // The binding is stored here because initView reads it back through getViewBinding.
        val v = ActivityAgreementBinding.inflate(this.layoutInflater)
        setViewBinding(v)
        return getViewBinding().root

    }

    override fun initData() {

    }

    override fun initView() {
        val agreementView: ActivityAgreementBinding = getViewBinding()
        val web: WebView = agreementView.webView
        val url: String = "file:///android_asset/init-tip.html"
        JSHookAop.loadUrl(web, url);
        web.loadUrl(url);
        agreementView.disagreeButton.setOnClickListener { view ->
            run {
                AppUtils.exitApp()
                SensorsDataAutoTrackHelper.trackViewOnClick(view)
            }
        }
        agreementView.agreeButton.setOnClickListener { view ->
            run {
                // This key must match the one read in shouldShowAgreement, or the agreement screen
                // would keep reappearing.
                SPUtils.getInstance().put("agreement_agree_new", true)
                DebugToolInit.privacyAgreementUnCheck()
                // 2、初始化服务
                initAppServices()
                // 3、跳转首页
                ARouter.getInstance().build("/main/go/main").navigation()

                // Finishing removes the agreement screen, so Back from the main screen does not
                // return to it.
                finish()
                SensorsDataAutoTrackHelper.trackViewOnClick(view)
            }
        }
    }

    private fun initAppServices() {
        EvroTixApplication.getInstance().initModules()

    }

    fun getViewBinding(): ActivityAgreementBinding {
        return viewBinding
    }

    fun setViewBinding(binding: ActivityAgreementBinding) {
        this.viewBinding = binding
    }

    companion object {

        fun shouldShowAgreement(): Boolean {

            // The default of false means a fresh install, with nothing stored yet, shows the
            // agreement.
            return !SPUtils.getInstance().getBoolean("agreement_agree_new", false)
        }

    }

}
