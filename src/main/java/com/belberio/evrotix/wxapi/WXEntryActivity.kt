/*
 * Hosts the WeChat SDK entry screen without a layout. Every intent it receives goes to the
 * WXEntryDelegate view model, once in initData at first start and again when the running instance
 * is reused. A handler travels with each intent and forwards non-null requests and responses to
 * the delegate. The screen finishes right after any request, but after a response only when the
 * delegate's close flag turns true.
 */
package com.belberio.evrotix.wxapi

import android.content.Intent
import android.view.View
import androidx.activity.viewModels
import com.belberio.lib.common.base.BaseActivity
import com.tencent.mm.opensdk.modelbase.BaseReq
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler

class WXEntryActivity : BaseActivity() {

    private val delegate: WXEntryDelegate by viewModels()

    private val wxEventHandler: IWXAPIEventHandler by lazy {
        object : IWXAPIEventHandler {
            override fun onReq(req: BaseReq?) {
                req?.let { delegate.onReq(this@WXEntryActivity, it) }
                finish()
            }

            override fun onResp(resp: BaseResp?) {
                resp?.let { delegate.onResp(this@WXEntryActivity, it) }
            }
        }
    }

    override fun getLayoutViews(): View? {
        return null
    }

    override fun initView() {}

    override fun initData() {
        intent?.let { intent -> delegate.handleIntent(intent, wxEventHandler) }
        delegate.close.observe(this) { if (it == true) finish() }
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Updating the stored intent keeps getIntent in step with the callback now being handled.
        setIntent(intent)
        delegate.handleIntent(intent, wxEventHandler)
    }
}
