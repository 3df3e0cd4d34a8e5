/*
 * Fans each application start-up callback out to a fixed list of AppInitializer modules. The list
 * is filled once in the constructor and never changed afterwards, so every callback visits the
 * same modules in the same order, and a module listed earlier always runs before the ones after
 * it. attachBaseContext, onApplicationCreate and onAgreementAgree each walk the whole list once
 * and forward to the matching module method.
 */
package app.init

import android.app.Application
import android.content.Context
import android.util.Log
import application.AppInitializer
import app.card.create
import app.common.CommonInitModule
import app.init.LoginInitModule
import com.belberio.evrotix.AgreementActivity
import com.belberio.evrotix.init.module.ARouterInitModule
import com.belberio.evrotix.init.module.CardAndReportInitModule
import com.belberio.evrotix.init.module.CloudConfigInitModule
import com.belberio.evrotix.init.module.CrashReportInitModule
import com.belberio.evrotix.init.module.DebugInitModule
import com.belberio.evrotix.init.module.DebugToolInitModule
import com.belberio.evrotix.init.module.LoggerInitModule
import com.belberio.evrotix.init.module.NetworkInitModule
import com.belberio.evrotix.init.module.OssInitModule
import com.belberio.evrotix.init.module.PrivacyAgreementCheckInitModule
import com.belberio.evrotix.init.module.ReportInitModule
import com.belberio.evrotix.init.module.ResConfigInitModule
import com.belberio.evrotix.init.module.WebViewX5InitModule
import com.belberio.lib.common.base.createInitializer
import com.belberio.lib.common.router.createInitModule
import com.belberio.lib.utils.Logger
import com.evrotix.discovery.DiscoveryInitModuleFactory
import com.evrotix.message.createModule
import com.evrotix.payment.PaymentModuleInit

class InitManager {
  /**
   * Registration order is execution order: moving an entry changes when that module runs relative
   * to the others in every callback.
   */
  private val modules = ArrayList<AppInitializer>()


  init {
    modules.add(CrashReportInitModule())
    modules.add(DebugInitModule())
    modules.add(LoggerInitModule())
    modules.add(ARouterInitModule())
    modules.add(PrivacyAgreementCheckInitModule())
    modules.add(OssInitModule())
    modules.add(NetworkInitModule())
    modules.add(createModule())
    modules.add(createInitModule())
    modules.add(ReportInitModule())
    modules.add(WebViewX5InitModule())

    modules.add(LoginInitModule())

    modules.add(DebugToolInitModule())

    modules.add(CloudConfigInitModule())
    modules.add(ResConfigInitModule())

    modules.add(CardAndReportInitModule())
    modules.add(create())

    modules.add(DiscoveryInitModuleFactory.createInitModule())
    modules.add(createInitializer())

    modules.add(CommonInitModule())

    modules.add(PaymentModuleInit())


  }

  fun onAgreementAgree(application: Application) {
    Logger.log(TAG,"onAgreementAgree")
    // Calls onCreate on every module without a consent flag, unlike onConfigured, and nothing here
    // stops it from running again if the caller repeats it. An exception from one module ends the
    // loop, so the modules after it are skipped.
    modules.forEach {
      it.onCreate(application)
    }

  }

  fun attachBaseContext(base: Context) {
    modules.forEach {
      it.attachBaseContext(base)
    }

  }

  fun onApplicationCreate(application: Application) {
    // True while consent is pending: the modules then delay their set-up until onAgreementAgree.
    val consentPending = AgreementActivity.shouldShowAgreement()
    Log.i(TAG, "onApplicationCreate $consentPending")
    // Every module gets the same flag, which is read once before the loop.
    modules.forEach {
      it.onConfigured(application, consentPending)
    }
  }

  companion object {
    private const val TAG = "InitManager"
  }

}
